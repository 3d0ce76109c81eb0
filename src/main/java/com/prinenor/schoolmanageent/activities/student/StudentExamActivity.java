/*
 * Runs one timed multiple-choice exam for the logged-in student, identified by the exam id passed
 * in the launching intent. On creation it fires two independent requests: one loads the questions
 * and start/end dates, and one registers attendance. Questions then appear one at a time as radio
 * options built at run time. Each press of the submit button grades the shown answer locally,
 * sends it to the server without waiting for a reply, and moves on. After the last question, when
 * the countdown ends, or when the student confirms quitting, the exam-over request is sent, and
 * the screen closes only when that request reports success.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamAttendResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamAttendSubmitResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamDetailsResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentUpdateExamTimeOverResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*For student exam Activity*/
public class StudentExamActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key whose value is the exam id; the id must be an integer string because each
     * answer submission parses it with Integer.parseInt.
     */
    public static final String QUESTION_DATA = "QUESTION_DATA";
    private Context mContext;
    private AppCompatTextView txtQuestion, toolbarTitle;
    private AppCompatButton btnSubmitAndNext;
    private RadioGroup btnRadioGroup;
    private AppCompatImageView imgBack;
    /**
     * Questions of the first exam record returned by the details request; null until that response
     * arrives.
     */
    private List<StudentExamDetailsResponse.Datum.ExamQue> examQuestion;
    private List<StudentExamDetailsResponse.Datum> examData;
    /**
     * One past the index of the question on screen: generateOption shows index k and then sets
     * this to k + 1, so currentQuestion - 1 is the question being answered, and equality with the
     * list size means the last question is shown.
     */
    private int currentQuestion = 0;
    private String examId;
    /**
     * Held so onDestroy can cancel it; stays null if the dates could not be parsed or the details
     * never loaded.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam_activity);

        // Views must be bound before listeners are attached and before any response callback
        // writes to them.
        initView();
        addEventListeners();
        // Both requests are enqueued at once and run in parallel, each with its own loading
        // dialog; attendance does not wait for the details.
        callWebServiceForGetExamDetails();
        callWebServiceForExamAttend();
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context with ViewPump so view inflation passes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /*Initialization*/
    private void initView() {
        mContext = this;
        // May be null if the launching intent did not set QUESTION_DATA.
        examId = getIntent().getStringExtra(QUESTION_DATA);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        txtQuestion = findViewById(R.id.txtQuestion);
        btnRadioGroup = findViewById(R.id.btnRadioGroup);
        btnSubmitAndNext = findViewById(R.id.btnSubmitAndNext);
        imgBack = findViewById(R.id.imgBack);
    }

    /*Add onClick,etc listerners*/
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        btnSubmitAndNext.setOnClickListener(this);
    }

    /*Button clicks*/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                showQuitExamDialog();
                break;
            case R.id.btnSubmitAndNext:
                // No checked radio button yields -1, so nothing is graded or sent.
                if (btnRadioGroup.getCheckedRadioButtonId() == -1) {
                    CommonUtils.showToast(mContext, "Please select answer");
                } else if (currentQuestion == examQuestion.size()) {
                    calculateAnswerRightORWrong(true);
                } else {
                    calculateAnswerRightORWrong(false);
                }
                break;
        }
    }

    /*To calculate answer is right or wrong*/
    private void calculateAnswerRightORWrong(boolean lastQuestion) {
        // Re-reads the checked id and looks up its view, returning early with the same toast if no
        // button is found for that id.
        int selectedId = btnRadioGroup.getCheckedRadioButtonId();
        RadioButton selectedRadioButton = findViewById(selectedId);
        String answerSelected;
        if (selectedRadioButton == null) {
            CommonUtils.showToast(mContext, "Please select answer");
            return;
        } else {
            answerSelected = selectedRadioButton.getText().toString();
        }

        //Call webService for update,question answer and  is correct and student answer
        StudentExamDetailsResponse.Datum.ExamQue exam = examQuestion.get(currentQuestion - 1);
        List<StudentExamDetailsResponse.Datum.ExamQue.Option> option = examQuestion.get(currentQuestion - 1).getOption();
        // answerKey is used as a zero-based index into the option list, both for grading and for
        // the correct answer id; for options A, B, C and answerKey 1, B is the correct one.
        Integer answerKey = examQuestion.get(currentQuestion - 1).getAnswerKey();


        // Grading compares text, so any option whose text equals the keyed option's text counts as
        // correct. The two branches differ only in the "1" or "0" answer status they send.
        if (answerCorrectOrNot(answerSelected, option, answerKey)) { //If correct
            //Call webAPIForUpdateAnswer with correct answer status
            callWebAPIForUpdateAnswer(Integer.parseInt(examId), SchoolManagementPreferences.getUserId(mContext),
                    exam.getQuestionId(), calculateStudentAnswer(answerSelected, option),
                    option.get(answerKey).getAnswerId().toString(),
                    "1", "APP", "StudentAttendExamSubmit");
            // The answer request is only enqueued, so the next question, or the exam-over request,
            // follows at once without waiting for the server's reply.
            if (lastQuestion) {
                callWebAPIForExamOver();
            } else {
                generateOption(currentQuestion);
            }
        } else { //If wrong
            //Call webAPIForUpdateAnswer with wrong answer status
            callWebAPIForUpdateAnswer(Integer.parseInt(examId), SchoolManagementPreferences.getUserId(mContext),
                    exam.getQuestionId(), calculateStudentAnswer(answerSelected, option),
                    option.get(answerKey).getAnswerId().toString(),
                    "0", "APP", "StudentAttendExamSubmit");
            if (lastQuestion) {
                callWebAPIForExamOver();
            } else {
                generateOption(currentQuestion);
            }
        }
    }

    /*Get student Answer*/
    private String calculateStudentAnswer(String answerSelected, List<StudentExamDetailsResponse.Datum.ExamQue.Option> option) {
        // Maps the chosen text back to its answer id by scanning every option; if several share
        // the text the last one wins, and if none match an empty string is sent.
        String studentAnswerId = "";
        for (int i = 0; i < option.size(); i++) {
            if (answerSelected.equals(option.get(i).getAnswer())) {
                studentAnswerId = option.get(i).getAnswerId().toString();
            }
        }
        return studentAnswerId;
    }

    /*Comparing answer is correct or not*/
    public boolean answerCorrectOrNot(String answerSelected, List<StudentExamDetailsResponse.Datum.ExamQue.Option> option, Integer answerKey) {
        // True only when the selected text equals the text of the option at index answerKey.
        return answerSelected.equals(option.get(answerKey).getAnswer());
    }

    /*Call Web Service For Get Exam Question*/
    private void callWebServiceForGetExamDetails() {
        try {
            // The request body is built as JSON and turned into a map for the endpoint;
            // FunctionName selects the server operation.
            JSONObject param = new JSONObject();
            param.put("FunctionName", "GetExamListDetail");
            param.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            param.put("exam_id", examId);
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<StudentExamDetailsResponse> call =
                    apiService.studentExamListDetailsRequest(new ConvertJsonToMap().jsonToMap(param));

            call.enqueue(new Callback<StudentExamDetailsResponse>() {
                @Override
                public void onResponse(Call<StudentExamDetailsResponse> call, Response<StudentExamDetailsResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only a 200 response with a non-empty data list goes on; otherwise the dialog
                    // closes and no question or option is shown.
                    if (response.code() == 200 && response.body() != null) {
                        StudentExamDetailsResponse studentExamDetailsResponse = response.body();
                        if (studentExamDetailsResponse != null) {
                            if (studentExamDetailsResponse.getData() != null && !studentExamDetailsResponse.getData().isEmpty()) {
                                examData = studentExamDetailsResponse.getData();
                                // Only the first exam record is used, for both its questions and
                                // its start and end dates.
                                examQuestion = examData.get(0).getExamQues();
                                showFirstQuestion();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentExamDetailsResponse> call, Throwable t) {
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

    /*Show Exam first question*/
    private void showFirstQuestion() {
        try {
            // An empty question text is skipped here, but generateOption below sets the text for
            // index 0 again anyway.
            if (!TextUtils.isEmpty(examQuestion.get(0).getQuestion())) {
                txtQuestion.setText(examQuestion.get(0).getQuestion());
            }
            /*set exam countdown*/
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The countdown length is the full span from the exam's start date to its end date,
            // not the time left from now; with start 10:00:00 and end 11:30:00 it runs for
            // 5,400,000 ms.
            try {
                Date startDate = format.parse(examData.get(0).getStartDate());
                Date endDate = format.parse(examData.get(0).getEndDate());
                long difference = printDifference(startDate, endDate);
                //milliseconds
                long different = difference;
                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long elapsedMinutes = different / minutesInMilli;
                different = different % minutesInMilli;
                long elapsedSeconds = different / secondsInMilli;

                // If either date fails to parse, no timer starts, but the first question is still
                // shown.
                startTimer((int) difference);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // currentQuestion is 0 here, so this shows the first question and moves the counter to
            // 1.
            generateOption(currentQuestion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Generate Question and Option*/
    private void generateOption(int currentQuestion) {
        // The group is cleared and refilled for every question, so the checked state from the
        // previous question does not carry over.
        btnRadioGroup.setOrientation(LinearLayout.VERTICAL);

        try {
            btnRadioGroup.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StudentExamDetailsResponse.Datum.ExamQue exam = examQuestion.get(currentQuestion);
        txtQuestion.setText(exam.getQuestion());
        List<StudentExamDetailsResponse.Datum.ExamQue.Option> option = exam.getOption();
        for (int i = 0; i < option.size(); i++) {
            RadioButton rbn = new RadioButton(mContext);
            // Each button gets a freshly generated id so getCheckedRadioButtonId and findViewById
            // can resolve the choice.
            rbn.setId(View.generateViewId());
            rbn.setText(String.valueOf(option.get(i).getAnswer()));
            btnRadioGroup.addView(rbn);
        }
        // Advances the field, not the parameter of the same name that shadows it inside this
        // method.
        this.currentQuestion++;
    }

    /*Call Web Service For Attend Exam*/
    private void callWebServiceForExamAttend() {
        // Registers the student's attendance for this exam; the response body is read but not
        // acted on.
        try {
            JSONObject param = new JSONObject();
            param.put("FunctionName", "InsertExamAttend");
            param.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            param.put("exam_id", examId);
            param.put("User_Plateform", "APP");
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<StudentExamAttendResponse> call =
                    apiService.studentExamAttendRequest(new ConvertJsonToMap().jsonToMap(param));

            call.enqueue(new Callback<StudentExamAttendResponse>() {
                @Override
                public void onResponse(Call<StudentExamAttendResponse> call, Response<StudentExamAttendResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        StudentExamAttendResponse studentExamAttendResponse = response.body();
                        if (studentExamAttendResponse != null) {
                            if (studentExamAttendResponse.getData() != null) {
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentExamAttendResponse> call, Throwable t) {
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


    /*Call Web service for Update Exam answer*/
    private void callWebAPIForUpdateAnswer(Integer exam_id, String student_id, Integer question_id, String student_answer, String correct_answer, String is_correct,
                                           String user_platform, String functionName) {
        // Sends one graded answer: the answer ids of the student's choice and of the keyed option,
        // plus answer_status "1" or "0".
        try {
            JSONObject param = new JSONObject();
            param.put("exam_id", exam_id);
            param.put("student_id", student_id);
            param.put("question_id", question_id);
            param.put("student_answer", student_answer);
            param.put("correct_answer", correct_answer);
            param.put("answer_status", is_correct);
            param.put("User_Platform", user_platform);
            param.put("FunctionName", functionName);
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<StudentExamAttendSubmitResponse> call =
                    apiService.studentExamAttendSubmitRequest(new ConvertJsonToMap().jsonToMap(param));

            call.enqueue(new Callback<StudentExamAttendSubmitResponse>() {
                @Override
                public void onResponse(Call<StudentExamAttendSubmitResponse> call, Response<StudentExamAttendSubmitResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        StudentExamAttendSubmitResponse studentExamAttendSubmitResponse = response.body();
                        if (studentExamAttendSubmitResponse != null) {
                            if (studentExamAttendSubmitResponse.getData() != null) {
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentExamAttendSubmitResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // Only this request reports a failure to the student; the screen has already
                    // moved on, and the answer is not sent again.
                    CommonUtils.showToast(mContext, "Answer could not be submitted. Please check your connection.");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the attempt on the server. It is reached from the last answer, from the timer's finish
     * and from a confirmed quit.
     */
    private void callWebAPIForExamOver() {
        try {
            JSONObject param = new JSONObject();
            param.put("FunctionName", "UpdateExamAttendTimeOver");
            param.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            param.put("exam_id", examId);
            param.put("User_Plateform", "APP");
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<StudentUpdateExamTimeOverResponse> call =
                    apiService.studentUpdateExamTimeOverRequest(new ConvertJsonToMap().jsonToMap(param));

            call.enqueue(new Callback<StudentUpdateExamTimeOverResponse>() {
                @Override
                public void onResponse(Call<StudentUpdateExamTimeOverResponse> call, Response<StudentUpdateExamTimeOverResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        StudentUpdateExamTimeOverResponse studentUpdateExamTimeOverResponse = response.body();
                        if (studentUpdateExamTimeOverResponse != null) {
                            if (studentUpdateExamTimeOverResponse.getData() != null) {
                                // The screen closes only when the data string matches "Update
                                // Successfully." ignoring case; any other reply or a failure
                                // leaves the exam open.
                                if (studentUpdateExamTimeOverResponse.getData().equalsIgnoreCase("Update Successfully.")) {
                                    // Finishing leads to onDestroy, which cancels the countdown so
                                    // onFinish does not send this request again.
                                    StudentExamActivity.this.finish();
                                    CommonUtils.showToast(mContext, "Exam Over.Thank you!");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentUpdateExamTimeOverResponse> call, Throwable t) {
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
     * time is in milliseconds and the timer ticks every second; each tick rewrites the toolbar
     * title with the time remaining.
     */
    private void startTimer(int time) {
        countDownTimer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as hours, then the minutes and seconds left over
                // after whole hours and whole minutes; 5,399,000 ms shows as 01:29:59.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                toolbarTitle.setText(hms);
            }

            // When time runs out, the title shows a fixed message and the exam is ended whether or
            // not every question was answered.
            public void onFinish() {
                toolbarTitle.setText("TIME'S UP!!");
                callWebAPIForExamOver();
            }
        }.start();
    }

    public long printDifference(Date startDate, Date endDate) {

        // Milliseconds from start to end; the result is negative if the end date comes before the
        // start.
        long different = endDate.getTime() - startDate.getTime();

        return different;
    }

    @Override
    protected void onDestroy() {
        // Stop the countdown so it does not fire on a closed screen
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Back presses go through the same confirmation as the back icon instead of leaving directly.
     */
    @Override
    public void onBackPressed() {
        showQuitExamDialog();
    }

    /*For showing Quit Exam dialog */
    private void showQuitExamDialog() {
        // Not cancelable, so the student must pick Yes or No to dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(StudentExamActivity.this);
        builder.setMessage("Are you sure you want to quit this exam?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes does not close the screen itself; the screen closes only once the
                        // exam-over request succeeds.
                        callWebAPIForExamOver();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // No dismisses the dialog, and the exam continues with the timer still
                    // running.
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'No' Button
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
