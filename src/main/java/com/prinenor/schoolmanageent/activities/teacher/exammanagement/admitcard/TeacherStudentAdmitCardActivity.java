/*
 * Shows the logged-in teacher a list of student admit cards fetched from the server and opens a
 * chosen card's PDF in a viewer screen. onCreate binds the views, wires the back button, then
 * posts a single request whose user code comes from saved preferences. The async callback stores
 * the returned rows in admitCardDataList and hands them to a list adapter. showAndHideViews
 * switches between the list and the empty-state panel after a failure or a 200 reply with a body.
 * Tapping a row comes back through the adapter's callback with that row's object.
 */
package com.prinenor.schoolmanageent.activities.teacher.exammanagement.admitcard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;
import com.prinenor.schoolmanageent.adapters.teacher.exammanagement.admitcard.TeacherAdmitCardListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.admitcard.TeacherAdmitCardListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherStudentAdmitCardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView and used as the context for the dialog, toasts, intents and
     * adapter, so it must be assigned before the request is built.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Rows from the last successful reply, replaced as a whole rather than merged, and read by
     * showDataIntoUI when it builds the adapter.
     */
    private List<TeacherAdmitCardListResponse.Datum> admitCardDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_student_admit_card);
        initView();
        addEventListeners();
        // Order matters: initView must run first because the request reads mContext and its
        // callback touches the views that initView finds.
        callWebServiceForGetAllAdmitCard();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView()
    {
        mContext=this;
        imgBack=findViewById(R.id.imgBack);
        relativeNoRecordFound=findViewById(R.id.relativeNoRecordFound);
        recyclerView=findViewById(R.id.recyclerView);
    }

    private void addEventListeners()
    {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.imgBack)
        {
            finish();
        }
    }

    /**
     * Builds a JSON request naming the server function and the teacher's user code, converts it to
     * a map for the endpoint method, and shows a loading dialog until the reply or failure
     * arrives.
     */
    private void callWebServiceForGetAllAdmitCard()
    {
        try
        {
            JSONObject object=new JSONObject();
            object.put("FunctionName","ShowStudentAdmitCardInTeacherLogin");
            object.put("User_Code",SchoolManagementPreferences.getUserId(mContext));
            // The dialog is a local captured by both callbacks, so each call owns its own dialog
            // and dismisses it however the request ends.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherAdmitCardListRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<TeacherAdmitCardListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherAdmitCardListResponse> call, Response<TeacherAdmitCardListResponse> response) {
                            if (mProgressDialog!=null&&mProgressDialog.isShowing())
                            {
                                mProgressDialog.dismiss();
                            }

                            // Only a 200 reply with a body changes the screen; any other code
                            // leaves the views and the list as they were.
                            if (response.code()==200)
                            {
                                if (response.body()!=null)
                                {
                                    TeacherAdmitCardListResponse responseBody=response.body();
                                    if (responseBody!=null)
                                    {
                                        // A null or empty data list counts as no records, so a
                                        // reply with zero rows shows the empty-state panel instead
                                        // of an empty list.
                                        if (responseBody.getData()!=null&&responseBody.getData().size() > 0)
                                        {
                                            showAndHideViews(false);
                                            admitCardDataList=responseBody.getData();
                                            showDataIntoUI();
                                        }
                                        else
                                        {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherAdmitCardListResponse> call, Throwable t) {
                            if (mProgressDialog!=null&&mProgressDialog.isShowing())
                            {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                            showAndHideViews(true);
                            // A failure is handled like an empty result, with a toast added so the
                            // user knows to try again.
                            CommonUtils.showToast(mContext,"Unable to load admit cards, please try again");
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI()
    {
        // A new adapter is built on each load; its callback receives the tapped row as an Object,
        // and the cast below relies on the adapter passing a Datum.
        TeacherAdmitCardListAdapter adapter=new TeacherAdmitCardListAdapter(mContext, admitCardDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object dataObject) {
                TeacherAdmitCardListResponse.Datum singleObj=(TeacherAdmitCardListResponse.Datum)dataObject;
                try
                {
                    // TextUtils.isEmpty covers both null and an empty string, so a row without a
                    // PDF gets a toast instead of opening the viewer.
                    if (!TextUtils.isEmpty(singleObj.getPDF()))
                    {
                        Intent intent=new Intent(mContext,StudentNewPDFViewActivity.class);
                        // The PDF value travels under this key, so the receiving screen must look
                        // it up by the same string.
                        intent.putExtra("PDF_INTENT_DATA_KEY",singleObj.getPDF());
                        startActivity(intent);
                    }
                    else
                    {
                        CommonUtils.showToast(mContext,"file not found");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Toggles the list and the empty-state panel as a pair so they are never visible at the same
     * time.
     */
    private void showAndHideViews(boolean isNoRecordVisible)
    {
        if (isNoRecordVisible)
        {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);

        }
        else
        {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
