/*
 * Shows a student's profile record as a column of read-only text fields. The record arrives
 * through the two-argument constructor, and onCreateView inflates the layout once and calls
 * initViews. initViews binds the fourteen fields, stops each one from taking keyboard input, then
 * copies every non-empty value from the record into its field. Later onCreateView calls return the
 * cached view, so the fields are filled only on the first inflation.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.student.StudentProfileResponse;

public class FragmentTeacherPersonalDetail extends Fragment {
    private View mView;
    private Context mContext;
    private AppCompatEditText edtFullName, edtGender, edtEmail, edtDOB,
            edtStudentCode, edtMobileNumber, edtNationality, edtCategory,
            edtCaste, edtBloodGroup, edtPlaceOfBirth, edtClass,
            edtSection, edtMotherTongue;


    /**
     * Profile record to display. It stays null when the no-argument constructor is used; the first
     * getter call in initViews then throws, the catch block swallows it, and every field stays
     * empty.
     */
    private StudentProfileResponse.Data myProfileData;

    public FragmentTeacherPersonalDetail(Context mContext, StudentProfileResponse.Data myProfileData) {
        this.mContext = mContext;
        this.myProfileData = myProfileData;
    }

    /**
     * The fragment framework recreates fragments through this constructor, which leaves mContext
     * and myProfileData null.
     */
    public FragmentTeacherPersonalDetail() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept in mView, so a repeated onCreateView returns the same view
        // with its already-filled fields instead of inflating and binding again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_personal_detail, container, false);
            initViews();

        }
        return mView;
    }

    private void initViews() {



        edtFullName = mView.findViewById(R.id.edtFullName);
        edtGender = mView.findViewById(R.id.edtGender);
        edtEmail = mView.findViewById(R.id.edtEmail);
        edtDOB = mView.findViewById(R.id.edtDOB);
        edtStudentCode = mView.findViewById(R.id.edtStudentCode);
        edtMobileNumber = mView.findViewById(R.id.edtMobileNumber);
        edtNationality = mView.findViewById(R.id.edtNationality);
        edtCategory = mView.findViewById(R.id.edtCategory);
        edtCaste = mView.findViewById(R.id.edtCaste);
        edtBloodGroup = mView.findViewById(R.id.edtBloodGroup);
        edtPlaceOfBirth = mView.findViewById(R.id.edtPlaceOfBirth);
        edtClass = mView.findViewById(R.id.edtClass);
        edtSection = mView.findViewById(R.id.edtSection);
        edtMotherTongue = mView.findViewById(R.id.edtMotherTongue);


        // Input is switched off on every field before any text is set, so each field serves only
        // as a display.
        disableSoftInputFromAppearing(edtFullName);
        disableSoftInputFromAppearing(edtGender);
        disableSoftInputFromAppearing(edtEmail);
        disableSoftInputFromAppearing(edtDOB);
        disableSoftInputFromAppearing(edtStudentCode);
        disableSoftInputFromAppearing(edtMobileNumber);
        disableSoftInputFromAppearing(edtNationality);
        disableSoftInputFromAppearing(edtCategory);
        disableSoftInputFromAppearing(edtCaste);
        disableSoftInputFromAppearing(edtBloodGroup);
        disableSoftInputFromAppearing(edtPlaceOfBirth);
        disableSoftInputFromAppearing(edtClass);
        disableSoftInputFromAppearing(edtSection);
        disableSoftInputFromAppearing(edtMotherTongue);

        // A field is filled only when its value is non-empty. TextUtils.isEmpty treats null and ""
        // alike, so a missing value leaves whatever the layout defines for that field.
        try {
            if (!TextUtils.isEmpty(myProfileData.getFldStudentName())) {
                edtFullName.setText(myProfileData.getFldStudentName());
            }

            if (!TextUtils.isEmpty(myProfileData.getGenderName())) {
                edtGender.setText(myProfileData.getGenderName());
            }

            if (!TextUtils.isEmpty(myProfileData.getUserEmailId())) {
                edtEmail.setText(myProfileData.getUserEmailId());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldDob())) {
                edtDOB.setText(myProfileData.getFldDob());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldRegistrationNo())) {
                edtStudentCode.setText(myProfileData.getFldRegistrationNo());
            }

            if (!TextUtils.isEmpty(myProfileData.getUserMobileNo())) {
                edtMobileNumber.setText(myProfileData.getUserMobileNo());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldNationality())) {
                edtNationality.setText(myProfileData.getFldNationality());
            }

            if (!TextUtils.isEmpty(myProfileData.getCasteCategoryName())) {
                edtCategory.setText(myProfileData.getCasteCategoryName());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldCaste())) {
                edtCaste.setText(myProfileData.getFldCaste());
            }

            if (!TextUtils.isEmpty(myProfileData.getBloodGroup())) {
                edtBloodGroup.setText(myProfileData.getBloodGroup());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldPlaceOfBirth())) {
                edtPlaceOfBirth.setText(myProfileData.getFldPlaceOfBirth());
            }

            if (!TextUtils.isEmpty(myProfileData.getCurrentClass())) {
                edtClass.setText(myProfileData.getCurrentClass());
            }

            if (!TextUtils.isEmpty(myProfileData.getSectionName())) {
                edtSection.setText(myProfileData.getSectionName());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldMotherTongue())) {
                edtMotherTongue.setText(myProfileData.getFldMotherTongue());
            }

        } catch (Exception e) {
            // An exception from any getter or setter stops the remaining assignments, so the
            // fields after the failing one stay unset; the stack trace is only printed.
            e.printStackTrace();
        }

    }

    /**
     * Keeps the soft keyboard from being used on a display field. From API 11 on, it keeps a
     * plain-text input class and makes the text selectable, so the value can still be selected and
     * copied. On older versions it sets TYPE_NULL, which asks for no keyboard input, and keeps the
     * view focusable. The method is static and depends only on its argument.
     */
    public static void disableSoftInputFromAppearing(AppCompatEditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }



}
