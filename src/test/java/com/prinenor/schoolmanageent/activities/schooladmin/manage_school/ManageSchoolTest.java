/*
 * Drives the school admin's setup screens under Robolectric against a test server that is started,
 * and logged into as the admin, before each test. Each test opens an add form with isEdit false
 * and checks a validation message the empty or partly filled form gives. It then fills and submits
 * the form, finds the new record's row on the matching list screen and checks the values that row
 * shows. From that row it taps the edit icon, reopens the same form with the Intent that tap
 * returns, changes fields and submits again; some tests then delete the row and wait for the
 * empty-list view. The tests rely on seeded data: the academic year 2026-2027 and a class Class 5
 * in it.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.tap;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.delete;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.pickDate;
import static com.prinenor.schoolmanageent.ScreenSteps.refused;
import static com.prinenor.schoolmanageent.ScreenSteps.row;
import static com.prinenor.schoolmanageent.ScreenSteps.submit;
import static com.prinenor.schoolmanageent.ScreenSteps.tap;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The admin's academic years, classes, sections, staff types, departments and holidays. */
@RunWith(RobolectricTestRunner.class)
public class ManageSchoolTest {

    @Before
    public void setUp() throws Exception {
        // startServer comes before loginAs, so the login goes to the server just started and every
        // test begins as the admin.
        startServer();
        loginAs("admin");
    }

    @Test
    public void academicYearsAddViewEdit() throws Exception {
        // Before anything is chosen, the string refused returns for the Add button must be the
        // academic-year message.
        Activity add = open(SAManageAcademicYearAddActivity.class, new Intent().putExtra("isEdit", false));
        assertEquals("Please select academic year", refused(add, R.id.btnAdd));
        choose(add, R.id.txtSelectAcademicYear, "2027-2028");
        type(add, R.id.edtDisplayOrder, "2");
        // pickDates gives the start field today and the end field a year less a day later, e.g.
        // 2026-03-15 to 2027-03-14.
        pickDates(add, R.id.txtSelectStartDate, R.id.txtSelectEndDate);
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        // submit is given the success text expected after Add: here the add message, while the
        // edits below expect the update one.
        submit(add, R.id.btnAdd, "Added Successfully.");

        // A year runs twelve whole months; the seeded year is listed too.
        Activity list = open(SAManageAcademicYearListingActivity.class, new Intent());
        // The row view found by the year's label is reused both for the checks and for tapping its
        // edit icon.
        View row = row(list, "2027-2028");
        // 12 is the month count for dates a year less a day apart; the decor view check searches
        // the whole screen for the seeded 2026-2027, not just this row.
        assertTrue(shows(row, "12") && shows(row, "ACTIVE") && shows(list.getWindow().getDecorView(), "2026-2027"));

        // tap clicks the row's edit icon and returns the Intent it started, which opens the same
        // form in edit mode.
        Activity edit = open(SAManageAcademicYearAddActivity.class, tap(list, row, R.id.imgEdit));
        type(edit, R.id.edtDisplayOrder, "5");
        pickDates(edit, R.id.txtSelectStartDate, R.id.txtSelectEndDate);
        choose(edit, R.id.txtSelectStatus, "IN-ACTIVE");
        submit(edit, R.id.btnAdd, "Updated Successfully.");
        // A fresh listing is opened so its rows reflect the updated record.
        Activity listed = open(SAManageAcademicYearListingActivity.class, new Intent());
        row = row(listed, "2027-2028");
        assertTrue(shows(row, "5") && shows(row, "IN-ACTIVE"));

        // Editing again without picking the dates keeps the stored ones.
        String start = store().find("session", "fld_session_id", "2").get("start_date").getAsString();
        // start holds the stored start date of session id 2, the year added above; this edit
        // changes only the display order and picks no dates.
        Activity again = open(SAManageAcademicYearAddActivity.class, tap(listed, row, R.id.imgEdit));
        type(again, R.id.edtDisplayOrder, "6");
        submit(again, R.id.btnAdd, "Updated Successfully.");
        // An unchanged start date shows that an edit without date picks leaves the stored dates as
        // they were.
        assertEquals(start, store().find("session", "fld_session_id", "2").get("start_date").getAsString());
    }

    @Test
    public void classesAddViewEdit() throws Exception {
        Activity add = open(SAMSMCAddClassActivity.class, new Intent().putExtra("isEdit", false));
        // The class form refuses with the session message until a session is chosen.
        assertEquals("Please select session", refused(add, R.id.btnAdd));
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        type(add, R.id.edtClassName, "Class 6");
        type(add, R.id.edtTotalSeats, "35");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd, "Added Successfully.");

        Activity list = open(SAMSMCAllClassActivity.class, new Intent());
        View row = row(list, "Class 6");
        // The class row shows its seat count, its status and the session it belongs to.
        assertTrue(shows(row, "35") && shows(row, "ACTIVE") && shows(row, "2026-2027"));

        Activity edit = open(SAMSMCAddClassActivity.class, tap(list, row, R.id.imgEdit));
        type(edit, R.id.edtClassName, "Class 6 B");
        choose(edit, R.id.txtSelectStatus, "IN-ACTIVE");
        submit(edit, R.id.btnAdd, "Updated Successfully.");
        // The edited class is looked up under its new name on a fresh listing, so finding it shows
        // the rename was stored.
        row = row(open(SAMSMCAllClassActivity.class, new Intent()), "Class 6 B");
        assertTrue(shows(row, "IN-ACTIVE"));
    }

    @Test
    public void sectionsAddViewEditWithTheClassesOfTheSession() throws Exception {
        Activity add = open(SAMSMSAddSectionActivity.class, new Intent().putExtra("isEdit", false));
        assertEquals("Please select session", refused(add, R.id.btnAdd));
        // The next year has no classes yet: its class list is empty.
        choose(add, R.id.txtSelectAcademicSession, "2027-2028");
        // With no classes in 2027-2028 there is nothing to choose, so the class field is clicked
        // directly and the latest toast must be No data Found.
        add.findViewById(R.id.txtSelectClass).performClick();
        assertEquals("No data Found", ShadowToast.getTextOfLatestToast());
        // Switching back to 2026-2027 reloads the class choices, which include the seeded Class 5.
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        choose(add, R.id.txtSelectClass, "Class 5");
        type(add, R.id.edtSectionName, "B");
        type(add, R.id.edtSectionStudentCount, "30");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd, "Added Successfully.");

        Activity list = open(SAMSMSAllSectionActivity.class, new Intent());
        View row = row(list, "B");
        assertTrue(shows(row, "30") && shows(row, "Class 5"));

        Activity edit = open(SAMSMSAddSectionActivity.class, tap(list, row, R.id.imgEdit));
        type(edit, R.id.edtSectionName, "C");
        submit(edit, R.id.btnAdd, "Updated Successfully.");
        // The section, renamed to C, still shows Class 5 on a new listing, so changing only its
        // name keeps its class.
        assertTrue(shows(row(open(SAMSMSAllSectionActivity.class, new Intent()), "C"), "Class 5"));
    }

    @Test
    public void staffTypesAddViewEditDelete() throws Exception {
        Activity add = open(SAMSMDepStaffTypeAddActivity.class, new Intent().putExtra("isEdit", false));
        assertEquals("Please select session", refused(add, R.id.btnAdd));
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        type(add, R.id.edtStaffTypeName, "Teaching");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd, "Added Successfully.");

        Activity list = open(SAMSMDepStaffTypeAllActivity.class, new Intent());
        Activity edit = open(SAMSMDepStaffTypeAddActivity.class, tap(list, row(list, "Teaching"), R.id.imgEdit));
        type(edit, R.id.edtStaffTypeName, "Non Teaching");
        submit(edit, R.id.btnAdd, "Updated Successfully.");

        Activity after = open(SAMSMDepStaffTypeAllActivity.class, new Intent());
        // The list must end up showing its no-record view, so Non Teaching has to be the only
        // staff type listed when it is deleted.
        delete(after, row(after, "Non Teaching"), R.id.imgDelete);
        // waitUntil polls the condition, so the visibility check does not run before the listing
        // has updated after the delete.
        waitUntil(() -> after.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void departmentsAddViewEditDeleteWithAStaffType() throws Exception {
        // The department form needs a staff type to choose, so one is inserted through store()
        // into staff_type, keyed by staff_type_id, with school 1, session 1 and status 1.
        JsonObject staffType = new JsonObject();
        staffType.addProperty("fld_school_id", 1);
        staffType.addProperty("fld_session_id", 1);
        staffType.addProperty("staff_type_name", "Teaching");
        staffType.addProperty("status", 1);
        store().insert("staff_type", "staff_type_id", staffType);

        Activity add = open(SAMSMDepDepAddActivity.class, new Intent().putExtra("isEdit", false));
        // The session is chosen before Add is pressed, so the refusal checked next is the
        // staff-type message rather than the session one.
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        assertEquals("Please select staff type", refused(add, R.id.btnAdd));
        choose(add, R.id.txtSelectStaffType, "Teaching");
        type(add, R.id.edtDepartmentName, "Science");
        type(add, R.id.edtDisplayOrder, "1");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd, "Added Successfully.");

        Activity list = open(SAMSMDepDepartmentAllActivity.class, new Intent());
        Activity edit = open(SAMSMDepDepAddActivity.class, tap(list, row(list, "Science"), R.id.imgEdit));
        choose(edit, R.id.txtSelectStaffType, "Teaching");
        type(edit, R.id.edtDepartmentName, "Physics");
        type(edit, R.id.edtDisplayOrder, "2");
        submit(edit, R.id.btnAdd, "Updated Successfully.");

        Activity after = open(SAMSMDepDepartmentAllActivity.class, new Intent());
        // Deleting Physics must leave the department list empty, as waited for below.
        delete(after, row(after, "Physics"), R.id.imgDelete);
        waitUntil(() -> after.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void holidaysAddViewEditDelete() throws Exception {
        Activity add = open(SAMngSchoolMngHolidayAddActivity.class, new Intent().putExtra("isEdit", false));
        // The holiday form checks its title before the session or the dates.
        assertEquals("Please enter holiday title", refused(add, R.id.btnAdd));
        type(add, R.id.edtHolidayTitle, "Diwali");
        type(add, R.id.edtHolidayDescription, "Festival of lights");
        choose(add, R.id.txtSelectSession, "2026-2027");
        // The ids are passed swapped, so the start field gets a year less a day from today and the
        // end field gets today, e.g. start 2027-03-14 and end 2026-03-15, which must be refused
        // with the end-before-start message.
        pickDates(add, R.id.txtHolidayEndDate, R.id.txtHolidayStartDate);
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        assertEquals("Holiday end date cannot be before start date", refused(add, R.id.btnAdd));
        // Picked in the right order, the dates pass and the add goes through.
        pickDates(add, R.id.txtHolidayStartDate, R.id.txtHolidayEndDate);
        // Holidays answer with their own success texts, unlike the other forms in this class.
        submit(add, R.id.btnAdd, "Holiday added successfully.");

        Activity list = open(SAMngSchoolMngHolidayAllActivity.class, new Intent());
        // The holiday is renamed to Holi and later found and deleted under that title.
        Activity edit = open(SAMngSchoolMngHolidayAddActivity.class, tap(list, row(list, "Diwali"), R.id.imgEdit));
        type(edit, R.id.edtHolidayTitle, "Holi");
        submit(edit, R.id.btnAdd, "Holiday updated successfully.");

        Activity after = open(SAMngSchoolMngHolidayAllActivity.class, new Intent());
        delete(after, row(after, "Holi"), R.id.imgDelete);
        waitUntil(() -> after.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
    }

    /** Picks today as the start date and a year less a day later as the end date. */
    private static void pickDates(Activity activity, int start, int end) throws Exception {
        // Calendar.getInstance gives today in the default time zone; MONTH is zero-based and is
        // handed to pickDate as it is.
        Calendar day = Calendar.getInstance();
        pickDate(activity, start, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // A year is added before a day is taken off, so 2026-03-15 ends at 2027-03-14; from
        // 2028-02-29 the year add lands on 2029-02-28, giving an end of 2029-02-27.
        day.add(Calendar.YEAR, 1);
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(activity, end, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }
}
