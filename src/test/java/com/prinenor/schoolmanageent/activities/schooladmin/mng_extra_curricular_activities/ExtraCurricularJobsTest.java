/*
 * Drives the admin's extra-curricular screens under Robolectric, with a test server started and
 * the admin logged in before each test. Records that only have a name, such as activity categories
 * and club colours, are added with addNamed and renamed and deleted through editAndDelete, whose
 * returned message each test compares. Records that point at others, activities at a category and
 * houses at a club colour, are added through their forms after the record they point at. They are
 * then opened from their list row to check that the edit form shows the chosen name. Each form's
 * refusal message is checked at the point where a field is still missing.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActAddActivityActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActAllActivityActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAddActivityCategoryActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCategoryActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.tap;
import static com.prinenor.schoolmanageent.ScreenSteps.addNamed;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.delete;
import static com.prinenor.schoolmanageent.ScreenSteps.editAndDelete;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.pickDate;
import static com.prinenor.schoolmanageent.ScreenSteps.refused;
import static com.prinenor.schoolmanageent.ScreenSteps.row;
import static com.prinenor.schoolmanageent.ScreenSteps.submit;
import static com.prinenor.schoolmanageent.ScreenSteps.tap;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Activity categories, activities, club colours, houses and sports added, listed, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ExtraCurricularJobsTest {

    /**
     * One Intent is shared by every add-form open in this class; its only extra, isEdit false,
     * opens the form for adding.
     */
    private static final Intent ADD = new Intent().putExtra("isEdit", false);

    @Before
    public void setUp() throws Exception {
        startServer();
        loginAs("admin");
    }

    @Test
    public void activityCategoriesAreAddedListedEditedAndDeleted() throws Exception {
        // The empty category form is refused with the name message.
        assertEquals("Please enter activity category name", refused(open(SAMngExtCurrActAddActivityCategoryActivity.class, ADD), R.id.btnAdd));
        addNamed(SAMngExtCurrActAddActivityCategoryActivity.class, R.id.edtActivityCategoryName, "Music");
        addNamed(SAMngExtCurrActAddActivityCategoryActivity.class, R.id.edtActivityCategoryName, "Dance");
        // Dance is renamed to Folk Dance and deleted; Music stays.
        assertEquals("Activity Category Deleted Successfully",
                editAndDelete(SAMngExtCurrActAllActivityCategoryActivity.class, R.id.edtActivityCategoryName, "Dance", "Folk Dance"));
    }

    @Test
    public void activitiesChooseTheirCategoryFromThoseAdded() throws Exception {
        addNamed(SAMngExtCurrActAddActivityCategoryActivity.class, R.id.edtActivityCategoryName, "Music");
        Activity add = open(SAMngExtCurrActAddActivityActivity.class, ADD);
        type(add, R.id.edtActivityName, "Choir");
        // With the name typed but no category chosen, the refusal is the category message.
        assertEquals("Please select activity category", refused(add, R.id.btnAdd));
        choose(add, R.id.txtSelectActivityCategory, "Music");
        // Months are passed zero-based, so 0 is January and the row must show 2027-01-10 and
        // 2027-01-12.
        pickDate(add, R.id.txtSelectActivityStartDate, 2027, 0, 10);
        pickDate(add, R.id.txtSelectActivityEndDate, 2027, 0, 12);
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd);

        Activity list = open(SAMngExtCurrActAllActivityActivity.class, new Intent());
        View row = row(list, "Choir");
        assertTrue(shows(row, "Music") && shows(row, "2027-01-10") && shows(row, "2027-01-12"));
        Activity form = open(SAMngExtCurrActAddActivityActivity.class, tap(list, row, R.id.imgEdit));
        // The edit form shows the activity's category by its name.
        assertTrue(shows(form.findViewById(R.id.txtSelectActivityCategory), "Music"));
        type(form, R.id.edtActivityName, "Junior Choir");
        submit(form, R.id.btnAdd);
        list = open(SAMngExtCurrActAllActivityActivity.class, new Intent());
        // The activity is found and deleted under its new name.
        assertEquals("Activity Deleted Successfully", delete(list, row(list, "Junior Choir"), R.id.imgDelete));
    }

    @Test
    public void clubColoursAndHousesAreAddedListedEditedAndDeleted() throws Exception {
        // Two colours are added so the house can move from Blue to Red when it is edited.
        addNamed(SAMngExtCurrActMngClubColorAddActivity.class, R.id.edtClubColorName, "Red");
        addNamed(SAMngExtCurrActMngClubColorAddActivity.class, R.id.edtClubColorName, "Blue");

        Activity add = open(SAMngExtCurrActMngClubHouseAddActivity.class, ADD);
        type(add, R.id.edtClubAndHouseName, "Tagore House");
        type(add, R.id.edtClubAndHouseDescription, "Senior house");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        // Name, description and status are set, so the refusal falls on the club colour still
        // missing.
        assertEquals("Please select club color", refused(add, R.id.btnAdd));
        choose(add, R.id.txtSelectClubColor, "Blue");
        submit(add, R.id.btnAdd);
        Activity houses = open(SAMngExtCurrActMngClubHouseAllActivity.class, new Intent());
        assertTrue(shows(row(houses, "Tagore House"), "Blue"));
        Activity form = open(SAMngExtCurrActMngClubHouseAddActivity.class, tap(houses, row(houses, "Tagore House"), R.id.imgEdit));
        // The edit form carries both the chosen colour and the stored description.
        assertTrue(shows(form.findViewById(R.id.txtSelectClubColor), "Blue"));
        assertTrue(shows(form.findViewById(R.id.edtClubAndHouseDescription), "Senior house"));
        // Clearing the description on the edit form must be refused with the description message.
        type(form, R.id.edtClubAndHouseDescription, "");
        assertEquals("Please enter Club and House Description", refused(form, R.id.btnAdd));
        type(form, R.id.edtClubAndHouseDescription, "Junior house");
        choose(form, R.id.txtSelectClubColor, "Red");
        submit(form, R.id.btnAdd);
        houses = open(SAMngExtCurrActMngClubHouseAllActivity.class, new Intent());
        // row matches on shown text, so the house is found by its new colour Red; it is deleted
        // before that colour is.
        assertEquals("Club House Deleted Successfully", delete(houses, row(houses, "Red"), R.id.imgDelete));

        // The Red colour is renamed to Crimson and deleted once the house that showed it has been
        // deleted.
        assertEquals("Club Color Deleted Successfully",
                editAndDelete(SAMngExtCurrActMngClubColorAllActivity.class, R.id.edtClubColorName, "Red", "Crimson"));
    }

    @Test
    public void sportsAreAddedListedEditedAndDeleted() throws Exception {
        // Each pass opens a fresh form, checks that the missing extra-player count is refused and
        // then completes the sport; Hockey is renamed and deleted afterwards.
        for (String sport : new String[] {"Cricket", "Hockey"}) {
            Activity add = open(SAMngExtCurrActMngSportAddActivity.class, ADD);
            type(add, R.id.edtSportName, sport);
            type(add, R.id.edtNumberOfPlayer, "11");
            assertEquals("Please enter extra player", refused(add, R.id.btnAdd));
            type(add, R.id.edtExtraPlayer, "4");
            type(add, R.id.edtDisplayOrder, "1");
            choose(add, R.id.txtSelectStatus, "ACTIVE");
            submit(add, R.id.btnAdd);
        }
        assertEquals("Sport Deleted Successfully",
                editAndDelete(SAMngExtCurrActMngSportAllActivity.class, R.id.edtSportName, "Hockey", "Field Hockey"));
    }
}
