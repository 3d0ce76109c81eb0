/*
 * Lets a parent pick one of their children and then lists that child's attendance. onCreate
 * fetches the parent's children into childDataList. Tapping the select-student text opens a dialog
 * listing them; choosing one stores it in childObject, shows the name and requests that child's
 * attendance by student and school id. The attendance response fills attendanceDataList, which
 * showDataIntoUI gives to the list adapter, while showAndHideViews swaps the list with the
 * no-record panel. The picker opens only after the child list has arrived, and the attendance
 * request reads the childObject set by the picker.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.parents.ParentsChildAttendanceListAdapter;
import com.prinenor.schoolmanageent.adapters.parents.ParentsChildListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildAttendanceListResponse;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsViewChildAttendanceActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private AppCompatTextView txtSelectStudent;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Set from the latest attendance response with at least one entry, and read by showDataIntoUI.
     */
    private List<ParentsChildAttendanceListResponse.Datum> attendanceDataList;
    /**
     * Stays null until the child-list response returns at least one entry; showStudentDialog does
     * nothing while it is null or empty.
     */
    private List<ParentsChildListResponse.Datum> childDataList;
    /**
     * The child chosen in the picker; it must be set before callWebServiceForGetChildAttendance,
     * which reads its student and school ids.
     */
    private ParentsChildListResponse.Datum childObject;

    //==============================================================================================
    // ACTIVITY LIFE CYCLE METHODS
    //==============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_view_child_attendance);

        initView();
        addEventListeners();

        // Only the child list is loaded at start; attendance waits until the user picks a child.
        callWebServiceForGetChild();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    //==============================================================================================
    // VIEW INITIALIZATION
    //==============================================================================================

    private void initView() {
        mContext = ParentsViewChildAttendanceActivity.this;

        imgBack = findViewById(R.id.imgBack);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
    }

    //==============================================================================================
    // OnClickListener METHODS
    //==============================================================================================

    @Override
    public void onClick(View view) {
        // The back button closes the screen, and the select-student text opens the child picker.
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectStudent:
                showStudentDialog();
                break;
        }
    }

    //==============================================================================================
    // UI MANIPULATION METHOD
    //==============================================================================================

    private void showStudentDialog() {
        // An empty or not-yet-loaded list makes the tap do nothing, for example a tap made before
        // the child request has returned.
        if (childDataList != null && childDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);

            // requireNonNull throws if the dialog has no window. The transparent background lets
            // the dialog layout's own shape show through.
            Objects.requireNonNull(dialogCourse.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0.7 darkens the screen behind the dialog to 70%; FLAG_DIM_BEHIND on
            // the next line is what makes the dim apply.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // This RecyclerView comes from the dialog's layout and shadows the activity's field of
            // the same name.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_child));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Each item tap runs this callback with the chosen child's Datum.
            ParentsChildListAdapter mParentsChildListAdapter = new ParentsChildListAdapter(mContext, childDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    childObject = (ParentsChildListResponse.Datum) object;
                    // The picker closes first, then the label shows the child's name and
                    // attendance is requested. Picking again later repeats the request and
                    // replaces the list.
                    dialogCourse.dismiss();
                    txtSelectStudent.setText(childObject.getFldStudentName());
                    callWebServiceForGetChildAttendance();
                }
            });
            recyclerView.setAdapter(mParentsChildListAdapter);
        }
    }

    //==============================================================================================
    // WEB SERVICE CALL
    //==============================================================================================

    private void callWebServiceForGetChildAttendance() {
        try {
            JSONObject json = new JSONObject();
            // The request names the server function and identifies the child by both student id
            // and school id taken from childObject.
            json.put("FunctionName","ViewChildAttendance");
            json.put("Student_Id",childObject.getFldStudentId());
            json.put("School_Id",childObject.getFldSchoolId());

            // The progress dialog is shown before the call is queued and dismissed in both
            // callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Map<String, Object> requestStudentChildAttendanceJSON = new ConvertJsonToMap().jsonToMap(json);
            Call<ParentsChildAttendanceListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsChildAttendanceListRequest(requestStudentChildAttendanceJSON);
            call.enqueue(new Callback<ParentsChildAttendanceListResponse>() {
                @Override
                public void onResponse(Call<ParentsChildAttendanceListResponse> call, Response<ParentsChildAttendanceListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ParentsChildAttendanceListResponse mParentsChildAttendanceListResponse = null;
                    // Only HTTP 200 with a body is handled; other codes leave the current list and
                    // panel as they were.
                    if (response.code() == 200)
                    {
                        if (response.body() != null) {
                            mParentsChildAttendanceListResponse = response.body();
                            if (mParentsChildAttendanceListResponse != null) {
                                // A null or empty data list shows the no-record panel, for example
                                // for a child with 0 attendance entries.
                                if (mParentsChildAttendanceListResponse.getData() != null && mParentsChildAttendanceListResponse.getData().size() > 0) {
                                    attendanceDataList = mParentsChildAttendanceListResponse.getData();
                                    showAndHideViews(false);
                                    showDataIntoUI();
                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsChildAttendanceListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A failure closes the dialog and logs the error, with no message to the user.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on each load, so picking another child replaces the previous rows
        // entirely.
        ParentsChildAttendanceListAdapter mParentChildAttendanceListAdapter  = new ParentsChildAttendanceListAdapter(mContext, attendanceDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                ParentsChildAttendanceListResponse.Datum mDatum = (ParentsChildAttendanceListResponse.Datum) data;
            }
        });
        recyclerView.setAdapter(mParentChildAttendanceListAdapter);
    }

    /**
     * Loads the parent's children. On success it only stores the list and changes no view; the
     * list is reached later through the picker.
     */
    private void callWebServiceForGetChild() {
        if (CommonUtils.isNetworkAvailable(mContext)) {
            try {
                JSONObject json = new JSONObject();
                json.put("FunctionName","ViewStudentListByParent");
                // The parent is identified by the user id saved in preferences.
                json.put("Parent_Code",SchoolManagementPreferences.getUserId(mContext));

                final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
                Map<String, Object> requestStudentListJSON = new ConvertJsonToMap().jsonToMap(json);
                Call<ParentsChildListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsChildListRequest(requestStudentListJSON);
                call.enqueue(new Callback<ParentsChildListResponse>() {
                    @Override
                    public void onResponse(Call<ParentsChildListResponse> call, Response<ParentsChildListResponse> response) {
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        ParentsChildListResponse mParentsChildListResponse = null;
                        if (response.code() == 200)
                        {
                            if (response.body() != null) {
                                mParentsChildListResponse = response.body();
                                if (mParentsChildListResponse != null) {
                                    // An empty or null list leaves childDataList unchanged (null
                                    // on the first load), which keeps the picker from opening.
                                    if (mParentsChildListResponse.getData() != null && mParentsChildListResponse.getData().size() > 0) {
                                        childDataList = mParentsChildListResponse.getData();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ParentsChildListResponse> call, Throwable t) {
                        // A failure closes the dialog and only logs; childDataList stays as it
                        // was.
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no connection the child list is never requested, so the picker cannot open
            // until the screen is reopened.
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        }
    }

    /**
     * true shows the empty panel and hides the list, and false does the reverse. Before the first
     * attendance response, both keep their layout defaults.
     */
    private void showAndHideViews(boolean flag) {
        if(flag) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
