/*
 * Lets a school admin create a multiple-choice exam question or, when started with the "isEdit"
 * extra, edit one passed in as a serialized SAExamManageAllQuestionResponse.Datum. The user picks
 * session, class, section, subject and exam in that order from list dialogs. Each pick clears the
 * levels below it and fetches the next list through a Retrofit request. Option rows live in one of
 * two RecyclerView adapters: an add adapter that starts with one blank row, or an update adapter
 * filled from the question's stored options. submit checks every field and option, builds a
 * JSONObject request for the active mode, and closes the screen only when the server replies with
 * the expected success text.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.exam_management.question;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.prinenor.schoolmanageent.adapters.teacher.exammanagement.question.TeacherExamManagementOptionUpdateAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.beans.teacher.TeacherAddOptionBean;
import com.prinenor.schoolmanageent.beans.teacher.TeacherUpdateQuestionBean;
import com.prinenor.schoolmanageent.customs.ArrayListAnySize;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.question.SAExamManageAddQuestionResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.question.SAExamManageAllQuestionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManagementExamDropDownListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityExamManagementQuestionOptionListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityExamManagementUpdateQuestionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityManageExamAddQuestionSubjectListDropDownResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * One onClick method serves every tappable view, because the activity itself is registered as the
 * listener for each of them in addEventListeners.
 */
public class SAExamManagementAddQuestionActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtAddMoreOption;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatTextView txtSelectClass;
    private AppCompatTextView txtSelectSection;
    private AppCompatTextView txtSelectSubject;
    private AppCompatTextView txtSelectExam;
    private AppCompatEditText edtQuestionMark;
    private AppCompatEditText edtExamQuestion;
    /**
     * Option rows for create mode. initView seeds the list with one blank row and hands it to
     * teacherExamManagementOptionAdapter. It is never created in edit mode.
     */
    private ArrayListAnySize<TeacherAddOptionBean> optionBeanList;
    /**
     * Used only when isEdit is false. submit reads the rows back through its getFinalData, and
     * addMoreOption appends rows through filterOrAddMoreData.
     */
    private TeacherExamManagementOptionAdapter teacherExamManagementOptionAdapter;
    private RecyclerView recyclerView;
    private Context mContext;


    //Data Lists
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum> subjectDataList;
    private List<TeacherExamManagementExamDropDownListResponse.Datum> examDataList;
    //Values
    private String sessionId;
    private String classId;
    private String sectionId;
    private String subjectId;
    private String examId;
    /**
     * Display names that match the ids above. They are written into the selector TextViews and
     * reset to null together with their ids.
     */
    private String sessionName;
    private String className;
    private String sectionName;
    private String subjectName;
    private String examName;

    /**
     * Read from the "isEdit" intent extra, false by default. It switches the title, the button
     * text, which option adapter is built, how "add more option" behaves, and which request submit
     * sends.
     */
    private boolean isEdit;
    /**
     * The question being edited, read from the intent under PREVIOUS_QUE_OBJECT. It supplies the
     * preset ids, names, marks and text, and the question id used by both the option-list and
     * update requests.
     */
    private SAExamManageAllQuestionResponse.Datum previousSingleObj;
    /**
     * Public key so that the screen launching this activity can put the Datum under the same extra
     * name that initView reads.
     */
    public static final String PREVIOUS_QUE_OBJECT = "PREVIOUS_QUE_OBJECT";

    //All Questions Update
    private List<TeacherActivityExamManagementQuestionOptionListResponse.Datum> optionDataListUpdate;
    /**
     * Rows shown by the update adapter. The list is created empty in initView's edit branch, and
     * generateOptionForQuestion then appends either the loaded options or one blank row.
     */
    private ArrayListAnySize<TeacherUpdateQuestionBean> optionArrayListAnySizeUpdate;
    private TeacherExamManagementOptionUpdateAdapter teacherExamManagementOptionUpdateAdapter;
    /**
     * Remains "" unless a loaded option has an answer key of "1", in which case it becomes "1".
     * The update request sends it as answer_key_old.
     */
    private String answer_key_old_update = "";
    /**
     * Maps each loaded option's answer id to its answer text as the options stood before editing.
     * The update request sends it as fld_ques_ans_old, next to the new index-keyed map.
     */
    private JSONObject jsonObjectQuestionAnswerOldUpdate;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPumpContextWrapper must wrap the base context here, before any layout is inflated,
        // so that ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_exam_management_add_question);
        // Order matters here. initView must run before addEventListeners because listeners attach
        // to the views it finds, and in edit mode initView also starts the class, section,
        // subject, exam and option requests. The session list is requested last, in both modes.
        initView();
        addEventListeners();
        callWebServiceForGetSession();
    }

    private void initView() {
        mContext = this;
        // Any exception while reading the extras is only printed. isEdit keeps its default false
        // if the boolean read itself fails, and previousSingleObj stays null if the cast fails.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            // getSerializableExtra returns null when the extra is absent, which is the normal case
            // in create mode.
            previousSingleObj = (SAExamManageAllQuestionResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_QUE_OBJECT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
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


        // Edit mode copies every id from the stored question. The dependent list requests below
        // can then use them without user picks, and submit can pass its selection checks without
        // any dialog being reopened.
        if (isEdit) {
            try {
                txtToolbarTitle.setText("Update Question");
                btnAdd.setText("UPDATE");
                // String.valueOf turns the stored values into the same String fields create mode
                // fills from the dialogs. For example, a numeric session id of 5 becomes "5".
                sessionId = String.valueOf(previousSingleObj.getSessionId());
                classId = String.valueOf(previousSingleObj.getClassId());
                sectionId = String.valueOf(previousSingleObj.getSectionId());
                subjectId = String.valueOf(previousSingleObj.getSubjectId());
                examId = String.valueOf(previousSingleObj.getExamid());

                sessionName = String.valueOf(previousSingleObj.getSessionYearName());
                className = String.valueOf(previousSingleObj.getClassName());
                sectionName = String.valueOf(previousSingleObj.getSectionName());
                subjectName = String.valueOf(previousSingleObj.getSubjectName());
                examName = String.valueOf(previousSingleObj.getExamname());

                txtSelectAcademicSession.setText(sessionName);
                txtSelectClass.setText(className);
                txtSelectSection.setText(sectionName);
                txtSelectSubject.setText(subjectName);
                txtSelectExam.setText(examName);

                // Marks and question text are only pre-filled here. submit reads them again from
                // the edit texts, so any edits the user makes are what gets sent.
                edtQuestionMark.setText(String.valueOf(previousSingleObj.getMarks()));
                edtExamQuestion.setText(String.valueOf(previousSingleObj.getQuestion()));

                // Both containers must exist before callWebServiceForGetOptionList, because its
                // response appends rows and old answers into them.
                optionArrayListAnySizeUpdate = new ArrayListAnySize<>();
                jsonObjectQuestionAnswerOldUpdate = new JSONObject();

                // These requests run concurrently, and each shows and later dismisses its own
                // loading dialog. Their responses fill classDataList, sectionDataList,
                // subjectDataList and examDataList so the selectors can be changed, and the option
                // response builds the update adapter.
                callWebServiceForGetClassList();
                callWebServiceForGetSectionList();
                callWebServiceForGetSubjectList();
                callWebServiceForGetExamList();
                callWebServiceForGetOptionList();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            try {
                txtToolbarTitle.setText("Add Question");
                btnAdd.setText("ADD");
                // Create mode starts with one blank option row, built from the same blank bean
                // that addMoreOption appends later.
                optionBeanList = new ArrayListAnySize<>();
                TeacherAddOptionBean teacherAddOptionBean = new TeacherAddOptionBean("", "", "", false);
                optionBeanList.add(teacherAddOptionBean);
                teacherExamManagementOptionAdapter = new TeacherExamManagementOptionAdapter(mContext, optionBeanList, response -> {
                    TeacherAddOptionBean teacherAddOptionBean1 = (TeacherAddOptionBean) response;
                });
                // In create mode the add adapter is attached at once. In edit mode the same
                // recyclerView gets the update adapter only after the option list arrives.
                recyclerView.setAdapter(teacherExamManagementOptionAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void addEventListeners() {
        // Every selector and button routes to onClick. Selector taps reopen their dialog each
        // time, using whatever list is currently loaded.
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
    public void onClick(View v) {
        // Dispatch on view id. imgBack and btnCancel both finish without saving. txtAddMoreOption
        // chooses the add or update path by isEdit, so new rows go to the adapter that is actually
        // attached.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnAdd:
                submit();
                break;
            case R.id.txtAddMoreOption:
                if (isEdit) {
                    addMoreOptionUpdate();
                } else {
                    addMoreOption();
                }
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
            case R.id.txtSelectExam:
                showExamDialog();
                break;
        }
    }

    /**
     * Checks run in a fixed order: session, class, section, subject, exam, mark, question text,
     * then the options. The first failure shows a toast and returns, so at most one message
     * appears and nothing is sent.
     */
    private void submit() {
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }

        if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
            return;
        }

        if (TextUtils.isEmpty(sectionId)) {
            CommonUtils.showToast(mContext, "Please select section");
            return;
        }
        if (TextUtils.isEmpty(subjectId)) {
            CommonUtils.showToast(mContext, "Please select subject");
            return;
        }
        if (TextUtils.isEmpty(examId)) {
            CommonUtils.showToast(mContext, "Please select exam");
            return;
        }

        // Input is trimmed, so a value of only spaces counts as empty. The mark is not parsed as a
        // number and is sent as the typed string.
        String strQueMark = edtQuestionMark.getText().toString().trim();

        if (TextUtils.isEmpty(strQueMark)) {
            CommonUtils.showToast(mContext, "Please enter question mark");
            return;
        }
        String strOtherQue = edtExamQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(strOtherQue)) {
            CommonUtils.showToast(mContext, "Please enter question");
            return;
        }

        if (isEdit) {
            // The update adapter stays null until the option-list response arrives, so a tap
            // before then, or after a failed load, gets the same "Please add question options"
            // message as an empty list.
            ArrayListAnySize<TeacherUpdateQuestionBean> finalDataAddUpdate = teacherExamManagementOptionUpdateAdapter == null ? null : teacherExamManagementOptionUpdateAdapter.getFinalData();
            if (finalDataAddUpdate == null) {
                CommonUtils.showToast(mContext, "Please add question options");
                return;
            }
            // At least two options are required. For example, a question with a single row stops
            // here with "Please add more options".
            if (finalDataAddUpdate.size() < 2) {
                CommonUtils.showToast(mContext, "Please add more options");
                return;
            }

            String isEmpty = "false";
            JSONObject jsonObjectQuestionAnswerNew = new JSONObject();
            String answer_key = null;
            String answer_value = null;
            try {
                // Builds the new answer map keyed by row position. Rows "A", "B", "C" with "B"
                // marked give {"0":"A","1":"B","2":"C"}, answer_key "1" and answer_value "B". When
                // more than one row is marked, the last one wins because later iterations
                // overwrite both values.
                for (int i = 0; i < finalDataAddUpdate.size(); i++) {
                    if (finalDataAddUpdate.get(i).isThisCorrectAnswer()) {
                        answer_key = String.valueOf(i);
                        answer_value = finalDataAddUpdate.get(i).getAnswer();
                    }

                    if (TextUtils.isEmpty(finalDataAddUpdate.get(i).getAnswer())) {
                        isEmpty = "true";
                    }

                    jsonObjectQuestionAnswerNew.put(String.valueOf(i), finalDataAddUpdate.get(i).getAnswer());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The blank check runs after the loop, so every row has been examined. Any option with
            // empty text blocks submission.
            if (isEmpty.equalsIgnoreCase("true")) {
                CommonUtils.showToast(mContext, "Please enter option value");
                return;
            }

            // answer_key is still null here only when no row was marked.
            if (TextUtils.isEmpty(answer_key)) {
                CommonUtils.showToast(mContext, "Please mark correct option");
                return;
            }
            // Connectivity is checked after validation, so input errors are still reported while
            // offline.
            if (!CommonUtils.isNetworkAvailable(mContext)) {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                return;
            } else {
                try {
                    // The update payload carries question_id from previousSingleObj, the old key
                    // and old answer map captured at load time, and the new index-keyed map. The
                    // school code goes under "school_code" here, while the add payload uses
                    // "school_id".
                    JSONObject jsonObjectQuestionSubmit = new JSONObject();
                    jsonObjectQuestionSubmit.put("FunctionName", "UPDATE_EXAM_QUESTION_ANSWER_STAFF");
                    jsonObjectQuestionSubmit.put("device_platform", "App");
                    jsonObjectQuestionSubmit.put("status", "1");
                    jsonObjectQuestionSubmit.put("question_id", previousSingleObj.getQuestionId());
                    jsonObjectQuestionSubmit.put("answer_key_old", answer_key_old_update);
                    jsonObjectQuestionSubmit.put("fld_ques_ans_old", jsonObjectQuestionAnswerOldUpdate);
                    jsonObjectQuestionSubmit.put("fld_ques_ans", jsonObjectQuestionAnswerNew);
                    jsonObjectQuestionSubmit.put("ques_mark", strQueMark);
                    jsonObjectQuestionSubmit.put("answer_key", answer_key);
                    jsonObjectQuestionSubmit.put("answer_value", answer_value);
                    jsonObjectQuestionSubmit.put("exam_question", strOtherQue);
                    jsonObjectQuestionSubmit.put("exam_id", examId);
                    jsonObjectQuestionSubmit.put("subject_id", subjectId);
                    jsonObjectQuestionSubmit.put("section_id", sectionId);
                    jsonObjectQuestionSubmit.put("class_id", classId);
                    jsonObjectQuestionSubmit.put("session_id", sessionId);
                    jsonObjectQuestionSubmit.put("user_code", SchoolManagementPreferences.getUserId(mContext));
                    jsonObjectQuestionSubmit.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
                    callWebServiceForUpdateQuestion(jsonObjectQuestionSubmit);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Create mode reads rows from the add adapter that initView built in its create
            // branch.
            ArrayListAnySize<TeacherAddOptionBean> finalData = teacherExamManagementOptionAdapter.getFinalData();
            if (finalData == null) {
                CommonUtils.showToast(mContext, "Please add question options");
                return;
            }
            if (finalData.size() < 2) {
                CommonUtils.showToast(mContext, "Please add more options");
                return;
            }

            String isEmpty = "false";
            JSONArray jsonArrayQuestionAnswer = new JSONArray();
            String answer_key = null;
            String answer_value = null;
            try {
                // Builds a JSONArray of {"option_value": text} objects in row order. Rows "A" and
                // "B" with the second marked give [{"option_value":"A"},{"option_value":"B"}],
                // answer_key "1" and answer_value "B". As in edit mode, the last marked row wins.
                for (int i = 0; i < finalData.size(); i++) {
                    if (finalData.get(i).isThisCorrectAnswer()) {
                        answer_key = String.valueOf(i);
                        answer_value = finalData.get(i).getOption();
                    }
                    if (TextUtils.isEmpty(finalData.get(i).getOption())) {
                        isEmpty = "true";
                    }

                    JSONObject jsonObjectQuestionAnswer = new JSONObject();
                    jsonObjectQuestionAnswer.put("option_value", finalData.get(i).getOption());
                    jsonArrayQuestionAnswer.put(jsonObjectQuestionAnswer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any option with empty text stops submission, with the same message as in edit mode.
            if (isEmpty.equalsIgnoreCase("true")) {
                CommonUtils.showToast(mContext, "Please enter option value");
                return;
            }

            if (TextUtils.isEmpty(answer_key)) {
                CommonUtils.showToast(mContext, "Please mark correct option");
                return;
            }

            // As in edit mode, the network check follows validation so that input errors are
            // reported first.
            if (!CommonUtils.isNetworkAvailable(mContext)) {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                return;
            } else {
                try {
                    JSONObject jsonObjectQuestionSubmit = new JSONObject();
                    // The add payload has no question_id and no old-value fields. Options go as an
                    // array of objects rather than an index-keyed object.
                    jsonObjectQuestionSubmit.put("FunctionName", "ADD_SchoolAdmin_EXAM_QUESTION_ANSWER");
                    jsonObjectQuestionSubmit.put("fld_ques_ans", jsonArrayQuestionAnswer);
                    jsonObjectQuestionSubmit.put("ques_mark", strQueMark);
                    jsonObjectQuestionSubmit.put("answer_key", answer_key);
                    jsonObjectQuestionSubmit.put("exam_question", strOtherQue);
                    jsonObjectQuestionSubmit.put("exam_id", examId);
                    jsonObjectQuestionSubmit.put("subject_id", subjectId);
                    jsonObjectQuestionSubmit.put("section_id", sectionId);
                    jsonObjectQuestionSubmit.put("class_id", classId);
                    jsonObjectQuestionSubmit.put("session_id", sessionId);
                    jsonObjectQuestionSubmit.put("user_code", SchoolManagementPreferences.getUserId(mContext));
                    jsonObjectQuestionSubmit.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    jsonObjectQuestionSubmit.put("answer_value", answer_value);
                    jsonObjectQuestionSubmit.put("device_platform","App");
                    callWebServiceForAddQuestion(jsonObjectQuestionSubmit);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Shows a loading dialog, passes the payload through ConvertJsonToMap.jsonToMap, and enqueues
     * the update request. Both callbacks dismiss the dialog before doing anything else. Any
     * exception while building the call is only printed.
     */
    private void callWebServiceForUpdateQuestion(JSONObject jsonObjectQuestionSubmit) {

        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherActivityExamManagementUpdateQuestionRequest(new ConvertJsonToMap().jsonToMap(jsonObjectQuestionSubmit))
                    .enqueue(new Callback<TeacherActivityExamManagementUpdateQuestionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherActivityExamManagementUpdateQuestionResponse> call, retrofit2.Response<TeacherActivityExamManagementUpdateQuestionResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A non-200 status or an empty body shows nothing to the user. The
                            // dialog is already gone and the screen stays open.
                            if (response.code() == 200 && response.body() != null) {
                                TeacherActivityExamManagementUpdateQuestionResponse teacherActivityExamManagementUpdateQuestionResponse = response.body();
                                if (teacherActivityExamManagementUpdateQuestionResponse != null) {
                                    // Success is recognised only by this exact reply text,
                                    // compared ignoring case. Then the screen closes. Any other
                                    // text is shown as a toast and the user can correct and
                                    // resubmit.
                                    if (teacherActivityExamManagementUpdateQuestionResponse.getData().equalsIgnoreCase("Question updated Successfully.")) {
                                        CommonUtils.showToast(mContext, "Question updated Successfully");
                                        finish();
                                    } else {
                                        CommonUtils.showToast(mContext, teacherActivityExamManagementUpdateQuestionResponse.getData());
                                    }
                                }
                            }
                        }

                        // Network or parsing failures are only printed. The user sees the loading
                        // dialog disappear with no message.
                        @Override
                        public void onFailure(Call<TeacherActivityExamManagementUpdateQuestionResponse> call, Throwable t) {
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
     * Same flow as callWebServiceForUpdateQuestion, against the school-admin add endpoint and its
     * response type.
     */
    private void callWebServiceForAddQuestion(JSONObject jsonObjectQuestionSubmit) {

        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminExamManageAddQuestionRequest(new ConvertJsonToMap().jsonToMap(jsonObjectQuestionSubmit))
                    .enqueue(new Callback<SAExamManageAddQuestionResponse>() {
                        @Override
                        public void onResponse(Call<SAExamManageAddQuestionResponse> call, retrofit2.Response<SAExamManageAddQuestionResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                SAExamManageAddQuestionResponse teacherActivityManageExamAddQuestionResponse = response.body();
                                if (teacherActivityManageExamAddQuestionResponse != null) {
                                    // A null data field is checked before the text comparison and
                                    // reported as "Unable to add question". Only "Question created
                                    // Successfully.", ignoring case, finishes the screen. Any
                                    // other text is shown as a toast.
                                    if (teacherActivityManageExamAddQuestionResponse.getData() == null) {
                                        CommonUtils.showToast(mContext, "Unable to add question");
                                    } else if (teacherActivityManageExamAddQuestionResponse.getData().equalsIgnoreCase("Question created Successfully.")) {
                                        CommonUtils.showToast(mContext, "Question Created Successfully");
                                        finish();
                                    } else {
                                        CommonUtils.showToast(mContext, teacherActivityManageExamAddQuestionResponse.getData());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAExamManageAddQuestionResponse> call, Throwable t) {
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
     * Each selection dialog follows this pattern. Without loaded data it shows a toast. Otherwise
     * it opens a title-less Dialog on dialog_common_listing with a transparent window background,
     * 0.7 dimming behind, centred, and closable by back or an outside tap.
     */
    private void showExamDialog() {
        if (examDataList == null || examDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_exam));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Exam is the last level, so picking one only stores its id and name and updates the
            // label. Nothing below it needs clearing or fetching.
            recyclerView.setAdapter(new TeacherExamManagementExamListDropDownAdapter(mContext, examDataList, response -> {
                TeacherExamManagementExamDropDownListResponse.Datum teacherActivityManageExamExamDropDownListResponseData = (TeacherExamManagementExamDropDownListResponse.Datum) response;
                // The dialog is dismissed first, then the picked item is copied into the
                // activity's fields.
                dialogCourse.dismiss();
                examName = teacherActivityManageExamExamDropDownListResponseData.getExamname();
                examId = String.valueOf(teacherActivityManageExamExamDropDownListResponseData.getExamId());
                txtSelectExam.setText(examName);

            }));
        }
    }

    private void showSectionDialog() {
        if (sectionDataList == null || sectionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_section));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // A new section invalidates subject and exam. Their ids, names, lists and labels are
            // reset before the subject list is fetched. Setting the lists to null means stale
            // entries cannot be picked while the request is running, and an empty reply leaves
            // them null.
            recyclerView.setAdapter(new TeacherComplaintsSectionAdapter(mContext, sectionDataList, response -> {
                TeacherComplaintsSectionResponse.Datum teacherComplaintsSectionResponseData = (TeacherComplaintsSectionResponse.Datum) response;
                dialogCourse.dismiss();
                sectionId = String.valueOf(teacherComplaintsSectionResponseData.getId());
                sectionName = teacherComplaintsSectionResponseData.getSectionName();
                txtSelectSection.setText(sectionName);

                examId = null;
                examName = null;
                examDataList = null;
                txtSelectExam.setText("Select Exam");
                subjectId = null;
                subjectName = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");
                callWebServiceForGetSubjectList();

            }));
        }

    }

    private void showClassDialog() {
        if (classDataList == null || classDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_class));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // A new class clears section, subject and exam but fetches only sections. Subjects and
            // exams are fetched after the user picks the next level down.
            recyclerView.setAdapter(new TeacherComplaintsClassAdapter(mContext, classDataList, response -> {
                TeacherComplaintsClassResponse.Datum teacherComplaintsClassResponseData = (TeacherComplaintsClassResponse.Datum) response;
                dialogCourse.dismiss();
                classId = String.valueOf(teacherComplaintsClassResponseData.getId());
                className = teacherComplaintsClassResponseData.getClassName();
                txtSelectClass.setText(className);

                examId = null;
                examName = null;
                examDataList = null;
                txtSelectExam.setText("Select Exam");
                subjectId = null;
                subjectName = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");
                sectionId = null;
                sectionName = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");
                callWebServiceForGetSectionList();
            }));
        }
    }

    private void showSessionDialog() {
        if (sessionDataList == null || sessionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // A new session clears all four lower levels and fetches classes for the chosen
            // session. Any edit-mode presets below it are lost at this point.
            recyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, response -> {
                TeacherComplaintsSessionResponse.Datum sessionsDataObj = (TeacherComplaintsSessionResponse.Datum) response;
                dialogCourse.dismiss();
                sessionId = String.valueOf(sessionsDataObj.getId());
                sessionName = sessionsDataObj.getSessionYearName();
                txtSelectAcademicSession.setText(sessionName);


                examId = null;
                examName = null;
                examDataList = null;
                txtSelectExam.setText("Select Exam");
                subjectId = null;
                subjectName = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");
                sectionId = null;
                sectionName = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");
                classId = null;
                className = null;
                classDataList = null;
                txtSelectClass.setText("Select Class");
                callWebServiceForGetClassList();

            }));
        }
    }

    private void showSubjectDialog() {
        if (subjectDataList == null || subjectDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_subject));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // A new subject clears only the exam. The exam list is then fetched with all four
            // current ids.
            recyclerView.setAdapter(new TeacherExamManagementAddQuestionSubjectListDropDownAdapter(mContext, subjectDataList, response -> {
                TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum teacherActivityManageExamAddQuestionSubjectListDropDownResponseData = (TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum) response;
                dialogCourse.dismiss();
                subjectId = String.valueOf(teacherActivityManageExamAddQuestionSubjectListDropDownResponseData.getId());
                subjectName = teacherActivityManageExamAddQuestionSubjectListDropDownResponseData.getSubjectName();
                txtSelectSubject.setText(subjectName);

                examId = null;
                examName = null;
                examDataList = null;
                txtSelectExam.setText("Select Exam");
                callWebServiceForGetExamList();

            }));
        }
    }

    /**
     * Edit mode only. The request uses the stored question id and exam id. A non-empty reply
     * builds rows from the data, and an empty or missing list builds one blank row. A non-200
     * reply or a failure builds no adapter, so submit and "add more option" report that options
     * are missing.
     */
    private void callWebServiceForGetOptionList() {
        try {

            JSONObject jsonObjectQuestionOptionList = new JSONObject();
            jsonObjectQuestionOptionList.put("FunctionName", "EXAM_QUESTION_ANSWER_OPTION_STAFF_LIST");
            jsonObjectQuestionOptionList.put("question_id", previousSingleObj.getQuestionId());
            jsonObjectQuestionOptionList.put("exam_id", previousSingleObj.getExamid());

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherActivityExamManagementQuestionOptionListRequest(new ConvertJsonToMap().jsonToMap(jsonObjectQuestionOptionList))
                    .enqueue(new Callback<TeacherActivityExamManagementQuestionOptionListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherActivityExamManagementQuestionOptionListResponse> call, retrofit2.Response<TeacherActivityExamManagementQuestionOptionListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200 && response.body() != null) {
                                TeacherActivityExamManagementQuestionOptionListResponse teacherActivityExamManagementQuestionOptionListResponse = response.body();
                                if (teacherActivityExamManagementQuestionOptionListResponse != null) {
                                    if (teacherActivityExamManagementQuestionOptionListResponse.getData() != null && teacherActivityExamManagementQuestionOptionListResponse.getData().size()>0) {
                                        optionDataListUpdate = teacherActivityExamManagementQuestionOptionListResponse.getData();
                                        generateOptionForQuestion(false);
                                    }else {
                                        generateOptionForQuestion(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherActivityExamManagementQuestionOptionListResponse> call, Throwable t) {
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
     * With isNull true, one blank row is added with its third flag true and the old key is
     * cleared. Otherwise each option becomes a row holding its answer id and text, marked when its
     * answer key is "1". For example, ids 11 "X" (key other than "1") and 12 "Y" (key "1") give
     * the old map {"11":"X","12":"Y"}, answer_key_old "1", and only the second row marked.
     */
    private void generateOptionForQuestion(boolean isNull) {

        if (isNull){
            TeacherUpdateQuestionBean teacherUpdateQuestionBean = new TeacherUpdateQuestionBean("", "", true, false);
            optionArrayListAnySizeUpdate.add(teacherUpdateQuestionBean);
            answer_key_old_update = "";
        }else {
            for (int i = 0; i < optionDataListUpdate.size(); i++) {
                if (optionDataListUpdate.get(i).getAnswerKey().toString().equalsIgnoreCase("1")) {
                    answer_key_old_update = optionDataListUpdate.get(i).getAnswerKey().toString();
                }

                try {
                    jsonObjectQuestionAnswerOldUpdate.put(String.valueOf(optionDataListUpdate.get(i).getAnswerId()), String.valueOf(optionDataListUpdate.get(i).getAnswer()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                TeacherUpdateQuestionBean teacherUpdateQuestionBean = new TeacherUpdateQuestionBean(String.valueOf(optionDataListUpdate.get(i).getAnswerId()), String.valueOf(optionDataListUpdate.get(i).getAnswer()), false, optionDataListUpdate.get(i).getAnswerKey().toString().equalsIgnoreCase("1"));
                optionArrayListAnySizeUpdate.add(teacherUpdateQuestionBean);
            }
        }

        // The adapter wraps the shared optionArrayListAnySizeUpdate list. Attaching it replaces
        // whatever adapter the recyclerView held before.
        teacherExamManagementOptionUpdateAdapter = new TeacherExamManagementOptionUpdateAdapter(mContext, optionArrayListAnySizeUpdate, response -> {
            TeacherUpdateQuestionBean teacherUpdateQuestionBean = (TeacherUpdateQuestionBean) response;
        });
        recyclerView.setAdapter(teacherExamManagementOptionUpdateAdapter);
    }

    /**
     * Rows can only be added once the update adapter exists. The new row has the same shape as the
     * blank fallback row: empty id and text, third flag true, not marked. Rows built from loaded
     * options pass false for that third flag.
     */
    private void addMoreOptionUpdate() {
        if (teacherExamManagementOptionUpdateAdapter == null) {
            CommonUtils.showToast(mContext, "Question options not loaded");
            return;
        }
        TeacherUpdateQuestionBean teacherUpdateQuestionBean = new TeacherUpdateQuestionBean("", "", true, false);
        teacherExamManagementOptionUpdateAdapter.filterOrAddMoreData(teacherUpdateQuestionBean);
    }

    /**
     * Appends another blank row, identical to the initial one, through the add adapter's
     * filterOrAddMoreData.
     */
    private void addMoreOption() {
        TeacherAddOptionBean teacherAddOptionBean = new TeacherAddOptionBean("", "", "", false);
        teacherExamManagementOptionAdapter.filterOrAddMoreData(teacherAddOptionBean);
    }

    /**
     * Requests exams for the current session, class, section and subject, plus the school code.
     * The list is replaced only by a non-empty reply, so after a parent pick has nulled it, an
     * empty reply leaves it null.
     */
    private void callWebServiceForGetExamList() {
        try {

            JSONObject jsonObjectExamList = new JSONObject();
            jsonObjectExamList.put("FunctionName", "GetAddQuestionExamList");
            jsonObjectExamList.put("section_id", sectionId);
            jsonObjectExamList.put("class_id", classId);
            jsonObjectExamList.put("session_id", sessionId);
            jsonObjectExamList.put("subject_id", subjectId);
            jsonObjectExamList.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherExamManagementExamListDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObjectExamList))
                    .enqueue(new Callback<TeacherExamManagementExamDropDownListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherExamManagementExamDropDownListResponse> call, retrofit2.Response<TeacherExamManagementExamDropDownListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200 && response.body() != null) {
                                TeacherExamManagementExamDropDownListResponse teacherActivityManageExamExamDropDownList = response.body();
                                if (teacherActivityManageExamExamDropDownList != null) {
                                    if (teacherActivityManageExamExamDropDownList.getData() != null && teacherActivityManageExamExamDropDownList.getData().size() > 0) {
                                        examDataList = teacherActivityManageExamExamDropDownList.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherExamManagementExamDropDownListResponse> call, Throwable t) {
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
     * Requests subjects for the current session, class and section. As with the other lists, an
     * empty reply leaves subjectDataList unchanged.
     */
    private void callWebServiceForGetSubjectList() {
        try {

            JSONObject jsonObjectSubjectList = new JSONObject();
            jsonObjectSubjectList.put("FunctionName", "GetAddQuestionExamSubjectList");
            jsonObjectSubjectList.put("section_id", sectionId);
            jsonObjectSubjectList.put("class_id", classId);
            jsonObjectSubjectList.put("session_id", sessionId);
            jsonObjectSubjectList.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherActivityExamManagementAddQuestionSubjectListDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObjectSubjectList))
                    .enqueue(new Callback<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse>() {
                        @Override
                        public void onResponse(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, retrofit2.Response<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200 && response.body() != null) {
                                TeacherActivityManageExamAddQuestionSubjectListDropDownResponse teacherActivityManageExamAddQuestionSubjectListDropDown = response.body();
                                if (teacherActivityManageExamAddQuestionSubjectListDropDown != null) {
                                    if (teacherActivityManageExamAddQuestionSubjectListDropDown.getData() != null && teacherActivityManageExamAddQuestionSubjectListDropDown.getData().size() > 0) {
                                        subjectDataList = teacherActivityManageExamAddQuestionSubjectListDropDown.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Throwable t) {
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
     * Sections are requested by class_id alone. No session or school value is sent with this
     * request.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject jsonObjectSection = new JSONObject();
            jsonObjectSection.put("FunctionName", "GetSecionListByClassID");
            jsonObjectSection.put("class_id", classId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObjectSection))
                    .enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsSectionResponse> call, retrofit2.Response<TeacherComplaintsSectionResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200 && response.body() != null) {
                                TeacherComplaintsSectionResponse teacherPrepareQuestionSectionResponse = response.body();
                                if (teacherPrepareQuestionSectionResponse != null) {
                                    if (teacherPrepareQuestionSectionResponse.getData() != null && teacherPrepareQuestionSectionResponse.getData().size() > 0) {
                                        sectionDataList = teacherPrepareQuestionSectionResponse.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsSectionResponse> call, Throwable t) {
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
     * Classes are requested for the chosen session and the school code, both sent under
     * fld_-prefixed keys, unlike the exam and subject requests.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonObjectClass = new JSONObject();
            jsonObjectClass.put("FunctionName", "GetClassListBySessionID");
            jsonObjectClass.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObjectClass.put("fld_session_id", sessionId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObjectClass))
                    .enqueue(new Callback<TeacherComplaintsClassResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsClassResponse> call, retrofit2.Response<TeacherComplaintsClassResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200 && response.body() != null) {
                                TeacherComplaintsClassResponse teacherComplaintsClassResponse = response.body();
                                if (teacherComplaintsClassResponse != null) {
                                    if (teacherComplaintsClassResponse.getData() != null && teacherComplaintsClassResponse.getData().size() > 0) {
                                        classDataList = teacherComplaintsClassResponse.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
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
     * Requested once from onCreate in both modes, with only the school code. No selection clears
     * sessionDataList, so this list is never refetched while the screen is open.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject jsonObjectSession = new JSONObject();
            jsonObjectSession.put("FunctionName", "GetSessionList");
            jsonObjectSession.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObjectSession))
                    .enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsSessionResponse> call, retrofit2.Response<TeacherComplaintsSessionResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200 && response.body() != null) {
                                TeacherComplaintsSessionResponse teacherComplaintsSessionResponse = response.body();
                                if (teacherComplaintsSessionResponse != null) {
                                    if (teacherComplaintsSessionResponse.getData() != null && teacherComplaintsSessionResponse.getData().size() > 0) {
                                        sessionDataList = teacherComplaintsSessionResponse.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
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
