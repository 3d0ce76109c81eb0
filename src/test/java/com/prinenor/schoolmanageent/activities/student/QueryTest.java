/*
 * Follows a student's query across roles against one server. The student raises the query and
 * lists it, the teacher replies, and then the student, the parent and the admin each see the
 * result. setUp seeds Mathematics and a second subject, Science, taught by another staff member,
 * so the routing of a query to its subject's teacher can be checked. loginAs switches the role
 * between steps, while the server's rows persist through the test. submitShows ties a tap on the
 * add button to the snackbar message the form must then show.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.Activity;
import android.view.View;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.parents.ParentsStudentQueryAndDoubtActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewQueryAndDoubtActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_query_and_doubt.SAMngQueryAndDoubtListActivity;
import com.prinenor.schoolmanageent.activities.teacher.managestudentquery.TeacherViewQueryActivity;
import com.prinenor.schoolmanageent.activities.teacher.managestudentquery.TeacherViewQueryAndDoubtActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.insert;
import static com.prinenor.schoolmanageent.AppTestSupport.insertSubject;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.snackbarText;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.tapUntilToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.next;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertTrue;

/** The student raises a query, lists and opens it; the teacher lists, opens and replies; the student and the parent see the reply; the admin's list. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    @Before
    public void setUp() {
        // Runs before each test so the screens have a server to fetch from.
        startServer();
        // Adds the Mathematics subject that the student picks at position 0 below.
        insertSubject("Mathematics");
        // A second staff member, id 2, who teaches the Science subject seeded next.
        insert("staff", "{\"fld_staff_id\": 2, \"fld_user_code\": 9, \"fld_school_id\": 1, \"fld_staff_name\": \"Meera Das\"}");
        // Science has the same school, session, class and section ids, so it is offered to the
        // student as the second subject.
        insert("subject", "{\"fld_subject_id\": 2, \"fld_school_id\": 1, \"fld_session_id\": 1, \"fld_class_id\": 1, \"fld_section_id\": 1, "
                + "\"subject_name\": \"Science\", \"fld_staff_id\": 2}");
    }

    @Test
    public void aQueryReachesOnlyItsSubjectsTeacher() throws Exception {
        loginAs("student");
        Activity form = open(StudentAddQueryActivity.class);
        // Picks the option at position 1, which is Science.
        choose(form.findViewById(R.id.txtSelectSubject), 1, R.id.cardView);
        type(form, R.id.edtQueryMessage, "Why is the sky blue?");
        submitShows(form, "Query added successfully");
        // The student's list names the teacher of the chosen subject, staff id 2.
        waitShows(open(StudentQueryListActivity.class), "Meera Das");

        loginAs("teacher");
        Activity list = open(TeacherViewQueryAndDoubtActivity.class);
        // The teacher login does not teach Science, so that teacher's list must stay empty.
        waitUntil(() -> list.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
    }

    /**
     * The expected message is the receiver of equals, so a missing snackbar (null) just keeps the
     * wait going.
     */
    private void submitShows(Activity form, String message) throws Exception {
        form.findViewById(R.id.btnAdd).performClick();
        waitUntil(() -> message.equals(snackbarText(form)));
    }

    @Test
    public void studentAsksTeacherAnswers() throws Exception {
        loginAs("student");
        Activity form = open(StudentAddQueryActivity.class);
        type(form, R.id.edtQueryMessage, "How do fractions divide?");
        // A message with no subject must fail on the subject check first.
        submitShows(form, "Please select subject");
        choose(form.findViewById(R.id.txtSelectSubject), 0, R.id.cardView);
        // Clearing the message once a subject is chosen must reach the second check.
        type(form, R.id.edtQueryMessage, "");
        submitShows(form, "Please enter query detail");
        type(form, R.id.edtQueryMessage, "How do fractions divide?");
        submitShows(form, "Query added successfully");

        Activity mine = open(StudentQueryListActivity.class);
        // The student's list prefixes the subject with "Subject Name : ". The parent's screen
        // below uses " - " instead.
        waitShows(mine, "Subject Name : Mathematics");
        waitShows(mine, "Ravi Kumar");

        loginAs("teacher");
        Activity list = open(TeacherViewQueryAndDoubtActivity.class);
        // A query that has not been answered yet is shown as Open.
        waitShows(list, "Open");
        inRow(list, 0, R.id.btnReply).performClick();
        Activity query = next(list, TeacherViewQueryActivity.class);
        waitShows(query, "How do fractions divide?");
        // tapUntilToast taps until the given toast appears. Here an empty answer must be rejected.
        tapUntilToast(query.findViewById(R.id.btnAnswer), "Please enter query answer");
        type(query, R.id.edtQueryAnswer, "Multiply by the reciprocal");
        tapUntilToast(query.findViewById(R.id.btnAnswer), "Query Replied Successfully");
        // A successful reply finishes the reply screen.
        assertTrue(query.isFinishing());
        // The reopened list must show the answered query as Close.
        waitShows(open(TeacherViewQueryAndDoubtActivity.class), "Close");

        loginAs("student");
        mine = open(StudentQueryListActivity.class);
        // The answer must show in the student's list and again on the detail screen opened from
        // the row.
        waitShows(mine, "Multiply by the reciprocal");
        inRow(mine, 0, R.id.btnView).performClick();
        waitShows(next(mine, StudentQueryViewActivity.class), "Multiply by the reciprocal");

        loginAs("parent");
        // The parent's screen lists the child's queries, and a row opens the same answer.
        Activity child = open(ParentsStudentQueryAndDoubtActivity.class);
        waitShows(child, "Subject Name - Mathematics");
        inRow(child, 0, R.id.btnView).performClick();
        waitShows(next(child, ParentsViewQueryAndDoubtActivity.class), "Multiply by the reciprocal");

        loginAs("admin");
        // The admin's list must include the query under its subject.
        waitShows(open(SAMngQueryAndDoubtListActivity.class), "Mathematics");
    }
}
