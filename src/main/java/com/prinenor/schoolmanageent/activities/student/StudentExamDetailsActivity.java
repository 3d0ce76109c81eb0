/*
 * Shows one exam's details for the signed-in student and lets them start it. The exam summary
 * passed in by intent supplies only the exam id. Each time the screen resumes, a detail request is
 * sent, and the first entry of the reply fills the text views, decides which of three status
 * buttons is visible, stores the question list and computes the exam duration from its start and
 * end dates. The Start button opens a confirmation dialog, and that dialog opens
 * StudentExamActivity only once a non-empty question list has been loaded.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamDetailsResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the back image and the three status buttons, so every click
 * arrives in one onClick switch keyed on view id.
 */
public class StudentExamDetailsActivity extends AppCompatActivity implements View.OnClickListener {

     // Public Static Fields :
    public static final String EXAM_LIST_INTENT_DATA = "EXAM_LIST_INTENT_DATA";

    // Private Fields :
    private AppCompatImageView imgBack;
    /**
     * Set to this activity in initView and used as the context for dialogs, preferences, intents
     * and toasts.
     */
    private Context mContext;
    /**
     * Exam summary received from the list screen. Only its exam id is read, when the request body
     * is built.
     */
    private StudentExamResponse.Datum singleObj;
    /**
     * Filled by showDataIntoUI from the first detail entry. A field that comes back empty keeps
     * whatever text the layout gives it.
     */
    private AppCompatTextView txtSubjectName,
            txtExamName,
            txtExamMarks,
            txtExamTime,
            txtExamStartDateAndTime,
            txtExamEndDateAndTime;
    /**
     * At most one of these is visible after data loads, chosen by the exam status. Only btnStart
     * leads anywhere when clicked.
     */
    private AppCompatButton btnStart,btnExamNotStart,btnExamOver;

    /**
     * Detail list from the server, or null until the first successful response. Every read uses
     * element 0 only.
     */
    private List<StudentExamDetailsResponse.Datum> examData;

    /**
     * Questions of the first detail entry. It stays null until a reply is shown, which makes the
     * Start dialog refuse to continue.
     */
    private List<StudentExamDetailsResponse.Datum.ExamQue> examQuestion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam_details);

        // Must run before addEventListeners, because the listeners are attached to the views that
        // initView looks up.
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        // The caller must supply this extra. If it is missing, the request in
        // callWebServiceForGetExamDetails throws while reading the exam id, its catch logs the
        // error, and no data is ever shown.
        singleObj = (StudentExamResponse.Datum) getIntent().getSerializableExtra(EXAM_LIST_INTENT_DATA);
        imgBack = findViewById(R.id.imgBack);
        txtSubjectName = findViewById(R.id.txtSubjectName);
        txtExamName = findViewById(R.id.txtExamName);
        txtExamMarks = findViewById(R.id.txtExamMarks);
        txtExamTime = findViewById(R.id.txtExamTime);
        txtExamStartDateAndTime = findViewById(R.id.txtExamStartDateAndTime);
        txtExamEndDateAndTime = findViewById(R.id.txtExamEndDateAndTime);
        btnStart = findViewById(R.id.btnStart);
        btnExamNotStart = findViewById(R.id.btnExamNotStart);
        btnExamOver = findViewById(R.id.btnExamOver);

    }

    /**
     * btnExamNotStart and btnExamOver are registered too, but onClick has no case for them, so
     * tapping them does nothing.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        btnExamNotStart.setOnClickListener(this);
        btnExamOver.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen refetches the exam status and shows
        // a fresh progress dialog each time.
        callWebServiceForGetExamDetails();
    }

    @Override
    public void onClick(View v) {
        // Only btnStart and imgBack are handled. Clicks from any other registered view fall
        // through the switch.
        switch (v.getId()){

            case R.id.btnStart:
                showStartExamDialog();
                break;

            case R.id.imgBack:
                finish();
                break;

        }
    }

    /**
     * Builds a dialog that cannot be dismissed by back or outside touch, so the student must
     * answer Yes or No.
     */
    private void showStartExamDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to start this exam?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // This is false both before the detail reply arrives (null) and for an
                        // exam with zero questions. In either case a toast appears and nothing is
                        // launched.
                        if (examQuestion != null && examQuestion.size() > 0) {

                            Intent attendanceIntent = new Intent(mContext, StudentExamActivity.class);
                            // Passes only the exam id of the first detail entry, as a string,
                            // under the literal key QUESTION_DATA. The question objects themselves
                            // are not sent.
                            attendanceIntent.putExtra("QUESTION_DATA", examData.get(0).getExamId().toString());
                            startActivity(attendanceIntent);
                            // Closes this screen, so it is not left in the back stack beneath the
                            // exam screen.
                            finish();

                        }else {
                            CommonUtils.showToast(mContext,"No data found!");
                        }

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes the dialog without any other action.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a JSON body from the function name, the student id stored in preferences and the exam
     * id. It converts the body to a map and enqueues it asynchronously through the application's
     * Retrofit instance. The reply updates examData and the UI on the main thread.
     */
    private void callWebServiceForGetExamDetails(){

        try {
            JSONObject jsonBodyObj = new JSONObject();

            jsonBodyObj.put("FunctionName", "GetExamListDetail");
            jsonBodyObj.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            jsonBodyObj.put("exam_id",singleObj.getExamId());

            // Indeterminate dialog. Both callbacks dismiss it, so it closes whether the call
            // succeeds or fails.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    this.getString(R.string.loading), true);

            Call<StudentExamDetailsResponse> getExamDetails = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentExamListDetailsRequest(new ConvertJsonToMap().jsonToMap(jsonBodyObj));

            getExamDetails.enqueue(new Callback<StudentExamDetailsResponse>() {
                @Override
                public void onResponse(Call<StudentExamDetailsResponse> call, Response<StudentExamDetailsResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Proceeds only on HTTP 200 with a body. Any other code, or a null data list,
                    // leaves the screen as it was and shows no message.
                    if (response.code() == 200 && response.body() != null) {

                        StudentExamDetailsResponse baseResponse = response.body();
                        if (baseResponse != null) {

                            if (baseResponse.getData() != null) {

                                // Replaces any list from an earlier resume, so the UI always
                                // reflects the latest reply.
                                examData = baseResponse.getData();
                                showDataIntoUI();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentExamDetailsResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A failure is only logged. Previously shown values and button states stay on
                    // screen.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            // Catches errors that occur while building the request, such as a JSON error or a
            // missing exam summary. In that case no progress dialog has been shown yet.
            e.printStackTrace();
        }
    }

    /**
     * Reads everything from element 0. An empty list throws an index exception, and the outer
     * catch then hides all three buttons.
     */
    @SuppressLint("DefaultLocale")
    private void showDataIntoUI() {
        try {
            if (!TextUtils.isEmpty(examData.get(0).getSubjectName())) {
                txtSubjectName.setText(examData.get(0).getSubjectName());
            }

            if (!TextUtils.isEmpty(examData.get(0).getExamname())) {
                txtExamName.setText(examData.get(0).getExamname());
            }

            if (!TextUtils.isEmpty(examData.get(0).getExammarks())) {
                txtExamMarks.setText(examData.get(0).getExammarks());
            }

              if (!TextUtils.isEmpty(examData.get(0).getStartDate())) {
                txtExamStartDateAndTime.setText(examData.get(0).getStartDate());
            }

            if (!TextUtils.isEmpty(examData.get(0).getEndDate())) {
                txtExamEndDateAndTime.setText(examData.get(0).getEndDate());
            }

            // Status 0 shows "not started", 1 shows Start, 2 shows "over", and any other value
            // hides all three buttons.
            switch (examData.get(0).getExamStatus()){

                case 0:
                    btnExamNotStart.setVisibility(View.VISIBLE);
                    btnExamOver.setVisibility(View.GONE);
                    btnStart.setVisibility(View.GONE);
                    break;

                case 1:
                    btnExamNotStart.setVisibility(View.GONE);
                    btnStart.setVisibility(View.VISIBLE);
                    btnExamOver.setVisibility(View.GONE);
                    break;

                case 2:
                    btnExamNotStart.setVisibility(View.GONE);
                    btnStart.setVisibility(View.GONE);
                    btnExamOver.setVisibility(View.VISIBLE);
                    break;

                default:
                    btnExamNotStart.setVisibility(View.GONE);
                    btnStart.setVisibility(View.GONE);
                    btnExamOver.setVisibility(View.GONE);
                    break;
            }

            // Question list
            examQuestion = examData.get(0).getExamQues();


            // Set exam time

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both dates must match yyyy-MM-dd HH:mm:ss. A mismatch throws ParseException, which
            // is caught here and leaves txtExamTime unchanged. A null date instead throws
            // NullPointerException, which reaches the outer catch and hides the buttons.
            try {
                Date startTime = simpleDateFormat.parse(examData.get(0).getStartDate());
                Date endTime = simpleDateFormat.parse(examData.get(0).getEndDate());
                // Milliseconds from start to end. The result is negative when the end date comes
                // before the start date.
                long difference = printDifference(startTime, endTime);

                String minutes = String.valueOf(difference / 1000 / 60);
                String seconds = String.valueOf(((difference / 1000) % 60));

                String diffDays = String.valueOf((difference / (24 * 60 * 60 * 1000)));
                // Hours are taken from the remainder after whole days, so whole days are dropped
                // from the displayed text. For example, 93,600,000 ms (26 h) leaves 7,200,000 ms,
                // which shows as 2 hours.
                String diffHours = String.valueOf((difference % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)));
                // For example, 5,430,000 ms gives 1 hour, then 5,430,000 % 3,600,000 = 1,830,000,
                // which divided by 60,000 gives 30 minutes; 1,830,000 % 60,000 = 30,000 then gives
                // 30 seconds.
                String diffMinutes = String.valueOf(((difference % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000));
                String diffSeconds = String.valueOf((((difference % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000);

                // Writes the same breakdown to standard output. Converting the strings back with
                // Integer.valueOf is needed only to satisfy the %d format.
                System.out.printf(
                        "%d hours, %d minutes, %d seconds%n",
                        Integer.valueOf(diffHours),
                        Integer.valueOf(diffMinutes),
                        Integer.valueOf(diffSeconds));

                String finalHours = diffHours;
                String finalMinutes = diffMinutes;
                String finalSeconds = diffSeconds;

                // For 5,430,000 ms this shows "Hours : 1 Minutes : 30 Seconds : 30".
                txtExamTime.setText("Hours : " + finalHours + " Minutes : " + finalMinutes + " Seconds : " + finalSeconds);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            // Any unexpected error while filling the UI hides every status button, so Start cannot
            // be reached from a partially filled screen.
            e.printStackTrace();
            btnExamNotStart.setVisibility(View.GONE);
            btnStart.setVisibility(View.GONE);
            btnExamOver.setVisibility(View.GONE);
        }

    }

    /**
     * Prints nothing. It returns endTime minus startTime in milliseconds, and either argument
     * being null throws NullPointerException.
     */
    public long printDifference(Date startTime, Date endTime) {

        //milliseconds
        long different = endTime.getTime() - startTime.getTime();
        return different;
    }
}
