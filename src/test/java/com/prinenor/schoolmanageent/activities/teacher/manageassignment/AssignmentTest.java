/*
 * Covers the assignment lifecycle in three independent tests, each starting the server and seeding
 * Mathematics. `addAssignment` fills the teacher form, and `rowAction` opens row 0's detail dialog
 * and taps one icon in it through `tapInDialog`. `get` reads a form's private date listener by
 * reflection where the field can't be reached directly. In the first test, later steps rely on
 * earlier ones: the student's "Complete" mark is what the teacher's attendants screen shows, and
 * the delete at the end empties the teacher's list.
 */
package com.prinenor.schoolmanageent.activities.teacher.manageassignment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;


import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.parents.ParentsManageChildAssignmentActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assignment.SAAddAssignmentActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assignment.SAViewAssignmentActivity;
import com.prinenor.schoolmanageent.activities.student.StudentAssignmentDetailsActivity;
import com.prinenor.schoolmanageent.activities.student.StudentAssignmentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.prinenor.schoolmanageent.AppTestSupport.insertSubject;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.snackbarText;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.tapUntilToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.confirmButton;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.next;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertTrue;

/**
 * The teacher adds, views, edits and deletes an assignment and sees who attended it; the
 * student lists, opens and marks it done; the parent lists the child's and opens one.
 * The admin adds one, views it and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignmentTest {

    /**
     * Runs before each test, so every test has a server and one subject to pick.
     */
    @Before
    public void setUp() {
        startServer();
        insertSubject("Mathematics");
    }

    /** Opens the list's first assignment's detail dialog and taps one of its icons. */
    /** Taps the view with this id in the latest dialog. */
    private static void tapInDialog(int id) {
        // Acts only on the most recent dialog, so it must follow the click that opened the wanted
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** A field of the screen (a date picker's listener). */
    private static Object get(Object screen, String field) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class itself, and throws
        // NoSuchFieldException when the name is absent.
        Field f = screen.getClass().getDeclaredField(field);
        // Needed because the field may be private; without it, `f.get` would throw
        // IllegalAccessException.
        f.setAccessible(true);
        return f.get(screen);
    }

    /**
     * Always acts on row 0, so with several assignments listed it acts on the first one shown.
     */
    private static void rowAction(Activity list, int icon) throws Exception {
        inRow(list, 0, R.id.btnView).performClick();
        tapInDialog(icon);
    }

    /** Fills the teacher's add form through its pickers (status row 0 ACTIVE, 1 DEACTIVE) and submits it. */
    private static void addAssignment(String title, int status, String toast) throws Exception {
        TeacherAddAssignmentActivity form = open(TeacherAddAssignmentActivity.class);
        // Submitting the empty form must stop at the first check, the session, before any picker
        // is used.
        tapUntilToast(form.findViewById(R.id.btnAdd), "Please select session");
        // Each picker is filled from its first row, by position, so this works without knowing the
        // seeded names.
        choose(form.findViewById(R.id.txtSelectAcademicSession), 0, R.id.cardView);
        choose(form.findViewById(R.id.txtSelectTeacher), 0, R.id.cardView);
        choose(form.findViewById(R.id.txtSelectClass), 0, R.id.cardView);
        choose(form.findViewById(R.id.txtSelectSection), 0, R.id.cardView);
        choose(form.findViewById(R.id.txtSelectSubject), 0, R.id.cardView);
        type(form, R.id.edtAssignmentTitle, title);
        type(form, R.id.edtAssignmentDescription, "Exercises 1 to 10");
        // Calls the date listener directly instead of opening a picker. The month is zero-based,
        // as in DatePickerDialog, so (2026, 11, 20) is 20 December 2026.
        form.startDatePicker.onDateSet(null, 2026, 11, 20);
        // The end date, 24 December, comes after the start, so the date check passes.
        form.endDatePicker.onDateSet(null, 2026, 11, 24);
        choose(form.findViewById(R.id.txtSelectStatus), status, R.id.cardView);
        // The expected toast is passed in because the same steps are used for both a successful
        // add and a refused one.
        tapUntilToast(form.findViewById(R.id.btnAdd), toast);
    }

    @Test
    public void teacherSetsStudentMarksDoneParentSees() throws Exception {
        loginAs("teacher");
        // Status row 0 is ACTIVE. The trailing space is part of the expected toast text.
        addAssignment("Fractions worksheet", 0, "Assignment Created Successfully ");

        Activity list = open(TeacherViewAssignmentActivity.class);
        waitShows(list, "Fractions worksheet");
        rowAction(list, R.id.imgEdit);
        // The edit icon asks for confirmation first; only the confirmed click starts the update
        // screen.
        confirmButton().performClick();
        Activity edit = next(list, TeacherUpdateAssignmentActivity.class);
        type(edit, R.id.edtAssignmentTitle, "Fractions worksheet 2");
        // The update screen uses the same btnAdd id for its submit button.
        tapUntilToast(edit.findViewById(R.id.btnAdd), "Assignment Updated Successfully ");

        loginAs("student");
        Activity mine = open(StudentAssignmentListActivity.class);
        waitShows(mine, "Fractions worksheet 2");
        // A new assignment reads "Open" for the student before they mark it.
        waitShows(mine, "Open");
        inRow(mine, 0, R.id.btnView).performClick();
        Activity details = next(mine, StudentAssignmentDetailsActivity.class);
        waitShows(details, "Exercises 1 to 10");
        // Pressing update with no status chosen reports the error in a snackbar, not a toast.
        details.findViewById(R.id.btnUpdate).performClick();
        waitUntil(() -> "Please select status.".equals(snackbarText(details)));
        // Row 0 of the student status picker is the one that later reads "Complete".
        choose(details.findViewById(R.id.txtStudentStatus), 0, R.id.cardView);
        details.findViewById(R.id.btnUpdate).performClick();
        waitUntil(() -> "Assignment Status Updated Successfully".equals(snackbarText(details)));
        // The list is opened again so that it shows the status stored by the update.
        Activity again = open(StudentAssignmentListActivity.class);
        waitShows(again, "Complete");
        inRow(again, 0, R.id.btnView).performClick();
        waitShows(next(again, StudentAssignmentDetailsActivity.class), "Assignment Status : Complete");

        loginAs("parent");
        Activity child = open(ParentsManageChildAssignmentActivity.class);
        // The parent sees assignments only after choosing the child.
        choose(child, R.id.txtSelectStudent, "Asha Verma");
        waitShows(child, "Fractions worksheet 2");
        inRow(child, 0, R.id.btnView).performClick();
        waitShows(next(child, StudentAssignmentDetailsActivity.class), "Exercises 1 to 10");

        loginAs("teacher");
        list = open(TeacherViewAssignmentActivity.class);
        waitShows(list, "Fractions worksheet 2");
        // The attendants screen lists the student who marked the assignment, with that student's
        // status.
        rowAction(list, R.id.imgAttendedStudent);
        Activity attendants = next(list, TeacherAssignmentAttendantUserListActivity.class);
        waitShows(attendants, "Asha Verma");
        waitShows(attendants, "Complete");
        // Row 0 is still the same single assignment, so the delete removes the one the student
        // completed.
        rowAction(list, R.id.imgDelete);
        tapUntilToast(confirmButton(), "Assignment Deleted Successfully");
        // `list` is reassigned above, so the lambda needs this effectively final copy to capture.
        Activity emptied = list;
        // After the only assignment is deleted, the empty-state view becomes visible.
        waitUntil(() -> emptied.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sameTitleIsRefusedAndInactiveOnesStayFromStudents() throws Exception {
        loginAs("teacher");
        // Status row 1 (DEACTIVE) creates an inactive assignment.
        addAssignment("Reading log", 1, "Assignment Created Successfully ");
        // The same title is refused even with a different status.
        addAssignment("Reading log", 0, "Already Exist");
        loginAs("student");
        // The view is taken once and then polled, since the list fills in after the screen opens.
        View none = open(StudentAssignmentListActivity.class).findViewById(R.id.relativeNoRecordFound);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void adminSetsViewsAndDeletes() throws Exception {
        loginAs("admin");
        SAAddAssignmentActivity form = open(SAAddAssignmentActivity.class);
        choose(form.findViewById(R.id.txtSelectAcademicSession), 0, R.id.cardView);
        // The admin form picks the teacher, class, section and subject by their text; only the
        // session is picked by position.
        choose(form, R.id.txtSelectTeacher, "Ravi Kumar");
        choose(form, R.id.txtSelectClass, "Class 5");
        choose(form, R.id.txtSelectSection, "A");
        choose(form, R.id.txtSelectSubject, "Mathematics");
        type(form, R.id.edtAssignmentTitle, "Poem recital");
        // With the title filled but no description, the add stops at the description check.
        tapUntilToast(form.findViewById(R.id.btnAdd), "Please enter assignment description");
        type(form, R.id.edtAssignmentDescription, "Recite a poem of your choice");
        ((DatePickerDialog.OnDateSetListener) get(form, "startDatePicker")).onDateSet(null, 2026, 11, 22);
        ((DatePickerDialog.OnDateSetListener) get(form, "endDatePicker")).onDateSet(null, 2026, 11, 21);
        choose(form.findViewById(R.id.txtSelectStatus), 0, R.id.cardView);
        // The dates above give a start of 22 December and an end of 21 December, so the date order
        // check refuses them.
        tapUntilToast(form.findViewById(R.id.btnAdd), "End date cannot be before start date");
        ((DatePickerDialog.OnDateSetListener) get(form, "startDatePicker")).onDateSet(null, 2026, 11, 21);
        ((DatePickerDialog.OnDateSetListener) get(form, "endDatePicker")).onDateSet(null, 2026, 11, 22);
        // With the dates swapped to 21 and 22 December, the add goes through.
        tapUntilToast(form.findViewById(R.id.btnAdd), "Assignment Created Successfully ");

        Activity list = open(SAViewAssignmentActivity.class);
        waitShows(list, "Poem recital");
        rowAction(list, R.id.imgAttendedStudent);
        // Only checks that the attendants screen starts; its content isn't read for the admin.
        next(list, TeacherAssignmentAttendantUserListActivity.class);
        rowAction(list, R.id.imgEdit);
        confirmButton().performClick();
        // The admin's edit opens the same update screen class as the teacher's.
        Activity edit = next(list, TeacherUpdateAssignmentActivity.class);
        type(edit, R.id.edtAssignmentTitle, "Poem recital in pairs");
        tapUntilToast(edit.findViewById(R.id.btnAdd), "Assignment Updated Successfully ");

        list = open(SAViewAssignmentActivity.class);
        waitShows(list, "Poem recital in pairs");
        // The admin list also shows the subject name of each row.
        waitShows(list, "Mathematics");
        inRow(list, 0, R.id.btnView).performClick();
        // The detail dialog shows the teacher chosen on the form.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ravi Kumar"));
        // The delete icon is tapped in the dialog that is already open, so `rowAction` isn't
        // needed here.
        tapInDialog(R.id.imgDelete);
        tapUntilToast(confirmButton(), "Assignment Deleted Successfully");
    }
}
