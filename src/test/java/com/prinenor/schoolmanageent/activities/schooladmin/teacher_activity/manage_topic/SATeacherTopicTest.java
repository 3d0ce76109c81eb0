/*
 * Exercises the admin's topic screens. A subject is seeded in setUp so the forms can offer it.
 * Topics are added as title and description rows, edited through the update screen, and the stored
 * rows are then checked in the server store. The row index given to type and inRow addresses the
 * form's repeated topic rows, and a second row exists only after the add-more control is tapped.
 * storedTitles turns the store into "subjectId:title" strings, so the final check covers both the
 * subject link and the text, in store order.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_topic;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

/** The admin adds a subject's topics (title and description rows), views them and edits them. */
@RunWith(RobolectricTestRunner.class)
public class SATeacherTopicTest {

    @Before
    public void setUp() {
        startServer();
        // Seeds one subject, with every id set to 1 and status 1, for the subject dropdown to
        // offer by name.
        insert("subject", "{\"fld_subject_id\": 1, \"fld_school_id\": 1, \"fld_session_id\": 1, \"fld_class_id\": 1,"
                + " \"fld_section_id\": 1, \"fld_staff_id\": 1, \"subject_name\": \"Science\", \"status\": 1}");
    }

    /**
     * Fills the selectors in the same order on the add form and on the update form.
     */
    private void pickAll(Activity form) throws Exception {
        pickClassSection(form);
        choose(form, R.id.txtSelectSubject, "Science");
        choose(form, R.id.txtSelectTeacher, "Ravi Kumar");
    }

    /**
     * inRow finds the view with the given id inside the given topic row.
     */
    private void type(Activity form, int row, String title, String description) throws Exception {
        ((EditText) inRow(form, row, R.id.edtTopicTitle)).setText(title);
        ((EditText) inRow(form, row, R.id.edtTopicDescription)).setText(description);
    }

    /**
     * Reads every subject_topic row in store order. For example, subject 1 with the title Cells
     * becomes "1:Cells".
     */
    private List<String> storedTitles() {
        List<String> titles = new ArrayList<String>();
        for (JsonObject topic : store().rows("subject_topic")) {
            titles.add(topic.get("fld_subject_id").getAsString() + ":" + topic.get("fld_topic_title").getAsString());
        }
        return titles;
    }

    @Test
    public void adminAddsViewsAndEditsTopics() throws Exception {
        loginAs("admin");
        SAAddManageSubjectTopicActivity add = open(SAAddManageSubjectTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SAAddManageSubjectTopicActivity.class));
        pickAll(add);
        // An empty description in the only row must block the add.
        type(add, 0, "Cells", "");
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("Please enter all topics title and description");
        type(add, 0, "Cells", "Parts of a cell");
        // Adds a second topic row. Without this tap, index 1 would not exist.
        add.findViewById(R.id.txtAddMoreTitleDescription).performClick();
        type(add, 1, "Plants", "Photosynthesis");
        add.findViewById(R.id.btnAdd).performClick();
        waitToast("Added Successfully.");
        waitUntil(add::isFinishing);

        SATeacherActMngTopicAllActivity list = open(SATeacherActMngTopicAllActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SATeacherActMngTopicAllActivity.class));
        // The list row is found by the subject's name and its edit icon is tapped.
        tapInRow(list, "Science", R.id.imgEdit);
        SATeacherUpdateManageSubjectTopicActivity update = open(SATeacherUpdateManageSubjectTopicActivity.class,
                shadowOf(list).getNextStartedActivity());
        // The update screen must load both saved topics in order, with the second topic in row 1.
        assertEquals("Plants", ((EditText) inRow(update, 1, R.id.edtTopicTitle)).getText().toString());
        pickAll(update);
        // Only the second topic's title changes.
        type(update, 1, "Leaves", "Photosynthesis");
        update.findViewById(R.id.btnAdd).performClick();
        waitToast("Updated Successfully.");
        // The store must hold exactly two topics: the first unchanged, and the second renamed in
        // place. An update that appended rows instead would fail this check.
        assertEquals(Arrays.asList("1:Cells", "1:Leaves"), storedTitles());
    }
}
