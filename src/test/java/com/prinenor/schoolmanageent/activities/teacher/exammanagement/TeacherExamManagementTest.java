package com.prinenor.schoolmanageent.activities.teacher.exammanagement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ExamTestSteps.awaitText;
import static com.prinenor.schoolmanageent.ExamTestSteps.choose;
import static com.prinenor.schoolmanageent.ExamTestSteps.exam;
import static com.prinenor.schoolmanageent.ExamTestSteps.menu;
import static com.prinenor.schoolmanageent.ExamTestSteps.next;
import static com.prinenor.schoolmanageent.ExamTestSteps.open;
import static com.prinenor.schoolmanageent.ExamTestSteps.pickDateTime;
import static com.prinenor.schoolmanageent.ExamTestSteps.subject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T6, T7, T16: the teacher's exams, questions and students' admit cards. */
@RunWith(RobolectricTestRunner.class)
public class TeacherExamManagementTest {

    private long subjectId;

    @Before
    public void setUp() {
        startServer();
        subjectId = subject("Science");
    }

    private static void toast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View row(Activity list, int childId) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() > 0);
        return rows.getChildAt(0).findViewById(childId);
    }

    private static void confirm() {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void teacherAddsViewsEditsSwitchesOffAndDeletesAnExam() throws Exception {
        Activity dashboard = open(loginAs("teacher"));
        Activity add = menu(dashboard, R.id.nav_item_exam_management, "Exam Management", "Add Exam");
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please select session", ShadowToast.getTextOfLatestToast());
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        choose(add, R.id.txtSelectClass, "Class 5");
        choose(add, R.id.txtSelectSection, "A");
        choose(add, R.id.txtSelectSubject, "Science");
        ((EditText) add.findViewById(R.id.edtExamName)).setText("Weekly Quiz");
        ((EditText) add.findViewById(R.id.edtExamMarks)).setText("20");
        LocalDateTime start = LocalDateTime.now().plusDays(1).withHour(9).withMinute(30);
        pickDateTime(add, R.id.txtSelectStartDate, R.id.txtSelectStartTime, start);
        pickDateTime(add, R.id.txtSelectEndDate, R.id.txtSelectEndTime, start.plusMinutes(45));
        add.findViewById(R.id.btnAdd).performClick();
        toast("Exam Created Successfully");

        Activity list = menu(dashboard, R.id.nav_item_exam_management, "Exam Management", "View Exams");
        awaitText(list, "Weekly Quiz");
        awaitText(list, "Active");
        row(list, R.id.imgEdit).performClick();
        Activity edit = next(list);
        awaitText(edit, start.toLocalDate().toString());
        awaitText(edit, "09:30");
        awaitText(edit, "Science");
        ((EditText) edit.findViewById(R.id.edtExamName)).setText("Weekly Quiz 2");
        edit.findViewById(R.id.btnAdd).performClick();
        toast("Exam Updated Successfully");

        list = menu(dashboard, R.id.nav_item_exam_management, "Exam Management", "View Exams");
        awaitText(list, "Weekly Quiz 2");
        row(list, R.id.imgStatusChange).performClick();
        confirm();
        toast("Exam Status Changed Successfully");
        awaitText(list, "Inactive");
        row(list, R.id.imgDelete).performClick();
        confirm();
        toast("Exam Deleted Successfully");
        Activity emptied = list;
        waitUntil(() -> emptied.findViewById(R.id.relativeNoRecordFound).isShown());
    }

    private static View option(Activity screen, int row) throws Exception {
        RecyclerView options = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> options.getChildCount() > row);
        return options.getChildAt(row);
    }

    @Test
    public void teacherAddsViewsEditsAndSwitchesOffAQuestion() throws Exception {
        LocalDateTime start = LocalDateTime.now().plusDays(1);
        exam("Weekly Quiz", subjectId, start, start.plusHours(1));
        Activity dashboard = open(loginAs("teacher"));
        Activity add = menu(dashboard, R.id.nav_item_exam_management, "Question Manage", "Add Question");
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        choose(add, R.id.txtSelectClass, "Class 5");
        choose(add, R.id.txtSelectSection, "A");
        choose(add, R.id.txtSelectSubject, "Science");
        choose(add, R.id.txtSelectExam, "Weekly Quiz");
        ((EditText) add.findViewById(R.id.edtQuestionMark)).setText("2");
        ((EditText) add.findViewById(R.id.edtExamQuestion)).setText("Water boils at?");
        ((EditText) option(add, 0).findViewById(R.id.edtEnterAnswer)).setText("100 C");
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please add more options", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.txtAddMoreOption).performClick();
        ((EditText) option(add, 1).findViewById(R.id.edtEnterAnswer)).setText("50 C");
        option(add, 0).findViewById(R.id.checkBoxIsThisCorrectAnswer).performClick();
        add.findViewById(R.id.btnAdd).performClick();
        toast("Question Created Successfully");

        Activity list = menu(dashboard, R.id.nav_item_exam_management, "Question Manage", "View Questions");
        awaitText(list, "Weekly Quiz");
        awaitText(list, "ACTIVE");
        row(list, R.id.imgEdit).performClick();
        Activity edit = next(list);
        awaitText(edit, "Water boils at?");
        waitUntil(() -> "50 C".equals(((EditText) option(edit, 1).findViewById(R.id.edtEnterAnswer)).getText().toString()));
        edit.findViewById(R.id.txtAddMoreOption).performClick();
        ((EditText) option(edit, 2).findViewById(R.id.edtEnterAnswer)).setText("0 C");
        ((EditText) edit.findViewById(R.id.edtExamQuestion)).setText("Water boils at (sea level)?");
        edit.findViewById(R.id.btnAdd).performClick();
        toast("Question updated Successfully");

        list = menu(dashboard, R.id.nav_item_exam_management, "Question Manage", "View Questions");
        row(list, R.id.imgEdit).performClick();
        Activity reopened = next(list);
        awaitText(reopened, "Water boils at (sea level)?");
        waitUntil(() -> "0 C".equals(((EditText) option(reopened, 2).findViewById(R.id.edtEnterAnswer)).getText().toString()));
        assertTrue(((android.widget.CheckBox) option(reopened, 0).findViewById(R.id.checkBoxIsThisCorrectAnswer)).isChecked());
        row(list, R.id.imgDelete).performClick();
        confirm();
        toast("Question Status Changed Successfully");
        awaitText(list, "IN-ACTIVE");
    }

    @Test
    public void admitCardsOfTheTeachersExamsListTheClassesStudents() throws Exception {
        LocalDateTime start = LocalDateTime.now().plusDays(5);
        exam("Half Yearly", subjectId, start, start.plusHours(2));
        long off = exam("Cancelled Test", subjectId, start, start.plusHours(2));
        com.prinenor.schoolmanageent.ExamTestSteps.store().find("exam", "exam_id", String.valueOf(off)).addProperty("status", 0);
        Activity dashboard = open(loginAs("teacher"));
        Activity cards = menu(dashboard, R.id.nav_item_exam_progress_report, "Student Admit Card", null);
        awaitText(cards, "Asha Verma");
        awaitText(cards, "Half Yearly");
        assertEquals(null, com.prinenor.schoolmanageent.ExamTestSteps.find(cards.getWindow().getDecorView(), "Cancelled Test"));
        row(cards, R.id.btnView).performClick();
        Intent pdf = shadowOf(cards).getNextStartedActivity();
        assertEquals(StudentNewPDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("PDF_INTENT_DATA_KEY").endsWith("/admit_card_exam_1_student_1.pdf"));
    }
}
