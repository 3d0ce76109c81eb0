/*
 * Loads the signed-in user's admit cards from the server and shows them in a list, or a no-record
 * panel when there are none. onCreate binds the views, makes the back icon close the screen, and
 * starts the request. A non-empty response is stored in admitCardDataList, the list is made
 * visible, and an adapter is built over it. Tapping a card opens the PDF viewer screen with that
 * card's PDF value, or shows a toast when the card has none.
 */
package com.prinenor.schoolmanageent.activities.student;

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
import com.prinenor.schoolmanageent.adapters.student.StudentAdmitCardListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentAdmitCardListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAdmitCardListActivity extends AppCompatActivity {

    private Context mContext;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;

    private RecyclerView recyclerView;
    /**
     * Set only from a response that has at least one item, and read by showDataIntoUI to build the
     * adapter.
     */
    private List<StudentAdmitCardListResponse.Datum> admitCardDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_admit_card_list);
        initView();
        addEventListeners();
        // Runs after initView, which sets mContext that the request and the loading dialog need.
        callWebServiceForGetAllAdmitCard();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /*
     * Method initialize all view ids of layout
     * */
    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /*
     * Method Add event listeners on view element
     * */
    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*
     * Method get all admit card list with web service
     * */
    private void callWebServiceForGetAllAdmitCard() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ShowStudentAdmitCard");
            // The stored user id is sent under the key User_Code.
            jsonObject.put("User_Code", SchoolManagementPreferences.getUserId(mContext));
            // Indeterminate loading dialog, dismissed first thing in either callback.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<StudentAdmitCardListResponse> mCallForAllAdmitCardList = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).studentAdmitCardListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCallForAllAdmitCardList.enqueue(new Callback<StudentAdmitCardListResponse>() {
                @Override
                public void onResponse(Call<StudentAdmitCardListResponse> call, Response<StudentAdmitCardListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A null or empty list, or a failure, shows the no-record view. A non-200 code
                    // or a null body changes neither view, so they keep their layout visibility.
                    if (response.code() == 200 && response.body() != null) {
                        StudentAdmitCardListResponse body = response.body();
                        if (body != null) {
                            // Example: a data list of three cards is stored, the list view is
                            // shown, and an adapter with three rows is built. An empty or null
                            // list goes to the else branch instead.
                            if (body.getData() != null && body.getData().size() > 0) {
                                admitCardDataList = body.getData();
                                showAndHideViews(false);
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentAdmitCardListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    showAndHideViews(true);
                    // The toast appears together with the no-record panel, so a failed load looks
                    // the same as an empty one apart from the message.
                    CommonUtils.showToast(mContext, "Unable to load admit cards, please try again");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     *  Method show or hide view based on response
     *  @param  noDataFound if true than show no data found
     *  */
    private void showAndHideViews(boolean noDataFound) {
        // Each branch leaves exactly one of the list and the no-record panel visible.
        if (noDataFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    /*
     *  Method show data into ui
     *  */
    private void showDataIntoUI() {
        // A new adapter is built over admitCardDataList each time this runs. Its callback receives
        // the tapped card as an Object and casts it back.
        StudentAdmitCardListAdapter admitCardListAdapter = new StudentAdmitCardListAdapter(mContext, admitCardDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object clickView) {
                StudentAdmitCardListResponse.Datum datum = (StudentAdmitCardListResponse.Datum) clickView;
                try {
                    // TextUtils.isEmpty is true for both null and an empty string, so either case
                    // gives the not-found toast instead of starting the viewer.
                    if (!TextUtils.isEmpty(datum.getPDF())) {
                        Intent intent = new Intent(mContext, StudentNewPDFViewActivity.class);
                        // The card's PDF value is passed as an intent extra named
                        // PDF_INTENT_DATA_KEY, which is how the started screen receives it.
                        intent.putExtra("PDF_INTENT_DATA_KEY", datum.getPDF());
                        startActivity(intent);
                    } else {
                        CommonUtils.showToast(mContext, "Admit Card not found");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Setting the adapter replaces any earlier one on the list.
        recyclerView.setAdapter(admitCardListAdapter);
    }
}
