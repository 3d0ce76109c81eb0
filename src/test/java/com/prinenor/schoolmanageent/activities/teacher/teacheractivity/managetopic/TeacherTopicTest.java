/*
 * Puts one subject straight into the test server's store, because topics belong to an existing
 * subject. The test then adds a topic for it through the add screen and opens the topic list. It
 * edits the topic's description and checks the change on the screen and in the stored row. The
 * topic's title and description sit in the first row of a list of topic entries inside each form,
 * which inRow reaches by index 0.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managetopic;

import android.content.Intent;
import android.widget.EditText;

import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.prinenor.schoolmanageent.AppTestSupport.insert;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.waitToast;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.pickClassSection;
import static com.prinenor.schoolmanageent.ScreenSteps.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The teacher adds a topic to their subject, sees it in their list and edits its description. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTopicTest {

    @Before
    public void setUp() {
        startServer();
        // Every id is 1 and status is 1. This is the subject that the add screen's subject picker
        // must offer as "Science".
        insert("subject", "{\"fld_subject_id\": 1, \"fld_school_id\": 1, \"fld_session_id\": 1, \"fld_class_id\": 1,"
                + " \"fld_section_id\": 1, \"fld_staff_id\": 1, \"subject_name\": \"Science\", \"status\": 1}");
    }

    @Test
    public void teacherAddsViewsAndEditsATopic() throws Exception {
        loginAs("teacher");
        TeacherAddManageSubjectTopicActivity add = open(TeacherAddManageSubjectTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherAddManageSubjectTopicActivity.class));
        pickClassSection(add);
        choose(add, R.id.txtSelectSubject, "Science");
        choose(add, R.id.txtSelectTeacher, "Ravi Kumar");
        ((EditText) inRow(add, 0, R.id.edtTopicTitle)).setText("Cells");
        ((EditText) inRow(add, 0, R.id.edtTopicDescription)).setText("Parts of a cell");
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("Added Successfully.");
        // Success closes the add screen, as it does for subjects.
        waitUntil(add::isFinishing);

        TeacherManageSubjectTopicActivity list = open(TeacherManageSubjectTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherManageSubjectTopicActivity.class));
        // Rows in the topic list are found by their subject's name, not by the topic's title.
        tapInRow(list, "Science", R.id.imgEdit);
        TeacherUpdateManageSubjectTopicActivity update = open(TeacherUpdateManageSubjectTopicActivity.class,
                shadowOf(list).getNextStartedActivity());
        EditText description = inRow(update, 0, R.id.edtTopicDescription);
        // The update screen loads the saved topic into its fields, so this also proves that the
        // add stored the description.
        assertEquals("Parts of a cell", description.getText().toString());
        description.setText("Nucleus and membrane");
        update.findViewById(R.id.btnAdd).performClick();
        waitToast("Updated Successfully.");
        // Only one topic was added, so row 0 of subject_topic is that topic. Reading the store
        // checks that the update reached the server and not just the screen.
        assertEquals("Nucleus and membrane", store().rows("subject_topic").get(0).get("fld_topic_description").getAsString());
    }
}
