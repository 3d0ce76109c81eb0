package com.prinenor.schoolmanageent.activities.schooladmin.exam_management.question;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;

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
import static com.prinenor.schoolmanageent.ExamTestSteps.subject;
import static org.junit.Assert.assertEquals;

/** SA21: the school admin's exam questions with their options and right answer. */
@RunWith(RobolectricTestRunner.class)
public class SAExamQuestionTest {

    @Before
    public void setUp() {
        startServer();
        LocalDateTime start = LocalDateTime.now().plusDays(3);
        exam("Unit Test 1", subject("Mathematics"), start, start.plusHours(1));
    }

    private static void toast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View option(Activity screen, int row) throws Exception {
        RecyclerView options = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> options.getChildCount() > row);
        return options.getChildAt(row);
    }

    @Test
    public void adminAddsViewsEditsAndSwitchesOffAQuestion() throws Exception {
        Activity dashboard = open(loginAs("admin"));
        Activity add = menu(dashboard, R.id.nav_item_exam_management, "Question Manage ", "Add New Question");
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please select session", ShadowToast.getTextOfLatestToast());
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        choose(add, R.id.txtSelectClass, "Class 5");
        choose(add, R.id.txtSelectSection, "A");
        choose(add, R.id.txtSelectSubject, "Mathematics");
        choose(add, R.id.txtSelectExam, "Unit Test 1");
        ((EditText) add.findViewById(R.id.edtQuestionMark)).setText("5");
        ((EditText) add.findViewById(R.id.edtExamQuestion)).setText("2 + 2 = ?");
        ((EditText) option(add, 0).findViewById(R.id.edtEnterAnswer)).setText("3");
        add.findViewById(R.id.txtAddMoreOption).performClick();
        ((EditText) option(add, 1).findViewById(R.id.edtEnterAnswer)).setText("4");
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please mark correct option", ShadowToast.getTextOfLatestToast());
        option(add, 1).findViewById(R.id.checkBoxIsThisCorrectAnswer).performClick();
        add.findViewById(R.id.btnAdd).performClick();
        toast("Question Created Successfully");

        Activity list = menu(dashboard, R.id.nav_item_exam_management, "Question Manage ", "View All Question");
        awaitText(list, "Unit Test 1");
        awaitText(list, "ACTIVE");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.getChildAt(0).findViewById(R.id.imgEdit).performClick();
        Activity edit = next(list);
        awaitText(edit, "Update Question");
        waitUntil(() -> "4".equals(((EditText) option(edit, 1).findViewById(R.id.edtEnterAnswer)).getText().toString()));
        ((EditText) edit.findViewById(R.id.edtExamQuestion)).setText("2 + 3 = ?");
        ((EditText) option(edit, 0).findViewById(R.id.edtEnterAnswer)).setText("5");
        option(edit, 1).findViewById(R.id.checkBoxIsThisCorrectAnswer).performClick();
        option(edit, 0).findViewById(R.id.checkBoxIsThisCorrectAnswer).performClick();
        edit.findViewById(R.id.btnAdd).performClick();
        toast("Question updated Successfully");

        list = menu(dashboard, R.id.nav_item_exam_management, "Question Manage ", "View All Question");
        awaitText(list, "ACTIVE");
        RecyclerView again = list.findViewById(R.id.recyclerView);
        again.getChildAt(0).findViewById(R.id.imgEdit).performClick();
        Activity reopened = next(list);
        awaitText(reopened, "2 + 3 = ?");
        waitUntil(() -> "5".equals(((EditText) option(reopened, 0).findViewById(R.id.edtEnterAnswer)).getText().toString()));
        assertEquals(true, ((android.widget.CheckBox) option(reopened, 0).findViewById(R.id.checkBoxIsThisCorrectAnswer)).isChecked());
        again.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("Question Status Changed Successfully");
        awaitText(list, "IN-ACTIVE");

        Activity exams = menu(dashboard, R.id.nav_item_exam_management, "Exam Manage", "View Exams");
        RecyclerView examRows = exams.findViewById(R.id.recyclerView);
        waitUntil(() -> examRows.getChildCount() > 0);
        examRows.getChildAt(0).findViewById(R.id.imgAnswer).performClick();
        Activity ofExam = next(exams);
        awaitText(ofExam, "View Question Of Exam");
        awaitText(ofExam, "IN-ACTIVE");
    }
}
