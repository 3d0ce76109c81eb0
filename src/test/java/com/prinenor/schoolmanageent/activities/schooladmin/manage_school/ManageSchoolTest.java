package com.prinenor.schoolmanageent.activities.schooladmin.manage_school;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.academic_year.SAManageAcademicYearAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.academic_year.SAManageAcademicYearListingActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.classes.SAMSMCAddClassActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.classes.SAMSMCAllClassActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department.SAMSMDepDepAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department.SAMSMDepDepartmentAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department.SAMSMDepStaffTypeAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department.SAMSMDepStaffTypeAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_section.SAMSMSAddSectionActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_section.SAMSMSAllSectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.SchoolServer;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SA1-SA6: the admin's academic years, classes, sections, staff types, departments and holidays. */
@RunWith(RobolectricTestRunner.class)
public class ManageSchoolTest {

    @Before
    public void setUp() throws Exception {
        startServer();
        loginAs("admin");
    }

    @Test
    public void academicYearsAddViewEdit() throws Exception {
        Activity add = open(SAManageAcademicYearAddActivity.class, new Intent().putExtra("isEdit", false));
        submit(add, "Please select academic year");
        choose(add, R.id.txtSelectAcademicYear, "2027-2028");
        type(add, R.id.edtDisplayOrder, "2");
        pickDates(add, R.id.txtSelectStartDate, R.id.txtSelectEndDate);
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, "Added Successfully.");

        // A year runs twelve whole months; the seeded year is listed too.
        Activity list = open(SAManageAcademicYearListingActivity.class, new Intent());
        View row = row(list, "2027-2028");
        assertTrue(shows(row, "12") && shows(row, "ACTIVE") && shows(list.getWindow().getDecorView(), "2026-2027"));

        Activity edit = open(SAManageAcademicYearAddActivity.class, edit(list, row));
        type(edit, R.id.edtDisplayOrder, "5");
        pickDates(edit, R.id.txtSelectStartDate, R.id.txtSelectEndDate);
        choose(edit, R.id.txtSelectStatus, "IN-ACTIVE");
        submit(edit, "Updated Successfully.");
        row = row(open(SAManageAcademicYearListingActivity.class, new Intent()), "2027-2028");
        assertTrue(shows(row, "5") && shows(row, "IN-ACTIVE"));
    }

    @Test
    public void classesAddViewEdit() throws Exception {
        Activity add = open(SAMSMCAddClassActivity.class, new Intent().putExtra("isEdit", false));
        submit(add, "Please select session");
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        type(add, R.id.edtClassName, "Class 6");
        type(add, R.id.edtTotalSeats, "35");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, "Added Successfully.");

        Activity list = open(SAMSMCAllClassActivity.class, new Intent());
        View row = row(list, "Class 6");
        assertTrue(shows(row, "35") && shows(row, "ACTIVE") && shows(row, "2026-2027"));

        Activity edit = open(SAMSMCAddClassActivity.class, edit(list, row));
        type(edit, R.id.edtClassName, "Class 6 B");
        choose(edit, R.id.txtSelectStatus, "IN-ACTIVE");
        submit(edit, "Updated Successfully.");
        row = row(open(SAMSMCAllClassActivity.class, new Intent()), "Class 6 B");
        assertTrue(shows(row, "IN-ACTIVE"));
    }

    @Test
    public void sectionsAddViewEditWithTheClassesOfTheSession() throws Exception {
        Activity add = open(SAMSMSAddSectionActivity.class, new Intent().putExtra("isEdit", false));
        submit(add, "Please select session");
        // The next year has no classes yet: its class list is empty.
        choose(add, R.id.txtSelectAcademicSession, "2027-2028");
        add.findViewById(R.id.txtSelectClass).performClick();
        assertEquals("No data Found", ShadowToast.getTextOfLatestToast());
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        choose(add, R.id.txtSelectClass, "Class 5");
        type(add, R.id.edtSectionName, "B");
        type(add, R.id.edtSectionStudentCount, "30");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, "Added Successfully.");

        Activity list = open(SAMSMSAllSectionActivity.class, new Intent());
        View row = row(list, "B");
        assertTrue(shows(row, "30") && shows(row, "Class 5"));

        Activity edit = open(SAMSMSAddSectionActivity.class, edit(list, row));
        type(edit, R.id.edtSectionName, "C");
        submit(edit, "Updated Successfully.");
        assertTrue(shows(row(open(SAMSMSAllSectionActivity.class, new Intent()), "C"), "Class 5"));
    }

    @Test
    public void staffTypesAddViewEditDelete() throws Exception {
        Activity add = open(SAMSMDepStaffTypeAddActivity.class, new Intent().putExtra("isEdit", false));
        submit(add, "Please select session");
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        type(add, R.id.edtStaffTypeName, "Teaching");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, "Added Successfully.");

        Activity list = open(SAMSMDepStaffTypeAllActivity.class, new Intent());
        Activity edit = open(SAMSMDepStaffTypeAddActivity.class, edit(list, row(list, "Teaching")));
        type(edit, R.id.edtStaffTypeName, "Non Teaching");
        submit(edit, "Updated Successfully.");

        Activity after = open(SAMSMDepStaffTypeAllActivity.class, new Intent());
        delete(after, row(after, "Non Teaching"));
        waitUntil(() -> after.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void departmentsAddViewEditDeleteWithAStaffType() throws Exception {
        JsonObject staffType = new JsonObject();
        staffType.addProperty("fld_school_id", 1);
        staffType.addProperty("fld_session_id", 1);
        staffType.addProperty("staff_type_name", "Teaching");
        staffType.addProperty("status", 1);
        SchoolServer.start(port()).store().insert("staff_type", "staff_type_id", staffType);

        Activity add = open(SAMSMDepDepAddActivity.class, new Intent().putExtra("isEdit", false));
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        submit(add, "Please select staff type");
        choose(add, R.id.txtSelectStaffType, "Teaching");
        type(add, R.id.edtDepartmentName, "Science");
        type(add, R.id.edtDisplayOrder, "1");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, "Added Successfully.");

        Activity list = open(SAMSMDepDepartmentAllActivity.class, new Intent());
        Activity edit = open(SAMSMDepDepAddActivity.class, edit(list, row(list, "Science")));
        choose(edit, R.id.txtSelectStaffType, "Teaching");
        type(edit, R.id.edtDepartmentName, "Physics");
        type(edit, R.id.edtDisplayOrder, "2");
        submit(edit, "Updated Successfully.");

        Activity after = open(SAMSMDepDepartmentAllActivity.class, new Intent());
        delete(after, row(after, "Physics"));
        waitUntil(() -> after.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void holidaysAddViewEditDelete() throws Exception {
        Activity add = open(SAMngSchoolMngHolidayAddActivity.class, new Intent().putExtra("isEdit", false));
        submit(add, "Please enter holiday title");
        type(add, R.id.edtHolidayTitle, "Diwali");
        type(add, R.id.edtHolidayDescription, "Festival of lights");
        choose(add, R.id.txtSelectSession, "2026-2027");
        pickDates(add, R.id.txtHolidayStartDate, R.id.txtHolidayEndDate);
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, "Holiday added successfully.");

        Activity list = open(SAMngSchoolMngHolidayAllActivity.class, new Intent());
        Activity edit = open(SAMngSchoolMngHolidayAddActivity.class, edit(list, row(list, "Diwali")));
        type(edit, R.id.edtHolidayTitle, "Holi");
        submit(edit, "Holiday updated successfully.");

        Activity after = open(SAMngSchoolMngHolidayAllActivity.class, new Intent());
        delete(after, row(after, "Holi"));
        waitUntil(() -> after.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
    }

    // ---------------------------------------------------------------- driving the screens

    static int port() {
        return android.net.Uri.parse(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits until no progress dialog is showing (every request has been answered). */
    static void idle() throws Exception {
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the form's button: a wrong form keeps the screen with its toast, a right one closes it. */
    static void submit(Activity activity, String toast) throws Exception {
        activity.findViewById(R.id.btnAdd).performClick();
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(toast.endsWith("uccessfully."), activity.isFinishing());
    }

    /** Opens the picker of a field and taps the entry with that text (once its list has come). */
    static void choose(Activity activity, int field, String entry) throws Exception {
        waitUntil(() -> {
            activity.findViewById(field).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            View item = find(dialog.getWindow().getDecorView(), entry);
            while (item != null && !item.hasOnClickListeners()) {
                item = (View) item.getParent();
            }
            if (item == null) {
                dialog.dismiss();
                return false;
            }
            item.performClick();
            return true;
        });
        idle();
    }

    /** Picks today as the start date and a year less a day later as the end date. */
    static void pickDates(Activity activity, int start, int end) {
        Calendar day = Calendar.getInstance();
        pickDate(activity, start, day);
        day.add(Calendar.YEAR, 1);
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(activity, end, day);
    }

    static void pickDate(Activity activity, int field, Calendar day) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The list row that shows the text, once the list has come. */
    static View row(Activity list, String text) throws Exception {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (find(recyclerView.getChildAt(i), text) != null) {
                    found[0] = recyclerView.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the row's edit icon and returns the Intent of the screen it starts. */
    static Intent edit(Activity list, View row) {
        row.findViewById(R.id.imgEdit).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /** Taps the row's delete icon and confirms. */
    static void delete(Activity list, View row) throws Exception {
        row.findViewById(R.id.imgDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof ProgressDialog);
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        idle();
    }

    static View find(View view, String text) {
        if (shows(view, text) && !(view instanceof ViewGroup)) {
            return view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
