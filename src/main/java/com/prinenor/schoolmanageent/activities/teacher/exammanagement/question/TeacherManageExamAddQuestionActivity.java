/*
 * Drives a form in which a teacher picks an academic session, class, section, subject and exam
 * from chained pick lists, types a question and its mark, enters answer options and sends the
 * whole question to the school server. Each pick list is filled by its own asynchronous request.
 * The session list is fetched on start. Choosing an item in one dialog clears every later choice
 * and its list, then requests the next list using the ids chosen so far. The option rows live in
 * an adapter, and submit reads them back to build the option array and the position of the row
 * marked correct. Submission checks the form in a fixed order, shows a toast for the first
 * problem, and closes the screen only when the server replies with the expected success text.
 */
package com.prinenor.schoolmanageent.activities.teacher.exammanagement.question;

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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.exammanagement.exam.TeacherExamManagementExamListDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.exammanagement.question.TeacherExamManagementAddQuestionSubjectListDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.exammanagement.question.TeacherExamManagementOptionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.beans.teacher.TeacherAddOptionBean;
import com.prinenor.schoolmanageent.customs.ArrayListAnySize;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManagementExamDropDownListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityManageExamAddQuestionSubjectListDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherExamManagementAddQuestionResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both the fetched lists and the current choices are kept as fields. A choice made in one dialog
 * is therefore what the next request, the later dialogs and the final submission all read.
 */
public class TeacherManageExamAddQuestionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView, which onCreate runs before the first request. Every toast,
     * dialog, preference lookup and request below relies on it being set.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtAddMoreOption, txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectSubject,
            txtSelectExam;
    private AppCompatEditText edtQuestionMark, edtExamQuestion;
    private RecyclerView recyclerView;
    private AppCompatButton btnAdd, btnCancel;
    /**
     * Backing list for the option rows; it starts with one blank row, and addMoreOption adds
     * further rows through the adapter.
     */
    private ArrayListAnySize<TeacherAddOptionBean> optionBeanList;
    private TeacherExamManagementOptionAdapter teacherExamManagementOptionAdapter;
    /**
     * Each Datum list below holds the last non-empty list the server returned for that level, or
     * null until then. The paired object is the item picked from that list; it is null when
     * nothing has been picked yet or when a level above it changed.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private TeacherComplaintsSessionResponse.Datum sessionObject;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private TeacherComplaintsClassResponse.Datum classObject;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private TeacherComplaintsSectionResponse.Datum sectionObject;
    private List<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum> subjectDataList;
    private TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum subjectObject;
    private List<TeacherExamManagementExamDropDownListResponse.Datum> examDataList;
    private TeacherExamManagementExamDropDownListResponse.Datum examObject;

    /**
     * Order matters here. initView assigns mContext and the views, which addEventListeners and the
     * session request both use, so it has to run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_exam_management_add_question);
        initView();
        addEventListeners();
        // Only the session list is requested up front. The class, section, subject and exam lists
        // are each fetched later, after the level above them is chosen.
        callWebServiceForGetSession();
    }

    /**
     * Wraps the base context with ViewPump, so view inflation in this activity passes through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Binds the views of activity_teacher_exam_management_add_question and prepares the option
     * list. Every id looked up here has to exist in that layout, or addEventListeners fails with a
     * NullPointerException when it sets the listeners.
     */
    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtAddMoreOption = findViewById(R.id.txtAddMoreOption);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);
        txtSelectExam = findViewById(R.id.txtSelectExam);
        edtQuestionMark = findViewById(R.id.edtQuestionMark);
        edtExamQuestion = findViewById(R.id.edtExamQuestion);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
        recyclerView = findViewById(R.id.recyclerView);

        optionBeanList = new ArrayListAnySize<>();

        // The form starts with one blank option row, so the teacher has a field to type in before
        // pressing add more option. Submit still rejects the form until there are at least two
        // rows.
        TeacherAddOptionBean teacherAddOptionBean = new TeacherAddOptionBean("", "", "", false);
        optionBeanList.add(teacherAddOptionBean);

        // The adapter renders optionBeanList and reports a bean back through this listener. Submit
        // reads the rows back separately with getFinalData.
        teacherExamManagementOptionAdapter = new TeacherExamManagementOptionAdapter(mContext, optionBeanList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                TeacherAddOptionBean teacherAddOptionBean = (TeacherAddOptionBean) obj;

            }
        });
        recyclerView.setAdapter(teacherExamManagementOptionAdapter);
    }

    /**
     * Routes all nine clickable views to onClick. A view that is not registered here never reaches
     * the switch.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        txtSelectExam.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txtAddMoreOption.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The back arrow and cancel both close the screen without sending
        // anything, and each select field opens the pick dialog for its own level.
        switch (view.getId()) {
            case R.id.btnAdd:
                submit();
                break;

            case R.id.btnCancel:
                finish();
                break;

            case R.id.imgBack:
                finish();
                break;

            case R.id.txtAddMoreOption:
                addMoreOption();
                break;

            case R.id.txtSelectAcademicSession:
                showSessionDialog();
                break;

            case R.id.txtSelectClass:
                showClassDialog();
                break;

            case R.id.txtSelectExam:
                showExamDialog();
                break;

            case R.id.txtSelectSection:
                showSectionDialog();
                break;

            case R.id.txtSelectSubject:
                showSubjectDialog();
                break;
        }
    }

    /**
     * Checks run in a fixed order: the five picks from session down to exam, then the mark, the
     * question text, the option rows, empty option text, a marked answer and network availability.
     * The first failure shows a toast and returns, and the request is built only when every check
     * passes.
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
        if (examObject == null) {
            CommonUtils.showToast(mContext, "Please select exam");
            return;
        }
        // Text is trimmed before the emptiness check, so a mark or a question made only of spaces
        // counts as empty. The mark is sent as the trimmed string and is not parsed as a number.
        String questionMark = edtQuestionMark.getText().toString().trim();
        if (TextUtils.isEmpty(questionMark)) {
            CommonUtils.showToast(mContext, "Please enter question mark");
            return;
        }
        String examQuestion = edtExamQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(examQuestion)) {
            CommonUtils.showToast(mContext, "Please enter question");
            return;
        }
        // A null result from the adapter and a result with fewer than two rows are rejected with
        // different messages. For example, the single blank row the form starts with fails here
        // with the more-options message.
        ArrayListAnySize<TeacherAddOptionBean> addOptionBeanArrayListAnySize = teacherExamManagementOptionAdapter.getFinalData();
        if (addOptionBeanArrayListAnySize == null) {
            CommonUtils.showToast(mContext, "Please add question options");
            return;
        }
        if (addOptionBeanArrayListAnySize.size() < 2) {
            CommonUtils.showToast(mContext, "Please add more options");
            return;
        }
        // fld_ques_ans gets one object per row in row order, and answer_key is the zero-based
        // position of the row marked correct. Example: rows 4, 5 and 6 with the second row marked
        // give answer_key "1", answer_value "5" and the array
        // [{option_value:"4"},{option_value:"5"},{option_value:"6"}].
        JSONArray fldQuesAnsJsonArray = new JSONArray();
        String answer_key = null;
        String answer_value = null;
        // isEmpty is a string flag that becomes "true" as soon as any row has empty text. The loop
        // still walks every row, so the array and answer_key are filled in regardless.
        String isEmpty = "false";
        try {
            for (int i = 0; i < addOptionBeanArrayListAnySize.size(); i++) {
                TeacherAddOptionBean addOptionBeanObject = addOptionBeanArrayListAnySize.get(i);
                // If several rows are marked correct, each later one overwrites the earlier
                // values, so the last marked row is the one that is sent.
                if (addOptionBeanObject.isThisCorrectAnswer()) {
                    answer_key = String.valueOf(i);
                    answer_value = addOptionBeanArrayListAnySize.get(i).getOption();
                }
                // The option text is not trimmed here, so a row that holds only spaces passes this
                // check and is sent as it is.
                if (TextUtils.isEmpty(addOptionBeanArrayListAnySize.get(i).getOption())) {
                    isEmpty = "true";
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("option_value", addOptionBeanArrayListAnySize.get(i).getOption());
                fldQuesAnsJsonArray.put(jsonObject);
            }
        } catch (Exception e) {
            // An exception while building the array is only printed. The checks after the loop
            // still run on whatever was collected: if the failure came before any marked row,
            // answer_key is still null and the form stops at the mark-correct message.
            e.printStackTrace();
        }
        // The empty-text check comes before the correct-answer check, so a form with both problems
        // reports the empty option first.
        if (isEmpty.equalsIgnoreCase("true")) {
            CommonUtils.showToast(mContext, "Please enter option value");
            return;
        }
        // answer_key stays null when no row is marked, and TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(answer_key)) {
            CommonUtils.showToast(mContext, "Please mark correct option");
            return;
        }
        // The network is checked only after every local check has passed, so the teacher sees form
        // errors even while offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }
        try {
            // The ids come from the five picked objects, which the checks above have already
            // confirmed are non-null. The exam id is read with getExamId, while every other level
            // uses getId. staff_id and school_code come from the stored preferences.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ADD_EXAM_QUESTION_ANSWER_STAFF");
            jsonObject.put("device_platform", "App");
            jsonObject.put("ques_mark", questionMark);
            jsonObject.put("answer_key", answer_key);
            jsonObject.put("answer_value", answer_value);
            jsonObject.put("fld_ques_ans", fldQuesAnsJsonArray);
            jsonObject.put("exam_question", examQuestion);
            jsonObject.put("exam_id", examObject.getExamId());
            jsonObject.put("subject_id", subjectObject.getId());
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));

            callWebServiceForAddQuestion(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable loading spinner and converts the JSON into a map with
     * ConvertJsonToMap. It then sends the map asynchronously through a Retrofit service created
     * from the application's shared instance. Any exception while setting up the call is only
     * printed.
     */
    private void callWebServiceForAddQuestion(final JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Call<TeacherExamManagementAddQuestionResponse> call;
            SchoolManagementAPIEndPoint apiService =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            call = apiService.teacherExamManagementAddQuestionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherExamManagementAddQuestionResponse>() {
                @Override
                public void onResponse(Call<TeacherExamManagementAddQuestionResponse> call, Response<TeacherExamManagementAddQuestionResponse> response) {
                    // The spinner is dismissed first in both callbacks, so it closes whatever the
                    // outcome of the request.
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only a 200 reply with a body is examined. Any other status shows no message,
                    // and the form stays as it was.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherExamManagementAddQuestionResponse ttr = response.body();
                            if (ttr != null) {
                                // A null data field gives the generic failure toast. Success is
                                // recognised only by the exact text Question created
                                // Successfully., compared ignoring case, and then the screen
                                // closes. Any other text is shown as a toast, and the form stays
                                // open so it can be sent again.
                                if (ttr.getData() == null) {
                                    CommonUtils.showToast(mContext, "Unable to add question");
                                } else if (ttr.getData().equalsIgnoreCase("Question created Successfully.")) {
                                    CommonUtils.showToast(mContext, "Question Created Successfully");
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, ttr.getData());
                                }
                            }
                        }
                    }
                }

                // A failed call only dismisses the spinner and logs the throwable. The teacher
                // sees no message, and the form keeps everything entered.
                @Override
                public void onFailure(Call<TeacherExamManagementAddQuestionResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends another blank row through the adapter, using the same blank bean values as the
     * initial row.
     */
    private void addMoreOption() {
        TeacherAddOptionBean teacherAddOptionBean = new TeacherAddOptionBean("", "", "", false);
        teacherExamManagementOptionAdapter.filterOrAddMoreData(teacherAddOptionBean);
    }

    /**
     * The dialog opens only once an exam list has arrived. The list is null until a subject is
     * chosen and the exam request returns at least one item, so before that, or after an empty
     * reply, the toast appears instead.
     */
    private void showExamDialog() {
        if (examDataList == null || examDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        // All five pick dialogs share this setup: a dialog with no title over
        // dialog_common_listing, a transparent window background, the activity behind it dimmed to
        // 0.7, and centred. Back or a tap outside closes it and leaves the previous choice
        // unchanged.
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
        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_exam));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Exam is the last level, so picking one only stores the choice and shows its name.
        // Nothing below it needs to be reset or fetched.
        TeacherExamManagementExamListDropDownAdapter teacherExamManagementExamListDropDownAdapter = new TeacherExamManagementExamListDropDownAdapter(mContext, examDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                examObject = (TeacherExamManagementExamDropDownListResponse.Datum) obj;
                dialogCourse.dismiss();
                txtSelectExam.setText(examObject.getExamname());
            }
        });
        recyclerView.setAdapter(teacherExamManagementExamListDropDownAdapter);
    }

    private void showSubjectDialog() {
        // subjectDataList is null until a section is chosen and the subject request returns items,
        // and it becomes null again whenever session, class or section changes.
        if (subjectDataList == null || subjectDataList.size() == 0) {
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
        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_subject));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Choosing a subject clears the exam choice and the exam list before requesting exams for
        // the new subject. Without this, submit could pair the new subject with an exam picked
        // from the old subject's list.
        TeacherExamManagementAddQuestionSubjectListDropDownAdapter teacherExamManagementAddQuestionSubjectListDropDownAdapter = new TeacherExamManagementAddQuestionSubjectListDropDownAdapter(mContext, subjectDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                subjectObject = (TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum) obj;
                dialogCourse.dismiss();
                txtSelectSubject.setText(subjectObject.getSubjectName());

                // The exam label goes back to its placeholder text, so the screen matches the
                // cleared field.
                examObject = null;
                examDataList = null;
                txtSelectExam.setText("Select Exam");
                callWebServiceForGetExamList();
            }
        });
        recyclerView.setAdapter(teacherExamManagementAddQuestionSubjectListDropDownAdapter);
    }

    private void showSectionDialog() {
        // sectionDataList is filled only after a class is picked and the section request returns
        // items.
        if (sectionDataList == null || sectionDataList.size() == 0) {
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
        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_section));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Choosing a section clears subject and exam, then requests subjects using the session and
        // class ids together with the new section id.
        TeacherComplaintsSectionAdapter teacherComplaintsSectionAdapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                sectionObject = (TeacherComplaintsSectionResponse.Datum) obj;
                dialogCourse.dismiss();
                txtSelectSection.setText(sectionObject.getSectionName());

                subjectObject = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");

                examObject = null;
                examDataList = null;
                txtSelectExam.setText("Select Exam");

                callWebServiceForGetSubjectList();
            }
        });
        recyclerView.setAdapter(teacherComplaintsSectionAdapter);
    }

    private void showClassDialog() {
        // classDataList is filled only after a session is picked and the class request returns
        // items.
        if (classDataList == null || classDataList.size() == 0) {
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
        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_class));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Choosing a class clears section, subject and exam, along with their lists and labels,
        // then requests the sections of the new class.
        TeacherComplaintsClassAdapter teacherComplaintsClassAdapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                classObject = (TeacherComplaintsClassResponse.Datum) obj;
                dialogCourse.dismiss();
                txtSelectClass.setText(classObject.getClassName());

                sectionObject = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");

                subjectObject = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");

                examObject = null;
                examDataList = null;
                txtSelectExam.setText("Select Exam");

                callWebServiceForGetSectionList();
            }
        });
        recyclerView.setAdapter(teacherComplaintsClassAdapter);
    }

    private void showSessionDialog() {
        // sessionDataList is filled only by the request started in onCreate.
        if (sessionDataList == null || sessionDataList.size() == 0) {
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
        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_session));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Choosing a session resets every level below it, so no class, section, subject or exam
        // from an earlier session can reach submit. It then requests the classes of the chosen
        // session.
        TeacherComplaintsSessionAdapter teacherComplaintsSessionAdapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                sessionObject = (TeacherComplaintsSessionResponse.Datum) obj;
                dialogCourse.dismiss();
                txtSelectAcademicSession.setText(sessionObject.getSessionYearName());

                classObject = null;
                classDataList = null;
                txtSelectClass.setText("Select Class");

                sectionObject = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");

                subjectObject = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");

                examObject = null;
                examDataList = null;
                txtSelectExam.setText("Select Exam");

                callWebServiceForGetClassList();
            }
        });
        recyclerView.setAdapter(teacherComplaintsSessionAdapter);
    }

    /**
     * Reads the four chosen ids with no null checks. This works because it is called only from the
     * subject pick, which can open only after a session, class and section have been chosen. The
     * school code is sent under the key school_id.
     */
    private void callWebServiceForGetExamList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetAddQuestionExamList");
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("subject_id", subjectObject.getId());
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherExamManagementExamDropDownListResponse> call = apiService.teacherExamManagementExamListDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherExamManagementExamDropDownListResponse>() {
                @Override
                public void onResponse(Call<TeacherExamManagementExamDropDownListResponse> call, Response<TeacherExamManagementExamDropDownListResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherExamManagementExamDropDownListResponse ttr = response.body();
                            // The field is replaced only when the reply holds at least one item.
                            // The subject pick has already set it to null, so an empty reply
                            // leaves it null and the exam dialog then shows No data Found.
                            if (ttr != null && ttr.getData() != null && ttr.getData().size() > 0) {
                                List<TeacherExamManagementExamDropDownListResponse.Datum> examDataList = ttr.getData();
                                // The local variable shadows the field, so the qualified this is
                                // what assigns the activity's list.
                                TeacherManageExamAddQuestionActivity.this.examDataList = examDataList;
                            }
                        }
                    }
                }

                // A failed call only logs the throwable. The exam list keeps the null set by the
                // subject pick, so the exam dialog reports no data.
                @Override
                public void onFailure(Call<TeacherExamManagementExamDropDownListResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from the section pick, so the session, class and section objects read here are
     * always set. The exam id is not part of this request.
     */
    private void callWebServiceForGetSubjectList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetAddQuestionExamSubjectList");
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call = apiService.teacherActivityExamManagementAddQuestionSubjectListDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Response<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherActivityManageExamAddQuestionSubjectListDropDownResponse ttr = response.body();
                            // As with exams, only a non-empty reply replaces the null that the
                            // section pick left in subjectDataList.
                            if (ttr != null && ttr.getData() != null && ttr.getData().size() > 0) {
                                List<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum> subjectDataList = ttr.getData();
                                TeacherManageExamAddQuestionActivity.this.subjectDataList = subjectDataList;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sections are requested by class id alone; no session or school id is sent with this request.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSectionResponse> call = apiService.teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsSectionResponse ttr = response.body();
                            // An empty reply leaves sectionDataList null, so the section dialog
                            // shows No data Found until another class is picked.
                            if (ttr != null && ttr.getData() != null && ttr.getData().size() > 0) {
                                List<TeacherComplaintsSectionResponse.Datum> sectionDataList = ttr.getData();
                                TeacherManageExamAddQuestionActivity.this.sectionDataList = sectionDataList;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSectionResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the keys fld_school_id and fld_session_id, while the subject and exam requests send
     * school_id and session_id.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsClassResponse> call = apiService.teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsClassResponse ttr = response.body();
                            // An empty reply leaves classDataList null, and the class dialog then
                            // reports no data until another session is picked.
                            if (ttr != null && ttr.getData() != null && ttr.getData().size() > 0) {
                                List<TeacherComplaintsClassResponse.Datum> classDataList = ttr.getData();
                                TeacherManageExamAddQuestionActivity.this.classDataList = classDataList;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once, from onCreate. sessionDataList is never cleared anywhere, so once filled it
     * stays available for the life of the screen.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSessionResponse> call = apiService.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsSessionResponse ttr = response.body();
                            // If the reply is empty or the call fails, the list stays null and the
                            // session dialog shows No data Found; this request runs only from
                            // onCreate.
                            if (ttr != null && ttr.getData() != null && ttr.getData().size() > 0) {
                                List<TeacherComplaintsSessionResponse.Datum> sessionDataList = ttr.getData();
                                TeacherManageExamAddQuestionActivity.this.sessionDataList = sessionDataList;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
