/*
 * Makes the teacher class teacher of class 1 section 1 and adds a second student. The test then
 * marks today's attendance, overwrites it, and reads the day back. Each screen is opened with the
 * intent the previous one started, and `attendanceIntent` is kept so the summary screen can be
 * reopened later. The store is checked directly, because the stored rows are one per student and
 * date. The default locale is switched to Arabic only around the first submit.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.manageclassteacher;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.prinenor.schoolmanageent.AppTestSupport.insert;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The class teacher sees their class, marks today's attendance and reads the marked day back. */
@RunWith(RobolectricTestRunner.class)
public class TeacherManageClassTeacherTest {

    @Before
    public void setUp() {
        startServer();
        // Makes staff 1 class teacher of class 1 section 1 in session 1; this is the class row
        // that is tapped below.
        insert("class_teacher", "{\"class_teacher_id\": 1, \"fld_school_id\": 1, \"fld_staff_id\": 1, \"fld_session_id\": 1,"
                + " \"fld_class_id\": 1, \"fld_section_id\": 1, \"status\": 1, \"created\": \"2026-12-01\"}");
        // A second student in the same class and section, so the marking list has two rows.
        insert("student", "{\"fld_student_id\": 2, \"fld_school_id\": 1, \"fld_session_id\": 1, \"fld_class_id\": 1, \"fld_section_id\": 1,"
                + " \"fld_studentName\": \"Kabir Singh\", \"fld_registration_no\": \"REG-2026-002\"}");
    }

    @Test
    public void classTeacherMarksTodayAndViewsTheMarkedDay() throws Exception {
        loginAs("teacher");
        TeacherManageClassTeacherActivity classes = open(TeacherManageClassTeacherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherManageClassTeacherActivity.class));
        // The hand icon in the "Class 5" row opens the attendance summary for that class.
        tapInRow(classes, "Class 5", R.id.imgHandPress);
        Intent attendanceIntent = shadowOf(classes).getNextStartedActivity();
        TeacherActivityManageClassTeacherViewStudentAttendanceActivity attendance = open(
                TeacherActivityManageClassTeacherViewStudentAttendanceActivity.class, attendanceIntent);
        attendance.findViewById(R.id.txtMarkTodayAttendance).performClick();
        TeacherActivityMarkTodayAttendanceActivity mark = open(TeacherActivityMarkTodayAttendanceActivity.class,
                shadowOf(attendance).getNextStartedActivity());
        waitShows(mark, "Kabir Singh");
        inRow(mark, 0, R.id.btnPresent).performClick();
        mark.findViewById(R.id.btnSubmitAttendance).performClick();
        // Only row 0 is marked, so the submit is refused until every row is marked.
        waitToast("Please mark all student attendance");
        // Row 1 is marked absent with a remark; the remark is read back later on the marked-day
        // screen.
        inRow(mark, 1, R.id.btnAbsent).performClick();
        ((EditText) inRow(mark, 1, R.id.edtEnterRemark)).setText("Fever");
        // On a device in Arabic the day is still sent in Latin digits.
        Locale device = Locale.getDefault();
        // Changed only for this submit; the finally block restores the original locale even if the
        // toast never comes.
        Locale.setDefault(new Locale("ar"));
        try {
            mark.findViewById(R.id.btnSubmitAttendance).performClick();
            waitToast("Successfully Updated");
        } finally {
            Locale.setDefault(device);
        }
        // After a successful save, the marking screen finishes itself.
        waitUntil(mark::isFinishing);

        // The stored rows are what the student's and parent's attendance screens read.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonObject asha = store().find("student_attendance", "fld_student_id", "1");
        // Joins the date, present, school, class and section into one string so a single assert
        // checks all five. The expected value is today's Latin-digit date followed by "1 1 1 1".
        assertEquals(today + " 1 1 1 1", asha.get("att_date").getAsString() + " " + asha.get("present").getAsInt() + " "
                + asha.get("fld_school_id").getAsInt() + " " + asha.get("fld_class_id").getAsInt() + " " + asha.get("fld_section_id").getAsInt());
        // The student marked absent is stored with present 0.
        assertEquals(0, store().find("student_attendance", "fld_student_id", "2").get("present").getAsInt());

        // Marking the day again shows today's marks and overwrites them: still one row per student and date.
        attendance.findViewById(R.id.txtMarkTodayAttendance).performClick();
        mark = open(TeacherActivityMarkTodayAttendanceActivity.class, shadowOf(attendance).getNextStartedActivity());
        RadioButton present = inRow(mark, 0, R.id.btnPresent);
        // Waits until the stored present mark is loaded back as checked, so the earlier marks are
        // on screen before row 0 is changed.
        waitUntil(present::isChecked);
        inRow(mark, 0, R.id.btnMedical).performClick();
        mark.findViewById(R.id.btnSubmitAttendance).performClick();
        // Still only two rows after the second submit, and row 0's student now has present 0,
        // because medical counts as not present.
        waitUntil(() -> store().rows("student_attendance").size() == 2 && store().find("student_attendance", "fld_student_id", "1").get("present").getAsInt() == 0);

        // Reopened with the saved intent, so the summary loads again and includes the newly stored
        // day.
        attendance = open(TeacherActivityManageClassTeacherViewStudentAttendanceActivity.class, attendanceIntent);
        waitShows(attendance, today);
        waitShows(attendance, "2");
        // The View button in today's row opens the marked-day screen.
        tapInRow(attendance, today, R.id.btnView);
        TeacherActivityManageClassTeacherViewMarkedStudentAttendanceActivity marked = open(
                TeacherActivityManageClassTeacherViewMarkedStudentAttendanceActivity.class, shadowOf(attendance).getNextStartedActivity());
        // The marked-day screen shows the first student as MEDICAL and the second as ABSENT with
        // the remark "Fever".
        waitShows(marked, "MEDICAL");
        waitShows(marked, "ABSENT");
        waitShows(marked, "Fever");
    }
}
