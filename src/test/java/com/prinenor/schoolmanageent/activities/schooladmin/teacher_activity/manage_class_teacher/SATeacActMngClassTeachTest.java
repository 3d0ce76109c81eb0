/*
 * Walks the admin through adding a class-teacher entry, editing its status, and following its row
 * into the attendance screens, where one student is marked present. Validation is checked first by
 * submitting an empty form. After each write the list screen is opened anew from the same intent,
 * so it reloads from the server. The last assertion reads the server's store directly, so every
 * screen in the chain must succeed in turn.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_class_teacher;

import android.content.Intent;
import android.view.View;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.manageclassteacher.TeacherActivityManageClassTeacherViewStudentAttendanceActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.manageclassteacher.TeacherActivityMarkTodayAttendanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The admin adds, views and edits a class teacher; a row opens its class's attendance, marked from there. */
@RunWith(RobolectricTestRunner.class)
public class SATeacActMngClassTeachTest {

    @Before
    public void setUp() {
        // Runs before each test so the screens have a server to fetch from.
        startServer();
    }

    @Test
    public void adminAddsViewsAndEditsAClassTeacher() throws Exception {
        // Only sets up the admin session here. The returned intent is not needed because the add
        // screen is opened directly.
        loginAs("admin");
        // isEdit false puts the shared add/edit screen into create mode.
        SATeacActMngClassTeachAddActivity add = open(SATeacActMngClassTeachAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SATeacActMngClassTeachAddActivity.class).putExtra("isEdit", false));
        // An empty submit must stop at the first check, the session.
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("Please select session");
        // choose picks the dropdown option with this text. The five picks fill every field the add
        // button checks.
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        choose(add, R.id.txtSelectTeacher, "Ravi Kumar");
        choose(add, R.id.txtSelectClass, "Class 5");
        choose(add, R.id.txtSelectSection, "A");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        add.findViewById(R.id.btnAdd).performClick();
        // The expected toast text must match the app's text character for character.
        waitToast("Sucessfully Inserted.");
        // The screen finishes itself after a successful insert. Waiting for that keeps the list
        // below from loading before the insert is done.
        waitUntil(add::isFinishing);

        // This intent is reused below to reopen the list after the edit.
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), SATeacActMngClassTeachAllActivity.class);
        SATeacActMngClassTeachAllActivity list = open(SATeacActMngClassTeachAllActivity.class, listIntent);
        waitShows(list, "Class 5");
        // tapInRow taps the edit icon in the row containing the teacher's name. The edit screen is
        // then built from the intent the list recorded.
        tapInRow(list, "Ravi Kumar", R.id.imgEdit);
        SATeacActMngClassTeachAddActivity edit = open(SATeacActMngClassTeachAddActivity.class, shadowOf(list).getNextStartedActivity());
        choose(edit, R.id.txtSelectStatus, "IN-ACTIVE");
        edit.findViewById(R.id.btnAdd).performClick();
        waitToast("Sucessfully Updated.");

        // The list is reopened rather than refreshed, so the new status must come from the server.
        list = open(SATeacActMngClassTeachAllActivity.class, listIntent);
        waitShows(list, "IN-ACTIVE");
        // The hand icon in the same row leads to that class's attendance view.
        tapInRow(list, "Ravi Kumar", R.id.imgHandPress);
        TeacherActivityManageClassTeacherViewStudentAttendanceActivity attendance = open(
                TeacherActivityManageClassTeacherViewStudentAttendanceActivity.class, shadowOf(list).getNextStartedActivity());
        // No attendance is marked yet, so the empty-state panel must become visible.
        waitUntil(() -> attendance.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
        attendance.findViewById(R.id.txtMarkTodayAttendance).performClick();
        TeacherActivityMarkTodayAttendanceActivity mark = open(TeacherActivityMarkTodayAttendanceActivity.class,
                shadowOf(attendance).getNextStartedActivity());
        waitShows(mark, "Asha Verma");
        // Marks the first student in the list as present before submitting.
        inRow(mark, 0, R.id.btnPresent).performClick();
        mark.findViewById(R.id.btnSubmitAttendance).performClick();
        waitToast("Successfully Updated");
        // Reads the first student_attendance row from the server store. A present value of 1 shows
        // the tap reached the server.
        assertEquals(1, store().rows("student_attendance").get(0).get("present").getAsInt());
    }
}
