/*
 * Lists the signed-in staff member's ID cards. `onCreate` binds the views, wires the back button
 * and then requests "ViewStaffIDCard", using the stored user id as `staff_id`. A non-empty result
 * shows the list and hides the "no record" panel, then sets a new adapter over the returned items.
 * Tapping a row opens that card's value in `StudentNewPDFViewActivity`, or shows a toast when the
 * value is empty. An empty list shows the panel instead; a failure only logs, leaving both views
 * as the layout sets them.
 */
package com.prinenor.schoolmanageent.activities.teacher.staff_id_card;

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
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;
import com.prinenor.schoolmanageent.adapters.teacher.staff_id_cards.TeacherStaffIdCardListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.staff_id_card.TeacherStaffIdCardAllResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherStaffIdCardAllActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Holds the list from the last successful response; `showDataIntoUI` hands it to the adapter.
     */
    private List<TeacherStaffIdCardAllResponse.Datum> idCardDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // The shared listing layout is reused, so the title is set here in code.
        txtToolbarTitle.setText("Staff Id Cards");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    /**
     * One listener for the activity; only `imgBack` is registered, so any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.imgBack) {
            finish();
        }
    }

    /*----------   WEB SERVICE   ----------*/
    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewStaffIDCard");
            jsonObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherStaffIdCardAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherStaffIdCardAllResponse>() {
                        @Override
                        public void onResponse(Call<TeacherStaffIdCardAllResponse> call, Response<TeacherStaffIdCardAllResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A non-200 code or a missing body skips both branches, so neither the
                            // list nor the panel visibility is changed.
                            if (response.code() == 200 && response.body() != null) {
                                TeacherStaffIdCardAllResponse staffIdCardAllResponse = response.body();
                                if (staffIdCardAllResponse != null) {
                                    if (staffIdCardAllResponse.getData() != null && staffIdCardAllResponse.getData().size() > 0) {
                                        // Visibility is switched before the adapter is set, so the
                                        // list becomes visible once its data is bound.
                                        showAndHideViews(false);
                                        idCardDataList = staffIdCardAllResponse.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherStaffIdCardAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showDataIntoUI() {
        // A new adapter is built on each call. The callback gets the tapped item as an `Object`
        // and casts it to `Datum`, so the adapter must pass items of that type.
        TeacherStaffIdCardListAdapter adapter = new TeacherStaffIdCardListAdapter(mContext, idCardDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object mObject) {
                TeacherStaffIdCardAllResponse.Datum mData = (TeacherStaffIdCardAllResponse.Datum) mObject;
                try {
                    if (!TextUtils.isEmpty(mData.getStaffIdCard())) {
                        Intent intent = new Intent(mContext, StudentNewPDFViewActivity.class);
                        // The viewer gets the card value under this extra key; the value is passed
                        // as-is, with no path added.
                        intent.putExtra("PDF_INTENT_DATA_KEY", mData.getStaffIdCard());
                        startActivity(intent);
                    } else {
                        CommonUtils.showToast(mContext, "Id Card Not Found Please try again");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * `true` means the "no record" panel is shown and the list is hidden. For example,
     * `showAndHideViews(true)` on an empty response sets the `RecyclerView` to `GONE` and the
     * panel to `VISIBLE`.
     */
    private void showAndHideViews(boolean isVisible) {
        if (isVisible) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
