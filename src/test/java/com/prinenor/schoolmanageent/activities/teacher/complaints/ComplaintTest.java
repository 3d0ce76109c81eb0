/*
 * Runs complaint flows for admin, teacher and parent on one local server, with a Mathematics
 * subject seeded in setUp so the subject pickers have an entry. Forms are filled through the
 * pickers and submitted with tapUntilToast until the success toast shows. Each list is then opened
 * to check the new row, and its View button must start the matching single-complaint screen.
 * loginAs between blocks changes the acting role, so later roles see complaints that earlier roles
 * added in the same test.
 */
package com.prinenor.schoolmanageent.activities.teacher.complaints;

import android.app.Activity;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.parents.ParentsAddTeacherComplaintActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsComplaintByParentViewTeacherComplaintSingleActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsComplaintByTeacherViewTeacherComplaintSingleActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsComplaintsByParentsActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsComplaintsByTeacherActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.complaints.SAComplaintsAddStudentComplaints;
import com.prinenor.schoolmanageent.activities.schooladmin.complaints.SAComplaintsAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_complaint.SAMngComplaintListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_complaint.SAMngComplaintViewComplaintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.insertSubject;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.tapUntilToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.next;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.pickClassSection;
import static com.prinenor.schoolmanageent.ScreenSteps.type;

/**
 * The admin and the teacher add complaints about a student and list / open them; the parent
 * lists and opens those about the child. The parent adds a complaint about a teacher and
 * lists / opens it; the admin lists and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Before
    public void setUp() {
        startServer();
        // The subject pickers in the complaint forms choose this subject by name.
        insertSubject("Mathematics");
    }

    /** Picks session, class, section, student and subject through the form's pickers. */
    private static void pickStudentSubject(Activity form) throws Exception {
        // Class and section are picked first, then the student and subject pickers, in the order
        // the form lays them out.
        pickClassSection(form);
        choose(form, R.id.txtSelectStudent, "Asha Verma");
        choose(form, R.id.txtSelectSubject, "Mathematics");
    }

    @Test
    public void complaintsAboutAStudent() throws Exception {
        loginAs("admin");
        Activity adminForm = open(SAComplaintsAddStudentComplaints.class);
        pickStudentSubject(adminForm);
        // With every picker set, submitting without details must still be refused with this
        // message.
        tapUntilToast(adminForm.findViewById(R.id.btnAdd), "Please enter complaint details");
        type(adminForm, R.id.edtComplaintDetails, "Late to class all week");
        tapUntilToast(adminForm.findViewById(R.id.btnAdd), "Complaint Added Successfully.");
        Activity adminList = open(SAComplaintsAllActivity.class);
        // The admin list shows the new complaint with the student's name after this prefix.
        waitShows(adminList, "Student Name - Asha Verma");
        waitShows(adminList, "Mathematics");

        loginAs("teacher");
        Activity form = open(TeacherAddComplaintActivity.class);
        pickStudentSubject(form);
        // The teacher's form uses a different message for the same missing text.
        tapUntilToast(form.findViewById(R.id.btnAdd), "Please enter complaint description");
        type(form, R.id.edtComplaintDetails, "Homework missing twice");
        tapUntilToast(form.findViewById(R.id.btnAdd), "Complaint Added Successfully.");
        Activity mine = open(TeacherComplaintsListActivity.class);
        // The teacher's own list shows the new complaint as Open.
        waitShows(mine, "Open");
        inRow(mine, 0, R.id.btnView).performClick();
        // next is given the class the View button should start and returns that screen.
        Activity opened = next(mine, TeacherViewComplaintActivity.class);
        waitShows(opened, "Homework missing twice");
        // The opened complaint names the teacher who filed it.
        waitShows(opened, "Ravi Kumar");

        loginAs("parent");
        // The parent list of complaints by staff shows the child's complaints. Its row 0 opens the
        // one the admin added, as the text checked below shows.
        Activity child = open(ParentsComplaintsByTeacherActivity.class);
        waitShows(child, "Asha Verma");
        inRow(child, 0, R.id.btnView).performClick();
        waitShows(next(child, ParentsComplaintByTeacherViewTeacherComplaintSingleActivity.class), "Late to class all week");
    }

    @Test
    public void parentComplainsAboutATeacher() throws Exception {
        loginAs("parent");
        Activity form = open(ParentsAddTeacherComplaintActivity.class);
        // The parent form has no class or section step: only the child and the subject are chosen.
        choose(form, R.id.txtSelectStudent, "Asha Verma");
        choose(form, R.id.txtSelectSubject, "Mathematics");
        tapUntilToast(form.findViewById(R.id.btnAdd), "Please enter complaint details");
        type(form, R.id.edtComplaintDetails, "Marks not explained");
        tapUntilToast(form.findViewById(R.id.btnAdd), "Successfully Added");
        Activity mine = open(ParentsComplaintsByParentsActivity.class);
        // The parent's list row names the teacher the complaint is about.
        waitShows(mine, "Ravi Kumar");
        inRow(mine, 0, R.id.btnView).performClick();
        waitShows(next(mine, ParentsComplaintByParentViewTeacherComplaintSingleActivity.class), "Marks not explained");

        loginAs("admin");
        Activity list = open(SAMngComplaintListActivity.class);
        // Logged in as the admin, the complaint list shows the same complaint against that
        // teacher.
        waitShows(list, "Ravi Kumar");
        inRow(list, 0, R.id.btnView).performClick();
        waitShows(next(list, SAMngComplaintViewComplaintActivity.class), "Marks not explained");
    }
}
