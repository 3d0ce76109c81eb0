/*
 * Loads the signed-in student's profile using the user code, status and role kept in
 * SchoolManagementPreferences, and once the data arrives builds a four-tab pager whose fragments
 * each receive that same profile object. The pager and tabs are only set up inside the success
 * callback, so until then, or if the request fails or returns no data, the screen shows no tabs.
 * ViewPagerAdapter keeps fragments and titles in two lists that addFragment fills together.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.fragments.student.profile_tab.FragmentTeacherAcademicDetail;
import com.prinenor.schoolmanageent.fragments.student.profile_tab.FragmentTeacherContactDetail;
import com.prinenor.schoolmanageent.fragments.student.profile_tab.FragmentTeacherParentsDetail;
import com.prinenor.schoolmanageent.fragments.student.profile_tab.FragmentTeacherPersonalDetail;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentProfileResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentProfileActivity extends AppCompatActivity {

    private AppCompatImageView imgBack;
    private ViewPager viewPagerStatistics;
    private TabLayout tabsLayout;
    private Context mContext;
    /**
     * Set from the response just before showDataIntoUI runs; each tab fragment is built with this
     * reference.
     */
    private StudentProfileResponse.Data myProfileData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);

        //calling all the methods.
        initView();
        // initView must run first since addEventListeners uses imgBack and the request needs
        // mContext for the preferences and the dialog.
        addEventListeners();
        callWebServiceForStudentProfile();
    }

    @Override
    protected void attachBaseContext(Context cntxt) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(cntxt));
    }

    private void initView(){
        mContext = StudentProfileActivity.this;

        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        tabsLayout = (TabLayout) findViewById(R.id.tabsLayout);
        viewPagerStatistics = (ViewPager) findViewById(R.id.viewPagerStatistics);
    }

    private void addEventListeners(){
        //on click listener.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void setupViewPager(ViewPager viewPager) {
        // The addFragment order fixes the tab order: personal, academic, contact, then parents
        // details, at positions 0 to 3.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentTeacherPersonalDetail(mContext,myProfileData), getString(R.string.personal_details));
        adapter.addFragment(new FragmentTeacherAcademicDetail(mContext,myProfileData), getString(R.string.academic_details));
        adapter.addFragment(new FragmentTeacherContactDetail(mContext,myProfileData), getString(R.string.contact_details));
        adapter.addFragment(new FragmentTeacherParentsDetail(mContext,myProfileData), getString(R.string.parents_details));
        viewPager.setAdapter(adapter);
    }

    /**
     * The fragment and title lists stay the same length because addFragment is their only writer
     * and adds one to each, so position i maps to both fragment i and title i.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            // Single-argument FragmentPagerAdapter constructor; pages come from the prebuilt list
            // rather than being created per position.
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The tab count equals the number of added fragments, four after setupViewPager.
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    //----------------------------calling the webservice for get the student profile---------------------
    private void callWebServiceForStudentProfile(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetStudentProfile");
            // All three identity fields come from stored preferences, so this screen shows the
            // profile of whichever user is stored there.
            jsonObject.put("User_Code", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("User_Status", SchoolManagementPreferences.getUserStatus(mContext));
            jsonObject.put("User_UserRoll", SchoolManagementPreferences.getUserRoll(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<StudentProfileResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentProfileRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<StudentProfileResponse>() {
                @Override
                public void onResponse(Call<StudentProfileResponse> call, Response<StudentProfileResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A non-200 response or null data only dismisses the dialog, leaving the pager
                    // empty.
                    if (response.code() == 200 && response.body() != null) {
                        StudentProfileResponse responseResult = response.body();

                        if (responseResult != null) {
                            if (responseResult.getData() != null) {
                                myProfileData = responseResult.getData();
                                showDataIntoUI();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentProfileResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Failures are only logged; no message is shown and no tabs are built.
                    t.printStackTrace();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showDataIntoUI(){
        setupViewPager(viewPagerStatistics);
        // setupWithViewPager runs after the adapter is set so the tabs take their labels from
        // getPageTitle.
        tabsLayout.setupWithViewPager(viewPagerStatistics);
    }
}
