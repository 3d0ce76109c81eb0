/*
 * Seeds two attendance days for one student, then has the teacher pick that student and open the
 * list the form starts.
 */
package com.prinenor.schoolmanageent.activities.teacher.studentattendance;

import android.content.Intent;

import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.prinenor.schoolmanageent.AppTestSupport.insert;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitToast;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.pickClassSection;
import static org.robolectric.Shadows.shadowOf;

/** A student's attendance, from the days marked for them (a row with only present 1/0 reads as present or absent). */
@RunWith(RobolectricTestRunner.class)
public class TeacherViewAttendanceTest {

    @Before
    public void setUp() {
        startServer();
        insert("student_attendance", "{\"fld_student_id\": 1, \"fld_school_id\": 1, \"fld_class_id\": 1, \"fld_section_id\": 1,"
                + " \"att_date\": \"2026-12-14\", \"present\": 1}");
        // The second day has present 0 plus a mark and remark. The list shows MEDICAL and the
        // remark instead of absent.
        insert("student_attendance", "{\"fld_student_id\": 1, \"fld_school_id\": 1, \"fld_class_id\": 1, \"fld_section_id\": 1,"
                + " \"att_date\": \"2026-12-15\", \"present\": 0, \"attendance_mark\": \"M\", \"remark\": \"Fever\"}");
    }

    @Test
    public void teacherViewsAStudentsAttendance() throws Exception {
        loginAs("teacher");
        TeacherViewAttendanceActivity form = open(TeacherViewAttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherViewAttendanceActivity.class));
        form.findViewById(R.id.btnSubmit).performClick();
        // Submitting before any choice stops at the session check.
        waitToast("Please select session");
        pickClassSection(form);
        choose(form, R.id.txtSelectStudent, "Asha Verma");
        // The second submit, with session, class, section and student chosen, starts the list
        // screen.
        form.findViewById(R.id.btnSubmit).performClick();

        // The list is started with the exact intent the form sent, so whatever the form put in it
        // reaches the list.
        TeacherViewAttendanceListActivity list = open(TeacherViewAttendanceListActivity.class, shadowOf(form).getNextStartedActivity());
        waitShows(list, "2026-12-14");
        // The first day, which has only present = 1, reads as PRESENT.
        waitShows(list, "PRESENT");
        waitShows(list, "MEDICAL");
        waitShows(list, "Fever");
    }
}
