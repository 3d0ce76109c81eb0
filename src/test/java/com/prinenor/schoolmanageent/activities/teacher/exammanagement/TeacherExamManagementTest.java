/*
 * Exercises the teacher's exam management menus on a local server that setUp seeds with a Science
 * subject. The tests create, edit, switch off and delete an exam; create a question with several
 * options, edit it and switch it off; and list students' admit cards. Screens are reached through
 * openFromMenu with a menu group and an item title. Forms are filled by the ScreenSteps pickers
 * and by writing to EditTexts directly, and results are read from toasts, list texts and started
 * intents. After an edit the view list is opened again from the menu, while status and delete
 * actions update the list already open.
 */
package com.prinenor.schoolmanageent.activities.teacher.exammanagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static com.prinenor.schoolmanageent.AppTestSupport.exam;
import static com.prinenor.schoolmanageent.AppTestSupport.find;
import static com.prinenor.schoolmanageent.AppTestSupport.insertSubject;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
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
import static org.robolectric.Shadows.shadowOf;

/** The teacher's exams, questions and students' admit cards. */
@RunWith(RobolectricTestRunner.class)
public class TeacherExamManagementTest {

    /**
     * Id from setUp's insertSubject, passed to exam for the seeded exams.
     */
    private long subjectId;

    @Before
    public void setUp() {
        startServer();
        subjectId = insertSubject("Science");
    }

    @Test
    public void teacherAddsViewsEditsSwitchesOffAndDeletesAnExam() throws Exception {
        Activity dashboard = open(loginAs("teacher"));
        Activity add = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exam Management", "Add Exam"));
        // An empty form must stop at the first check, which is the session.
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please select session", ShadowToast.getTextOfLatestToast());
        pickClassSection(add);
        choose(add, R.id.txtSelectSubject, "Science");
        ((EditText) add.findViewById(R.id.edtExamName)).setText("Weekly Quiz");
        ((EditText) add.findViewById(R.id.edtExamMarks)).setText("20");
        // Tomorrow at 09:30 keeps the exam in the future. The edit screen later has to show this
        // date and 09:30.
        LocalDateTime start = LocalDateTime.now().plusDays(1).withHour(9).withMinute(30);
        pickDateTime(add, R.id.txtSelectStartDate, R.id.txtSelectStartTime, start);
        // The end is 45 minutes after the start, on the same day.
        pickDateTime(add, R.id.txtSelectEndDate, R.id.txtSelectEndTime, start.plusMinutes(45));
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("Exam Created Successfully");

        Activity list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exam Management", "View Exams"));
        waitShows(list, "Weekly Quiz");
        waitShows(list, "Active");
        // Row 0 is the only exam, and its edit icon starts the edit screen.
        inRow(list, 0, R.id.imgEdit).performClick();
        Activity edit = next(list);
        waitShows(edit, start.toLocalDate().toString());
        waitShows(edit, "09:30");
        waitShows(edit, "Science");
        ((EditText) edit.findViewById(R.id.edtExamName)).setText("Weekly Quiz 2");
        edit.findViewById(R.id.btnAdd).performClick();
        waitToast("Exam Updated Successfully");

        list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exam Management", "View Exams"));
        waitShows(list, "Weekly Quiz 2");
        // The status icon asks for confirmation. The open row then turns from Active to Inactive
        // without a reload.
        inRow(list, 0, R.id.imgStatusChange).performClick();
        confirmButton().performClick();
        waitToast("Exam Status Changed Successfully");
        waitShows(list, "Inactive");
        // Deleting the only exam leaves the list empty, so the no-record view must show.
        inRow(list, 0, R.id.imgDelete).performClick();
        confirmButton().performClick();
        waitToast("Exam Deleted Successfully");
        // A fresh local for the lambda, because list was reassigned above and is not effectively
        // final.
        Activity emptied = list;
        waitUntil(() -> emptied.findViewById(R.id.relativeNoRecordFound).isShown());
    }

    @Test
    public void teacherAddsViewsEditsAndSwitchesOffAQuestion() throws Exception {
        LocalDateTime start = LocalDateTime.now().plusDays(1);
        // A seeded exam so the exam picker has Weekly Quiz to choose.
        exam("Weekly Quiz", subjectId, start, start.plusHours(1));
        Activity dashboard = open(loginAs("teacher"));
        Activity add = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Question Manage", "Add Question"));
        pickClassSection(add);
        choose(add, R.id.txtSelectSubject, "Science");
        choose(add, R.id.txtSelectExam, "Weekly Quiz");
        ((EditText) add.findViewById(R.id.edtQuestionMark)).setText("2");
        ((EditText) add.findViewById(R.id.edtExamQuestion)).setText("Water boils at?");
        ((EditText) inRow(add, 0, R.id.edtEnterAnswer)).setText("100 C");
        // A question with a single option is refused.
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please add more options", ShadowToast.getTextOfLatestToast());
        // Adds an option row at index 1 for the second answer.
        add.findViewById(R.id.txtAddMoreOption).performClick();
        ((EditText) inRow(add, 1, R.id.edtEnterAnswer)).setText("50 C");
        // An option marked correct and then deleted leaves the others free to be marked.
        add.findViewById(R.id.txtAddMoreOption).performClick();
        inRow(add, 2, R.id.checkBoxIsThisCorrectAnswer).performClick();
        inRow(add, 2, R.id.imgDelete).performClick();
        // Row 1 (50 C) is the correct answer saved with the question.
        inRow(add, 1, R.id.checkBoxIsThisCorrectAnswer).performClick();
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("Question Created Successfully");

        Activity list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Question Manage", "View Questions"));
        waitShows(list, "Weekly Quiz");
        waitShows(list, "ACTIVE");
        inRow(list, 0, R.id.imgEdit).performClick();
        Activity edit = next(list);
        waitShows(edit, "Water boils at?");
        // The option rows fill in after the question loads, so the check waits for row 1's text.
        waitUntil(() -> "50 C".equals(((EditText) inRow(edit, 1, R.id.edtEnterAnswer)).getText().toString()));
        edit.findViewById(R.id.txtAddMoreOption).performClick();
        ((EditText) inRow(edit, 2, R.id.edtEnterAnswer)).setText("0 C");
        // Marking row 0 makes 100 C correct. The reopened screen below shows row 0 checked and row
        // 1 unchecked.
        inRow(edit, 0, R.id.checkBoxIsThisCorrectAnswer).performClick();
        ((EditText) edit.findViewById(R.id.edtExamQuestion)).setText("Water boils at (sea level)?");
        edit.findViewById(R.id.btnAdd).performClick();
        waitToast("Question updated Successfully");

        list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Question Manage", "View Questions"));
        inRow(list, 0, R.id.imgEdit).performClick();
        Activity reopened = next(list);
        waitShows(reopened, "Water boils at (sea level)?");
        waitUntil(() -> "0 C".equals(((EditText) inRow(reopened, 2, R.id.edtEnterAnswer)).getText().toString()));
        assertTrue(((android.widget.CheckBox) inRow(reopened, 0, R.id.checkBoxIsThisCorrectAnswer)).isChecked());
        assertFalse(((android.widget.CheckBox) inRow(reopened, 1, R.id.checkBoxIsThisCorrectAnswer)).isChecked());
        // The delete icon on the still-open view list switches the question off rather than
        // removing it: the toast is about status, and the row stays, marked IN-ACTIVE.
        inRow(list, 0, R.id.imgDelete).performClick();
        confirmButton().performClick();
        waitToast("Question Status Changed Successfully");
        waitShows(list, "IN-ACTIVE");
    }

    @Test
    public void admitCardsOfTheTeachersExamsListTheClassesStudents() throws Exception {
        LocalDateTime start = LocalDateTime.now().plusDays(5);
        exam("Half Yearly", subjectId, start, start.plusHours(2));
        // Two exams at the same time. The second is switched off in the store and must get no
        // admit card.
        long off = exam("Cancelled Test", subjectId, start, start.plusHours(2));
        store().find("exam", "exam_id", String.valueOf(off)).addProperty("status", 0);
        Activity dashboard = open(loginAs("teacher"));
        Activity cards = open(openFromMenu(dashboard, R.id.nav_item_exam_progress_report, "Student Admit Card", null));
        waitShows(cards, "Asha Verma");
        waitShows(cards, "Half Yearly");
        // find returns null when no view shows the text.
        assertEquals(null, find(cards.getWindow().getDecorView(), "Cancelled Test"));
        inRow(cards, 0, R.id.btnView).performClick();
        // The intent is only read, so its target class and file address can be checked before the
        // viewer is opened by hand.
        Intent pdf = shadowOf(cards).getNextStartedActivity();
        assertEquals(StudentNewPDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        // The extra key is written here as a literal string.
        assertTrue(pdf.getStringExtra("PDF_INTENT_DATA_KEY").endsWith("/admit_card_exam_1_student_1.pdf"));
        // The viewer fetches and draws the file itself; the stand-in keeps no card file, so it says so
        // and never hands the address to the WebView, which cannot draw a PDF.
        Activity viewer = open(StudentNewPDFViewActivity.class, pdf);
        waitToast("PDF File not available.");
        // getLastLoadedUrl stays null, which shows that nothing was ever loaded into the WebView.
        assertEquals(null, shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
