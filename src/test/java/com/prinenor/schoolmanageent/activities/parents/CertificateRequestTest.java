/*
 * A parent fills in the transfer and character certificate forms and sees the requests listed,
 * then an admin opens both lists and the details of a request. request picks the student and
 * status, fills the description, and taps apply until the missing-reason toast, then adds the
 * reason and taps until the success toast. The admin checks rely on the records the parent made
 * earlier in the same test, so the order of steps cannot change.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.Activity;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_cc.SAMngCertCCAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_cc.SAMngCertCCDetailsActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_tc.SAMngCertTCAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_tc.SAMngCertTCDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.tapUntilToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.next;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.type;

/**
 * The parent requests a transfer and a character certificate and sees the requests;
 * the admin lists them and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateRequestTest {

    @Before
    public void setUp() {
        startServer();
    }

    private void request(Activity form, String reason, String reasonMessage, String done) throws Exception {
        choose(form, R.id.txtSelectStudent, "Asha Verma");
        choose(form, R.id.txtSelectStatus, "ACTIVE");
        type(form, R.id.edtDescription, "Moving to another city");
        // The first apply, still without a reason, must be refused with the reason message, which
        // shows the field is required.
        tapUntilToast(form.findViewById(R.id.btnApply), reasonMessage);
        type(form, R.id.edtReasonOfCC, reason);
        // Both forms use the same reason field id, so one helper serves both.
        tapUntilToast(form.findViewById(R.id.btnApply), done);
    }

    @Test
    public void parentRequestsCertificatesAndAdminOpensThem() throws Exception {
        loginAs("parent");
        request(open(ParentsAddRequestTransferCertificateActivity.class), "Family relocation",
                "Please enter reason of Transfer Certificate", "Transfer Certificate Requested Successfully");
        request(open(ParentsAddRequestCCActivity.class), "Scholarship form",
                "Please enter reason of Character Certificate", "Character Certificate Requested Successfully");

        Activity tcList = open(ParentsRequestTransferCertificateActivity.class);
        waitShows(tcList, "Student Name : Asha Verma");
        waitShows(tcList, "Pending");
        waitShows(tcList, "ACTIVE");
        // A request still shown as Pending gives a toast on View instead of a certificate.
        tapUntilToast(inRow(tcList, 0, R.id.btnView), "Certificate not found");
        waitShows(open(ParentsRequestCharacterCertificateActivity.class), "Student Name : Asha Verma");

        // Logging in as admin switches the session; the parent's records stay for the admin
        // screens below.
        loginAs("admin");
        Activity adminTc = open(SAMngCertTCAllActivity.class);
        waitShows(adminTc, "Asha Verma");
        // The edit icon on the first row opens the details screen, and next picks up the activity
        // it started.
        inRow(adminTc, 0, R.id.imgEdit).performClick();
        Activity tcDetails = next(adminTc, SAMngCertTCDetailsActivity.class);
        waitShows(tcDetails, "Family relocation");
        waitShows(tcDetails, "Class 5 / A");

        Activity adminCc = open(SAMngCertCCAllActivity.class);
        waitShows(adminCc, "Ravi Verma");
        waitShows(adminCc, "ACTIVE");
        // The same row-and-next steps open the character certificate's details.
        inRow(adminCc, 0, R.id.imgEdit).performClick();
        waitShows(next(adminCc, SAMngCertCCDetailsActivity.class), "Scholarship form");
    }
}
