/*
 * Runs the parent's results flow under Robolectric against the server that startServer brings up
 * before each test. The test seeds a subject and two exams whose window is open now, and calls
 * took only for the first. It then logs in as a parent, picks the child and expects only that exam
 * to be listed. Opening its result must show the scored answers, and the download card must lead
 * to a screen that shows the PDF's file name.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.Activity;

import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

import static com.prinenor.schoolmanageent.AppTestSupport.exam;
import static com.prinenor.schoolmanageent.AppTestSupport.find;
import static com.prinenor.schoolmanageent.AppTestSupport.insertSubject;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.tapWhenShown;
import static com.prinenor.schoolmanageent.AppTestSupport.took;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.next;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openFromMenu;
import static org.junit.Assert.assertNull;

/** The parent's list of the child's results, one result scored from the stored answers, and its PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the result's rows all show without scrolling
public class ParentsChildResultTest {

    @Before
    public void setUp() {
        // Runs before every test, because each test inserts rows and logs in, and both need this
        // server.
        startServer();
    }

    @Test
    public void parentSeesTheChildsTakenExamsAndAScoredResult() throws Exception {
        long subjectId = insertSubject("English");
        // The window runs from now minus one hour to start plus two hours, so it is open at test
        // time: it began an hour ago and ends an hour from now.
        LocalDateTime start = LocalDateTime.now().minusHours(1);
        long taken = exam("Grammar Test", subjectId, start, start.plusHours(2),
                new String[] {"Plural of mouse?", "2", "1", "mouses", "mice"},
                new String[] {"Past tense of go?", "3", "0", "went", "goed"});
        // Same window as the first exam, but took is never called for it, so it must not appear in
        // the child's list.
        exam("Not Taken Yet", subjectId, start, start.plusHours(2), new String[] {"Plural of goose?", "1", "0", "geese", "gooses"});
        // Only the exam id returned for the first exam is passed to took, together with the two
        // answer strings.
        took(taken, "mice", "goed");

        Activity dashboard = open(loginAs("parent"));
        // Passing null means no second menu entry is chosen after the tile.
        Activity results = open(openFromMenu(dashboard, R.id.nav_item_home, "View Child Result", null));
        results.findViewById(R.id.txtSelectStudent).performClick();
        // The student picker is a dialog. getLatestDialog returns the most recently shown dialog,
        // so this step has to follow the click that opened it.
        tapWhenShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Asha Verma");
        waitShows(results, "Exam Name : Grammar Test");
        // The untaken exam must be missing even though it has the same subject and window as the
        // listed one.
        assertNull(find(results.getWindow().getDecorView(), "Exam Name : Not Taken Yet"));
        // Row 0 is the only listed exam, the one passed to took.
        inRow(results, 0, R.id.btnResult).performClick();

        // next gives the activity that the result button started.
        Activity result = next(results);
        waitShows(result, "Grammar Test Result");
        // The answer "mice" is expected under the right-answer label, and a wrong-answer label
        // with "0" must also show.
        waitShows(result, "Right Answer");
        waitShows(result, "mice");
        waitShows(result, "Wrong Answer");
        waitShows(result, "0");
        result.findViewById(R.id.cardViewDownloadResult).performClick();
        // The download card opens another activity, which must show the result's file name.
        waitShows(next(result), "result_exam_1_student_1.pdf");
    }
}
