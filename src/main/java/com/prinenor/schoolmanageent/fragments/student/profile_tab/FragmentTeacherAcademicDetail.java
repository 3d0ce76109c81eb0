/*
 * Shows a student's academic record as sixteen read-only text boxes, filled once from a
 * StudentProfileResponse.Data passed to the two-argument constructor. onCreateView inflates the
 * layout only on its first call and then runs initViews. initViews finds each box, passes it to
 * disableSoftInputFromAppearing and copies profile values into it. Text values are copied only
 * when non-empty, so missing ones leave the layout's own text, and four integer flags are turned
 * into "YES" or "NO". Later onCreateView calls return the cached view without filling it again.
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

public class FragmentTeacherAcademicDetail extends Fragment {

    /**
     * Root view kept after the first inflation; when it is non-null, initViews has already run for
     * this instance.
     */
    private View mView;
    private Context mContext;
    /**
     * Profile read by initViews; null when the no-argument constructor was used, since nothing
     * else in this class assigns it.
     */
    private StudentProfileResponse.Data myProfileData;

    private AppCompatEditText edtAcademicDate, edtStudentAadhar, edtAcademicSession, edtStudentMedium, edtPreviousSchoolAttend,
            edtPreviousSchoolLeavingDate, edtBirthCertificateJoinedOrNot, edtCastCertificateJoinedOrNot, edtMarkSheetJoinedOrNot, edtPhysicallyHandicap,
            edtAdmissionType, edtEducationGap, edtPreviousSchoolEnrollmentNo, edtReasonOfLeaving, edtFromDate, edtToDate;

    /**
     * Only stores the profile; nothing is read here, so the data must be set before the view is
     * first created.
     */
    public FragmentTeacherAcademicDetail(Context context, StudentProfileResponse.Data myProfileData) {
        mContext = context;
        this.myProfileData = myProfileData;
    }

    /**
     * With this constructor myProfileData stays null, so the first getter in initViews throws, the
     * catch prints it, and every box keeps its layout text. The platform also uses a no-argument
     * constructor when it recreates a fragment.
     */
    public FragmentTeacherAcademicDetail() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating and filling happen once per instance; returning the same view on later calls
        // keeps the text already set.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_academic_detail, container, false);

            initViews();

        }
        return mView;
    }

    /**
     * Every lookup searches mView, so this must run after the inflate in onCreateView.
     */
    private void initViews() {

        edtAcademicDate = mView.findViewById(R.id.edtAcademicDate);
        edtStudentAadhar = mView.findViewById(R.id.edtStudentAadhar);
        edtAcademicSession = mView.findViewById(R.id.edtAcademicSession);
        edtStudentMedium = mView.findViewById(R.id.edtStudentMedium);

        edtPreviousSchoolAttend = mView.findViewById(R.id.edtPreviousSchoolAttend);
        edtPreviousSchoolLeavingDate = mView.findViewById(R.id.edtPreviousSchoolLeavingDate);
        edtBirthCertificateJoinedOrNot = mView.findViewById(R.id.edtBirthCertificateJoinedOrNot);
        edtCastCertificateJoinedOrNot = mView.findViewById(R.id.edtCastCertificateJoinedOrNot);
        edtMarkSheetJoinedOrNot = mView.findViewById(R.id.edtMarkSheetJoinedOrNot);
        edtPhysicallyHandicap = mView.findViewById(R.id.edtPhysicallyHandicap);
        edtAdmissionType = mView.findViewById(R.id.edtAdmissionType);
        edtEducationGap = mView.findViewById(R.id.edtEducationGap);
        edtPreviousSchoolEnrollmentNo = mView.findViewById(R.id.edtPreviousSchoolEnrollmentNo);
        edtReasonOfLeaving = mView.findViewById(R.id.edtReasonOfLeaving);
        edtFromDate = mView.findViewById(R.id.edtFromDate);
        edtToDate = mView.findViewById(R.id.edtToDate);


        // The read-only setup runs outside the try block, so it is applied even when the profile
        // is null and no text gets filled.
        disableSoftInputFromAppearing(edtAcademicDate);
        disableSoftInputFromAppearing(edtStudentAadhar);
        disableSoftInputFromAppearing(edtAcademicSession);
        disableSoftInputFromAppearing(edtStudentMedium);

        disableSoftInputFromAppearing(edtPreviousSchoolAttend);
        disableSoftInputFromAppearing(edtPreviousSchoolLeavingDate);
        disableSoftInputFromAppearing(edtBirthCertificateJoinedOrNot);
        disableSoftInputFromAppearing(edtCastCertificateJoinedOrNot);
        disableSoftInputFromAppearing(edtMarkSheetJoinedOrNot);
        disableSoftInputFromAppearing(edtPhysicallyHandicap);
        disableSoftInputFromAppearing(edtAdmissionType);
        disableSoftInputFromAppearing(edtEducationGap);
        disableSoftInputFromAppearing(edtPreviousSchoolEnrollmentNo);
        disableSoftInputFromAppearing(edtReasonOfLeaving);
        disableSoftInputFromAppearing(edtFromDate);
        disableSoftInputFromAppearing(edtToDate);


        // Any exception here stops the remaining boxes from being filled: boxes set before it keep
        // their text, later ones keep the layout text, and the stack trace is printed.
        try {

            // TextUtils.isEmpty is true for both null and "", so either case leaves the box
            // untouched rather than writing an empty string into it.
            if (!TextUtils.isEmpty(myProfileData.getFldAdmissionDate())) {
                edtAcademicDate.setText(myProfileData.getFldAdmissionDate());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldStudentAadhar())) {
                edtStudentAadhar.setText(myProfileData.getFldStudentAadhar());
            }

            if (!TextUtils.isEmpty(myProfileData.getSessionYearName())) {
                edtAcademicSession.setText(myProfileData.getSessionYearName());
            }

            if (!TextUtils.isEmpty(myProfileData.getMediumName())) {
                edtStudentMedium.setText(myProfileData.getMediumName());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldPrevSchool())) {
                edtPreviousSchoolAttend.setText(myProfileData.getFldPrevSchool());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldPrevSchoolEndDate())) {
                edtPreviousSchoolLeavingDate.setText(myProfileData.getFldPrevSchoolEndDate());
            }

            // Zero shows "NO" and any other value shows "YES", so 1 and 2 both give "YES". Unlike
            // the text fields, these four boxes are always written once the code reaches them.
            if (myProfileData.getFldBirthCertificate()==0) {
                edtBirthCertificateJoinedOrNot.setText("NO");
            } else {
                edtBirthCertificateJoinedOrNot.setText("YES");
            }

            if (myProfileData.getFldCasteCertificate()==0) {
                edtCastCertificateJoinedOrNot.setText("NO");
            } else {
                edtCastCertificateJoinedOrNot.setText("YES");
            }

            if (myProfileData.getFldPrevSchoolMarksheet()==0) {
                edtMarkSheetJoinedOrNot.setText("NO");
            } else {
                edtMarkSheetJoinedOrNot.setText("YES");
            }

            if (myProfileData.getFldHandicapped()==0) {
                edtPhysicallyHandicap.setText("NO");
            } else {
                edtPhysicallyHandicap.setText("YES");
            }

            // The remaining fields follow the same rule as the earlier text fields: they are
            // copied only when non-empty.
            if (!TextUtils.isEmpty(myProfileData.getAdmissionType())) {
                edtAdmissionType.setText(myProfileData.getAdmissionType());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldEducationalGap())) {
                edtEducationGap.setText(myProfileData.getFldEducationalGap());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldPrevSchoolEnrollNo())) {
                edtPreviousSchoolEnrollmentNo.setText(myProfileData.getFldPrevSchoolEnrollNo());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldReasonOfLeaving())) {
                edtReasonOfLeaving.setText(myProfileData.getFldReasonOfLeaving());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldPrevSchoolStartDate())) {
                edtFromDate.setText(myProfileData.getFldPrevSchoolStartDate());
            }

            if (!TextUtils.isEmpty(myProfileData.getFldPrevSchoolEndDate())) {
                edtToDate.setText(myProfileData.getFldPrevSchoolEndDate());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This method is used to disable the keyboard from popping up
    public static void disableSoftInputFromAppearing(AppCompatEditText editText) {
        // On API 11 and later the box keeps a text input type but is made selectable, so its
        // content can be selected and copied. On older versions it gets TYPE_NULL, meaning no
        // input type, and stays focusable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }
}
