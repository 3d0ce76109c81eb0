/*
 * Shows a student's present and permanent addresses as twelve read-only boxes, filled once from a
 * StudentProfileResponse.Data passed to the two-argument constructor. onCreateView inflates the
 * layout only on its first call and runs initViews. initViews looks up each box, passes it to
 * disableSoftInputFromAppearing and then copies each non-empty value in. The two zip codes are
 * converted with toString, while the other values are copied as they are.
 */
package com.prinenor.schoolmanageent.fragments.student.profile_tab;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.student.StudentProfileResponse;

public class FragmentTeacherContactDetail extends Fragment {

    /**
     * Cached root view; once set, later onCreateView calls return it without running initViews
     * again.
     */
    private View mView;
    private Context mContext;
    /**
     * Read only by initViews; null when the no-argument constructor was used.
     */
    private StudentProfileResponse.Data myProfileData;

    /**
     * These boxes are public fields, but they get values only inside initViews, so they are null
     * until the view is first created.
     */
    public AppCompatEditText edtPresentAddress, edtPresentCountry, edtPresentState, edtPresentDistrict, edtPresentCity, edtPresentPincode, edtPermanentAddress,
            edtPermanentCountry, edtPermanentState, edtPermanentDistrict, edtPermanentCity, edtPermanentPincode;

    /**
     * Leaves myProfileData null, so the first getter in initViews throws, the catch prints it, and
     * no box is filled.
     */
    public FragmentTeacherContactDetail() {
    }

    public FragmentTeacherContactDetail(Context context, StudentProfileResponse.Data myProfileData) {
        mContext = context;
        this.myProfileData = myProfileData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated and filled once per instance, so text set earlier survives when
        // the view is requested again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_contact_detail, container, false);

            initViews();

        }
        return mView;
    }

    /**
     * Lookups search mView, so this must follow the inflate in onCreateView.
     */
    private void initViews() {

        edtPresentAddress = mView.findViewById(R.id.edtPresentAddress);
        edtPresentCountry = mView.findViewById(R.id.edtPresentCountry);
        edtPresentState = mView.findViewById(R.id.edtPresentState);
        edtPresentDistrict = mView.findViewById(R.id.edtPresentDistrict);
        edtPresentCity = mView.findViewById(R.id.edtPresentCity);
        edtPresentPincode = mView.findViewById(R.id.edtPresentPincode);

        edtPermanentAddress = mView.findViewById(R.id.edtPermanentAddress);
        edtPermanentCountry = mView.findViewById(R.id.edtPermanentCountry);
        edtPermanentState = mView.findViewById(R.id.edtPermanentState);
        edtPermanentDistrict = mView.findViewById(R.id.edtPermanentDistrict);
        edtPermanentCity = mView.findViewById(R.id.edtPermanentCity);
        edtPermanentPincode = mView.findViewById(R.id.edtPermanentPincode);

        // The read-only setup runs outside the try block, so it applies even when filling the
        // boxes fails.
        disableSoftInputFromAppearing(edtPresentAddress);
        disableSoftInputFromAppearing(edtPresentCountry);
        disableSoftInputFromAppearing(edtPresentState);
        disableSoftInputFromAppearing(edtPresentDistrict);
        disableSoftInputFromAppearing(edtPresentCity);
        disableSoftInputFromAppearing(edtPresentPincode);

        disableSoftInputFromAppearing(edtPermanentAddress);
        disableSoftInputFromAppearing(edtPermanentCountry);
        disableSoftInputFromAppearing(edtPermanentState);
        disableSoftInputFromAppearing(edtPermanentDistrict);
        disableSoftInputFromAppearing(edtPermanentCity);
        disableSoftInputFromAppearing(edtPermanentPincode);

        // An exception stops the rest of the filling; boxes set before it keep their values, and
        // the stack trace is printed.
        try {

            // isEmpty returns true for null and for "", so a missing address leaves the layout's
            // text in place instead of blanking it.
            if (!TextUtils.isEmpty(myProfileData.getFldPresentAddress())) {
                edtPresentAddress.setText(myProfileData.getFldPresentAddress());
            }

            if (!TextUtils.isEmpty(myProfileData.getPresentCountry())) {
                edtPresentCountry.setText(myProfileData.getPresentCountry());
            }

            if (!TextUtils.isEmpty(myProfileData.getPresentState())) {
                edtPresentState.setText(myProfileData.getPresentState());
            }

            if (!TextUtils.isEmpty(myProfileData.getPresentDistrict())) {
                edtPresentDistrict.setText(myProfileData.getPresentDistrict());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldPresentCity())) {
                edtPresentCity.setText(myProfileData.getFldPresentCity());
            }

            // A null zip code is skipped, so the permanent address fields after it are still
            // filled. A value of 302001 shows as "302001".
            if (myProfileData.getFldPresentZipCode() != null && !TextUtils.isEmpty(myProfileData.getFldPresentZipCode().toString())) {
                edtPresentPincode.setText(myProfileData.getFldPresentZipCode().toString());
            }

            // The permanent fields are filled on their own, with no copying from the present
            // address, so an empty permanent value stays empty even when the present one is set.
            if (!TextUtils.isEmpty(myProfileData.getFldPermanentAddress())) {
                edtPermanentAddress.setText(myProfileData.getFldPermanentAddress());
            }

            if (!TextUtils.isEmpty(myProfileData.getPermanentCountry())) {
                edtPermanentCountry.setText(myProfileData.getPermanentCountry());
            }

            if (!TextUtils.isEmpty(myProfileData.getPermanentState())) {
                edtPermanentState.setText(myProfileData.getPermanentState());
            }

            if (!TextUtils.isEmpty(myProfileData.getPermanentDistrict())) {
                edtPermanentDistrict.setText(myProfileData.getPermanentDistrict());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldPermanentCity())) {
                edtPermanentCity.setText(myProfileData.getFldPermanentCity());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldPermanentZipCode().toString())) {
                edtPermanentPincode.setText(myProfileData.getFldPermanentZipCode().toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This method is used to disable the keyboard from popping up
    public static void disableSoftInputFromAppearing(AppCompatEditText editText) {
        // From API 11 the box keeps a text input type but is made selectable, so its text can be
        // selected and copied. Earlier versions get TYPE_NULL, meaning no input type, and stay
        // focusable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }
}
