/*
 * Follows one experience certificate request across two roles on the same local server. The
 * teacher fills and sends the request form and sees it pending in their list. The admin approves
 * it from the certificate list, and the teacher's list then shows it approved. Each loginAs
 * switches the role that the screens opened after it act as, so the calls must keep this order.
 */
package com.prinenor.schoolmanageent.activities.teacher.certificate;

import android.app.Activity;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_ec.SAMngCertECAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.tapUntilToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.confirmButton;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertTrue;

/** The teacher requests an experience certificate and sees it; the admin approves it; the teacher sees the approval. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceCertificateTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void teacherRequestsAndAdminApproves() throws Exception {
        loginAs("teacher");
        Activity form = open(TeacherExperienceCertificateRequestActivity.class);
        // tapUntilToast repeats the tap until this toast appears. Each check message is provoked
        // before the field it names is filled.
        tapUntilToast(form.findViewById(R.id.btnAdd), "Please select certificate type");
        // choose picks the first entry in the certificate type picker, found through its card
        // view.
        choose(form.findViewById(R.id.txtSelectReportName), 0, R.id.cardView);
        tapUntilToast(form.findViewById(R.id.btnAdd), "Please enter request detail");
        type(form, R.id.edtRequestInDetail, "Needed for a visa application");
        tapUntilToast(form.findViewById(R.id.btnAdd), "Request sent successfully");
        // Once the request is sent, the form closes itself.
        assertTrue(form.isFinishing());

        Activity mine = open(TeacherExperienceCertificateListActivity.class);
        waitShows(mine, "Experience Certificate");
        waitShows(mine, "Pending");

        loginAs("admin");
        Activity admin = open(SAMngCertECAllActivity.class);
        waitShows(admin, "Ravi Kumar");
        waitShows(admin, "Pending");
        // Row 0 holds the only request. Its Approve text asks for confirmation before anything is
        // sent.
        inRow(admin, 0, R.id.txtApprove).performClick();
        tapUntilToast(confirmButton(), "Request Approved Successfully.");
        // The open admin list changes to Approved without being reopened.
        waitShows(admin, "Approved");

        loginAs("teacher");
        // Back as the teacher, a freshly opened list shows the admin's approval.
        waitShows(open(TeacherExperienceCertificateListActivity.class), "Approved");
    }
}
