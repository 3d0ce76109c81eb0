/*
 * Shows one study package for a subject item passed in by the caller. It posts a package request
 * keyed on that item's id and puts the first package's name in the title. Only when that list is
 * non-empty does it chain a second request for the package's topics, which fill a RecyclerView.
 * Tapping a topic opens an image, PDF, video or YouTube screen depending on its file type. Both
 * requests read the singleObj set in initViews, so initViews must run before either call, and each
 * display method reads a list field stored by the response that precedes it.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.student.StudentTopicAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentStudyPackageListResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentStudySubjectListResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentStudyTopicListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentPackageNameViewActivity extends AppCompatActivity{


    private CardView cardView;
    private AppCompatTextView txtTitle;
    private RecyclerView recyclerView;
    private AppCompatImageView imageViewArrow, imgBack;
    private Context mContext;
    private RelativeLayout relativeNoRecordFound, parentLayout;
    /**
     * Subject item received from the caller under PACKAGE_DATA_KEY; its id is sent as lms_id by
     * both requests.
     */
    private StudentStudySubjectListResponse.Datum singleObj;
    /**
     * Filled from a non-empty package response; only its first entry is read, for the title.
     */
    private List<StudentStudyPackageListResponse.Datum> packageDataList;
    /**
     * Intent extra key under which a caller must put a StudentStudySubjectListResponse.Datum
     * before starting this activity.
     */
    public static final String PACKAGE_DATA_KEY = "PACKAGE_DATA_KEY";
    /**
     * Topic rows from the second request, handed to StudentTopicAdapter as its data.
     */
    private List<StudentStudyTopicListResponse.Datum> topicDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_package_name_view_activity);

        //calling all the methods.
        initViews();
        // initViews runs first because the listener and the request use the views, mContext and
        // singleObj it assigns; the request is asynchronous, so onCreate returns before any data
        // is shown.
        addEventListeners();
        callWebServiceForGetPackageName();
    }

    @Override
    protected void attachBaseContext(Context cntxt) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to the views
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(cntxt));
    }

    private void initViews(){
        // mContext is this activity, later used for dialogs, the adapter and intents; the extra
        // read below is cast to the subject Datum type, so the caller must have stored that type
        // under PACKAGE_DATA_KEY.
        mContext = StudentPackageNameViewActivity.this;

        //getting the intent value by matching the key.
        singleObj = (StudentStudySubjectListResponse.Datum) getIntent().getSerializableExtra(PACKAGE_DATA_KEY);

        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        imageViewArrow = (AppCompatImageView) findViewById(R.id.imageViewArrow);
        txtTitle = (AppCompatTextView) findViewById(R.id.txtTitle);
        cardView = (CardView) findViewById(R.id.cardView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
    }

    private void addEventListeners(){
        //on click listeners.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * true switches to the no-record state, hiding the title card, arrow and list and showing
     * relativeNoRecordFound; false is the reverse. Only the package request calls it, so the topic
     * request never changes these views.
     */
    private void showAndHideViews(boolean status){
        if (status){
            cardView.setVisibility(View.GONE);
            imageViewArrow.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        }else{
            cardView.setVisibility(View.VISIBLE);
            imageViewArrow.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    //---------------------------calling the web service for get the package name------------------------
    private void callWebServiceForGetPackageName(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetLMS_Student_PackageName_View");
            jsonObject.put("lms_id", singleObj.getId());

            // Indeterminate dialog shown before enqueueing; every callback path dismisses it
            // first, and a non-200 response does nothing else, leaving the screen as laid out.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Builds a Retrofit service from the application's shared instance and sends the JSON
            // fields after ConvertJsonToMap; enqueue delivers the callback on the main thread, so
            // the callbacks can update views directly.
            Call<StudentStudyPackageListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentStudyPackageListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<StudentStudyPackageListResponse>() {
                @Override
                public void onResponse(Call<StudentStudyPackageListResponse> call, Response<StudentStudyPackageListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        StudentStudyPackageListResponse responseResult = response.body();

                        if (responseResult != null) {
                            // Only a non-empty list moves on: it shows the views, sets the title
                            // and then starts the topic request, so topics are fetched only after
                            // a package arrives. Example: data of size 0 goes to the else branch,
                            // shows the no-record state and a snackbar, and no topic request is
                            // made.
                            if (responseResult.getData() != null && responseResult.getData().size() > 0) {
                                packageDataList = responseResult.getData();
                                showAndHideViews(false);
                                showDataIntoUI();

                                //calling the web service for get the topics package.
                                callWebServiceForGetTopicList();
                            }else{
                                //show the message.
                                showAndHideViews(true);
                                CommonUtils.showSneakBar(parentLayout, getString(R.string.no_record_found));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentStudyPackageListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    t.printStackTrace();
                    // A transport failure also switches to the no-record state, with a generic
                    // error message instead of the no-record one.
                    showAndHideViews(true);
                    CommonUtils.showSneakBar(parentLayout, getString(R.string.label_something_went_wrong));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //---------------------------calling the web service for get the topics list------------------------
    private void callWebServiceForGetTopicList(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetTopic_List_Student_Package");
            jsonObject.put("lms_id", singleObj.getId());

            // A second dialog for the topic request; the package dialog was already dismissed in
            // its callback before this call.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<StudentStudyTopicListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentStudyTopicListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<StudentStudyTopicListResponse>() {
                @Override
                public void onResponse(Call<StudentStudyTopicListResponse> call, Response<StudentStudyTopicListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        StudentStudyTopicListResponse responseResult = response.body();

                        if (responseResult != null) {
                            // An empty or missing topic list only shows a snackbar; the title and
                            // views stay visible because showAndHideViews is not called here.
                            if (responseResult.getData() != null && responseResult.getData().size() > 0) {
                                topicDataList = responseResult.getData();
                                showDataIntoRecyclerViewUI();
                            }else{
                                //show the message.
                                CommonUtils.showSneakBar(parentLayout, getString(R.string.no_record_found));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentStudyTopicListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Topic failures are only logged; the screen keeps the package title above a
                    // list with no adapter.
                    t.printStackTrace();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showDataIntoRecyclerViewUI(){
        // The adapter receives the stored topic list and reports a tapped row's Datum through
        // callBack; the local singleObj below shadows the field holding the subject item.
        StudentTopicAdapter adapter = new StudentTopicAdapter(mContext, topicDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                StudentStudyTopicListResponse.Datum singleObj = (StudentStudyTopicListResponse.Datum)data;
                Intent intent;

                String fileType = singleObj.getFileType();
                // Routes by file type: images and PDFs get a URL built from a fixed upload base
                // plus the topic id and file name, while mp4 and youtube pass the whole Datum on.
                // Any other type matches no case and nothing opens.
                switch (fileType) {
                    case "png":
                    case "jpg":
                    case "jpeg":
                        // Example: id 12 and file name notes.jpg give the upload base followed by
                        // 12/notes.jpg, passed under IMAGE_KEY.
                        String dynamicImageUrl = "https://portal.example/upload/lms/"  +  singleObj.getId()  +  "/"   +  singleObj.getFileName();
                        intent = new Intent(mContext, StudentImageViewActivity.class);
                        intent.putExtra("IMAGE_KEY", dynamicImageUrl);
                        startActivity(intent);
                        break;
                    case "pdf":
                        // Same URL shape as the image case, passed under PDF_INTENT_DATA_KEY.
                        String pdfUrl = "https://portal.example/upload/lms/"  +  singleObj.getId()  +  "/"   +  singleObj.getFileName();
                        intent = new Intent(mContext, StudentNewPDFViewActivity.class);
                        intent.putExtra("PDF_INTENT_DATA_KEY", pdfUrl);
                        startActivity(intent);
                        break;
                    case "mp4":
                        intent = new Intent(mContext, StudentVideoViewActivity.class);
                        intent.putExtra("MEDIA_INTENT_KEY", singleObj);
                        startActivity(intent);
                        break;
                    case "youtube":
                        intent = new Intent(mContext, StudentWebViewForIFrameActivity.class);
                        intent.putExtra("YOU_TUBE_KEY", singleObj);
                        startActivity(intent);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showDataIntoUI(){
        try {
            // packageDataList is non-empty whenever this runs, so get(0) exists; an empty or null
            // package name leaves the layout's existing title text.
            if (!TextUtils.isEmpty(packageDataList.get(0).getPackageName())) {
                txtTitle.setText(packageDataList.get(0).getPackageName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
