/*
 * Lets a teacher edit an existing subject topic record. The record arrives as a Serializable
 * intent extra: its session, class, section, subject and teacher fill the five pickers, and its
 * saved title and description rows fill an editable list. On start the screen fires six Retrofit
 * requests together, one for each picker list and one for the topic rows. Each request shows its
 * own progress dialog and stores its result in a field that a picker dialog or the row adapter
 * reads later. Choosing a value in a picker clears every picker after it in the chain session,
 * class, section, subject, teacher, and then fetches the next list. The update button checks the
 * ids and rows, packs the rows into index-keyed JSON, and posts it; the screen closes only when
 * the server replies with its success text.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managetopic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsStudentSubjectListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic.TeacherActivityManageSubjectTopicResponse;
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
 * Activity that is also the one click listener for all of its views; onClick picks the action from
 * the view id, so a new clickable view needs both a registration in addEventListeners and a case
 * there.
 */
public class TeacherUpdateManageSubjectTopicActivity extends AppCompatActivity implements View.OnClickListener
{
    private AppCompatImageView imgBack;
    private Context mContext;
    /**
     * The five picker labels show the chosen names and open the picker dialogs;
     * txtAddMoreTitleDescription appends a blank topic row instead.
     */
    private AppCompatTextView txtToolbarTitle,txtSelectAcademicSession,txtSelectClass,txtSelectSection,txtSelectSubject,txtSelectTeacher,txtAddMoreTitleDescription;
    /**
     * Holds the editable title and description rows. Each picker dialog declares its own local
     * RecyclerView with the same name, so a dialog never touches this field.
     */
    private RecyclerView recyclerView;
    private AppCompatButton btnAdd,btnCancel;

    /**
     * Options for the subject picker. It stays null until a GetStudentSubjectList reply with at
     * least one item arrives, and it is set back to null whenever the session, class or section
     * picker changes.
     */
    private List<TeacherComplaintsStudentSubjectListResponse.Datum> subjectDataList;

    /**
     * Options for the teacher picker. It is null until a non-empty ManageTopicStaffList reply
     * arrives, and any change in a higher picker sets it back to null.
     */
    private List<TeacherActivityManageTopicTeacherListResponse.Datum> teacherDataList;

    /**
     * Options for the session picker. It is fetched once in onCreate and never cleared, because no
     * picker sits above it.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;

    /**
     * Options for the class picker; only a change of session clears it and fetches it again.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;

    /**
     * Options for the section picker; a change of session or class clears it, and only a class
     * choice fetches it again.
     */
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;

    /**
     * Ids sent to the server, kept as strings. They start from the record being edited and become
     * null when a higher picker changes; submit treats null as not selected.
     */
    private String sessionId,classId,sectionId,subjectId,teacherId;

    /**
     * Display names for the picker labels, kept alongside the ids and cleared together with them.
     */
    private String sessionName,className,sectionName,subjectName,teacherName;

    /**
     * Backing list for the topic row adapter. initView creates it once, and only
     * showDataIntoAdapters adds to it.
     */
    private ArrayListAnySize<TeacherManageTopicUpdateTitleDescriptionBean> arrayListAnySize;

    /**
     * Intent extra key under which the caller must put the Serializable record to edit; initView
     * reads it back with getSerializableExtra.
     */
    public static final String PREVIOUS_MANAGE_TOPIC_OBJECT = "PREVIOUS_MANAGE_TOPIC_OBJECT";
    /**
     * The record being edited. Its values seed all five ids, and its subject id alone drives the
     * topic detail request.
     */
    private TeacherActivityManageSubjectTopicResponse.Datum previousSingleObject;
    /**
     * Items of the topic detail reply; only the title and description list of the first item is
     * turned into rows.
     */
    private List<TeacherActivityManageTopicSubjectTopicTitleDescListResponse.Datum> subjectDetailData;
    /**
     * Adapter for the topic rows. It stays null until the detail request returns 200 with a body,
     * which is why addMoreOption and submit both check for null.
     */
    private TeacherExamManageTopicUpdateTitleDescriptionAdapter teacherExamManageTopicUpdateTitleDescriptionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is shared with adding a topic; initView replaces the toolbar title and the
        // button text for the update case.
        setContentView(R.layout.activity_teacher_manage_topic_add_subject_topic);

        // initView must run first: it binds the views and reads the record whose ids the requests
        // below send.
        initView();
        addEventListeners();
        // The six requests are asynchronous and start together. Each shows its own progress
        // dialog, and their callbacks may arrive in any order, so no picker may depend on another
        // list having arrived.
        callWebServiceForGetSession();
        // Sent with the record's session id, so the class picker lists options for the record's
        // current session without the user choosing it again.
        callWebServiceForGetClassList();
        callWebServiceForGetSectionList();
        callWebServiceForGetSubjectList();
        // Sent with all four of the record's ids, so the teacher picker is filled for the existing
        // subject from the start.
        callWebServiceForGetTeacherList();
        // Requests the saved rows with the record's subject id, not with the subjectId field, so
        // later picker changes do not reload the rows.
        callWebServiceForGetTitleAndDescriptionList();
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context so that views inflated by this activity pass through ViewPump's
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView()
    {
        // Context used for toasts, dialogs, progress dialogs and preference reads throughout the
        // activity.
        mContext = this;

        Intent intent = getIntent();
        // Yields null when the caller did not put the extra. The first getter below then throws,
        // the catch logs it, and every id and name stays null.
        previousSingleObject = (TeacherActivityManageSubjectTopicResponse.Datum) intent.getSerializableExtra(PREVIOUS_MANAGE_TOPIC_OBJECT);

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

        try
        {
            // The text is replaced here because the layout is the one used for adding a topic.
            txtToolbarTitle.setText("Update Subject Topic");
            btnAdd.setText("UPDATE");
            // Each id is converted with String.valueOf so that submit and the list requests can
            // send it unchanged; each name goes straight into its label below.
            sessionId = String.valueOf(previousSingleObject.getFldSessionId());
            sessionName = String.valueOf(previousSingleObject.getSessionYearName());

            classId = String.valueOf(previousSingleObject.getFldClassId());
            className = String.valueOf(previousSingleObject.getClassName());

            sectionId = String.valueOf(previousSingleObject.getFldSectionId());
            sectionName = String.valueOf(previousSingleObject.getSectionName());

            subjectId = String.valueOf(previousSingleObject.getFldSubjectId());
            subjectName = String.valueOf(previousSingleObject.getSubjectName());

            teacherId = String.valueOf(previousSingleObject.getFldStaffId());
            teacherName = String.valueOf(previousSingleObject.getFldStaffName());

            // Filling the labels from the record means that an untouched picker already shows a
            // value and submit accepts it as selected.
            txtSelectAcademicSession.setText(sessionName);
            txtSelectClass.setText(className);
            txtSelectSection.setText(sectionName);
            txtSelectSubject.setText(subjectName);
            txtSelectTeacher.setText(teacherName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Created after the try block so that the list exists even when reading the record failed.
        arrayListAnySize = new ArrayListAnySize<>();
    }

    private void addEventListeners()
    {
        // Every clickable view shares this activity as its listener; onClick tells them apart by
        // view id.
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
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Closes without saving, exactly like btnCancel.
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

            // Adds a blank row; this does nothing until the topic rows have loaded.
            case R.id.txtAddMoreTitleDescription:
                addMoreOption();
                break;

            // btnAdd carries the text UPDATE on this screen and starts validation and the update
            // request.
            case R.id.btnAdd:
                submit();
                break;

            case R.id.btnCancel:
                finish();
                break;
        }
    }

    private void addMoreOption()
    {
        // The adapter only exists once the topic list request has answered
        if (teacherExamManageTopicUpdateTitleDescriptionAdapter == null)
        {
            return;
        }

        // A new bean with empty title, description and id goes to the adapter's
        // filterOrAddMoreData, which holds the rows that submit later reads back through
        // getFinalData.
        TeacherManageTopicUpdateTitleDescriptionBean teacherManageTopicTitleDescriptionBean ;

        teacherManageTopicTitleDescriptionBean = new TeacherManageTopicUpdateTitleDescriptionBean("","","");

        teacherExamManageTopicUpdateTitleDescriptionAdapter.filterOrAddMoreData(teacherManageTopicTitleDescriptionBean);
    }

    private void submit()
    {
        // The checks run top-down and stop at the first missing id, so the user sees one message
        // at a time. A picker reset stores null, which TextUtils.isEmpty counts as empty; for
        // example, choosing a new session leaves classId null, so the toast asks for the class.
        if (TextUtils.isEmpty(sessionId))
        {
            CommonUtils.showToast(mContext, "Please select session");
        }

        else if (TextUtils.isEmpty(classId))
        {
            CommonUtils.showToast(mContext, "Please select class");
        }

        else if (TextUtils.isEmpty(sectionId))
        {
            CommonUtils.showToast(mContext, "Please select section");
        }

        else if (TextUtils.isEmpty(subjectId))
        {
            CommonUtils.showToast(mContext, "Please select subject");
        }

        else if (TextUtils.isEmpty(teacherId))
        {
            CommonUtils.showToast(mContext, "Please select teacher");
        }

        else
        {
            // Rows are read back from the adapter, so text typed into the list is included. A null
            // adapter means the detail request never succeeded, and that case gets the same
            // message as an empty list.
            ArrayListAnySize<TeacherManageTopicUpdateTitleDescriptionBean> finalList = teacherExamManageTopicUpdateTitleDescriptionAdapter == null ? null : teacherExamManageTopicUpdateTitleDescriptionAdapter.getFinalData();

            if (finalList == null)
            {
                CommonUtils.showToast(mContext, "Please Add title/description ");
            }
            else
            {
                // The list can be empty, for example if all the rows were taken out of the
                // adapter, so a size of zero is rejected as well.
                if (finalList.size() == 0)
                {
                    CommonUtils.showToast(mContext, "Please Add title/description ");
                }
                else
                {
                    JSONObject jsonObjectTitle = new JSONObject();
                    JSONObject jsonObjectDesc = new JSONObject();

                    // Set when any row lacks a title or a description; it decides below whether
                    // anything is sent at all.
                    boolean isAnyOneEmpty = false;

                    try
                    {
                        // The keys are the row positions as strings. For example, the rows
                        // ("Algebra", "Basics") and ("Geometry", "Shapes") give titles
                        // {"0":"Algebra","1":"Geometry"} and descriptions
                        // {"0":"Basics","1":"Shapes"}.
                        for (int i = 0; i < finalList.size(); i++)
                        {
                            // The first row with an empty title or description stops the loop. The
                            // partly filled JSON objects are then dropped by the isAnyOneEmpty
                            // branch, so nothing is sent.
                            if (TextUtils.isEmpty(finalList.get(i).getTopicTitle()) || TextUtils.isEmpty(finalList.get(i).getTopicDescription()))
                            {
                                isAnyOneEmpty = true;
                                break;
                            }
                            else
                            {
                                // Only the title and description of each bean go into the payload;
                                // the third value of the bean, the row id, is not read here.
                                jsonObjectTitle.put(String.valueOf(i), finalList.get(i).getTopicTitle());
                                jsonObjectDesc.put(String.valueOf(i), finalList.get(i).getTopicDescription());
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    if (isAnyOneEmpty)
                    {
                        CommonUtils.showToast(mContext, "Please enter all topics title and description");
                    }
                    else
                    {
                        // Connectivity is checked only after every local check has passed, so
                        // input errors are reported even when the device is offline.
                        if (!CommonUtils.isNetworkAvailable(mContext))
                        {
                            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                        }
                        else
                        {
                            try
                            {
                                // The same title and description objects are placed both under
                                // update and at the top level of the request below.
                                JSONObject update=new JSONObject();
                                update.put("topic_title", jsonObjectTitle);
                                update.put("topic_desc", jsonObjectDesc);


                                JSONObject jsonObject = new JSONObject();
                                // FunctionName tells the server which routine to run, and
                                // User_Plateform marks the request as coming from the app.
                                jsonObject.put("FunctionName", "UpdateSubjectTopicStaff");
                                jsonObject.put("User_Plateform", "App");
                                jsonObject.put("update", update);
                                jsonObject.put("topic_desc", jsonObjectDesc);
                                jsonObject.put("topic_title", jsonObjectTitle);
                                // The school code comes from stored preferences, while every other
                                // id comes from the current picker state.
                                jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                                jsonObject.put("session_id", sessionId);
                                jsonObject.put("class_id", classId);
                                jsonObject.put("section_id", sectionId);
                                jsonObject.put("subject_id", subjectId);
                                jsonObject.put("teacher_id", teacherId);

                                // callWebServiceForUpdateTopic turns this object into a request
                                // map through ConvertJsonToMap before sending it.
                                callWebServiceForUpdateTopic(jsonObject);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the update. The activity closes only when the reply's data text equals "Updated
     * Successfully.", ignoring case. Any other data text is shown and the screen stays open for
     * another attempt. A non-200 code or a failure closes the progress dialog and shows an error
     * message; an empty body only closes the progress dialog.
     */
    private void callWebServiceForUpdateTopic(JSONObject jsonObject)
    {
        try
        {
            // The four-argument show makes the dialog indeterminate and not cancelable by the
            // user, so it blocks input until one of the callbacks dismisses it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // The endpoint proxy is built from the application's shared Retrofit instance, and the
            // JSON is flattened into the map that the endpoint method takes.
            Call<TeacherActivityManageTopicSubjectTopicUpdateResponse> responseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityManageTopicSubjectTopicUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            // enqueue returns at once. On Android, Retrofit delivers the callbacks on the main
            // thread, so they may update views and call finish.
            responseCall.enqueue(new Callback<TeacherActivityManageTopicSubjectTopicUpdateResponse>()
            {
                @Override
                public void onResponse(Call<TeacherActivityManageTopicSubjectTopicUpdateResponse> call, Response<TeacherActivityManageTopicSubjectTopicUpdateResponse> response)
                {
                    // The dialog is dismissed before the reply is examined, so it closes on every
                    // outcome, including an empty body.
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }

                    // Only exactly 200 is handled; other success codes are reported in the same way
                    // as errors.
                    if (response.code() == 200)
                    {
                        if (response.body() != null)
                        {
                            // The second null check repeats the body check above; the nested
                            // checks mean that a missing data text shows nothing at all.
                            TeacherActivityManageTopicSubjectTopicUpdateResponse topicUpdateResponse = response.body();

                            if (topicUpdateResponse != null)
                            {
                                if (topicUpdateResponse.getData() != null)
                                {
                                    if (topicUpdateResponse.getData().equalsIgnoreCase("Updated Successfully."))
                                    {
                                        // The server's own data text is shown as the toast before
                                        // the screen closes.
                                        CommonUtils.showToast(mContext,topicUpdateResponse.getData());
                                        finish();
                                    }
                                    else
                                    {
                                        // Any other text is shown as it is, and all fields stay as
                                        // they were, so the user can correct the input and press
                                        // update again.
                                        CommonUtils.showToast(mContext,topicUpdateResponse.getData());
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        CommonUtils.showToast(mContext, "Update failed, please try again");
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityManageTopicSubjectTopicUpdateResponse> call, Throwable t)
                {
                    // The failure path also dismisses the dialog first, so a timeout or a
                    // connection error does not leave the screen blocked.
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Update failed, please try again");
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows teacherDataList in a dimmed list dialog. A teacher is the last link in the chain, so
     * choosing one resets nothing and fetches nothing.
     */
    public void showTeacherDialog()
    {
        // A null list means that the fetch has not answered yet, returned no items, or was cleared
        // by a higher picker; every one of these cases only shows this toast.
        if (teacherDataList == null || teacherDataList.size() == 0)
        {
            CommonUtils.showToast(mContext, "No data Found");
        }
        else
        {
            final Dialog dialogCourse = new Dialog(mContext);

            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background leaves only what the content layout draws itself
            // visible.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Darkens the activity behind the dialog to 70 percent; FLAG_DIM_BEHIND on the next
            // line makes the dim amount take effect.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            // Touching outside or pressing back closes the dialog and leaves the current selection
            // unchanged.
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // This local RecyclerView hides the field of the same name, so the list is shown
            // inside the dialog and the topic rows are not replaced.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_teacher));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter calls back with the Datum that was tapped; the cast below relies on this
            // adapter passing exactly that type.
            TeacherActivityManageTopicTeacherListAdapter teacherAdapter = new TeacherActivityManageTopicTeacherListAdapter(mContext, teacherDataList, new GenericEventListeners()
            {
                @Override
                public void callBack(Object returnData)
                {
                    TeacherActivityManageTopicTeacherListResponse.Datum selectedTeacher = (TeacherActivityManageTopicTeacherListResponse.Datum) returnData;
                    dialogCourse.dismiss();

                    // Ids are kept as strings so that submit and the requests can send them the
                    // same way as the values read from the record.
                    teacherId = String.valueOf(selectedTeacher.getFldStaffId());

                    teacherName = selectedTeacher.getFldStaffName();

                    txtSelectTeacher.setText(teacherName);
                }
            });
            recyclerView.setAdapter(teacherAdapter);
        }
    }

    /**
     * Same dialog setup as the teacher picker. Choosing a subject clears the teacher and fetches
     * the teachers for the new subject.
     */
    private void showSubjectDialog()
    {
        if (subjectDataList == null || subjectDataList.size() == 0)
        {
            CommonUtils.showToast(mContext, "No data Found");
        }
        else
        {
            final Dialog dialogCourse = new Dialog(mContext);

            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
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

            TeacherComplaintsSubjectListAdapter subjectAdapter = new TeacherComplaintsSubjectListAdapter(mContext, subjectDataList, new GenericEventListeners()
            {
                @Override
                public void callBack(Object returnData)
                {
                    TeacherComplaintsStudentSubjectListResponse.Datum selectedSubject = (TeacherComplaintsStudentSubjectListResponse.Datum) returnData;
                    dialogCourse.dismiss();

                    subjectId = String.valueOf(selectedSubject.getId());

                    subjectName = selectedSubject.getSubjectName();

                    txtSelectSubject.setText(subjectName);

                    // The teacher is cleared before the fetch, so submit refuses to send until a
                    // new teacher is chosen, and the teacher picker reports no data until the new
                    // list arrives.
                    teacherId = null;
                    teacherName = null;
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");

                    // Sends the new subject id together with the session, class and section ids
                    // that are still set.
                    callWebServiceForGetTeacherList();
                }
            });
            recyclerView.setAdapter(subjectAdapter);
        }
    }

    /**
     * Same dialog setup as the other pickers. Choosing a section clears the subject and the
     * teacher but fetches only subjects; teachers are fetched after a subject is picked.
     */
    private void showSectionDialog()
    {
        if (sectionDataList == null || sectionDataList.size() == 0)
        {
            CommonUtils.showToast(mContext, "No data Found");
        }
        else
        {
            final Dialog dialogCourse = new Dialog(mContext);

            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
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

            TeacherComplaintsSectionAdapter sectionAdapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners()
            {
                @Override
                public void callBack(Object returnData)
                {
                    TeacherComplaintsSectionResponse.Datum selectedSection = (TeacherComplaintsSectionResponse.Datum) returnData;
                    dialogCourse.dismiss();

                    sectionId = String.valueOf(selectedSection.getId());

                    sectionName = selectedSection.getSectionName();

                    txtSelectSection.setText(sectionName);

                    teacherId = null;
                    teacherName = null;
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");

                    subjectId = null;
                    subjectName = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");

                    // Uses the new section id; its reply fills subjectDataList only when it holds
                    // at least one item.
                    callWebServiceForGetSubjectList();
                }
            });
            recyclerView.setAdapter(sectionAdapter);
        }
    }

    /**
     * Same dialog setup again. Choosing a class clears the section, subject and teacher, and
     * fetches only the section list.
     */
    private void showClassDialog()
    {
        if (classDataList == null || classDataList.size() == 0)
        {
            CommonUtils.showToast(mContext, "No data Found");
        }
        else
        {
            final Dialog dialogCourse = new Dialog(mContext);

            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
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

            TeacherComplaintsClassAdapter classAdapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners()
            {
                @Override
                public void callBack(Object returnData)
                {
                    TeacherComplaintsClassResponse.Datum selectedClass = (TeacherComplaintsClassResponse.Datum) returnData;
                    dialogCourse.dismiss();

                    classId = String.valueOf(selectedClass.getId());

                    className = selectedClass.getClassName();

                    txtSelectClass.setText(selectedClass.getClassName());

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

                    // Only the class id is sent for sections, so the section list depends on
                    // nothing else in the chain.
                    callWebServiceForGetSectionList();
                }
            });
            recyclerView.setAdapter(classAdapter);
        }
    }

    /**
     * Same dialog setup again. Choosing a session clears all four pickers after it and fetches
     * only the class list for the new session.
     */
    private void showSessionDialog()
    {
        if (sessionDataList == null || sessionDataList.size() == 0)
        {
            CommonUtils.showToast(mContext, "No data Found");
        }
        else
        {
            final Dialog dialogCourse = new Dialog(mContext);

            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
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

            TeacherComplaintsSessionAdapter sessionAdapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners()
            {
                @Override
                public void callBack(Object returnData)
                {
                    TeacherComplaintsSessionResponse.Datum selectedSession = (TeacherComplaintsSessionResponse.Datum) returnData;
                    dialogCourse.dismiss();

                    sessionId = String.valueOf(selectedSession.getId());

                    sessionName = selectedSession.getSessionYearName();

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

                    // After this reset, only the session id is set; submit then stops at the class
                    // check until the user works down the chain again.
                    classId = null;
                    className = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");

                    callWebServiceForGetClassList();
                }
            });
            recyclerView.setAdapter(sessionAdapter);
        }
    }


    /**
     * Loads the saved topic rows for the record's subject and the logged-in staff member, then
     * builds the row adapter from the reply.
     */
    private void callWebServiceForGetTitleAndDescriptionList()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewSubjectTopicDetailStaff");
            jsonObject.put("subject_id", previousSingleObject.getFldSubjectId());
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // staff_id is the logged-in user read from preferences, not the teacher chosen in the
            // picker.
            jsonObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));

            // Like every request here, this one shows its own blocking progress dialog; with six
            // requests started in onCreate, several dialogs can be open at once.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<TeacherActivityManageTopicSubjectTopicTitleDescListResponse> responseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityManageTopicSubjectTopicTitleDescListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherActivityManageTopicSubjectTopicTitleDescListResponse>()
            {
                @Override
                public void onResponse(Call<TeacherActivityManageTopicSubjectTopicTitleDescListResponse> call, Response<TeacherActivityManageTopicSubjectTopicTitleDescListResponse> response)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }

                    // A non-200 reply or an empty body builds no adapter, so the screen shows no
                    // rows, addMoreOption does nothing and submit asks for a title and
                    // description.
                    if (response.code() == 200)
                    {
                        if (response.body() != null)
                        {
                            TeacherActivityManageTopicSubjectTopicTitleDescListResponse teacherActivityManageTopicSubjectTopicTitleDescListResponse = response.body();

                            if (teacherActivityManageTopicSubjectTopicTitleDescListResponse != null)
                            {
                                // An empty data list and a first item without rows both lead to
                                // one blank row, so the user can start typing straight away.
                                if (teacherActivityManageTopicSubjectTopicTitleDescListResponse.getData() != null && teacherActivityManageTopicSubjectTopicTitleDescListResponse.getData().size() > 0)
                                {
                                    subjectDetailData = teacherActivityManageTopicSubjectTopicTitleDescListResponse.getData();

                                    // Only the first item of the reply is examined; any further
                                    // items are ignored.
                                    if (subjectDetailData.get(0).getTitleDescription() != null &&  subjectDetailData.get(0).getTitleDescription().size() > 0)
                                    {
                                        showDataIntoAdapters(false);
                                    }
                                    else
                                    {
                                        showDataIntoAdapters(true);
                                    }
                                }
                                else
                                {
                                    showDataIntoAdapters(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityManageTopicSubjectTopicTitleDescListResponse> call, Throwable t)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }
                    // A network failure only logs the error, and the row list stays without an
                    // adapter, as in the non-200 case.
                    t.printStackTrace();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills arrayListAnySize either with one blank row, when isEmpty is true, or with every saved
     * row of the first detail item, then attaches a new adapter over that list.
     */
    private void showDataIntoAdapters(boolean isEmpty)
    {
        TeacherManageTopicUpdateTitleDescriptionBean teacherManageTopicTitleDescriptionBean;

        if (isEmpty)
        {
            teacherManageTopicTitleDescriptionBean = new TeacherManageTopicUpdateTitleDescriptionBean("", "", "");
            // The blank row has an empty title, description and id, the same shape as the rows
            // added by addMoreOption.
            arrayListAnySize.add(teacherManageTopicTitleDescriptionBean);
        }
        else
        {
            // Each saved row keeps its server id as its third value. For example, two saved rows
            // with ids 7 and 9 become two beans whose ids are "7" and "9", added after whatever
            // the list already holds.
            for (int i = 0; i < subjectDetailData.get(0).getTitleDescription().size(); i++)
            {
                teacherManageTopicTitleDescriptionBean = new TeacherManageTopicUpdateTitleDescriptionBean(subjectDetailData.get(0).getTitleDescription().get(i).getFldTopicTitle(), subjectDetailData.get(0).getTitleDescription().get(i).getFldTopicDescription(),subjectDetailData.get(0).getTitleDescription().get(i).getId().toString());
                arrayListAnySize.add(teacherManageTopicTitleDescriptionBean);
            }
        }

        // The new adapter replaces any earlier one in the field that addMoreOption and submit
        // read.
        teacherExamManageTopicUpdateTitleDescriptionAdapter = new TeacherExamManageTopicUpdateTitleDescriptionAdapter(mContext, arrayListAnySize, new GenericEventListeners()
        {
            @Override
            public void callBack(Object returnData)
            {
                TeacherManageTopicUpdateTitleDescriptionBean editedRow = (TeacherManageTopicUpdateTitleDescriptionBean) returnData;
            }
        });
        // Sets the adapter on the activity's RecyclerView field, the one that shows the topic
        // rows.
        recyclerView.setAdapter(teacherExamManageTopicUpdateTitleDescriptionAdapter);
    }

    /**
     * Fetches the teacher options for the current session, class, section and subject ids; on the
     * first call these come from the record.
     */
    private void callWebServiceForGetTeacherList()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ManageTopicStaffList");
            jsonObject.put("session_id", sessionId);
            jsonObject.put("class_id", classId);
            jsonObject.put("section_id", sectionId);
            jsonObject.put("subject_id", subjectId);
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // fld_staff_id is the logged-in user from preferences, sent alongside the chosen ids.
            jsonObject.put("fld_staff_id", SchoolManagementPreferences.getUserId(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<TeacherActivityManageTopicTeacherListResponse> responseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityManageTopicTeacherListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherActivityManageTopicTeacherListResponse>()
            {
                @Override
                public void onResponse(Call<TeacherActivityManageTopicTeacherListResponse> call, Response<TeacherActivityManageTopicTeacherListResponse> response)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }

                    if (response.code() == 200)
                    {
                        if (response.body() != null)
                        {
                            TeacherActivityManageTopicTeacherListResponse teacherActivityManageTopicTeacherListResponse = response.body();

                            if (teacherActivityManageTopicTeacherListResponse != null)
                            {
                                // Only a non-empty list replaces teacherDataList. After a reset an
                                // empty reply leaves it null, and otherwise the previous list is
                                // kept.
                                if (teacherActivityManageTopicTeacherListResponse.getData() != null && teacherActivityManageTopicTeacherListResponse.getData().size() > 0)
                                {
                                    teacherDataList = teacherActivityManageTopicTeacherListResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityManageTopicTeacherListResponse> call, Throwable t)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }
                    // A failure only logs; teacherDataList keeps its value, which is null after a
                    // reset.
                    t.printStackTrace();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the subject options for the current section, class and session.
     */
    private void callWebServiceForGetSubjectList()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetStudentSubjectList");
            jsonObject.put("section_id", sectionId);
            jsonObject.put("class_id", classId);
            jsonObject.put("session_id", sessionId);
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // teacher_id here is the logged-in user from preferences, not the teacherId field
            // chosen in the picker.
            jsonObject.put("teacher_id", SchoolManagementPreferences.getUserId(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<TeacherComplaintsStudentSubjectListResponse> responseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSubjectListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherComplaintsStudentSubjectListResponse>()
            {
                @Override
                public void onResponse(Call<TeacherComplaintsStudentSubjectListResponse> call, Response<TeacherComplaintsStudentSubjectListResponse> response)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }

                    if (response.code() == 200)
                    {
                        if (response.body() != null)
                        {
                            TeacherComplaintsStudentSubjectListResponse subjectListResponse = response.body();

                            if (subjectListResponse != null)
                            {
                                // An empty reply leaves subjectDataList as it was, which after a
                                // reset is null, so the subject picker shows "No data Found".
                                if (subjectListResponse.getData() != null && subjectListResponse.getData().size() > 0)
                                {
                                    subjectDataList = subjectListResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsStudentSubjectListResponse> call, Throwable t)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }
                    t.printStackTrace();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the section options from the class id alone, with no school or session id.
     */
    private void callWebServiceForGetSectionList()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<TeacherComplaintsSectionResponse> responseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherComplaintsSectionResponse>()
            {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }

                    if (response.code() == 200)
                    {
                        if (response.body() != null)
                        {
                            TeacherComplaintsSectionResponse teacherComplaintsSectionResponse = response.body();

                            if (teacherComplaintsSectionResponse != null)
                            {
                                // Only a non-empty list is stored; otherwise sectionDataList keeps
                                // its old value, or stays null after a class or session change.
                                if (teacherComplaintsSectionResponse.getData() != null && teacherComplaintsSectionResponse.getData().size() > 0)
                                {
                                    sectionDataList = teacherComplaintsSectionResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSectionResponse> call, Throwable t)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }
                    t.printStackTrace();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the class options for the current session; this request names its keys with the fld_
     * prefix, unlike the others.
     */
    private void callWebServiceForGetClassList()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<TeacherComplaintsClassResponse> responseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherComplaintsClassResponse>()
            {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }

                    if (response.code() == 200)
                    {
                        if (response.body() != null)
                        {
                            TeacherComplaintsClassResponse teacherComplaintsClassResponse = response.body();

                            if (teacherComplaintsClassResponse != null)
                            {
                                // Only a non-empty list is stored, so after a session change with
                                // no classes the class picker shows "No data Found".
                                if (teacherComplaintsClassResponse.getData() != null && teacherComplaintsClassResponse.getData().size() > 0)
                                {
                                    classDataList = teacherComplaintsClassResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }
                    t.printStackTrace();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the session options for the school. Only onCreate calls it, so the list is loaded
     * once and then kept.
     */
    private void callWebServiceForGetSession()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<TeacherComplaintsSessionResponse> responseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherComplaintsSessionResponse>()
            {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }

                    if (response.code() == 200)
                    {
                        if (response.body() != null)
                        {
                            TeacherComplaintsSessionResponse teacherComplaintsSessionResponse = response.body();

                            if (teacherComplaintsSessionResponse != null)
                            {
                                // Only a non-empty list is stored; an empty or failed reply leaves
                                // sessionDataList null, and the session picker then only shows a
                                // toast.
                                if (teacherComplaintsSessionResponse.getData() != null && teacherComplaintsSessionResponse.getData().size() > 0)
                                {
                                    sessionDataList = teacherComplaintsSessionResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t)
                {
                    if (mProgressDialog != null)
                    {
                        if (mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                    }
                    t.printStackTrace();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
