/*
 * Lets a teacher add one or more topic titles with descriptions for a chosen session, class,
 * section, subject and teacher, and sends them to the school server. The five choices form a
 * chain: the session list loads at start, and each pick fetches the options for the next level and
 * clears every later pick. Each level keeps its fetched options and its current pick in two fields
 * that the dialogs, the list requests and submit all share. Title and description rows live in a
 * list adapter, and submit reads them back from it. Submit checks every pick and every row before
 * it posts one request.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managetopic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSubjectListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managetopic.TeacherActivityManageTopicTeacherListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managetopic.TeacherExamManageTopicTitleDescriptionAdapter;
import com.prinenor.schoolmanageent.beans.teacher.TeacherManageTopicTitleDescriptionBean;
import com.prinenor.schoolmanageent.customs.ArrayListAnySize;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsStudentSubjectListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic.TeacherActivityManageTopicAddTopicResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic.TeacherActivityManageTopicTeacherListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One click handler serves every tappable view and routes by view id. Lists load through Retrofit
 * callbacks that write into the activity's fields, so the shown dialogs always reflect the last
 * finished request.
 */
public class TeacherAddManageSubjectTopicActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in initView to this activity and used as the context for toasts, dialogs, preferences
     * and the adapters. It must be set before any other method runs.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    /**
     * Each of the five selector labels shows the current pick's name. When an earlier pick
     * changes, its label is reset to its "Select ..." placeholder so it matches the pick field
     * that was cleared with it.
     */
    private AppCompatTextView txtSelectAcademicSession,
            txtSelectClass,
            txtSelectSection,
            txtSelectSubject,
            txtSelectTeacher,
            txtAddMoreTitleDescription;

    private RecyclerView recyclerView;
    private AppCompatButton btnAdd,
            btnCancel;

    /**
     * Backing rows for the title/description list. It starts with one blank row so the form opens
     * with one entry ready to fill.
     */
    private ArrayListAnySize<TeacherManageTopicTitleDescriptionBean> arrayListAnySize;
    /**
     * Owns the editable rows; addMoreOption appends through it and submit reads the finished rows
     * from it with getFinalData.
     */
    private TeacherExamManageTopicTitleDescriptionAdapter teacherExamManageTopicTitleDescriptionAdapter;

    /**
     * Subject options and current subject pick. The list is null until fetched for the chosen
     * section and is reset to null whenever an earlier pick changes. The pick is null until the
     * user taps a subject.
     */
    private List<TeacherComplaintsStudentSubjectListResponse.Datum> subjectDataList;
    private TeacherComplaintsStudentSubjectListResponse.Datum subjectObject;

    /**
     * Session options and pick. Loaded once at start; the session pick starts the whole chain.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private TeacherComplaintsSessionResponse.Datum sessionObject;

    /**
     * Class options for the chosen session and the picked class. Both are cleared when a new
     * session is picked.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private TeacherComplaintsClassResponse.Datum classObject;

    /**
     * Section options for the chosen class and the picked section. Both are cleared when the
     * session or class changes.
     */
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private TeacherComplaintsSectionResponse.Datum sectionObject;

    /**
     * Teacher options for the chosen session, class, section and subject, and the picked teacher.
     * The teacher is the last level, so picking one clears nothing.
     */
    private List<TeacherActivityManageTopicTeacherListResponse.Datum> teacherDataList;
    private TeacherActivityManageTopicTeacherListResponse.Datum teacherObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_manage_topic_add_subject_topic);

        // Views must be found before listeners are attached, so initView comes first. The session
        // request starts right away because every other list depends on a picked session.
        initView();
        addEventListeners();
        callWebServiceForGetSession();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation for this activity passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = TeacherAddManageSubjectTopicActivity.this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);
        txtSelectTeacher = findViewById(R.id.txtSelectTeacher);
        txtAddMoreTitleDescription = findViewById(R.id.txtAddMoreTitleDescription);

        recyclerView = findViewById(R.id.recyclerView);

        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // A fresh list each time the view is built, so the form never starts with rows left from
        // an earlier screen.
        arrayListAnySize = new ArrayListAnySize<>();

        arrayListAnySize.add(new TeacherManageTopicTitleDescriptionBean("", ""));

        // The adapter reports a row object through this callback. The activity does not act on it
        // here; rows are read back only when the user submits.
        teacherExamManageTopicTitleDescriptionAdapter = new TeacherExamManageTopicTitleDescriptionAdapter(mContext, arrayListAnySize, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherManageTopicTitleDescriptionBean teacherExamManageTopicTitleDescriptionBean = (TeacherManageTopicTitleDescriptionBean) object;
            }
        });

        recyclerView.setAdapter(teacherExamManageTopicTitleDescriptionAdapter);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        txtSelectTeacher.setOnClickListener(this);
        txtAddMoreTitleDescription.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Routes each tap by the view's id; the five selector labels open their pick dialogs, the
        // link adds a row, and the buttons submit or close.
        switch (v.getId()) {
            case R.id.imgBack:
                // Back and cancel both close the screen without sending anything, so any picks and
                // typed rows are lost.
                finish();
                break;
            case R.id.txtSelectAcademicSession:
                showSessionDialog();
                break;
            case R.id.txtSelectClass:
                showClassDialog();
                break;
            case R.id.txtSelectSection:
                showSectionDialog();
                break;
            case R.id.txtSelectSubject:
                showSubjectDialog();
                break;
            case R.id.txtSelectTeacher:
                showTeacherDialog();
                break;
            case R.id.txtAddMoreTitleDescription:
                addMoreOption();
                break;
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * Adds one blank title/description row through the adapter so the new row shows up in the list
     * for the user to fill.
     */
    private void addMoreOption() {
        TeacherManageTopicTitleDescriptionBean teacherExamManageTopicTitleDescriptionBean = new TeacherManageTopicTitleDescriptionBean("", "");
        teacherExamManageTopicTitleDescriptionAdapter.filterOrAddMoreData(teacherExamManageTopicTitleDescriptionBean);
    }

    /**
     * Checks run in chain order and stop at the first gap, so the user sees one message at a time,
     * for example "Please select class" when only the session is picked.
     */
    private void submit() {

        if (sessionObject == null) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }

        if (classObject == null) {
            CommonUtils.showToast(mContext, "Please select class");
            return;
        }

        if (sectionObject == null) {
            CommonUtils.showToast(mContext, "Please select section");
            return;
        }

        if (subjectObject == null) {
            CommonUtils.showToast(mContext, "Please select subject");
            return;
        }

        if (teacherObject == null) {
            CommonUtils.showToast(mContext, "Please select teacher");
            return;
        }


        // Rows come from the adapter rather than the local list so that text typed into the rows
        // is what gets checked and sent.
        ArrayListAnySize<TeacherManageTopicTitleDescriptionBean> finalData = teacherExamManageTopicTitleDescriptionAdapter.getFinalData();

        // Null and empty results give the same message; both mean there is no row to send.
        if (finalData == null) {
            CommonUtils.showToast(mContext, "Please Add title/description ");
            return;
        }

        if (finalData.size() == 0) {
            CommonUtils.showToast(mContext, "Please Add title/description ");
            return;
        }

        // Set when any row has an empty title or description; checked after the loop so the loop
        // can stop early.
        boolean validation = false;

        // Titles and descriptions go into two separate objects keyed by row position. For two rows
        // "Algebra"/"Basics" and "Geometry"/"Shapes" this gives titles
        // {"0":"Algebra","1":"Geometry"} and descriptions {"0":"Basics","1":"Shapes"}. The same
        // key links each title to its description.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectDescription = new JSONObject();

        try {
            for (int i = 0; i < finalData.size(); i++) {

                // TextUtils.isEmpty treats both null and "" as empty. One blank field in any row
                // stops the loop, and nothing from that point on is sent.
                if (TextUtils.isEmpty(finalData.get(i).getTopicTitle()) || TextUtils.isEmpty(finalData.get(i).getTopicDescription())) {
                    validation = true;
                    break;
                }

                // JSONObject.put declares the checked JSONException, which is why the loop sits
                // inside a try.
                jsonObject.put(String.valueOf(i), finalData.get(i).getTopicTitle());
                jsonObjectDescription.put(String.valueOf(i), finalData.get(i).getTopicDescription());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rows already written before a blank one was found are dropped, because this return
        // leaves before any request is built.
        if (validation) {
            CommonUtils.showToast(mContext, "Please enter all topics title and description");
            return;
        }

        // The network check comes after the field checks, so a user who is offline still sees form
        // errors first.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            // The request body names the server function and carries every picked id. teacher_id
            // here is the picked teacher's staff id, not the signed-in user.
            JSONObject object = new JSONObject();
            object.put("FunctionName", "AddSubjectTopicStaff");
            object.put("User_Plateform", "App");
            object.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            object.put("session_id", sessionObject.getId());
            object.put("class_id", classObject.getId());
            object.put("section_id", sectionObject.getId());
            object.put("subject_id", subjectObject.getId());
            object.put("teacher_id", teacherObject.getFldStaffId());
            // The two row objects are placed as nested values; ConvertJsonToMap turns the whole
            // object into the map the endpoint takes.
            object.put("topic_title", jsonObject);
            object.put("topic_desc", jsonObjectDescription);

            callWebServiceForAddTopic(object);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the new topics and reports the server's reply. Only one outcome closes the screen; see
     * the existing note inside onResponse.
     */
    private void callWebServiceForAddTopic(JSONObject jsonObject) {

        try {

            // The progress dialog is shown before the call is queued, and both callbacks dismiss
            // it first, whatever the outcome.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // Retrofit's enqueue runs the call in the background and delivers onResponse or
            // onFailure on the main thread on Android, so the callbacks can touch views and fields
            // directly.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherActivityManageTopicAddTopicRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherActivityManageTopicAddTopicResponse>() {
                        @Override
                        public void onResponse(Call<TeacherActivityManageTopicAddTopicResponse> call, Response<TeacherActivityManageTopicAddTopicResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A code other than 200, a null body or null data all fall through to
                            // the generic retry message at the end.
                            if (response.code() == 200) {
                                if (response.body() != null) {

                                    TeacherActivityManageTopicAddTopicResponse teacherActivityManageTopicAddTopicResponse = response.body();
                                    if (teacherActivityManageTopicAddTopicResponse != null && teacherActivityManageTopicAddTopicResponse.getData() != null) {
                                        // Success is known only by this exact text, compared
                                        // ignoring case. Only then does the form close. Any other
                                        // text in data is shown as a toast and the form stays open
                                        // with its input. A non-200 code, null body or null data
                                        // shows a generic message below.
                                        if (teacherActivityManageTopicAddTopicResponse.getData().equalsIgnoreCase("Added Successfully.")) {
                                            CommonUtils.showToast(mContext, teacherActivityManageTopicAddTopicResponse.getData());
                                            finish();
                                        } else {
                                            CommonUtils.showToast(mContext, teacherActivityManageTopicAddTopicResponse.getData());
                                        }
                                        return;
                                    }
                                }
                            }
                            CommonUtils.showToast(mContext, "Topics could not be added. Please try again.");
                        }

                        // Network or parsing failures keep the form open with the user's input, so
                        // the user can tap Add again.
                        @Override
                        public void onFailure(Call<TeacherActivityManageTopicAddTopicResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            CommonUtils.showToast(mContext, "Topics could not be added. Please try again.");
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a pick list of the teachers fetched for the current subject. A null list means no
     * subject is picked yet, the request is still running, it failed, or it returned no teachers;
     * all of these show the same toast.
     */
    public void showTeacherDialog() {

        if (teacherDataList == null) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        } else if (teacherDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        // Every pick dialog is built the same way: a borderless dialog using the shared listing
        // layout, a see-through background, dimmed content behind it, centered, and closed by back
        // or an outside tap.
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The screen behind is dimmed to 0.7; setting dimAmount has effect only together with
        // FLAG_DIM_BEHIND on the next line.
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        // The shared listing layout gets its title from a string resource, which is what tells the
        // user which level they are picking.
        txtTitle.setText(getString(R.string.select_teacher));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tapping a teacher stores the pick, closes the dialog and shows the staff name on the
        // label. Nothing later depends on the teacher, so no other field is reset.
        TeacherActivityManageTopicTeacherListAdapter teacherActivityManageTopicTeacherListAdapter = new TeacherActivityManageTopicTeacherListAdapter(mContext, teacherDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                teacherObject = (TeacherActivityManageTopicTeacherListResponse.Datum) object;
                dialogCourse.dismiss();
                txtSelectTeacher.setText(teacherObject.getFldStaffName());
            }
        });
        recyclerView.setAdapter(teacherActivityManageTopicTeacherListAdapter);
    }

    /**
     * Opens a pick list of subjects for the current section, guarded the same way as the teacher
     * dialog.
     */
    private void showSubjectDialog() {

        if (subjectDataList == null) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        } else if (subjectDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtTitle.setText(getString(R.string.select_subject));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TeacherComplaintsSubjectListAdapter teacherComplaintsSubjectListAdapter = new TeacherComplaintsSubjectListAdapter(mContext, subjectDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // A new subject makes the old teacher list stale, so the teacher pick and list are
                // cleared before the teacher list is fetched again. Until that reply arrives,
                // tapping the teacher selector shows "No data Found".
                subjectObject = (TeacherComplaintsStudentSubjectListResponse.Datum) object;
                dialogCourse.dismiss();
                txtSelectSubject.setText(subjectObject.getSubjectName());
                txtSelectTeacher.setText("Select Teacher");
                teacherObject = null;
                teacherDataList = null;
                callWebServiceForGetTeacherList();
            }
        });
        recyclerView.setAdapter(teacherComplaintsSubjectListAdapter);
    }

    /**
     * Opens a pick list of sections for the current class, with the same empty-list guard.
     */
    private void showSectionDialog() {

        if (sectionDataList == null) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        } else if (sectionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtTitle.setText(getString(R.string.select_section));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TeacherComplaintsSectionAdapter teacherComplaintsSectionAdapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // A new section clears the teacher and subject levels, then fetches subjects.
                // Clearing comes before the fetch so a tap during the request finds null lists
                // instead of old ones.
                sectionObject = (TeacherComplaintsSectionResponse.Datum) object;
                dialogCourse.dismiss();
                txtSelectSection.setText(sectionObject.getSectionName());

                teacherObject = null;
                teacherDataList = null;
                txtSelectTeacher.setText("Select Teacher");

                subjectObject = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");
                callWebServiceForGetSubjectList();

            }
        });
        recyclerView.setAdapter(teacherComplaintsSectionAdapter);
    }

    /**
     * Opens a pick list of classes for the current session, with the same guard.
     */
    private void showClassDialog() {

        if (classDataList == null) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        } else if (classDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtTitle.setText(getString(R.string.select_class));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TeacherComplaintsClassAdapter teacherComplaintsClassAdapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // A new class clears section, subject and teacher, then fetches sections for it.
                // Picking the same class again still clears and fetches.
                classObject = (TeacherComplaintsClassResponse.Datum) object;
                dialogCourse.dismiss();
                txtSelectClass.setText(classObject.getClassName());

                teacherObject = null;
                teacherDataList = null;
                txtSelectTeacher.setText("Select Teacher");

                subjectObject = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");

                sectionObject = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");
                callWebServiceForGetSectionList();

            }
        });
        recyclerView.setAdapter(teacherComplaintsClassAdapter);
    }

    /**
     * Opens a pick list of sessions, which load when the screen starts.
     */
    private void showSessionDialog() {

        if (sessionDataList == null) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        } else if (sessionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtTitle.setText(getString(R.string.select_session));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TeacherComplaintsSessionAdapter teacherComplaintsSessionAdapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // A new session clears all four later levels and fetches classes. For example,
                // after a full chain, changing the session leaves only the session set, and submit
                // then stops at "Please select class".
                sessionObject = (TeacherComplaintsSessionResponse.Datum) object;
                dialogCourse.dismiss();
                txtSelectAcademicSession.setText(sessionObject.getSessionYearName());

                teacherObject = null;
                teacherDataList = null;
                txtSelectTeacher.setText("Select Teacher");

                subjectObject = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");

                sectionObject = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");

                classObject = null;
                classDataList = null;
                txtSelectClass.setText("Select Class");
                callWebServiceForGetClassList();
            }
        });
        recyclerView.setAdapter(teacherComplaintsSessionAdapter);
    }

    /**
     * Loads teachers for the picked session, class, section and subject. It reads all four picks
     * without null checks; the only caller is the subject pick callback, and by that point all
     * four have been set.
     */
    private void callWebServiceForGetTeacherList() {

        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "ManageTopicStaffList");
            object.put("session_id", sessionObject.getId());
            object.put("class_id", classObject.getId());
            object.put("section_id", sectionObject.getId());
            object.put("subject_id", subjectObject.getId());
            object.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // fld_staff_id is the signed-in user's id from preferences, sent along with the picks.
            object.put("fld_staff_id", SchoolManagementPreferences.getUserId(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherActivityManageTopicTeacherListRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<TeacherActivityManageTopicTeacherListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherActivityManageTopicTeacherListResponse> call, Response<TeacherActivityManageTopicTeacherListResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {

                                    TeacherActivityManageTopicTeacherListResponse teacherActivityManageTopicTeacherListResponse = response.body();
                                    // Only a non-empty list is stored. An empty or missing list
                                    // leaves the field null from the reset, so the teacher dialog
                                    // shows "No data Found".
                                    if (teacherActivityManageTopicTeacherListResponse != null && teacherActivityManageTopicTeacherListResponse.getData() != null && teacherActivityManageTopicTeacherListResponse.getData().size() > 0) {
                                        teacherDataList = teacherActivityManageTopicTeacherListResponse.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherActivityManageTopicTeacherListResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failure is only logged and shows no message; the user learns of it
                            // from the empty-list toast when tapping the selector.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads subjects for the picked session, class and section; called only from the section pick
     * callback, where all three are set.
     */
    private void callWebServiceForGetSubjectList() {

        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "GetStudentSubjectList");

            object.put("section_id", sectionObject.getId());
            object.put("class_id", classObject.getId());
            object.put("session_id", sessionObject.getId());
            object.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // teacher_id here is the signed-in user's id from preferences, unlike submit, which
            // sends the picked teacher.
            object.put("teacher_id", SchoolManagementPreferences.getUserId(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSubjectListRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<TeacherComplaintsStudentSubjectListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsStudentSubjectListResponse> call, Response<TeacherComplaintsStudentSubjectListResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {

                                    TeacherComplaintsStudentSubjectListResponse teacherComplaintsSubjectListResponse = response.body();
                                    // As with teachers, only a non-empty reply replaces the null
                                    // left by the reset.
                                    if (teacherComplaintsSubjectListResponse != null && teacherComplaintsSubjectListResponse.getData() != null && teacherComplaintsSubjectListResponse.getData().size() > 0) {
                                        subjectDataList = teacherComplaintsSubjectListResponse.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsStudentSubjectListResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads sections using only the picked class id, with no school or session id; called from the
     * class pick callback.
     */
    private void callWebServiceForGetSectionList() {

        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "GetSecionListByClassID");
            object.put("class_id", classObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {

                                    TeacherComplaintsSectionResponse teacherComplaintsSectionResponse = response.body();
                                    // An empty reply leaves sectionDataList null, so the section
                                    // dialog reports no data.
                                    if (teacherComplaintsSectionResponse != null && teacherComplaintsSectionResponse.getData() != null && teacherComplaintsSectionResponse.getData().size() > 0) {
                                        sectionDataList = teacherComplaintsSectionResponse.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsSectionResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads classes for the picked session and the school from preferences. This request uses the
     * fld_ key names, unlike the section and subject requests.
     */
    private void callWebServiceForGetClassList() {

        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "GetClassListBySessionID");
            object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            object.put("fld_session_id", sessionObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<TeacherComplaintsClassResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {

                                    TeacherComplaintsClassResponse teacherComplaintsClassResponse = response.body();
                                    if (teacherComplaintsClassResponse != null && teacherComplaintsClassResponse.getData() != null && teacherComplaintsClassResponse.getData().size() > 0) {
                                        // Stored only when non-empty; otherwise the class list
                                        // stays null from the session reset.
                                        classDataList = teacherComplaintsClassResponse.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the session list once, from onCreate, using the school code from preferences. Nothing
     * else calls it, so if it fails the session dialog keeps reporting no data until the screen is
     * opened again.
     */
    private void callWebServiceForGetSession() {

        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "GetSessionList");
            object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {

                                    TeacherComplaintsSessionResponse teacherComplaintsSessionResponse = response.body();
                                    if (teacherComplaintsSessionResponse != null && teacherComplaintsSessionResponse.getData() != null && teacherComplaintsSessionResponse.getData().size() > 0) {
                                        // Only a non-empty session list is kept. Since
                                        // sessionDataList starts null, an empty reply leaves the
                                        // whole chain unusable for this screen.
                                        sessionDataList = teacherComplaintsSessionResponse.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
