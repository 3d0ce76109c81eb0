/*
 * Shows one learning package, taken from the content item passed in the intent under
 * PACKAGE_DATA_KEY_PARENTS. It first requests the package by that item's content id, and only when
 * rows come back does it set the title from the first package and chain a second request for the
 * topics under the same id. Topics fill a RecyclerView, and a tap opens an image, PDF, video or
 * embedded YouTube viewer chosen by the topic's file type. A failed or empty package request hides
 * the card, arrow and list, shows the no-record panel and a snackbar, while the topic request only
 * fills the list or shows a snackbar.
 */
package com.prinenor.schoolmanageent.activities.parents;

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
import com.prinenor.schoolmanageent.activities.student.StudentImageViewActivity;
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;
import com.prinenor.schoolmanageent.activities.student.StudentVideoViewActivity;
import com.prinenor.schoolmanageent.activities.student.StudentWebViewForIFrameActivity;
import com.prinenor.schoolmanageent.adapters.student.StudentTopicAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsStudentLMSContentListResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentStudyPackageListResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentStudyTopicListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsPackageNameViewActivity extends AppCompatActivity {

    /**
     * Intent extra key under which callers pass the content item this screen loads.
     */
    public static final String PACKAGE_DATA_KEY_PARENTS = "PACKAGE_DATA_KEY_PARENTS";

    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtTitle;
    private AppCompatImageView imageViewArrow;
    private CardView cardView;
    private RecyclerView recyclerView;
    private RelativeLayout parentLayout;
    private RelativeLayout relativeNoRecordFound;

    /**
     * Only the first element is read, for the title.
     */
    private List<StudentStudyPackageListResponse.Datum> packageDataList;
    private List<StudentStudyTopicListResponse.Datum> topicDataList;
    /**
     * Read from the intent in initViews; its content id is sent as lms_id by both requests, so
     * initViews must run before callWebServiceForGetPackageName.
     */
    private ParentsStudentLMSContentListResponse.Datum singleObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_package_name_view_activity);
        initViews();
        addEventListeners();
        callWebServiceForGetPackageName();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = ParentsPackageNameViewActivity.this;
        // The extra is read as a Serializable and cast to the parents' LMS content Datum type.
        singleObj = (ParentsStudentLMSContentListResponse.Datum) getIntent().getSerializableExtra(PACKAGE_DATA_KEY_PARENTS);
        //Toolbar views reference
        imgBack = findViewById(R.id.imgBack);
        //Other views reference
        imageViewArrow = findViewById(R.id.imageViewArrow);
        txtTitle = findViewById(R.id.txtTitle);
        cardView = findViewById(R.id.cardView);
        recyclerView = findViewById(R.id.recyclerView);
        parentLayout = findViewById(R.id.parentLayout);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
    }

    private void addEventListeners() {
        //Toolbar listeners
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void callWebServiceForGetPackageName() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetLMS_Student_PackageName_View");
            // The package is looked up by the content id of the item passed in.
            jsonObject.put("lms_id", singleObj.getContentid());

            // Loading dialog for the package request; both callbacks dismiss it before the chained
            // topic request shows its own.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<StudentStudyPackageListResponse> responseCall = apiEndPoint.studentStudyPackageListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<StudentStudyPackageListResponse>() {
                @Override
                public void onResponse(Call<StudentStudyPackageListResponse> call, Response<StudentStudyPackageListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 code or a null body dismisses the dialog and changes nothing else
                    // on screen.
                    if (response.code() == 200 && response.body() != null) {
                        StudentStudyPackageListResponse body = response.body();
                        if (body != null) {
                            if (body.getData() != null && body.getData().size() > 0) {
                                packageDataList = body.getData();
                                showAndHideViews(false);
                                showDataIntoUI();
                                // The topic request is chained here, so it starts only after the
                                // package lookup returns at least one row; an empty package never
                                // loads topics.
                                callWebServiceForGetTopicList();
                            } else {
                                showAndHideViews(true);
                                // The snackbar is anchored to parentLayout and repeats the
                                // no-record state in text.
                                CommonUtils.showSneakBar(parentLayout, getString(R.string.no_record_found));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentStudyPackageListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    showAndHideViews(true);
                    // Unlike the empty case, a failure shows the generic something-went-wrong
                    // text.
                    CommonUtils.showSneakBar(parentLayout, getString(R.string.label_something_went_wrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callWebServiceForGetTopicList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetTopic_List_Student_Package");
            jsonObject.put("lms_id", singleObj.getContentid());

            // A second loading dialog, shown after the package dialog was already dismissed in the
            // callback above.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<StudentStudyTopicListResponse> responseCall = apiEndPoint.studentStudyTopicListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<StudentStudyTopicListResponse>() {
                @Override
                public void onResponse(Call<StudentStudyTopicListResponse> call, Response<StudentStudyTopicListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        StudentStudyTopicListResponse body = response.body();
                        if (body != null) {
                            // An empty topic list shows a snackbar but sets no adapter, so the
                            // list stays visible, without rows, from the earlier
                            // showAndHideViews(false).
                            if (body.getData() != null && body.getData().size() > 0) {
                                topicDataList = body.getData();
                                showDataIntoRecyclerViewUI();
                            } else {
                                CommonUtils.showSneakBar(parentLayout, getString(R.string.no_record_found));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentStudyTopicListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed topic request is only printed, with no message to the user.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoRecyclerViewUI() {
        StudentTopicAdapter adapter = new StudentTopicAdapter(mContext, topicDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                StudentStudyTopicListResponse.Datum datum = (StudentStudyTopicListResponse.Datum) object;
                // File types are matched as exact, case-sensitive strings; any other value, such
                // as "JPG" or "docx", falls through and the tap does nothing.
                switch (datum.getFileType()) {
                    case "jpg":
                    case "jpeg":
                    case "png":
                        // The file URL is a fixed upload path followed by the topic id and file
                        // name, e.g. id 12 and photo.png end in 12/photo.png.
                        String imageFileUrl = "https://content.example/upload/lms/" + datum.getId() + "/" + datum.getFileName();
                        Intent intent = new Intent(mContext, StudentImageViewActivity.class);
                        intent.putExtra("IMAGE_KEY", imageFileUrl);
                        startActivity(intent);
                        break;

                    case "pdf":
                        // PDFs use the same id/fileName path pattern as images and are passed to
                        // the PDF viewer as a URL string.
                        String pdfFileUrl = "https://content.example/upload/lms/" + datum.getId() + "/" + datum.getFileName();
                        Intent pdfIntent = new Intent(mContext, StudentNewPDFViewActivity.class);
                        pdfIntent.putExtra("PDF_INTENT_DATA_KEY", pdfFileUrl);
                        startActivity(pdfIntent);
                        break;

                    case "mp4":
                        Intent intent1 = new Intent(mContext, StudentVideoViewActivity.class);
                        // Videos receive the whole topic Datum rather than a URL, so the video
                        // screen builds what it plays from the object.
                        intent1.putExtra("MEDIA_INTENT_KEY", datum);
                        startActivity(intent1);
                        break;

                    case "youtube":
                        // YouTube topics also pass the whole Datum, to the iframe WebView screen.
                        Intent intent2 = new Intent(mContext, StudentWebViewForIFrameActivity.class);
                        intent2.putExtra("YOU_TUBE_KEY", datum);
                        startActivity(intent2);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showDataIntoUI() {
        try {
            //title
            if (!TextUtils.isEmpty(packageDataList.get(0).getPackageName())) {
                txtTitle.setText(packageDataList.get(0).getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true hides the card, arrow and list together and shows only the no-record panel;
     * false restores all three and hides the panel.
     */
    private void showAndHideViews(boolean noRecordFound) {
        if (noRecordFound) {
            cardView.setVisibility(View.GONE);
            imageViewArrow.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            imageViewArrow.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
