/*
 * Lets the user edit the title and description rows of a subject topic record that arrives in the
 * intent, and sends the edited rows to the server. onCreate shows the record's names in five
 * selectors, then sends two requests at once: one for the session list and one for the record's
 * existing title/description rows. Session, class, section, subject and teacher are picked in a
 * cascade. Each pick clears every level below it and requests the list for the next level, so a
 * level's list exists only after its parent is picked and that request returns items. Submit
 * checks all five ids and every row, then posts index-keyed title and description maps; a success
 * reply closes the screen.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_topic;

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
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managetopic.TeacherExamManageTopicUpdateTitleDescriptionAdapter;
import com.prinenor.schoolmanageent.beans.teacher.TeacherManageTopicUpdateTitleDescriptionBean;
import com.prinenor.schoolmanageent.customs.ArrayListAnySize;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_topic.SATeacherActMngTopicAllResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsStudentSubjectListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic.TeacherActivityManageTopicSubjectTopicTitleDescListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic.TeacherActivityManageTopicSubjectTopicUpdateResponse;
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
 * State lives in fields that the list dialogs, the Retrofit callbacks and submit all read and
 * write. Each selector level keeps an id, a display name and the list its dialog shows, and the
 * cascade in the dialog callbacks keeps the lower levels consistent with the upper ones.
 */
public class SATeacherUpdateManageSubjectTopicActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key. initView casts the extra stored under this key to
     * SATeacherActMngTopicAllResponse.Datum outside its try block, so an extra of any other type
     * throws there, while a missing extra only yields null.
     */
    public static final String PREVIOUS_MANAGE_TOPIC_OBJECT="PREVIOUS_MANAGE_TOPIC_OBJECT";
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatTextView txtSelectClass;
    private AppCompatTextView txtSelectSection;
    private AppCompatTextView txtSelectSubject;
    private AppCompatTextView txtSelectTeacher;
    private AppCompatTextView txtAddMoreTitleDescription;
    private RecyclerView recyclerView;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    /**
     * Starts as "" in initView rather than being taken from the record, so submit stops at the
     * session check until a session is picked in the dialog. The next pick stores the chosen
     * session's id as text.
     */
    private String sessionId;
    private String sessionName;
    /**
     * Set only by a 200 reply that carries at least one item. Otherwise it stays null, and the
     * session dialog then shows "No data Found" instead of opening.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;

    /**
     * Starts as "". A session pick resets it to null, and only the class dialog sets it again.
     */
    private String classId;
    private String className;
    /**
     * Null until the class request sent after a session pick returns items. Each new session pick
     * resets it to null before that request goes out.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;

    /**
     * Starts as "". A session or class pick resets it to null, and only the section dialog sets it
     * again.
     */
    private String sectionId;
    private String sectionName;
    /**
     * Filled by the section request that follows a class pick. Any pick at class level or above
     * resets it to null.
     */
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;

    /**
     * Prefilled from the record's subject id, so the record's subject is known without any
     * selection. A section, class or session pick resets it to null.
     */
    private String subjectId;
    private String subjectName;
    /**
     * Filled by the subject request that follows a section pick. A pick at section level or above
     * resets it to null.
     */
    private List<TeacherComplaintsStudentSubjectListResponse.Datum> subjectDataList;

    /**
     * Prefilled from the record's staff id. Any pick above the teacher level resets it to null,
     * and only the teacher dialog sets it again.
     */
    private String teacherId;
    private String teacherName;
    /**
     * Filled only by the request that follows a subject pick. Until then it is null, so the
     * teacher dialog shows "No data Found" even though a teacher name is shown from the record.
     */
    private List<TeacherActivityManageTopicTeacherListResponse.Datum> teacherDataList;

    /**
     * Created once, in showDataIntoAdapters, after the title/description request returns a 200
     * body. addMoreOption and submit both check it for null.
     */
    private TeacherExamManageTopicUpdateTitleDescriptionAdapter teacherExamManageTopicUpdateTitleDescriptionAdapter;
    /**
     * The row list handed to the adapter. It is created in initView after the try block, so it
     * exists even if reading the record threw.
     */
    private ArrayListAnySize<TeacherManageTopicUpdateTitleDescriptionBean> arrayListAnySize;

    /**
     * The data list from the title/description reply. Only its first element's title/description
     * entries become editable rows.
     */
    private List<TeacherActivityManageTopicSubjectTopicTitleDescListResponse.Datum> subjectDetailData;

    /**
     * The record being edited. It supplies the names shown in the selectors, the initial subject
     * and teacher ids, and the subject id for the title/description request.
     */
    private SATeacherActMngTopicAllResponse.Datum previousSingleObject;



    /** Method used to attach base context
     * @param newBase : new base
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so that view inflation for this activity passes through
        // its configured interceptors. This has to happen here, before setContentView inflates the
        // layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /** Method use for initialize listener
     */
    private void addEventListeners() {
        // Every clickable view uses this activity as its listener. onClick then dispatches on the
        // view id, so a view added here also needs a case there.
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

    /** Method used for initialize view
     */
    private void initView() {
        // Set first because every toast, dialog and request below uses mContext.
        mContext = this;
        // A missing extra gives null here. The first getter call inside the try then throws a
        // NullPointerException, which the catch only logs, so sessionId is "", the other ids and
        // names stay null, and the selector texts keep their layout values.
        previousSingleObject=(SATeacherActMngTopicAllResponse.Datum)getIntent().getSerializableExtra(PREVIOUS_MANAGE_TOPIC_OBJECT);
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);
        txtSelectTeacher = findViewById(R.id.txtSelectTeacher);
        txtAddMoreTitleDescription = findViewById(R.id.txtAddMoreTitleDescription);
        recyclerView = findViewById(R.id.recyclerView);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
        try{
            // Switches the toolbar title and the button label to update wording. The button keeps
            // the btnAdd id, so onClick still routes it to submit.
            txtToolbarTitle.setText("Update Subject Topic");
            btnAdd.setText("UPDATE");

            // The record supplies names for session, class and section but not their ids, which
            // stay empty. Submit therefore passes its checks only after these three are picked
            // again, and through the cascade subject and teacher as well.
            sessionId ="";
            // String.valueOf turns a null reference into the text "null", so a record without a
            // name shows "null" in that selector.
            sessionName=String.valueOf(previousSingleObject.getSessionYearName());
            classId="";
            className=String.valueOf(previousSingleObject.getClassName());
            sectionId="";
            sectionName=String.valueOf(previousSingleObject.getSectionName());
            // Subject and teacher are the only levels whose ids are prefilled from the record.
            subjectId=String.valueOf(previousSingleObject.getFldSubjectId());
            subjectName=String.valueOf(previousSingleObject.getSubjectName());
            teacherId=String.valueOf(previousSingleObject.getFldStaffId());
            teacherName=String.valueOf(previousSingleObject.getFldStaffName());

            txtSelectAcademicSession.setText(sessionName);
            txtSelectClass.setText(className);
            txtSelectSection.setText(sectionName);
            txtSelectSubject.setText(subjectName);
            txtSelectTeacher.setText(teacherName);

        }catch (Exception e){
            e.printStackTrace();
        }
        // Placed after the try, so an exception while reading the record still leaves a list for
        // showDataIntoAdapters to fill.
        arrayListAnySize=new ArrayListAnySize<>();

    }

    /** Method use for initialize activity
     * @param savedInstanceState : saved instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls search this
        // content view.
        setContentView(R.layout.activity_teacher_manage_topic_add_subject_topic);
        initView();
        addEventListeners();
        // This request and the next are sent at once, each with its own progress dialog. They
        // write disjoint fields, so either may finish first.
        callWebServiceForGetSession();
        // Reads previousSingleObject, so it must run after initView has read the extra.
        callWebServiceForGetTitleAndDescriptionList();

    }

    /** Method use for get event click
     * @param view : on click
     */
    @Override
    public void onClick(View view) {
        // imgBack and btnCancel both close the screen without sending anything. btnAdd, labelled
        // UPDATE, is the only path to the server update.
        switch (view.getId()) {
            case R.id.imgBack:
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
     * Appends a blank row with empty title, description and id. It does nothing until
     * showDataIntoAdapters has created the adapter.
     */
    private void addMoreOption(){
        if (teacherExamManageTopicUpdateTitleDescriptionAdapter == null) {
            return;
        }
        // The three empty strings fill the bean's three slots, the same shape as the blank row
        // showDataIntoAdapters adds. Submit rejects the form until both text fields of this row
        // are filled.
        TeacherManageTopicUpdateTitleDescriptionBean singleObject=new TeacherManageTopicUpdateTitleDescriptionBean("","","");
        teacherExamManageTopicUpdateTitleDescriptionAdapter.filterOrAddMoreData(singleObject);
    }

    /**
     * Checks in a fixed order and shows only the first failing message: session, class, section,
     * subject, teacher, then the rows. TextUtils.isEmpty treats both the initial "" and the null
     * set by a cascade reset as missing. For example, right after the screen opens sessionId is
     * "", so the message is "Please select session" even though subject and teacher are already
     * set.
     */
    private void submit(){
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
        } else if (TextUtils.isEmpty(sectionId)) {
            CommonUtils.showToast(mContext, "Please select section");
        } else if (TextUtils.isEmpty(subjectId)) {
            CommonUtils.showToast(mContext, "Please select subject");
        } else if (TextUtils.isEmpty(teacherId)) {
            CommonUtils.showToast(mContext, "Please select teacher");
        } else {
            // The adapter is assigned only in showDataIntoAdapters, which runs after the
            // title/description request returns a 200 body. With no adapter the row list is
            // treated as null.
            ArrayListAnySize<TeacherManageTopicUpdateTitleDescriptionBean> finalData=teacherExamManageTopicUpdateTitleDescriptionAdapter == null ? null : teacherExamManageTopicUpdateTitleDescriptionAdapter.getFinalData();
            if (finalData == null) {
                CommonUtils.showToast(mContext, "Please Add title/description ");
            }else{
                // A row list that holds no rows gets the same message as a missing list.
                if (finalData.size()==0) {
                    CommonUtils.showToast(mContext, "Please Add title/description ");
                }else{

                    // Both maps are keyed by row position as text. For example, rows
                    // ("Intro","Basics") and ("Loops","for and while") give titleData
                    // {"0":"Intro","1":"Loops"} and descriptionData {"0":"Basics","1":"for and
                    // while"}.
                    JSONObject titleData= new JSONObject();
                    JSONObject descriptionData= new JSONObject();

                    boolean isError = false;
                    try {
                        // Stops at the first row with an empty title or description. Rows before
                        // it are already in the maps, but isError then blocks the send, so the
                        // partial maps are never used.
                        for (int i = 0; i < finalData.size(); i++) {
                            if (TextUtils.isEmpty(finalData.get(i).getTopicTitle()) || TextUtils.isEmpty(finalData.get(i).getTopicDescription())) {
                                isError = true;
                                break;
                            }else{
                                titleData.put(String.valueOf(i),finalData.get(i).getTopicTitle());
                                descriptionData.put(String.valueOf(i),finalData.get(i).getTopicDescription());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if (isError) {
                        CommonUtils.showToast(mContext,"Please enter all topics title and description");
                    }else{
                        // Connectivity is checked only after the form is valid, so a user without
                        // a connection still sees validation messages first.
                        if (!CommonUtils.isNetworkAvailable(mContext)) {
                            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                        } else {

                            try{

                                // The same two maps appear twice in the payload: nested under
                                // "update", and at the top level as "topic_title" and
                                // "topic_desc".
                                JSONObject updateData=new JSONObject();
                                updateData.put("topic_title",titleData);
                                updateData.put("topic_desc",descriptionData);

                                JSONObject jsonObject=new JSONObject();
                                // FunctionName selects the server operation. school_id comes from
                                // stored preferences, and the five ids come from the selector
                                // fields.
                                jsonObject.put("FunctionName","UpdateSubjectTopicStaff");
                                jsonObject.put("User_Plateform","App");
                                jsonObject.put("update",updateData);
                                jsonObject.put("topic_desc",descriptionData);
                                jsonObject.put("topic_title",titleData);
                                jsonObject.put("school_id",SchoolManagementPreferences.getSchoolCode(mContext));
                                jsonObject.put("session_id",sessionId);
                                jsonObject.put("class_id",classId);
                                jsonObject.put("section_id",sectionId);
                                jsonObject.put("subject_id",subjectId);
                                jsonObject.put("teacher_id",teacherId);
                                // Runs only when every check above passed. An exception while
                                // building the payload is logged and nothing is sent, with no
                                // message to the user.
                                callWebServiceForUpdateTopic(jsonObject);

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the payload to a map with ConvertJsonToMap, sends it, and keeps a blocking progress
     * dialog up until a reply or a failure arrives.
     */
    private void callWebServiceForUpdateTopic(JSONObject jsonObject) {
        try {
            // The dialog is a local variable captured by both callbacks, so each callback
            // dismisses the dialog this call opened.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherActivityManageTopicSubjectTopicUpdateResponse> teacherActivityManageTopicSubjectTopicUpdateResponseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityManageTopicSubjectTopicUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            teacherActivityManageTopicSubjectTopicUpdateResponseCall.enqueue(new Callback<TeacherActivityManageTopicSubjectTopicUpdateResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityManageTopicSubjectTopicUpdateResponse> call, Response<TeacherActivityManageTopicSubjectTopicUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // A non-200 reply shows an error message; an empty body or null data only
                    // closes the progress dialog.
                    if (response.code() != 200) {
                        CommonUtils.showToast(mContext, "Update failed, please try again");
                    } else if (response.body() != null) {
                        TeacherActivityManageTopicSubjectTopicUpdateResponse response1 = response.body();
                        if (response1 != null && response1.getData()!=null) {
                            // Success is recognised only by this exact reply text, with case
                            // ignored. Any other text is shown as is, and the form stays open so
                            // the user can try again. For example, "updated successfully." closes
                            // the screen, but "Updated Successfully" without the period does not.
                            if(response1.getData().equalsIgnoreCase("Updated Successfully.")){
                                CommonUtils.showToast(mContext,response1.getData());
                                // Closes this screen without calling setResult, so the calling
                                // screen gets no result code for the update.
                                finish();
                            }else{
                                CommonUtils.showToast(mContext,response1.getData());
                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityManageTopicSubjectTopicUpdateResponse> call, Throwable t) {
                    // Network failures show an error message and the form keeps its contents.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Update failed, please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /** Method used for showing the teacher dialog
     */
    public void showTeacherDialog() {
        // Opens only when the teacher request sent after a subject pick has returned items. While
        // that request is still running, or if it returned nothing, the user gets the "No data
        // Found" toast.
        if(teacherDataList!=null){
            if(!(teacherDataList.size()==0)) {
                Dialog dialogCourse = new Dialog(mContext);
                dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogCourse.setContentView(R.layout.dialog_common_listing);
                // The dialog setup is the same in all five selectors: a transparent window
                // background, 70% dimming behind, centred, and closable by back or by a touch
                // outside.
                dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
                dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialogCourse.getWindow().setGravity(Gravity.CENTER);
                dialogCourse.setCancelable(true);
                dialogCourse.setCanceledOnTouchOutside(true);
                dialogCourse.show();

                // Looked up after show. The content view was set earlier, so the dialog's
                // findViewById still finds the list and title views of dialog_common_listing.
                RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
                AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

                txtDialogTitle.setText(getString(R.string.select_teacher));

                recyclerView.setHasFixedSize(true);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(new TeacherActivityManageTopicTeacherListAdapter(mContext, teacherDataList, new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        TeacherActivityManageTopicTeacherListResponse.Datum singleObject = (TeacherActivityManageTopicTeacherListResponse.Datum) object;
                        // Teacher is the last level of the cascade, so picking one clears nothing
                        // and sends no request.
                        dialogCourse.dismiss();
                        // The id is stored as text, like every other selector id, because every
                        // request and the update payload send these fields as they are.
                        teacherId = String.valueOf(singleObject.getFldStaffId());
                        teacherName = singleObject.getFldStaffName();
                        txtSelectTeacher.setText(teacherName);
                    }
                }));


            }else{
                CommonUtils.showToast(mContext,"No data Found");
            }
        }else{
            CommonUtils.showToast(mContext,"No data Found");
        }
    }

    /** Method used for showing the subject dialog
     */
    private void showSubjectDialog() {
        // Picking a subject clears only the teacher level and then requests teachers for the
        // current session, class, section and new subject.
        if(subjectDataList!=null){
            if(!(subjectDataList.size()==0)) {
                Dialog dialogCourse = new Dialog(mContext);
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
                AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

                txtDialogTitle.setText(getString(R.string.select_subject));

                recyclerView.setHasFixedSize(true);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(new TeacherComplaintsSubjectListAdapter(mContext, subjectDataList, new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        TeacherComplaintsStudentSubjectListResponse.Datum singleObject = (TeacherComplaintsStudentSubjectListResponse.Datum) object;
                        dialogCourse.dismiss();
                        // Stored as text, so it can go straight into the teacher request and the
                        // update payload.
                        subjectId = String.valueOf(singleObject.getId());
                        subjectName = singleObject.getSubjectName();
                        txtSelectSubject.setText(subjectName);

                        // The previous teacher may not belong to the new subject, so the teacher
                        // id, name and list are cleared before the teacher list is fetched again.
                        teacherId = null;
                        teacherName = null;
                        teacherDataList = null;
                        txtSelectTeacher.setText("Select Teacher");
                        // The request reads the fields set just above, so it must come after them.
                        callWebServiceForGetTeacherList();
                    }
                }));


            }else{
                CommonUtils.showToast(mContext,"No data Found");
            }
        }else{
            CommonUtils.showToast(mContext,"No data Found");
        }
    }

    /** Method used for showing the section dialog
     */
    private void showSectionDialog() {
        // Picking a section clears subject and teacher, then requests subjects for the current
        // session, class and new section.
        if(sectionDataList!=null){
            if(!(sectionDataList.size()==0)) {
                Dialog dialogCourse = new Dialog(mContext);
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
                AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

                txtDialogTitle.setText(getString(R.string.select_section));

                recyclerView.setHasFixedSize(true);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        TeacherComplaintsSectionResponse.Datum singleObject = (TeacherComplaintsSectionResponse.Datum) object;
                        dialogCourse.dismiss();
                        sectionId = String.valueOf(singleObject.getId());
                        sectionName = singleObject.getSectionName();
                        txtSelectSection.setText(sectionName);

                        // Levels are cleared from the bottom up. Each cleared list becomes null,
                        // so its dialog shows "No data Found" until its own request returns items.
                        teacherId = null;
                        teacherName = null;
                        teacherDataList = null;
                        txtSelectTeacher.setText("Select Teacher");

                        subjectId = null;
                        subjectName = null;
                        subjectDataList = null;
                        txtSelectSubject.setText("Select Subject");
                        // Only the subject list is fetched here. The teacher list waits for a
                        // subject pick.
                        callWebServiceForGetSubjectList();
                    }
                }));


            }else{
                CommonUtils.showToast(mContext,"No data Found");
            }
        }else{
            CommonUtils.showToast(mContext,"No data Found");
        }
    }

    /** Method used for showing the class dialog
     */

    private void showClassDialog() {
        // Picking a class clears section, subject and teacher, then requests the sections of the
        // new class.
        if(classDataList!=null){
            if(!(classDataList.size()==0)) {
                Dialog dialogCourse = new Dialog(mContext);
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
                AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

                txtDialogTitle.setText(getString(R.string.select_class));

                recyclerView.setHasFixedSize(true);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        TeacherComplaintsClassResponse.Datum singleObject = (TeacherComplaintsClassResponse.Datum) object;
                        dialogCourse.dismiss();
                        classId = String.valueOf(singleObject.getId());
                        className = singleObject.getClassName();
                        // The class name is read from the item again rather than from className,
                        // which holds the same value.
                        txtSelectClass.setText(singleObject.getClassName());

                        teacherId = null;
                        teacherName = null;
                        teacherDataList = null;
                        txtSelectTeacher.setText("Select Teacher");

                        subjectId = null;
                        subjectName = null;
                        subjectDataList = null;
                        txtSelectSubject.setText("Select Subject");

                        sectionId = null;
                        sectionName = null;
                        sectionDataList = null;
                        txtSelectSection.setText("Select Section");
                        // The section request sends only class_id. Subjects and teachers are
                        // fetched later, after their parent levels are picked.
                        callWebServiceForGetSectionList();

                    }
                }));


            }else{
                CommonUtils.showToast(mContext,"No data Found");
            }
        }else{
            CommonUtils.showToast(mContext,"No data Found");
        }
    }

    /** Method used for showing the session dialog
     */

    private void showSessionDialog() {
        // Top of the cascade. Picking a session clears all four lower levels and requests the
        // classes of that session. After such a pick, submit stops at "Please select class" until
        // class, section, subject and teacher are chosen again in that order.
        if(sessionDataList!=null){
            if(!(sessionDataList.size()==0)) {
                Dialog dialogCourse = new Dialog(mContext);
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
                AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

                txtDialogTitle.setText(getString(R.string.select_session));

                recyclerView.setHasFixedSize(true);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        TeacherComplaintsSessionResponse.Datum singleObject = (TeacherComplaintsSessionResponse.Datum) object;
                        dialogCourse.dismiss();
                        // The session list itself is kept, so the session dialog can be reopened
                        // to change the pick.
                        sessionId = String.valueOf(singleObject.getId());
                        sessionName = singleObject.getSessionYearName();
                        txtSelectAcademicSession.setText(sessionName);

                        teacherId = null;
                        teacherName = null;
                        teacherDataList = null;
                        txtSelectTeacher.setText("Select Teacher");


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

                        // Only the next level's list is requested. Section, subject and teacher
                        // lists are fetched one by one, as their parent levels are picked.
                        callWebServiceForGetClassList();

                    }
                }));


            }else{
                CommonUtils.showToast(mContext,"No data Found");
            }
        }else{
            CommonUtils.showToast(mContext,"No data Found");
        }
    }

    /** Method used to call web service for get data
     */
    private void callWebServiceForGetTitleAndDescriptionList() {
        // Asks for the existing rows of the record's subject. staff_id is the logged-in user from
        // preferences, not the record's staff id.
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FunctionName","ViewSubjectTopicDetailStaff");
            jsonObject.put("subject_id",previousSingleObject.getFldSubjectId());
            jsonObject.put("school_id",SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("staff_id",SchoolManagementPreferences.getUserId(mContext));
            // Shown only after the JSON is built, so an exception while building it skips both the
            // dialog and the request.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherActivityManageTopicSubjectTopicTitleDescListResponse> teacherActivityManageTopicSubjectTopicTitleDescListResponseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityManageTopicSubjectTopicTitleDescListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            teacherActivityManageTopicSubjectTopicTitleDescListResponseCall.enqueue(new Callback<TeacherActivityManageTopicSubjectTopicTitleDescListResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityManageTopicSubjectTopicTitleDescListResponse> call, Response<TeacherActivityManageTopicSubjectTopicTitleDescListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // A non-200 reply or an empty body leaves the adapter null. Add more then does
                    // nothing, and submit shows "Please Add title/description ".
                    if (response.code() == 200 && response.body() != null) {
                        TeacherActivityManageTopicSubjectTopicTitleDescListResponse response1 = response.body();
                        if (response1 != null) {
                            // Three outcomes: if the first element has entries, they become
                            // editable rows; if data exists but the first element's list is null
                            // or empty, one blank row is added; if there is no data at all, one
                            // blank row is added as well.
                            if(response1.getData()!=null&&response1.getData().size()>0){
                                subjectDetailData=response1.getData();
                                if(subjectDetailData.get(0).getTitleDescription()!=null&&subjectDetailData.get(0).getTitleDescription().size()>0){
                                    showDataIntoAdapters(false);
                                }else{
                                    showDataIntoAdapters(true);
                                }
                            }else{
                                showDataIntoAdapters(true);
                            }


                        }

                    }
                }

                // A network failure is only logged and has the same effect as a non-200 reply: no
                // adapter and no rows.
                @Override
                public void onFailure(Call<TeacherActivityManageTopicSubjectTopicTitleDescListResponse> call, Throwable t) {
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
     * Fills the shared row list and attaches a new adapter built over it. With isEmpty true it
     * adds a single blank row, so the user has one row to type into.
     */
    private void showDataIntoAdapters(boolean isEmpty) {
        if (isEmpty) {
            arrayListAnySize.add(new TeacherManageTopicUpdateTitleDescriptionBean("", "", ""));
        }else{
            // Reads only the first element of subjectDetailData. Entries in any later element are
            // not shown.
            for(int i=0;i<subjectDetailData.get(0).getTitleDescription().size();i++){
                // Each entry becomes a bean of title, description and id as text. The id must be
                // non-null, because toString is called on it.
                TeacherManageTopicUpdateTitleDescriptionBean singleObject=new TeacherManageTopicUpdateTitleDescriptionBean(subjectDetailData.get(0).getTitleDescription().get(i).getFldTopicTitle(),subjectDetailData.get(0).getTitleDescription().get(i).getFldTopicDescription(),subjectDetailData.get(0).getTitleDescription().get(i).getId().toString());
                arrayListAnySize.add(singleObject);
            }
        }
        // The row callback casts its argument but does nothing with it. Edits are read back only
        // at submit, through getFinalData.
        teacherExamManageTopicUpdateTitleDescriptionAdapter = new TeacherExamManageTopicUpdateTitleDescriptionAdapter(mContext, arrayListAnySize, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherManageTopicUpdateTitleDescriptionBean value= (TeacherManageTopicUpdateTitleDescriptionBean) object;

            }
        });
        // Replaces the adapter on the form's RecyclerView. From this point on, addMoreOption and
        // submit can act on the rows.
        recyclerView.setAdapter(teacherExamManageTopicUpdateTitleDescriptionAdapter);
    }

    /** Method used to call web service for get data
     */
    private void callWebServiceForGetTeacherList() {
        // Sends all four selected ids plus the logged-in user id as fld_staff_id, and is called
        // only from the subject dialog after subjectId is set.
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FunctionName","ManageTopicStaffList");
            jsonObject.put("session_id",sessionId);
            jsonObject.put("class_id",classId);
            jsonObject.put("section_id",sectionId);
            jsonObject.put("subject_id",subjectId);
            jsonObject.put("school_id",SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_staff_id",SchoolManagementPreferences.getUserId(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherActivityManageTopicTeacherListResponse> teacherActivityManageTopicTeacherListResponseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityManageTopicTeacherListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            teacherActivityManageTopicTeacherListResponseCall.enqueue(new Callback<TeacherActivityManageTopicTeacherListResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityManageTopicTeacherListResponse> call, Response<TeacherActivityManageTopicTeacherListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // Only a 200 reply with at least one item sets the list. An empty or failed
                    // reply leaves it null, as the subject pick left it, so the teacher dialog
                    // shows "No data Found".
                    if (response.code() == 200 && response.body() != null) {
                        TeacherActivityManageTopicTeacherListResponse response1 = response.body();
                        if (response1 != null && response1.getData()!=null&&response1.getData().size()>0) {
                            teacherDataList=response1.getData();
                        }

                    }
                }

                // A network failure is only logged. The teacher list stays null, and the user
                // finds out only when the teacher dialog shows its toast.
                @Override
                public void onFailure(Call<TeacherActivityManageTopicTeacherListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** Method used to call web service for get data
     */
    private void callWebServiceForGetSubjectList() {
        // Sends session, class and section ids, plus the logged-in user id as teacher_id. It is
        // called only from the section dialog.
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FunctionName","GetStudentSubjectList");
            jsonObject.put("section_id",sectionId);
            jsonObject.put("class_id",classId);
            jsonObject.put("session_id",sessionId);
            jsonObject.put("school_id",SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("teacher_id",SchoolManagementPreferences.getUserId(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsStudentSubjectListResponse> teacherComplaintsStudentSubjectListResponseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSubjectListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            teacherComplaintsStudentSubjectListResponseCall.enqueue(new Callback<TeacherComplaintsStudentSubjectListResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsStudentSubjectListResponse> call, Response<TeacherComplaintsStudentSubjectListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // Same rule as the other list requests: the list is replaced only when items
                    // arrive, otherwise it stays null.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsStudentSubjectListResponse response1 = response.body();
                        if (response1 != null && response1.getData()!=null&&response1.getData().size()>0) {
                            subjectDataList=response1.getData();
                        }

                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsStudentSubjectListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** Method used to call web service for get data
     */
    private void callWebServiceForGetSectionList() {
        // Sends only the class id, with no school or session id. It is called only from the class
        // dialog.
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FunctionName","GetSecionListByClassID");
            jsonObject.put("class_id",classId);
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSectionResponse> teacherComplaintsSectionResponseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            teacherComplaintsSectionResponseCall.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // A reply with no items leaves sectionDataList null, as the class pick left
                    // it.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse response1 = response.body();
                        if (response1 != null && response1.getData()!=null&&response1.getData().size()>0) {
                            sectionDataList=response1.getData();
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

    /** Method used to call web service for get data
     */
    private void callWebServiceForGetClassList() {
        // The class request names its keys with an fld_ prefix, unlike the section and subject
        // requests. It is called only from the session dialog.
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FunctionName","GetClassListBySessionID");
            jsonObject.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id",sessionId);
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsClassResponse> teacherComplaintsClassResponseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            teacherComplaintsClassResponseCall.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // A reply with no items leaves classDataList null, as the session pick left
                    // it.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse response1 = response.body();
                        if (response1 != null && response1.getData()!=null&&response1.getData().size()>0) {
                            classDataList=response1.getData();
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

    /** Method used to call web service for get data
     */
    private void callWebServiceForGetSession() {
        // Sends only the school code. It is called once, from onCreate, so the session list is not
        // fetched again while the screen is open.
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FunctionName","GetSessionList");
            jsonObject.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSessionResponse> teacherComplaintsSessionResponseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            teacherComplaintsSessionResponseCall.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // If this request fails or returns no items, sessionDataList stays null. The
                    // session dialog then never opens, and submit can never pass its session
                    // check.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse response1 = response.body();
                        if (response1 != null && response1.getData()!=null&&response1.getData().size()>0) {
                            sessionDataList=response1.getData();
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
