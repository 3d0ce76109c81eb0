/*
 * Takes the school admin's exam screens through a whole lifecycle and checks how an exam that
 * already has an attempt is locked. setUp inserts the Mathematics subject that the add form picks.
 * The first test creates an exam after two rejected submits, reopens View Exams from the menu to
 * see each change, and ends on an empty list. The second test seeds a started exam with one
 * attempt and follows its attender list to the result PDF.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.exam_management.exam;

import android.app.Activity;
import android.widget.EditText;

import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static com.prinenor.schoolmanageent.AppTestSupport.exam;
import static com.prinenor.schoolmanageent.AppTestSupport.insertSubject;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.took;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.confirmButton;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.next;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openFromMenu;
import static com.prinenor.schoolmanageent.ScreenSteps.pickClassSection;
import static com.prinenor.schoolmanageent.ScreenSteps.pickDateTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The school admin's exams, from the dashboard's Exam Management menu. */
@RunWith(RobolectricTestRunner.class)
public class SAExamManagementTest {

    @Before
    public void setUp() {
        startServer();
        // The first test picks this subject by name. The second test passes its id as the literal
        // 1.
        insertSubject("Mathematics");
    }

    @Test
    public void adminAddsViewsEditsSwitchesOffAndDeletesAnExam() throws Exception {
        Activity dashboard = open(loginAs("admin"));
        Activity add = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exam Manage", "Add Exam"));
        add.findViewById(R.id.btnAdd).performClick();
        // With nothing filled in, the session check is the first to fail.
        assertEquals("Please select session", ShadowToast.getTextOfLatestToast());

        // Fills session, class and section, which the subject and later checks come after.
        pickClassSection(add);
        choose(add, R.id.txtSelectSubject, "Mathematics");
        ((EditText) add.findViewById(R.id.edtExamName)).setText("Unit Test 1");
        ((EditText) add.findViewById(R.id.edtExamMarks)).setText("50");
        // Half past midnight: the edit screen shows and sends the time as 00:30.
        LocalDateTime start = LocalDateTime.now().plusDays(2).withHour(0).withMinute(30);
        // Start is two days ahead at 00:30, so the exam has not begun when it is edited later.
        pickDateTime(add, R.id.txtSelectStartDate, R.id.txtSelectStartTime, start);
        // An end one hour before the start must be rejected, as the toast below checks.
        pickDateTime(add, R.id.txtSelectEndDate, R.id.txtSelectEndTime, start.minusHours(1));
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("End date and time must be after the start");
        // One hour after the start is accepted.
        pickDateTime(add, R.id.txtSelectEndDate, R.id.txtSelectEndTime, start.plusHours(1));
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("Exam created Successfully");
        // A successful create finishes the add screen.
        assertTrue(add.isFinishing());

        Activity list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exam Manage", "View Exams"));
        waitShows(list, "Unit Test 1");
        waitShows(list, "Mathematics");
        // A newly created exam is listed as Active.
        waitShows(list, "Active");
        inRow(list, 0, R.id.imgEdit).performClick();
        Activity edit = next(list);
        EditText name = edit.findViewById(R.id.edtExamName);
        // The edit form fills in after it opens, so the test waits for the name before checking
        // the date and time.
        waitUntil(() -> "Unit Test 1".equals(name.getText().toString()));
        // LocalDate.toString gives the ISO form year-month-day, and the form must show the start
        // date in that form.
        waitShows(edit, start.toLocalDate().toString());
        waitShows(edit, "00:30");
        name.setText("Unit Test 1A");
        edit.findViewById(R.id.btnAdd).performClick();
        waitToast("Exam Updated Successfully");

        // The list is opened again from the menu to show the renamed exam.
        list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exam Manage", "View Exams"));
        waitShows(list, "Unit Test 1A");
        inRow(list, 0, R.id.imgStatusChange).performClick();
        // confirmButton presses the confirm dialog's button. Status change and delete both ask for
        // confirmation.
        confirmButton().performClick();
        waitToast("Exam Status Changed Successfully");
        // The same list activity updates to Inactive without being reopened.
        waitShows(list, "Inactive");
        inRow(list, 0, R.id.imgDelete).performClick();
        confirmButton().performClick();
        waitToast("Exam Deleted Successfully");
        // list was reassigned above, so the lambda needs an effectively final copy of it.
        Activity emptied = list;
        waitUntil(() -> emptied.findViewById(R.id.relativeNoRecordFound).isShown());
    }

    @Test
    public void attendersOfAStartedExamOpenTheirResultPdfAndItCanNoLongerBeEdited() throws Exception {
        LocalDateTime start = LocalDateTime.now().minusHours(1);
        // Starts an hour ago with a two-hour window, so the exam is under way, and took then gives
        // it one attempt.
        long examId = exam("Grammar Test", 1, start, start.plusHours(2), new String[] {"Plural of mouse?", "2", "1", "mouses", "mice"});
        took(examId, "mice");
        Activity dashboard = open(loginAs("admin"));
        Activity list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exam Manage", "View Exams"));
        waitShows(list, "Grammar Test");
        // For a started exam with an attempt, edit and delete must be hidden.
        assertFalse(inRow(list, 0, R.id.imgEdit).isShown());
        assertFalse(inRow(list, 0, R.id.imgDelete).isShown());
        inRow(list, 0, R.id.imgExamAttender).performClick();
        Activity attenders = next(list);
        waitShows(attenders, "Asha Verma");
        // The attender's row is expected to show Completed.
        waitShows(attenders, "Completed");
        inRow(attenders, 0, R.id.btnView).performClick();
        // The view button opens a screen that shows the result's PDF file name.
        waitShows(next(attenders), "result_exam_1_student_1.pdf");
    }
}
