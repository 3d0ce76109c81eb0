/*
 * Shows a student's parent and guardian details as twelve read-only boxes, filled once from a
 * StudentProfileResponse.Data passed to the two-argument constructor. onCreateView inflates the
 * layout on its first call only and runs initViews. initViews looks up the father, mother and
 * guardian boxes, passes each to disableSoftInputFromAppearing and copies values in. The two ages
 * are checked only for null and converted with toString, while string values are skipped when null
 * or empty.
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

public class FragmentTeacherParentsDetail extends Fragment {

    /**
     * Root view cached after the first inflation, which stops initViews from running twice for one
     * instance.
     */
    private View mView;
    private Context mContext;
    /**
     * Source of every value shown; null when the no-argument constructor was used.
     */
    private StudentProfileResponse.Data myProfileData;

    /**
     * Public, but assigned only in initViews, so these fields are null before the view is first
     * created.
     */
    public AppCompatEditText edtFatherName, edtEducationalQualification, edtOccupation, edtAge, edtOfficeAddress, edtFathersEmail
            , edtMothersName, edtMotherEducationalQualification, edtMotherAge, edtGuardianName, edtGuardianMobile
            , edtGuardianAddress;

    /**
     * With this constructor myProfileData stays null, so initViews prints the resulting exception
     * and fills no box.
     */
    public FragmentTeacherParentsDetail() {
    }

    public FragmentTeacherParentsDetail(Context context, StudentProfileResponse.Data myProfileData) {
        mContext = context;
        this.myProfileData = myProfileData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation and filling run once per instance; later calls return the same view with its
        // text intact.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_parents_detail, container, false);

            initViews();

        }
        return mView;
    }

    /**
     * Must run after mView is inflated, since every lookup searches it.
     */
    private void initViews() {

        edtFatherName = mView.findViewById(R.id.edtFatherName);
        edtEducationalQualification = mView.findViewById(R.id.edtEducationalQualification);
        edtOccupation = mView.findViewById(R.id.edtOccupation);
        edtAge = mView.findViewById(R.id.edtAge);
        edtOfficeAddress = mView.findViewById(R.id.edtOfficeAddress);
        edtFathersEmail = mView.findViewById(R.id.edtFathersEmail);

        edtMothersName = mView.findViewById(R.id.edtMothersName);
        edtMotherEducationalQualification = mView.findViewById(R.id.edtMotherEducationalQualification);
        edtMotherAge = mView.findViewById(R.id.edtMotherAge);

        edtGuardianName = mView.findViewById(R.id.edtGuardianName);
        edtGuardianMobile = mView.findViewById(R.id.edtGuardianMobile);
        edtGuardianAddress = mView.findViewById(R.id.edtGuardianAddress);


        // The read-only setup happens outside the try block, so it applies even when filling
        // fails.
        disableSoftInputFromAppearing(edtFatherName);
        disableSoftInputFromAppearing(edtEducationalQualification);
        disableSoftInputFromAppearing(edtOccupation);
        disableSoftInputFromAppearing(edtAge);
        disableSoftInputFromAppearing(edtOfficeAddress);
        disableSoftInputFromAppearing(edtFathersEmail);

        disableSoftInputFromAppearing(edtMothersName);
        disableSoftInputFromAppearing(edtMotherEducationalQualification);
        disableSoftInputFromAppearing(edtMotherAge);

        disableSoftInputFromAppearing(edtGuardianName);
        disableSoftInputFromAppearing(edtGuardianMobile);
        disableSoftInputFromAppearing(edtGuardianAddress);


        // An exception stops the remaining boxes from being filled; earlier ones keep their text,
        // and the trace is printed.
        try {

            // isEmpty covers both null and "", so either case leaves the box with its layout text.
            if (!TextUtils.isEmpty(myProfileData.getFldFatherName())) {
                edtFatherName.setText(myProfileData.getFldFatherName());
            }

            if (!TextUtils.isEmpty(myProfileData.getFatherQualification())) {
                edtEducationalQualification.setText(myProfileData.getFatherQualification());
            }

            if (!TextUtils.isEmpty(myProfileData.getFatherOccupation())) {
                edtOccupation.setText(myProfileData.getFatherOccupation());
            }

            // A null father age is skipped. An age of 45 shows as "45".
            if (myProfileData.getFldFatherAge() != null) {
                edtAge.setText(myProfileData.getFldFatherAge().toString());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldFatherOfficeAddress())) {
                edtOfficeAddress.setText(myProfileData.getFldFatherOfficeAddress());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldFatherEmail())) {
                edtFathersEmail.setText(myProfileData.getFldFatherEmail());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldMotherName())) {
                edtMothersName.setText(myProfileData.getFldMotherName());
            }

            if (!TextUtils.isEmpty(myProfileData.getMotherQualification())) {
                edtMotherEducationalQualification.setText(myProfileData.getMotherQualification());
            }

            // Same rule as the father's age: a null value is skipped, and an age of 38 shows as
            // "38".
            if (myProfileData.getFldMotherAge() != null) {
                edtMotherAge.setText(myProfileData.getFldMotherAge().toString());
            }

            // The guardian values follow the string rule, so each is copied only when non-empty.
            if (!TextUtils.isEmpty(myProfileData.getFldGaurdianName())) {
                edtGuardianName.setText(myProfileData.getFldGaurdianName());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldGaurdianContact())) {
                edtGuardianMobile.setText(myProfileData.getFldGaurdianContact());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldGaurdianAddress())) {
                edtGuardianAddress.setText(myProfileData.getFldGaurdianAddress());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This method is used to disable the keyboard from popping up
    public static void disableSoftInputFromAppearing(AppCompatEditText editText) {
        // From API 11 the box keeps a text input type but is made selectable, so its text can be
        // selected and copied. Older versions get TYPE_NULL, meaning no input type, and stay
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
