/*
 * Drives the teacher's subject screens end to end. The helper add fills the add form and submits
 * it without waiting for the server's reply, so each caller waits on the toast itself. A first
 * subject is added, and a second add whose name differs only in case is refused. The list screen's
 * edit icon leads through a confirmation to the update screen, where the subject is renamed. The
 * delete icon then turns the subject's status to IN-ACTIVE while its row stays in the list.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managesubjects;

import android.content.Intent;
import android.widget.EditText;

import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.confirmButton;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.pickClassSection;
import static com.prinenor.schoolmanageent.ScreenSteps.started;
import static com.prinenor.schoolmanageent.ScreenSteps.tapInRow;

/** The teacher adds, views, edits and deactivates a subject; a second one of the same name is refused. */
@RunWith(RobolectricTestRunner.class)
public class TeacherSubjectTest {

    @Before
    public void setUp() {
        startServer();
    }

    /**
     * Class and section are picked before the name, teacher and status are set. The activity is
     * returned so the caller can check whether Add closed it.
     */
    private TeacherAddSubjectActivity add(String name) throws Exception {
        TeacherAddSubjectActivity add = open(TeacherAddSubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherAddSubjectActivity.class));
        pickClassSection(add);
        ((EditText) add.findViewById(R.id.edtSubjectName)).setText(name);
        choose(add, R.id.txtSelectTeacher, "Ravi Kumar");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        add.findViewById(R.id.btnAdd).performClick();
        return add;
    }

    @Test
    public void teacherAddsViewsEditsAndDeactivatesASubject() throws Exception {
        loginAs("teacher");
        TeacherAddSubjectActivity first = add("Maths");
        waitToast("Added Successfully.");
        // A successful add finishes the screen; waiting for that keeps the next open from racing
        // the closing one.
        waitUntil(first::isFinishing);
        // "maths" differs from the saved "Maths" only in case, so this refusal shows that the
        // duplicate check ignores case.
        TeacherAddSubjectActivity again = add("maths");
        waitToast("Already Exist");
        // A refused add must leave the form open so the teacher can change the name.
        waitUntil(() -> !again.isFinishing());

        TeacherViewSubjectActivity list = open(TeacherViewSubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherViewSubjectActivity.class));
        // Waits until the rows have loaded, since tapInRow needs the row to be present.
        waitShows(list, "Ravi Kumar");
        tapInRow(list, "Maths", R.id.imgEdit);
        // The edit icon only asks for confirmation; the update screen starts after the confirm
        // button is tapped, and started(list) picks up that intent.
        confirmButton().performClick();
        TeacherUpdateSubjectActivity update = open(TeacherUpdateSubjectActivity.class, started(list));
        ((EditText) update.findViewById(R.id.edtSubjectName)).setText("Algebra");
        update.findViewById(R.id.btnAdd).performClick();
        waitToast("Subject Updated Successfully");

        // A freshly opened list loads the row under its new name, "Algebra"; the old list would
        // still show "Maths".
        list = open(TeacherViewSubjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeacherViewSubjectActivity.class));
        tapInRow(list, "Algebra", R.id.imgDelete);
        confirmButton().performClick();
        waitToast("Subject Status Changed Successfully");
        // Deactivating keeps the row and changes the status it shows.
        waitShows(list, "IN-ACTIVE");
    }
}
