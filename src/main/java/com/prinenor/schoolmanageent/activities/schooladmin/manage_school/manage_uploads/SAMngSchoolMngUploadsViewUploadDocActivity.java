/*
 * Fetches the current school's uploaded signature, seal and logo images and shows each in its own
 * image view. onCreate binds the views, wires the back button and then posts one request carrying
 * a function name and the stored school code. A successful response is kept in docsDataList and
 * handed to showDataIntoUI, which loads every non-empty image URL with Glide. The pending call and
 * the progress dialog are fields, so onDestroy can cancel the request and close the dialog.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_uploads;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_uploads.SAMngSchoolMngUploadsViewUploadsResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngSchoolMngUploadsViewUploadDocActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgSignImage;
    private AppCompatImageView imgSealImage;
    private AppCompatImageView imgLogoImage;
    private Context mContext;
    /**
     * Holds the single Data object from the last successful response; only showDataIntoUI reads
     * it.
     */
    private SAMngSchoolMngUploadsViewUploadsResponse.Data docsDataList;
    private ProgressDialog mProgressDialog;
    /**
     * Kept as a field so onDestroy can cancel the request if the activity closes while it is still
     * pending.
     */
    private Call<SAMngSchoolMngUploadsViewUploadsResponse> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_ms_view_uploads_docs);

        // initView must run before callWebService, because it sets mContext, which the request
        // uses to read the school code and to show the dialog.
        initView();

        addEventListeners();

        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so every view inflated by this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onResponse from loading images into a destroyed activity, and
        // dismissing the dialog keeps its window from outliving the activity.
        if (mCall != null) mCall.cancel();
        if ((mProgressDialog != null) && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        super.onDestroy();
    }

    private void initView() {

        mContext = SAMngSchoolMngUploadsViewUploadDocActivity.this;

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgSignImage = findViewById(R.id.imgSignImage);
        imgSealImage = findViewById(R.id.imgSealImage);
        imgLogoImage = findViewById(R.id.imgLogoImage);

    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("FunctionName", "School_Upload_DocList");
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The indeterminate dialog opens before the request is queued, and both onResponse and
            // onFailure close it.
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // ConvertJsonToMap turns the JSON body into a map for the endpoint method, and the
            // Retrofit instance comes from the application's getRequestQueue.
            mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngSchoolMngUploadsViewUploadsRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<SAMngSchoolMngUploadsViewUploadsResponse>() {
                @Override
                public void onResponse(Call<SAMngSchoolMngUploadsViewUploadsResponse> call, Response<SAMngSchoolMngUploadsViewUploadsResponse> response) {

                    if ((mProgressDialog != null) && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only HTTP 200 with a body is handled; any other code, or null data, leaves
                    // all three images empty without a message.
                    if (response.code() == 200 && response.body() != null) {

                        SAMngSchoolMngUploadsViewUploadsResponse response1 = response.body();

                        if (response1 != null) {
                            if (response1.getData() != null) {
                                docsDataList = response1.getData();
                                showDataIntoUI();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<SAMngSchoolMngUploadsViewUploadsResponse> call, Throwable t) {

                    if ((mProgressDialog != null) && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A network or parsing failure is only logged, so the screen stays blank.
                    t.printStackTrace();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each URL is checked on its own, so a missing seal, for example, leaves just imgSealImage
     * empty while the other two still load; Glide.with(this) ties the loads to this activity's
     * lifecycle.
     */
    private void showDataIntoUI() {
        try {
            if (!TextUtils.isEmpty(docsDataList.getDocsSign())) {
                Glide.with(this).load(docsDataList.getDocsSign()).into(imgSignImage);
            }
            if (!TextUtils.isEmpty(docsDataList.getDocsLogo())) {
                Glide.with(this).load(docsDataList.getDocsLogo()).into(imgLogoImage);
            }
            if (!TextUtils.isEmpty(docsDataList.getDocsSeal())) {
                Glide.with(this).load(docsDataList.getDocsSeal()).into(imgSealImage);
            }
        } catch (Exception e) {
            // An exception here, such as from a load call, is logged, and any image that had
            // already started loading stays.
            e.printStackTrace();
        }
    }
}
