/*
 * Runs one scenario, with each role logging in in turn against a server started and seeded with a
 * Mathematics subject before each test. The teacher and admin add forms share `finish` for their
 * last fields, and the student and parent topic lists share `openTopic` to start a viewer. Steps
 * build on each other: the student and parent screens expect the teacher's English package at row
 * 0, and the topic rows are expected in the seeded order image, video, web page, PDF.
 */
package com.prinenor.schoolmanageent.activities.teacher.learningmanagementsystem;

import android.app.Activity;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.parents.ParentsLMSContentActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsPackageNameViewActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.lms.SAAddLMSPackageActivity;
import com.prinenor.schoolmanageent.activities.student.StudentImageViewActivity;
import com.prinenor.schoolmanageent.activities.student.StudentLMSListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;
import com.prinenor.schoolmanageent.activities.student.StudentPackageNameViewActivity;
import com.prinenor.schoolmanageent.activities.student.StudentVideoViewActivity;
import com.prinenor.schoolmanageent.activities.student.StudentWebViewForIFrameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.insertSubject;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.tapUntilToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.next;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.pickClassSection;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertTrue;

/**
 * The teacher adds a study package and lists it; the admin adds one; the student's
 * subjects, the package's topics, and a topic's image, video, web page and PDF; the parent's
 * view of the child's content. The topic files are seeded for package 1.
 */
@RunWith(RobolectricTestRunner.class)
public class LmsPackageTest {

    /**
     * Runs before each test, so every test starts with the server up and the subject present.
     */
    @Before
    public void setUp() {
        startServer();
        // The subject pickers of both add forms list this one subject; the admin later picks it by
        // name.
        insertSubject("Mathematics");
    }

    /** Picks the medium by name (its list from this job's FILL_LANGUAGE_MEDIUM), then the status, names the package and adds it. */
    private static void finish(Activity form, String medium, String name) throws Exception {
        // `choose` is called here with the form and a field id, so the option is matched by its
        // text, not its position.
        choose(form, R.id.txtSelectMedium, medium);
        choose(form, R.id.txtSelectStatus, "ACTIVE");
        type(form, R.id.edtContentName, name);
        // Waits for the success toast, so the add is known to have been accepted before the caller
        // moves on.
        tapUntilToast(form.findViewById(R.id.btnAdd), "Package created Successfully.");
    }

    /** Opens the package's topic in row and checks the viewer it starts. */
    private static void openTopic(Activity topics, int row, Class<? extends Activity> viewer) throws Exception {
        // Clicks the card of the given row; the row index decides which of the seeded topics is
        // opened.
        inRow(topics, row, R.id.cardView).performClick();
        // Fails unless the click started exactly this viewer class, which ties each row to its
        // content type.
        next(topics, viewer);
    }

    /**
     * One long test, because the student and parent steps read what the teacher and admin added
     * earlier.
     */
    @Test
    public void packagesAddedAndStudied() throws Exception {
        loginAs("teacher");
        Activity form = open(TeacherAddLMSPackageActivity.class);
        pickClassSection(form);
        // With class and section picked but no subject, Add must stop at the subject check instead
        // of creating a package.
        tapUntilToast(form.findViewById(R.id.btnAdd), "Please select subject");
        // The teacher's subject is picked by position (row 0 of the picker list), while the
        // admin's is picked by name.
        choose(form.findViewById(R.id.txtSelectSubject), 0, R.id.cardView);
        finish(form, "English", "Fractions pack");
        // The teacher's own list must show the new package and its status text "Active", which was
        // entered as ACTIVE.
        Activity mine = open(TeacherViewLMSPackageActivity.class);
        waitShows(mine, "Fractions pack");
        waitShows(mine, "Active");

        loginAs("admin");
        Activity adminForm = open(SAAddLMSPackageActivity.class);
        pickClassSection(adminForm);
        // The admin form takes the class, section and subject pickers by name, then shares
        // `finish` with the teacher form.
        choose(adminForm, R.id.txtSelectSubject, "Mathematics");
        finish(adminForm, "Hindi", "Geometry pack");

        loginAs("student");
        Activity subjects = open(StudentLMSListActivity.class);
        // The student's list shows both the admin's Hindi package and, in row 0, the teacher's
        // English one.
        waitShows(subjects, "Geometry pack");
        waitShows(subjects, "Subject Name : Mathematics");
        // The medium is shown upper-cased: "English" was chosen and "ENGLISH" is expected in the
        // row.
        assertTrue(shows(inRow(subjects, 0, R.id.txtMedium), "ENGLISH"));
        inRow(subjects, 0, R.id.btnView).performClick();
        // Row 0's View button opens the topic list of that package, which is the teacher's
        // "Fractions pack".
        Activity topics = next(subjects, StudentPackageNameViewActivity.class);
        waitShows(topics, "Fractions pack");
        waitShows(topics, "Practice sheet");
        // Row 0 is an image topic, row 1 a video, row 2 a web page shown in an iframe view, and
        // row 3 a PDF. Each row must start its matching viewer.
        openTopic(topics, 0, StudentImageViewActivity.class);
        openTopic(topics, 1, StudentVideoViewActivity.class);
        openTopic(topics, 2, StudentWebViewForIFrameActivity.class);
        openTopic(topics, 3, StudentNewPDFViewActivity.class);

        // The parent must first choose the child, because the content list depends on which
        // student is selected.
        loginAs("parent");
        Activity content = open(ParentsLMSContentActivity.class);
        choose(content, R.id.txtSelectStudent, "Asha Verma");
        waitShows(content, "Fractions pack");
        assertTrue(shows(inRow(content, 0, R.id.txtMedium), "ENGLISH"));
        // The parent's topic list is a separate screen, but its rows open the same student viewer
        // classes.
        inRow(content, 0, R.id.btnView).performClick();
        Activity childTopics = next(content, ParentsPackageNameViewActivity.class);
        waitShows(childTopics, "Fractions lesson video");
        // Row 2 is the web-page topic here too, so the parent's list keeps the same topic order as
        // the student's.
        openTopic(childTopics, 2, StudentWebViewForIFrameActivity.class);
    }
}
