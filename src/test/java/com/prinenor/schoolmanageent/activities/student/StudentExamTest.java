/*
 * Drives the student's exam screens under Robolectric against the local server started in setUp,
 * with exams seeded through the support helpers. Each test logs in as a student and reaches the
 * exam list from the dashboard menu. startExam walks a row's details screen, its Start button and
 * the confirmation dialog to the question screen, and answer handles one question at a time. After
 * an attempt the list is opened again from the menu, because the row's Result button is read from
 * that fresh screen. The result screen then leads to the result PDF screen, and the admit card
 * list leads to the card PDF.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.Activity;

import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static com.prinenor.schoolmanageent.AppTestSupport.exam;
import static com.prinenor.schoolmanageent.AppTestSupport.find;
import static com.prinenor.schoolmanageent.AppTestSupport.insertSubject;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.tapWhenShown;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.confirmButton;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.next;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openFromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The student takes an exam of the class, sees the scored result and its PDF; admit cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the result's rows all show without scrolling
public class StudentExamTest {

    /**
     * Question data handed to exam as is. The first entry is the prompt the exam screen shows, and
     * the last two are the option texts the tests tap and look for on the result screen. The
     * middle entries pass straight to exam and are not read here.
     */
    private static final String[] MOUSE = {"Plural of mouse?", "2", "1", "mouses", "mice"};
    private static final String[] GO = {"Past tense of go?", "3", "0", "went", "goed"};
    /**
     * Id returned by insertSubject in setUp. Every exam seeded in this class is attached to it.
     */
    private long subjectId;

    @Before
    public void setUp() {
        // The server has to be running before insertSubject, whose returned id the seeded exams
        // reference.
        startServer();
        subjectId = insertSubject("English");
    }

    /** From the exam list, the row's exam details, then Start and Yes: the exam screen. */
    private static Activity startExam(Activity list, int row) throws Exception {
        // inRow looks up the Exam button inside the given row of the list, and next returns the
        // activity that the click started.
        inRow(list, row, R.id.btnExam).performClick();
        Activity details = next(list);
        // The Start button is shown only once the details have loaded. Waiting keeps the click
        // from landing on a hidden view.
        waitUntil(() -> details.findViewById(R.id.btnStart).isShown());
        details.findViewById(R.id.btnStart).performClick();
        // Idling the main looper lets the confirmation dialog appear, so confirmButton can find
        // it.
        ShadowLooper.idleMainLooper();
        confirmButton().performClick();
        // The exam screen is started from the details screen, not from the list, so next is asked
        // about details.
        return next(details);
    }

    private static void answer(Activity examScreen, String question, String option) throws Exception {
        // Waiting for this question's prompt makes sure the option tap and the submit act on this
        // question and not on the previous one, which may still be showing.
        waitShows(examScreen, question);
        // The option is searched across the whole window, so it is found wherever its row is laid
        // out.
        tapWhenShown(examScreen.getWindow().getDecorView(), option);
        examScreen.findViewById(R.id.btnSubmitAndNext).performClick();
    }

    @Test
    public void studentTakesAnExamAndSeesTheScoredResultAndItsPdf() throws Exception {
        exam("Grammar Test", subjectId, LocalDateTime.now().minusMinutes(5), LocalDateTime.now().plusHours(1), MOUSE, GO);
        Activity dashboard = open(loginAs("student"));
        Activity list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exams & Results", null));
        waitShows(list, "Exam Name : Grammar Test");
        waitShows(list, "ACTIVE");
        Activity examScreen = startExam(list, 0);
        waitShows(examScreen, "Plural of mouse?");
        // Submitting with no option chosen must be refused with a toast, and the same question
        // stays on screen for answer to wait on.
        examScreen.findViewById(R.id.btnSubmitAndNext).performClick();
        assertEquals("Please select answer", ShadowToast.getTextOfLatestToast());
        // One right answer (mice) and one wrong one (goed). The result screen must mark them Right
        // and Wrong and also show the correct option, went.
        answer(examScreen, "Plural of mouse?", "mice");
        answer(examScreen, "Past tense of go?", "goed");
        // The second submit ends the exam. The toast shows only once that finishes, hence the
        // wait, and the exam screen must be finishing.
        waitUntil(() -> "Exam Over.Thank you!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(examScreen.isFinishing());

        // Opened again from the menu, so the row offers its Result button after the attempt.
        list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exams & Results", null));
        inRow(list, 0, R.id.btnResult);
        assertTrue(inRow(list, 0, R.id.btnResult).isShown());
        inRow(list, 0, R.id.btnResult).performClick();
        Activity result = next(list);
        waitShows(result, "Grammar Test Result");
        waitShows(result, "Asha Verma");
        waitShows(result, "Right Answer");
        waitShows(result, "mice");
        waitShows(result, "Wrong Answer");
        waitShows(result, "goed");
        waitShows(result, "went");
        result.findViewById(R.id.cardViewDownloadResult).performClick();
        Activity pdf = next(result);
        // The file name carries the ids of the exam and of the student whose result it is.
        waitShows(pdf, "result_exam_1_student_1.pdf");
    }

    @Test
    public void anExamNotOpenYetCannotStartAndQuittingEndsTheAttempt() throws Exception {
        LocalDateTime now = LocalDateTime.now();
        // Three exams: one opening a day from now, one open now, and one open now that is switched
        // off below.
        exam("Later Test", subjectId, now.plusDays(1), now.plusDays(1).plusHours(1), MOUSE);
        exam("Open Test", subjectId, now.minusMinutes(5), now.plusHours(1), MOUSE, GO);
        long off = exam("Switched Off", subjectId, now.minusMinutes(5), now.plusHours(1), MOUSE);
        // Setting status 0 on the stored exam row switches that exam off, so it must be absent
        // from the student's list.
        store().find("exam", "exam_id", String.valueOf(off)).addProperty("status", 0);
        Activity dashboard = open(loginAs("student"));
        Activity list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exams & Results", null));
        waitShows(list, "Exam Name : Open Test");
        assertNull(find(list.getWindow().getDecorView(), "Exam Name : Switched Off"));
        // The test relies on row 0 being the exam that opens tomorrow. Its details show the
        // not-started button in place of Start.
        inRow(list, 0, R.id.btnExam).performClick();
        Activity later = next(list);
        waitUntil(() -> later.findViewById(R.id.btnExamNotStart).isShown());
        assertTrue(!later.findViewById(R.id.btnStart).isShown());

        // Row 1 is the open exam with two questions.
        Activity examScreen = startExam(list, 1);
        answer(examScreen, "Plural of mouse?", "mouses");
        waitShows(examScreen, "Past tense of go?");
        // Pressing back on the second question asks whether to quit. Confirming ends the attempt
        // with the same toast as finishing.
        examScreen.onBackPressed();
        ShadowLooper.idleMainLooper();
        confirmButton().performClick();
        waitUntil(() -> "Exam Over.Thank you!".equals(ShadowToast.getTextOfLatestToast()));

        list = open(openFromMenu(dashboard, R.id.nav_item_exam_management, "Exams & Results", null));
        inRow(list, 1, R.id.btnResult).performClick();
        Activity result = next(list);
        // Only the first question was answered, and wrongly, so the result shows Wrong Answer and
        // no Right Answer anywhere.
        waitShows(result, "mouses");
        waitShows(result, "Wrong Answer");
        assertNull(find(result.getWindow().getDecorView(), "Right Answer"));
    }

    @Test
    public void admitCardsOfTheStudentsExams() throws Exception {
        // An exam nine days ahead with no questions is enough for an admit card to be listed.
        exam("Final Exam", subjectId, LocalDateTime.now().plusDays(9), LocalDateTime.now().plusDays(9).plusHours(3));
        Activity dashboard = open(loginAs("student"));
        Activity cards = open(openFromMenu(dashboard, R.id.nav_item_admit_card, "Admit Card", null));
        waitShows(cards, "Asha Verma");
        waitShows(cards, "Final Exam");
        waitShows(cards, "Class 5");
        // The card's View button starts the PDF screen, which names the file by exam and student
        // ids.
        inRow(cards, 0, R.id.btnView).performClick();
        Activity pdf = next(cards);
        waitShows(pdf, "admit_card_exam_1_student_1.pdf");
    }
}
