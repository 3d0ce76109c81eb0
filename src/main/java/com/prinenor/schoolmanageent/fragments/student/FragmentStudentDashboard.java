/*
 * Builds the student's home screen: a header with name, admission number, class and picture read
 * from saved preferences, a school name fetched from the server, and a three-column grid of
 * thirteen feature tiles. onCreateView inflates the view once, then runs initViews, the syllabus
 * request and the school name request in that order. Both requests run asynchronously and each
 * shows its own progress dialog. The syllabus reply fills syllabusURL, which the Syllabus tile
 * reads when tapped, so a tap before a good reply arrives shows a "Syllabus not found!" toast. The
 * grid's click callback maps each tile position to the screen it starts.
 */
package com.prinenor.schoolmanageent.fragments.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentAddQueryActivity;
import com.prinenor.schoolmanageent.activities.student.StudentAdmitCardListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentAssignmentListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentAttendanceActivity;
import com.prinenor.schoolmanageent.activities.student.StudentBirthdayListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentExamListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentIdCardActivity;
import com.prinenor.schoolmanageent.activities.student.StudentLMSListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentManageIssueBooksActivity;
import com.prinenor.schoolmanageent.activities.student.StudentManageMyLeavesActivity;
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;
import com.prinenor.schoolmanageent.activities.student.StudentQueryListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentTimeTableActivity;
import com.prinenor.schoolmanageent.adapters.student.StudentDashboardFragAdapter;
import com.prinenor.schoolmanageent.beans.student.StudentDashboardBean;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.SchoolNameResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentSyllabusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentStudentDashboard extends Fragment {
    private Context mContext;
    private View mView;
    private RecyclerView recyclerView;
    private CircleImageView imgProfilePic;
    private AppCompatTextView txtName, txtSchoolName, txtAdmissionNumber, txtClassName;

    /**
     * The tile order here is the case order in the click callback's switch, for example index 11
     * is "Syllabus" and case 11 opens the PDF viewer. Adding, removing or moving a title means
     * changing iconsArray at the same index and renumbering the cases.
     */
    private String[] titleArray = {"Attendance", "Assignment", "Exams & Results", "Library", "Online Study Content", "Admit Card", "Apply Leave", "View Query Status", "Raise Query", "Id Card", "Time Table", "Syllabus", "Birthday"};
    /**
     * Holds thirteen entries, one per title, matched by index; a shorter array would throw
     * ArrayIndexOutOfBoundsException in initViews.
     */
    private int[] iconsArray = {R.drawable.ic_view_attendance, R.drawable.ic_attendent_assignment, R.drawable.ic_exam_list, R.drawable.ic_book, R.drawable.ic_online_learn, R.drawable.ic_pdf, R.drawable.ic_leaves, R.drawable.ic_view_query, R.drawable.ic_create_query, R.drawable.ic_id_card, R.drawable.ic_time_table, R.drawable.ic_syllabus, R.drawable.ic_birthday};

    private List<StudentDashboardBean> dataList;
    private StudentDashboardFragAdapter studentDashboardFragAdapter;

    /**
     * Stays null until a syllabus reply with data arrives. It is written only in the syllabus
     * onResponse and read only by tile 11.
     */
    private String syllabusURL;

    public FragmentStudentDashboard() {
    }

    public FragmentStudentDashboard(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any context given to the constructor. The preference reads, Glide, the dialogs
        // and the intents all use this one.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both requests are sent only when the view is first built; when the cached view is
        // returned again, the header, school name and syllabusURL keep the values from that first
        // load.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_student_dashboard, container, false);
            // initViews runs first so txtSchoolName is already bound when the school name reply
            // writes to it.
            initViews();
            callWebServiceForSyllabus();
            callWebServiceForGetSchoolName();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        imgProfilePic = mView.findViewById(R.id.imgProfilePic);
        txtName = mView.findViewById(R.id.txtName);
        txtSchoolName = mView.findViewById(R.id.txtSchoolName);
        txtAdmissionNumber = mView.findViewById(R.id.txtAdmissionNumber);
        txtClassName = mView.findViewById(R.id.txtClassName);

        dataList = new ArrayList<>();

        // Any exception from the preference reads or Glide is printed and the rest of the header
        // is skipped, but the tile grid below is still built.
        try {
            if (!TextUtils.isEmpty(SchoolManagementPreferences.getStudentName(mContext))) {
                txtName.setText(SchoolManagementPreferences.getStudentName(mContext));
            } else {
                txtName.setText("Name not found!");
            }

            // For example, a stored admission number "1024" is shown as "Admission No - 1024".
            if (!TextUtils.isEmpty(SchoolManagementPreferences.getAdmissionNo(mContext))) {
                txtAdmissionNumber.setText("Admission No - " + SchoolManagementPreferences.getAdmissionNo(mContext));
            } else {
                txtAdmissionNumber.setText("Admission no not found!");
            }

            // With class "5" and section "A" this shows "Class / Section - 5 / A". A class with no
            // section shows "Class name - 5". A section with no class is not shown, and "Class
            // section not found!" appears instead.
            if (!TextUtils.isEmpty(SchoolManagementPreferences.getClass(mContext))) {
                if (!TextUtils.isEmpty(SchoolManagementPreferences.getSection(mContext))) {
                    txtClassName.setText("Class / Section - " + SchoolManagementPreferences.getClass(mContext) + " / " + SchoolManagementPreferences.getSection(mContext));
                } else {
                    txtClassName.setText("Class name - " + SchoolManagementPreferences.getClass(mContext));
                }
            } else {
                txtClassName.setText("Class section not found!");
            }

            // The stored value is a file name appended to the upload base URL. With none stored,
            // the launcher round icon is loaded instead.
            if (!TextUtils.isEmpty(SchoolManagementPreferences.getProfilePicture(mContext))) {
                Glide.with(this).load("https://school.example/upload/" + SchoolManagementPreferences.getProfilePicture(mContext)).into(imgProfilePic);
            } else {
                Glide.with(this).load(R.mipmap.ic_launcher_round).into(imgProfilePic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each bean pairs a title and an icon that share the same index.
        for (int i = 0; i < titleArray.length; i++) {
            StudentDashboardBean mData = new StudentDashboardBean(titleArray[i], iconsArray[i]);
            dataList.add(mData);
        }

        // Created once per fragment instance, so the anonymous callback keeps reading this
        // instance's syllabusURL field at tap time.
        if (studentDashboardFragAdapter == null) {
            studentDashboardFragAdapter = new StudentDashboardFragAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    // The adapter supplies the grid index as a boxed Integer; a position outside 0
                    // to 12 matches no case and does nothing.
                    int position = (int) data;
                    switch (position) {
                        case 0:
                            startActivity(new Intent(mContext, StudentAttendanceActivity.class));
                            break;

                        case 1:
                            startActivity(new Intent(mContext, StudentAssignmentListActivity.class));
                            break;

                        case 2:
                            startActivity(new Intent(mContext, StudentExamListActivity.class));
                            break;

                        case 3:
                            startActivity(new Intent(mContext, StudentManageIssueBooksActivity.class));
                            break;

                        case 4:
                            startActivity(new Intent(mContext, StudentLMSListActivity.class));
                            break;

                        case 5:
                            startActivity(new Intent(mContext, StudentAdmitCardListActivity.class));
                            break;

                        case 6:
                            startActivity(new Intent(mContext, StudentManageMyLeavesActivity.class));
                            break;

                        case 7:
                            startActivity(new Intent(mContext, StudentQueryListActivity.class));
                            break;

                        case 8:
                            startActivity(new Intent(mContext, StudentAddQueryActivity.class));
                            break;

                        case 9:
                            startActivity(new Intent(mContext, StudentIdCardActivity.class));
                            break;

                        case 10:
                            startActivity(new Intent(mContext, StudentTimeTableActivity.class));
                            break;
                        case 11:
                            // TextUtils.isEmpty treats both null and "" as missing, so this covers
                            // a reply that has not arrived, has failed or held no data.
                            if (!TextUtils.isEmpty(syllabusURL)) {
                                Intent mIntent = new Intent(mContext, StudentNewPDFViewActivity.class);
                                // The viewer activity must read the URL under this same extra key.
                                mIntent.putExtra("PDF_INTENT_DATA_KEY", syllabusURL);
                                startActivity(mIntent);
                            } else {
                                CommonUtils.showToast(mContext, "Syllabus not found!");
                            }
                            break;

                        case 12:
                            startActivity(new Intent(mContext, StudentBirthdayListActivity.class));
                            break;
                    }
                }
            });
        }
        recyclerView.setAdapter(studentDashboardFragAdapter);
        // Three columns scrolling vertically: the thirteen tiles fill four rows of three, with one
        // tile alone on the fifth row.
        GridLayoutManager mLayout = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayout);
    }

    /**
     * Sends StudentSyllabusInStudentLogin with the student and school ids from preferences.
     * ConvertJsonToMap turns the JSON into a map, and the call is enqueued, so the reply arrives
     * later through the callback. Exceptions thrown while building the request are printed, not
     * rethrown.
     */
    private void callWebServiceForSyllabus() {
        try {
            JSONObject mObj = new JSONObject();
            mObj.put("FunctionName", "StudentSyllabusInStudentLogin");
            mObj.put("fld_student_id", SchoolManagementPreferences.getUserId(mContext));
            mObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Indeterminate dialog; both onResponse and onFailure dismiss it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<StudentSyllabusResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).studentSyllabusRequest(new ConvertJsonToMap().jsonToMap(mObj));
            mCall.enqueue(new Callback<StudentSyllabusResponse>() {
                @Override
                public void onResponse(Call<StudentSyllabusResponse> call, Response<StudentSyllabusResponse> response) {
                    // The isShowing check skips dismiss when the dialog is already closed.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A non-200 code, a null body, or null or empty data leave syllabusURL as it
                    // was.
                    if (response.code() == 200 && response.body() != null) {
                        StudentSyllabusResponse mSyllabusResponse = response.body();
                        if (mSyllabusResponse != null) {
                            // Only the first entry of the data list is used; any later entries are
                            // ignored.
                            if (mSyllabusResponse.getData() != null && !mSyllabusResponse.getData().isEmpty()) {
                                // Server-side file paths are mapped onto the public upload URL by file name
                                if (mSyllabusResponse.getData().get(0).getSyllabus().startsWith("C:")) {
                                    // For example, "C:/data/syllabus/plan.pdf" keeps "/plan.pdf",
                                    // the part from the last '/' to the end, so the URL ends in
                                    // "upload/syllabus/plan.pdf".
                                    String strSyllabusURL = "https://school.example/upload/syllabus" + mSyllabusResponse.getData().get(0).getSyllabus().substring(mSyllabusResponse.getData().get(0).getSyllabus().lastIndexOf('/'), mSyllabusResponse.getData().get(0).getSyllabus().length());
                                    syllabusURL = strSyllabusURL;
                                } else if (mSyllabusResponse.getData().get(0).getSyllabus().startsWith("upload")) {
                                    // The whole upload path is kept. For example,
                                    // "upload/syllabus/plan.pdf" is appended as is after the
                                    // site root.
                                    String strSyllabusURL = "https://school.example/" + mSyllabusResponse.getData().get(0).getSyllabus();
                                    syllabusURL = strSyllabusURL;
                                } else {
                                    // Any other value, such as a full URL, is stored unchanged.
                                    syllabusURL = mSyllabusResponse.getData().get(0).getSyllabus();
                                }
                            }

                        }

                    }
                }

                // A network or conversion failure only dismisses the dialog and prints the error;
                // syllabusURL keeps its old value.
                @Override
                public void onFailure(Call<StudentSyllabusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends GetSchoolName with the same ids as the syllabus request, but under the keys student_id
     * and school_code. The reply goes straight into txtSchoolName rather than into a field.
     */
    private void callWebServiceForGetSchoolName() {
        try {
            JSONObject mObj = new JSONObject();
            mObj.put("FunctionName", "GetSchoolName");
            mObj.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            mObj.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));

            // This is a second dialog besides the syllabus one; both requests are in flight
            // together, so two dialogs can be on screen at once.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SchoolNameResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).getSchoolNameRequest(new ConvertJsonToMap().jsonToMap(mObj));
            mCall.enqueue(new Callback<SchoolNameResponse>() {
                @Override
                public void onResponse(Call<SchoolNameResponse> call, Response<SchoolNameResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A non-200 response, a null body, null or empty data or a failure all leave
                    // the school name text as the layout set it.
                    if (response.code() == 200 && response.body() != null) {
                        SchoolNameResponse mSchoolNameResponse = response.body();
                        if (mSchoolNameResponse != null) {
                            if (mSchoolNameResponse.getData() != null && !mSchoolNameResponse.getData().isEmpty()) {
                                // An entry whose school name is null or empty shows "School name
                                // not found!", while an empty data list changes nothing.
                                if (TextUtils.isEmpty(mSchoolNameResponse.getData().get(0).getSchoolName())) {
                                    txtSchoolName.setText("School name not found!");
                                } else {
                                    txtSchoolName.setText(mSchoolNameResponse.getData().get(0).getSchoolName());
                                }
                            }

                        }

                    }
                }

                // On failure, the dialog is dismissed and the school name text is left as it was.
                @Override
                public void onFailure(Call<SchoolNameResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
