/*
 * Lets a teacher edit one existing exam question, passed in as a serialized object in the
 * launching intent, and send the edited version back to the server. Setup fills the session,
 * class, section, subject and exam selectors from that object. It then starts six requests: four
 * fetch the dropdown lists, one fetches the exam list and one fetches the question's saved
 * options. The five selections form a chain held in paired id and name fields, and picking a
 * higher level clears every lower one and fetches the next list down. The option response builds
 * the editable option adapter and records the old answers, which submit later sends next to the
 * new ones.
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
import com.prinenor.schoolmanageent.adapters.teacher.exammanagement.question.TeacherExamManagementOptionUpdateAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.beans.teacher.TeacherUpdateQuestionBean;
import com.prinenor.schoolmanageent.customs.ArrayListAnySize;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManagementExamDropDownListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityExamManagementQuestionOptionListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityExamManagementUpdateQuestionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityManageExamAddQuestionSubjectListDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherExamQuestionAnswerResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One click handler serves the back icon, both buttons, the add-option link and the five selector
 * labels, dispatching on the clicked view's id.
 */
public class TeacherQuestionUpdateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key; initView casts the extra to TeacherExamQuestionAnswerResponse.Datum, so
     * callers must put a Serializable of that type under it.
     */
    public static final String PREVIOUS_QUESTION_OBJECT = "PREVIOUS_QUESTION_OBJECT";
    private Context mContext;
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatTextView txtSelectClass;
    private AppCompatTextView txtSelectSection;
    private AppCompatTextView txtAddMoreOption, txtSelectSubject, txtSelectExam;
    private RecyclerView recyclerView;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    /**
     * The id fields below hold the current selection as text. A null id means that level was
     * cleared by choosing a higher level, and submit refuses to send until each is set again.
     */
    private String sessionId;
    private String sessionName;
    private String classId;
    private String className;
    private String sectionId;
    private String sectionName;
    private String subjectId;
    private String subjectName;
    private String examId;
    private String examName;
    /**
     * The dropdown lists stay null until a response brings at least one item, and a selection
     * higher in the chain sets the lower ones back to null. While a list is null its dialog only
     * shows a "No data Found" toast.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherExamManagementExamDropDownListResponse.Datum> examDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum> subjectDataList;
    /**
     * Saved options from the server, read only by generateOptionForQuestion when the option list
     * response is non-empty.
     */
    private List<TeacherActivityExamManagementQuestionOptionListResponse.Datum> optionDataList;
    private AppCompatEditText edtQuestionMark;
    private AppCompatEditText edtExamQuestion;
    private AppCompatButton btnAdd;
    /**
     * The question being edited. Its question id is sent by both the option list request and the
     * update request, and its exam id is used for the option list.
     */
    private TeacherExamQuestionAnswerResponse.Datum previousSingleObj;
    private TeacherExamManagementOptionUpdateAdapter teacherExamManagementOptionUpdateAdapter;
    /**
     * Rows shown in the option list. Empty until the option response arrives;
     * generateOptionForQuestion fills it and hands it to the adapter.
     */
    private ArrayListAnySize<TeacherUpdateQuestionBean> optionArrayListAnySize;
    /**
     * Maps each saved option's answer id to its saved text, for example
     * {"17":"Paris","18":"Rome"}; sent unchanged as fld_ques_ans_old.
     */
    private JSONObject jsonObjectQuestionAnswerOld;
    /**
     * Stays "" unless a saved option has answer key "1", in which case it becomes "1"; sent as
     * answer_key_old.
     */
    private String answer_key_old = "";
    private AppCompatButton btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first: it sets mContext and the selection ids, and it creates the
        // option list and old-answer JSON that the option callback writes into.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_teacher_exam_management_add_question);
        initView();
        addEventListeners();
        // All six requests start together, and each shows and later dismisses its own progress
        // dialog. The exam, subject, section and class requests use the ids taken from the edited
        // question, so the dropdowns open already scoped to it.
        callWebServiceForGetSession();
        callWebServiceForGetClassList();
        callWebServiceForGetSectionList();
        callWebServiceForGetSubjectList();
        callWebServiceForGetExamList();
        callWebServiceForGetOptionList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        // getSerializableExtra returns null when the extra is missing. The first getter call below
        // then throws, the catch logs it, and every id stays null, so submit stops at "Please
        // select session".
        previousSingleObj = ((TeacherExamQuestionAnswerResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_QUESTION_OBJECT));
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        // The add-question layout is reused, and only the toolbar title and the button label
        // change for the update flow.
        txtToolbarTitle.setText("Update Question");
        txtAddMoreOption = (AppCompatTextView) findViewById(R.id.txtAddMoreOption);
        txtSelectAcademicSession = (AppCompatTextView) findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = (AppCompatTextView) findViewById(R.id.txtSelectClass);
        txtSelectSection = (AppCompatTextView) findViewById(R.id.txtSelectSection);
        txtSelectSubject = (AppCompatTextView) findViewById(R.id.txtSelectSubject);
        txtSelectExam = (AppCompatTextView) findViewById(R.id.txtSelectExam);
        edtQuestionMark = (AppCompatEditText) findViewById(R.id.edtQuestionMark);
        edtExamQuestion = (AppCompatEditText) findViewById(R.id.edtExamQuestion);
        btnAdd = (AppCompatButton) findViewById(R.id.btnAdd);
        btnAdd.setText("UPDATE");
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);
        // The ten fields are read in a fixed order, so an exception partway leaves the later ids
        // null and their labels at the layout's defaults.
        try {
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
            // String.valueOf turns whatever type the marks and question getters return into text
            // for the edit fields.
            edtQuestionMark.setText(String.valueOf(previousSingleObj.getMarks()));
            edtExamQuestion.setText(String.valueOf(previousSingleObj.getQuestion()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These three lines sit outside the try so the list view, the option list and the
        // old-answer JSON exist even if reading the question failed. The option callback needs all
        // three.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        optionArrayListAnySize = new ArrayListAnySize<>();
        jsonObjectQuestionAnswerOld = new JSONObject();
    }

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
        // Back and Cancel both close the screen without sending anything; only the UPDATE button,
        // whose id is btnAdd, reaches submit.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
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
     * Runs the checks in a fixed order and stops at the first failure with a toast: the five
     * selections, marks, question text, option count, empty option text, a marked correct option,
     * and finally the network. Only then does it build and send the request.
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

        // Trimmed, so marks or a question made only of spaces count as missing.
        String questionMark = edtQuestionMark.getText().toString().trim();
        if (TextUtils.isEmpty(questionMark)) {
            CommonUtils.showToast(mContext, "Please enter question mark");
            return;

        }

        String questionName = edtExamQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(questionName)) {
            CommonUtils.showToast(mContext, "Please enter question");
            return;

        }

        // The adapter is null until the option list response arrives. If that request failed,
        // finalData stays null and the user sees "Please add question options".
        ArrayListAnySize<TeacherUpdateQuestionBean> finalData = teacherExamManagementOptionUpdateAdapter == null ? null : teacherExamManagementOptionUpdateAdapter.getFinalData();
        JSONObject jsonObjectQuestionAnswer;

        if (finalData == null) {
            CommonUtils.showToast(mContext, "Please add question options");
            return;

        } else {
            // Fewer than two rows is rejected; a single option gives "Please add more options".
            if (finalData.size() < 2) {
                CommonUtils.showToast(mContext, "Please add more options");
                return;

            }
        }

        // The new answers are keyed by row position, not by answer id. Rows A, B, C with B marked
        // give {"0":"A","1":"B","2":"C"}, correctAnswerKey "1" and correctAnswerValue "B".
        jsonObjectQuestionAnswer = new JSONObject();
        // emptyCheckAnswerValue is a "true"/"false" string flag, set once any row has empty text.
        String correctAnswerKey = null, correctAnswerValue = null, emptyCheckAnswerValue = "false";
        try {
            for (int i = 0; i < finalData.size(); i++) {
                // If several rows are marked, each later mark overwrites the earlier one, so the
                // last marked row is sent.
                if (finalData.get(i).isThisCorrectAnswer()) {
                    correctAnswerKey = String.valueOf(i);
                    correctAnswerValue = finalData.get(i).getAnswer();
                }

                if (TextUtils.isEmpty(finalData.get(i).getAnswer())) {
                    emptyCheckAnswerValue = "true";
                }
                // put runs on every row, even an empty one, so the whole JSON is built before the
                // empty-text check below rejects it.
                jsonObjectQuestionAnswer.put(String.valueOf(i), finalData.get(i).getAnswer());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty option text is reported before a missing correct mark, even when both are true.
        if (emptyCheckAnswerValue.equalsIgnoreCase("true")) {
            CommonUtils.showToast(mContext, "Please enter option value");
            return;

        }

        // correctAnswerKey stays null when no row is marked, and TextUtils.isEmpty treats null as
        // empty.
        if (TextUtils.isEmpty(correctAnswerKey)) {
            CommonUtils.showToast(mContext, "Please mark correct option");
            return;

        }

        // The network is checked only after all input checks, so offline users still get
        // validation messages first.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // FunctionName tells the server which operation to run. The other keys carry the old
            // and new answer sets, the selected chain ids, and the user and school codes from
            // preferences.
            jsonObject.put("FunctionName", "UPDATE_EXAM_QUESTION_ANSWER_STAFF");
            jsonObject.put("device_platform", "App");
            jsonObject.put("status", "1");
            // The question id always comes from the passed-in object, never from the selectors, so
            // changing selections edits the same question.
            jsonObject.put("question_id", previousSingleObj.getQuestionId());
            jsonObject.put("answer_key_old", answer_key_old);
            jsonObject.put("fld_ques_ans_old", jsonObjectQuestionAnswerOld);
            jsonObject.put("fld_ques_ans", jsonObjectQuestionAnswer);
            jsonObject.put("ques_mark", questionMark);
            jsonObject.put("answer_key", correctAnswerKey);
            jsonObject.put("answer_value", correctAnswerValue);
            jsonObject.put("exam_question", questionName);
            jsonObject.put("exam_id", examId);
            jsonObject.put("subject_id", subjectId);
            jsonObject.put("section_id", sectionId);
            jsonObject.put("class_id", classId);
            jsonObject.put("session_id", sessionId);
            jsonObject.put("user_code", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
            callWebServiceForUpdateQuestion(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the request JSON to a map with ConvertJsonToMap and enqueues it through the
     * application's Retrofit instance. On success the screen closes; any other result leaves it
     * open.
     */
    private void callWebServiceForUpdateQuestion(JSONObject jsonObject) {
        try {
            // The four-argument ProgressDialog.show makes an indeterminate dialog that the user
            // cannot cancel. Both callbacks dismiss it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherActivityExamManagementUpdateQuestionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityExamManagementUpdateQuestionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            call.enqueue(new Callback<TeacherActivityExamManagementUpdateQuestionResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityExamManagementUpdateQuestionResponse> call, Response<TeacherActivityExamManagementUpdateQuestionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only an HTTP 200 with a body is handled. Other status codes just dismiss the
                    // dialog and show nothing.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherActivityExamManagementUpdateQuestionResponse teacherActivityExamManagementUpdateQuestionResponse = response.body();
                        if (teacherActivityExamManagementUpdateQuestionResponse != null) {
                            // Success is recognised by this exact message text, compared without
                            // case. Any other message the server returns is shown as a toast and
                            // the screen stays open.
                            if (teacherActivityExamManagementUpdateQuestionResponse.getData().equalsIgnoreCase("Question updated Successfully.")) {
                                CommonUtils.showToast(mContext, "Question updated Successfully");
                                finish();

                            } else {
                                CommonUtils.showToast(mContext, teacherActivityExamManagementUpdateQuestionResponse.getData());
                            }
                        }

                    }
                }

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
     * Exam is the last level of the chain, so picking one clears nothing and starts no request.
     * The same dialog setup is repeated for all five selectors.
     */
    private void showExamDialog() {

        if (examDataList == null || examDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);

            // The transparent window background lets the dialog_common_listing layout draw its own
            // shape. The 0.70 dim amount takes effect only because FLAG_DIM_BEHIND is added next.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerCourse = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_exam));

            recyclerCourse.setHasFixedSize(true);
            recyclerCourse.setItemAnimator(new DefaultItemAnimator());
            // The adapter returns the picked row as a plain Object through GenericEventListeners,
            // so the callback casts it back to the exam Datum type.
            TeacherExamManagementExamListDropDownAdapter adapter = new TeacherExamManagementExamListDropDownAdapter(mContext, examDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object o) {
                            TeacherExamManagementExamDropDownListResponse.Datum selectedExam = (TeacherExamManagementExamDropDownListResponse.Datum) o;
                            dialogCourse.dismiss();
                            examName = selectedExam.getExamname();
                            // The exam id is kept as text like every other id and is sent
                            // unchanged as exam_id.
                            examId = String.valueOf(selectedExam.getExamId());
                            txtSelectExam.setText(examName);
                        }
                    });
            recyclerCourse.setAdapter(adapter);
        }
    }

    /**
     * Picking a subject clears the exam, because exams are fetched per subject, and then requests
     * the exam list for the new subject.
     */
    private void showSubjectDialog() {

        if (subjectDataList == null || subjectDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);

            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerCourse = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_subject));

            recyclerCourse.setHasFixedSize(true);
            recyclerCourse.setItemAnimator(new DefaultItemAnimator());
            TeacherExamManagementAddQuestionSubjectListDropDownAdapter adapter = new TeacherExamManagementAddQuestionSubjectListDropDownAdapter(mContext, subjectDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object o) {
                            TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum selectedSubject = (TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum) o;
                            dialogCourse.dismiss();

                            subjectId = String.valueOf(selectedSubject.getId());
                            subjectName = selectedSubject.getSubjectName();
                            txtSelectSubject.setText(subjectName);

                            // examDataList is set to null before the request, so until the reply
                            // arrives the exam selector shows "No data Found" rather than exams
                            // from the old subject.
                            examId = null;
                            examName = null;
                            examDataList = null;
                            txtSelectExam.setText("Select Exam");
                            callWebServiceForGetExamList();
                        }
                    });
            recyclerCourse.setAdapter(adapter);
        }
    }

    /**
     * Picking a section clears the subject and the exam but fetches only the subject list. The
     * exam list is fetched once a subject is picked.
     */
    private void showSectionDialog() {

        if (sectionDataList == null || sectionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);

            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerCourse = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_section));

            recyclerCourse.setHasFixedSize(true);
            recyclerCourse.setItemAnimator(new DefaultItemAnimator());
            TeacherComplaintsSectionAdapter adapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object o) {
                            TeacherComplaintsSectionResponse.Datum selectedSection = (TeacherComplaintsSectionResponse.Datum) o;
                            dialogCourse.dismiss();

                            sectionId = String.valueOf(selectedSection.getId());
                            sectionName = selectedSection.getSectionName();
                            txtSelectSection.setText(selectedSection.getSectionName());

                            examId = null;
                            examName = null;
                            examDataList = null;
                            txtSelectExam.setText("Select Exam");

                            subjectId = null;
                            subjectName = null;
                            subjectDataList = null;
                            txtSelectSubject.setText("Select Subject");
                            callWebServiceForGetSubjectList();
                        }
                    });
            recyclerCourse.setAdapter(adapter);
        }
    }

    /**
     * Picking a class clears section, subject and exam and fetches only the section list, so each
     * lower list is fetched only after the level above it is picked.
     */
    private void showClassDialog() {

        if (classDataList == null || classDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);

            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerCourse = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_class));

            recyclerCourse.setHasFixedSize(true);
            recyclerCourse.setItemAnimator(new DefaultItemAnimator());
            TeacherComplaintsClassAdapter adapter = new TeacherComplaintsClassAdapter(mContext, classDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object o) {
                            TeacherComplaintsClassResponse.Datum selectedClass = (TeacherComplaintsClassResponse.Datum) o;
                            dialogCourse.dismiss();
                            classId = String.valueOf(selectedClass.getId());
                            className = selectedClass.getClassName();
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
                        }
                    });
            recyclerCourse.setAdapter(adapter);
        }
    }

    /**
     * Picking a session clears all four lower levels and fetches the class list. The session list
     * itself is fetched only once, in onCreate.
     */
    private void showSessionDialog() {

        if (sessionDataList == null || sessionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);

            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerCourse = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));

            recyclerCourse.setHasFixedSize(true);
            recyclerCourse.setItemAnimator(new DefaultItemAnimator());
            TeacherComplaintsSessionAdapter adapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object o) {
                            TeacherComplaintsSessionResponse.Datum selectedSession = (TeacherComplaintsSessionResponse.Datum) o;
                            dialogCourse.dismiss();
                            sessionId = String.valueOf(selectedSession.getId());
                            sessionName = selectedSession.getSessionYearName();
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
                        }
                    });
            recyclerCourse.setAdapter(adapter);

        }
    }

    /**
     * Fetches the question's saved options using the question id and exam id of the passed-in
     * object, not the current exam selection. Changing the exam therefore never reloads options.
     */
    private void callWebServiceForGetOptionList() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("FunctionName", "EXAM_QUESTION_ANSWER_OPTION_STAFF_LIST");
            requestObject.put("question_id", previousSingleObj.getQuestionId());
            requestObject.put("exam_id", previousSingleObj.getExamid());

            // If previousSingleObj is null, the put calls above throw before this dialog is
            // created. The catch logs it, the adapter is never made, and submit reports missing
            // options.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherActivityExamManagementQuestionOptionListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityExamManagementQuestionOptionListRequest(new ConvertJsonToMap().jsonToMap(requestObject));

            call.enqueue(new Callback<TeacherActivityExamManagementQuestionOptionListResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityExamManagementQuestionOptionListResponse> call, Response<TeacherActivityExamManagementQuestionOptionListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherActivityExamManagementQuestionOptionListResponse teacherActivityExamManagementQuestionOptionListResponse = response.body();
                        if (teacherActivityExamManagementQuestionOptionListResponse != null) {
                            // A non-empty list builds one row per saved option. A null or empty
                            // list builds a single blank row. A non-200 reply or a failure builds
                            // nothing.
                            if (teacherActivityExamManagementQuestionOptionListResponse.getData() != null && teacherActivityExamManagementQuestionOptionListResponse.getData().size() > 0) {
                                optionDataList = teacherActivityExamManagementQuestionOptionListResponse.getData();
                                generateOptionForQuestion(false);
                            } else {
                                generateOptionForQuestion(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityExamManagementQuestionOptionListResponse> call, Throwable t) {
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
     * Turns the saved options, or a blank row when isEmpty is true, into rows in
     * optionArrayListAnySize and then creates the adapter over them. Each call adds to the
     * existing list and replaces the adapter.
     */
    private void generateOptionForQuestion(boolean isEmpty) {

        if (isEmpty) {
            // The blank row is built with the same arguments as a row added by addMoreOption:
            // empty id and text, third flag true, fourth flag false.
            TeacherUpdateQuestionBean teacherOptionModel = new TeacherUpdateQuestionBean("", "", true, false);
            optionArrayListAnySize.add(teacherOptionModel);
            // With no saved options, the old answer key is sent as "".
            answer_key_old = "";
        } else {
            for (int i = 0; i < optionDataList.size(); i++) {
                // The answer key is compared as text with "1", and the assignment stores that same
                // key, so answer_key_old can only end up "1" or stay "". Keys "0","1","0" give
                // "1".
                if (optionDataList.get(i).getAnswerKey().toString().equalsIgnoreCase("1")) {
                    answer_key_old = optionDataList.get(i).getAnswerKey().toString();
                }
                try {
                    // The old answers are keyed by the server's answer id, while submit keys the
                    // new ones by row position. Both are sent, and the server receives the two
                    // shapes side by side.
                    jsonObjectQuestionAnswerOld.put(String.valueOf(optionDataList.get(i).getAnswerId()), String.valueOf(optionDataList.get(i).getAnswer()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Saved rows carry their answer id as text and false as the third flag. The fourth
                // flag is true only when the answer key equals "1", so the saved correct option
                // starts out marked.
                TeacherUpdateQuestionBean teacherOptionModel = new TeacherUpdateQuestionBean(String.valueOf(optionDataList.get(i).getAnswerId()), String.valueOf(optionDataList.get(i).getAnswer()), false, optionDataList.get(i).getAnswerKey().toString().equalsIgnoreCase("1"));
                optionArrayListAnySize.add(teacherOptionModel);
            }
        }
        // The adapter receives optionArrayListAnySize. submit later reads the edited rows back
        // through getFinalData, and addMoreOption adds rows through filterOrAddMoreData.
        teacherExamManagementOptionUpdateAdapter = new TeacherExamManagementOptionUpdateAdapter(mContext, optionArrayListAnySize,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object o) {
                        TeacherUpdateQuestionBean model = (TeacherUpdateQuestionBean) o;
                    }
                });
        recyclerView.setAdapter(teacherExamManagementOptionUpdateAdapter);
    }

    /**
     * New rows go through the adapter so it can refresh its view. Nothing is added until the
     * adapter exists, which means the option list request has answered.
     */
    private void addMoreOption() {
        if (teacherExamManagementOptionUpdateAdapter == null) {
            return;
        }
        // The new row has the same empty, unmarked form as the placeholder row used when no saved
        // options exist.
        TeacherUpdateQuestionBean model = new TeacherUpdateQuestionBean("", "", true, false);
        teacherExamManagementOptionUpdateAdapter.filterOrAddMoreData(model);
    }

    /**
     * Requests exams for the current session, class, section and subject. During onCreate these
     * come from the edited question; later they come from the selectors after a subject is picked.
     */
    private void callWebServiceForGetExamList() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("FunctionName", "GetAddQuestionExamList");
            requestObject.put("section_id", sectionId);
            requestObject.put("class_id", classId);
            requestObject.put("session_id", sessionId);
            requestObject.put("subject_id", subjectId);
            requestObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Each list request shows its own dialog. During onCreate several are stacked, and
            // each is dismissed only by its own callback.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherExamManagementExamDropDownListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherExamManagementExamListDropDownRequest(new ConvertJsonToMap().jsonToMap(requestObject));

            call.enqueue(new Callback<TeacherExamManagementExamDropDownListResponse>() {
                @Override
                public void onResponse(Call<TeacherExamManagementExamDropDownListResponse> call, Response<TeacherExamManagementExamDropDownListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherExamManagementExamDropDownListResponse teacherExamManagementExamDropDownListResponse = response.body();
                        if (teacherExamManagementExamDropDownListResponse != null) {
                            // An empty or missing list leaves examDataList as it was. After a
                            // subject change that is null, so the exam selector then reports "No
                            // data Found".
                            if (teacherExamManagementExamDropDownListResponse.getData() != null && teacherExamManagementExamDropDownListResponse.getData().size() > 0) {
                                examDataList = teacherExamManagementExamDropDownListResponse.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherExamManagementExamDropDownListResponse> call, Throwable t) {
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
     * Requests subjects for the current session, class and section, using the school code from
     * preferences as school_id.
     */
    private void callWebServiceForGetSubjectList() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("FunctionName", "GetAddQuestionExamSubjectList");
            requestObject.put("section_id", sectionId);
            requestObject.put("class_id", classId);
            requestObject.put("session_id", sessionId);
            requestObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityExamManagementAddQuestionSubjectListDropDownRequest(new ConvertJsonToMap().jsonToMap(requestObject));

            call.enqueue(new Callback<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Response<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherActivityManageExamAddQuestionSubjectListDropDownResponse teacherActivityManageExamAddQuestionSubjectListDropDownResponse = response.body();
                        if (teacherActivityManageExamAddQuestionSubjectListDropDownResponse != null) {
                            // An empty reply keeps the previous value, which is null after a
                            // section change, so the subject selector stays empty.
                            if (teacherActivityManageExamAddQuestionSubjectListDropDownResponse.getData() != null && teacherActivityManageExamAddQuestionSubjectListDropDownResponse.getData().size() > 0) {
                                subjectDataList = teacherActivityManageExamAddQuestionSubjectListDropDownResponse.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Throwable t) {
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
     * The section list depends only on the class id; no school or session id is sent.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("FunctionName", "GetSecionListByClassID");
            requestObject.put("class_id", classId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSectionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(requestObject));

            call.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse teacherComplaintsSectionResponse = response.body();
                        if (teacherComplaintsSectionResponse != null) {
                            // Same rule as the other lists: only a non-empty reply replaces
                            // sectionDataList.
                            if (teacherComplaintsSectionResponse.getData() != null && teacherComplaintsSectionResponse.getData().size() > 0) {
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
     * The class request uses fld_school_id and fld_session_id as key names, unlike the school_id
     * and session_id used by the subject and exam requests.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("FunctionName", "GetClassListBySessionID");
            requestObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            requestObject.put("fld_session_id", sessionId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsClassResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(requestObject));

            call.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse teacherComplaintsClassResponse = response.body();
                        if (teacherComplaintsClassResponse != null) {
                            // classDataList is set only on a non-empty reply, so after a session
                            // change with no classes the class selector reports "No data Found".
                            if (teacherComplaintsClassResponse.getData() != null && teacherComplaintsClassResponse.getData().size() > 0) {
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
     * The session list needs only the school code, so it does not depend on any selection and is
     * fetched once.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("FunctionName", "GetSessionList");
            requestObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSessionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(requestObject));

            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse teacherComplaintsSessionResponse = response.body();
                        if (teacherComplaintsSessionResponse != null) {
                            // If this reply is empty or fails, sessionDataList stays null and the
                            // session selector only shows "No data Found". The session taken from
                            // the edited question is still sent.
                            if (teacherComplaintsSessionResponse.getData() != null && teacherComplaintsSessionResponse.getData().size() > 0) {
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
