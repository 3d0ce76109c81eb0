/*
 * Covers the admin's question screens: adding a question with two options, listing it, editing its
 * text and which option is right, switching it off, and seeing that state from the exam's own
 * question list. setUp seeds a Mathematics exam three days ahead, so the add form has an exam to
 * pick. Options sit in a list, so inRow reaches each option's text field and checkbox by row
 * index.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.exam_management.question;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static com.prinenor.schoolmanageent.AppTestSupport.exam;
import static com.prinenor.schoolmanageent.AppTestSupport.insertSubject;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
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
import static org.junit.Assert.assertEquals;

/** The school admin's exam questions with their options and right answer. */
@RunWith(RobolectricTestRunner.class)
public class SAExamQuestionTest {

    @Before
    public void setUp() {
        startServer();
        // A one-hour exam starting three days from now, so it has not begun.
        LocalDateTime start = LocalDateTime.now().plusDays(3);
        // No question arrays are passed, so this exam is created without any questions.
        exam("Unit Test 1", insertSubject("Mathematics"), start, start.plusHours(1));
    }

    @Test
    public void adminAddsViewsEditsAndSwitchesOffAQuestion() throws Exception {
        Activity dashboard = open(loginAs("admin"));
        // The menu text ends with a space, and every call in this test passes it the same way.
        Activity add = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Question Manage ", "Add New Question"));
        add.findViewById(R.id.btnAdd).performClick();
        // The session is checked first, before any question field.
        assertEquals("Please select session", ShadowToast.getTextOfLatestToast());
        pickClassSection(add);
        choose(add, R.id.txtSelectSubject, "Mathematics");
        // This is the exam inserted in setUp.
        choose(add, R.id.txtSelectExam, "Unit Test 1");
        ((EditText) add.findViewById(R.id.edtQuestionMark)).setText("5");
        ((EditText) add.findViewById(R.id.edtExamQuestion)).setText("2 + 2 = ?");
        ((EditText) inRow(add, 0, R.id.edtEnterAnswer)).setText("3");
        // Adds a second option row at index 1, which the next line fills.
        add.findViewById(R.id.txtAddMoreOption).performClick();
        ((EditText) inRow(add, 1, R.id.edtEnterAnswer)).setText("4");
        add.findViewById(R.id.btnAdd).performClick();
        // Two filled options with none marked correct must be rejected.
        assertEquals("Please mark correct option", ShadowToast.getTextOfLatestToast());
        // Marks "4" as the right answer.
        inRow(add, 1, R.id.checkBoxIsThisCorrectAnswer).performClick();
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("Question Created Successfully");

        Activity list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Question Manage ", "View All Question"));
        waitShows(list, "Unit Test 1");
        // A new question is listed as ACTIVE.
        waitShows(list, "ACTIVE");
        inRow(list, 0, R.id.imgEdit).performClick();
        Activity edit = next(list);
        waitShows(edit, "Update Question");
        // Waiting for the second option's text confirms the options have loaded into the edit form
        // before it is changed.
        waitUntil(() -> "4".equals(((EditText) inRow(edit, 1, R.id.edtEnterAnswer)).getText().toString()));
        ((EditText) edit.findViewById(R.id.edtExamQuestion)).setText("2 + 3 = ?");
        ((EditText) inRow(edit, 0, R.id.edtEnterAnswer)).setText("5");
        // Clicks row 1's box and then row 0's, so the right answer moves to the first option,
        // which now reads "5".
        inRow(edit, 1, R.id.checkBoxIsThisCorrectAnswer).performClick();
        inRow(edit, 0, R.id.checkBoxIsThisCorrectAnswer).performClick();
        edit.findViewById(R.id.btnAdd).performClick();
        waitToast("Question updated Successfully");

        list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Question Manage ", "View All Question"));
        waitShows(list, "ACTIVE");
        inRow(list, 0, R.id.imgEdit).performClick();
        Activity reopened = next(list);
        waitShows(reopened, "2 + 3 = ?");
        waitUntil(() -> "5".equals(((EditText) inRow(reopened, 0, R.id.edtEnterAnswer)).getText().toString()));
        // After reopening, the first option must be the one saved as correct.
        assertEquals(true, ((android.widget.CheckBox) inRow(reopened, 0, R.id.checkBoxIsThisCorrectAnswer)).isChecked());
        // This uses the list activity opened last. Its delete icon switches the question off
        // rather than removing it, as the toast and the IN-ACTIVE label show.
        inRow(list, 0, R.id.imgDelete).performClick();
        // Runs the main looper's queued work before the confirm button is looked up.
        ShadowLooper.idleMainLooper();
        confirmButton().performClick();
        waitToast("Question Status Changed Successfully");
        waitShows(list, "IN-ACTIVE");

        Activity exams = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exam Manage", "View Exams"));
        // The answer icon on the exam's row opens the questions of that exam.
        inRow(exams, 0, R.id.imgAnswer).performClick();
        Activity ofExam = next(exams);
        waitShows(ofExam, "View Question Of Exam");
        // The switched-off question stays in the exam's list and shows IN-ACTIVE there.
        waitShows(ofExam, "IN-ACTIVE");
    }
}
