/*
 * Checks the admin's school lists against students put straight into the store: staff, registered,
 * pending, transfer-certificate and birthday lists, the class-wise strength report, and the upload
 * and display of a signature image. The tall screen qualifier keeps rows on screen without
 * scrolling, except in the test that drives the RecyclerView itself. setUp starts the server and
 * logs in as admin. The student helper inserts extra students into school 1, session 1, class 1
 * and section 1, so they are counted in the same class as the seeded student.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_reports.SAMSMngRepoClassWiseStrenReportAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_staff.SAMngSchoolMngStaffAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewBirthdayAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewPendingStuAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewRegStuAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewTCStuAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_uploads.SAMngSchoolMngUploadsAddUploadDocActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_uploads.SAMngSchoolMngUploadsViewUploadDocActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff list, the four student lists, the school's documents and the class-wise strength (a tall screen shows every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ManageSchoolListsTest {

    @Before
    public void setUp() throws Exception {
        startServer();
        loginAs("admin");
    }

    @Test
    public void staffList() throws Exception {
        Activity list = open(SAMngSchoolMngStaffAllActivity.class, new Intent());
        // The staff row is found by name and staff number joined with " / ", and it must show the
        // status.
        assertTrue(shows(row(list, "Ravi Kumar / STF-001"), "ACTIVE"));
    }

    /** Students are made by no screen: besides the seeded one (born in another month), one pending, one with a TC, one registered. */
    @Test
    public void studentListsAndClassStrength() throws Exception {
        // Birthdays are set relative to today, so the test passes on any day it runs.
        LocalDate today = LocalDate.now();
        // Each student's placement follows from its data: Kiran has no registration number and
        // shows only as pending, Meera has a TC number and shows only in the TC list, and Dev
        // shows as registered. Kiran and Meera are born this month ten years back, and Dev on the
        // first of this month eleven years back.
        student("Kiran Rao", "", "", today.minusYears(10).toString());
        student("Meera Nair", "REG-2026-002", "TC-7", today.minusYears(10).toString());
        student("Dev Shah", "REG-2026-003", "", today.minusYears(11).withDayOfMonth(1).toString());
        // The seeded student's birth date moves six months away, so a March day gives a September
        // birthday and it never falls in the current month.
        store().find("student", "fld_student_id", "1").addProperty("fld_dob", today.minusYears(11).plusMonths(6).toString());

        Activity registered = open(SAMngSchoolMngStuViewRegStuAllActivity.class, new Intent());
        assertTrue(shows(row(registered, "Asha Verma"), "parent"));
        row(registered, "Dev Shah");
        // Meera, who has a TC, and Kiran, who is unregistered, must not appear anywhere in the
        // registered screen.
        assertFalse(shows(registered.getWindow().getDecorView(), "Meera Nair") || shows(registered.getWindow().getDecorView(), "Kiran Rao"));

        Activity pending = open(SAMngSchoolMngStuViewPendingStuAllActivity.class, new Intent());
        row(pending, "Kiran Rao");
        assertFalse(shows(pending.getWindow().getDecorView(), "Asha Verma"));

        Activity tc = open(SAMngSchoolMngStuViewTCStuAllActivity.class, new Intent());
        row(tc, "Meera Nair");
        assertFalse(shows(tc.getWindow().getDecorView(), "Dev Shah"));

        Activity birthdays = open(SAMngSchoolMngStuViewBirthdayAllActivity.class, new Intent());
        row(birthdays, "Dev Shah");
        row(birthdays, "Kiran Rao");
        // Only Dev and Kiran should appear as birthdays: Meera is left out although born this
        // month, and the seeded student's birthday is six months away.
        assertFalse(shows(birthdays.getWindow().getDecorView(), "Meera Nair") || shows(birthdays.getWindow().getDecorView(), "Asha Verma"));

        // Class 5: Asha, Kiran and Dev; Meera has left with her TC.
        Activity strength = open(SAMSMngRepoClassWiseStrenReportAllActivity.class, new Intent());
        // Both lookups of the "Class 5" row are required to succeed, and the row must show the
        // count 3 and the figure 40.
        assertTrue(shows(row(strength, "Class 5"), "3") && shows(row(strength, "Class 5"), "40"));
    }

    @Test
    public void scrolledRowsOfStudentsWithoutALoginShowNoOtherStudentsPassword() throws Exception {
        // Twenty registered students, numbered 10 to 29, join the seeded one to make 21 rows, with
        // registration numbers from REG-2026-010 to REG-2026-029.
        for (int i = 10; i < 30; i++) {
            student("Student " + i, "REG-2026-0" + i, "", "2016-01-01");
        }
        Activity registered = open(SAMngSchoolMngStuViewRegStuAllActivity.class, new Intent());
        RecyclerView list = registered.findViewById(R.id.recyclerView);
        // The check waits until the adapter is set and holds all 21 rows before any position is
        // visited.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        for (int position = 0; position < 21; position++) {
            // After each scroll, the list is measured and laid out again at its current size so
            // the holder for that position is bound; findViewHolderForAdapterPosition then returns
            // its row.
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // A row must show the text "parent123" exactly when it shows the seeded student's
            // name, so a rebound row that kept that text fails with its position in the message.
            assertEquals("row " + position, shows(row, "Asha Verma"), shows(row, "parent123"));
        }
    }

    @Test
    public void uploadASignatureFromTheGalleryAndSeeIt() throws Exception {
        // The storage permission is granted first, before the pick button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity upload = open(SAMngSchoolMngUploadsAddUploadDocActivity.class, new Intent());
        upload.findViewById(R.id.btnPickSign).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the second item (index 1) of the dialog's option list, which must start a gallery
        // request.
        options.performItemClick(null, 1, 1);

        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // An 8 by 8 blue PNG written to the cache dir becomes the picture returned from the
        // gallery.
        File picture = new File(upload.getCacheDir(), "sign.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's Uri as a successful result of the gallery request, as the system
        // would.
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload must finish its activity before the "success" toast is checked.
        waitUntil(upload::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());

        Activity view = open(SAMngSchoolMngUploadsViewUploadDocActivity.class, new Intent());
        // The view screen must show the uploaded signature, while the seal image, never uploaded,
        // stays empty.
        waitUntil(() -> ((ImageView) view.findViewById(R.id.imgSignImage)).getDrawable() != null);
        assertNull(((ImageView) view.findViewById(R.id.imgSealImage)).getDrawable());
    }

    /**
     * Inserts a student row keyed by fld_student_id; empty registration or TC numbers are stored
     * as empty strings, not left out.
     */
    private static void student(String name, String registrationNo, String tcNo, String dob) {
        JsonObject student = new JsonObject();
        student.addProperty("fld_school_id", 1);
        student.addProperty("fld_session_id", 1);
        student.addProperty("fld_class_id", 1);
        student.addProperty("fld_section_id", 1);
        student.addProperty("fld_studentName", name);
        student.addProperty("fld_registration_no", registrationNo);
        student.addProperty("fld_tc_no", tcNo);
        student.addProperty("fld_dob", dob);
        store().insert("student", "fld_student_id", student);
    }
}
