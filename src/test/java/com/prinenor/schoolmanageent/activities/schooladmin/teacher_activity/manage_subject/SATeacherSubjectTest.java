/*
 * Covers a subject's life cycle on the admin side: a refused add and then a successful one, the
 * list, an edit through the update screen, and deactivation from the list. fillForm sets the
 * fields both forms share. The add form also needs a status, while the update is submitted without
 * one. Each list is opened anew after a write so it shows the server's data.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_subject;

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
import static com.prinenor.schoolmanageent.ScreenSteps.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The admin adds, views, edits and deactivates a subject. */
@RunWith(RobolectricTestRunner.class)
public class SATeacherSubjectTest {

    @Before
    public void setUp() {
        // Runs before each test so the screens have a server to fetch from.
        startServer();
    }

    /**
     * Fills class and section, then the name, then the teacher. Passing an empty name provokes the
     * name check.
     */
    private void fillForm(android.app.Activity form, String name) throws Exception {
        pickClassSection(form);
        ((EditText) form.findViewById(R.id.edtSubjectName)).setText(name);
        choose(form, R.id.txtSelectTeacher, "Ravi Kumar");
    }

    @Test
    public void adminAddsViewsEditsAndDeactivatesASubject() throws Exception {
        loginAs("admin");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SATeacherAddSubjectActivity.class);

        SATeacherAddSubjectActivity add = open(SATeacherAddSubjectActivity.class, intent);
        // With every other field filled, an empty name must trip only the name check.
        fillForm(add, "");
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("Please enter subject name");
        ((EditText) add.findViewById(R.id.edtSubjectName)).setText("Science");
        // Status is picked only on the add path. The update below is submitted without it.
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("Sucessfully Inserted.");
        // Waits until the add screen closes itself, so the list does not load before the insert is
        // done.
        waitUntil(add::isFinishing);

        SATeacherActMngSubjectAllActivity list = open(SATeacherActMngSubjectAllActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SATeacherActMngSubjectAllActivity.class));
        // The list row must show both the chosen teacher and the status.
        waitShows(list, "Ravi Kumar");
        waitShows(list, "ACTIVE");
        tapInRow(list, "Science", R.id.imgEdit);
        Intent edit = shadowOf(list).getNextStartedActivity();
        SATeacherUpdateSubjectActivity update = open(SATeacherUpdateSubjectActivity.class, edit);
        // The update screen must arrive filled with the stored name before that name is
        // overwritten.
        assertEquals("Science", ((EditText) update.findViewById(R.id.edtSubjectName)).getText().toString());
        fillForm(update, "Physics");
        update.findViewById(R.id.btnAdd).performClick();
        waitToast("Subject Updated Successfully");

        list = open(SATeacherActMngSubjectAllActivity.class, new Intent(RuntimeEnvironment.getApplication(), SATeacherActMngSubjectAllActivity.class));
        // Deleting asks for confirmation first and changes the status rather than removing the
        // row.
        tapInRow(list, "Physics", R.id.imgDelete);
        confirmButton().performClick();
        waitToast("Subject Status Changed Successfully");
        // The same list object, not a reopened one, must update to show the inactive status.
        waitShows(list, "IN-ACTIVE");
    }
}
