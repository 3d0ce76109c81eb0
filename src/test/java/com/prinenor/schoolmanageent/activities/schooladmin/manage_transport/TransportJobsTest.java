/*
 * Drives the admin's transport screens under Robolectric against a test server that is started,
 * and logged into as the admin, before each test. Vehicle makes and categories go through addNamed
 * and editAndDelete, which take a screen class, the name field and the names, with editAndDelete
 * returning the deletion message the test compares. Routes and vehicles are filled field by field
 * on forms opened with the shared ADD Intent, then found on their list screens by the text their
 * rows show. The vehicle test first adds the make, category and route its form chooses from, and
 * the route report counts a seeded student on the first route added.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_transport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_transport_report.SAMngTransMngTransReportAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.make.SAMngTransAddVehicleMakeActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.make.SAMngTransAllVehicleMakeListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleAddVehicleActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleAllVehicleActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngRouteAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngVehicleRouteAddActivity;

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
import static com.prinenor.schoolmanageent.ScreenSteps.refused;
import static com.prinenor.schoolmanageent.ScreenSteps.row;
import static com.prinenor.schoolmanageent.ScreenSteps.submit;
import static com.prinenor.schoolmanageent.ScreenSteps.tap;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Vehicle makes, categories, routes and vehicles added, listed, edited and deleted; the route report. */
@RunWith(RobolectricTestRunner.class)
public class TransportJobsTest {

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
    public void vehicleMakesAreAddedListedEditedAndDeleted() throws Exception {
        Activity add = open(SAMngTransAddVehicleMakeActivity.class, ADD);
        // The empty make form is refused with the name message before any make is added.
        assertEquals("Please enter vehicle make name.", refused(add, R.id.btnAdd));
        addNamed(SAMngTransAddVehicleMakeActivity.class, R.id.edtVehicleMakeName, "Tata");
        addNamed(SAMngTransAddVehicleMakeActivity.class, R.id.edtVehicleMakeName, "Ashok");
        assertNotNull(row(open(SAMngTransAllVehicleMakeListActivity.class, new Intent()), "Ashok"));
        // editAndDelete is given the make listing, the name field, the old name Tata and the new
        // name Tata Motors; its result must equal the deletion message, while Ashok is left as it
        // is.
        assertEquals("Vechicle Transpoart Deleted Successfully", editAndDelete(SAMngTransAllVehicleMakeListActivity.class, R.id.edtVehicleMakeName, "Tata", "Tata Motors"));
    }

    @Test
    public void vehicleCategoriesAreAddedListedEditedAndDeleted() throws Exception {
        addNamed(SAMngTransMngVehicleCategoryAddActivity.class, R.id.edtVehicleCategoryName, "Bus");
        addNamed(SAMngTransMngVehicleCategoryAddActivity.class, R.id.edtVehicleCategoryName, "Van");
        // Van is the category given the new name Mini Van and the deletion check; Bus is left as
        // it is.
        assertEquals("Vechicle Transpoart Category Deleted Successfully", editAndDelete(SAMngTransMngVehicleCategoryAllActivity.class, R.id.edtVehicleCategoryName, "Van", "Mini Van"));
    }

    @Test
    public void routesAreAddedListedEditedAndDeletedAndTheReportCountsTheirStudents() throws Exception {
        // A route takes a name, a fee and a status; submit is called without a message here, so no
        // success text is compared.
        Activity add = open(SAMngTransMngVehicleRouteAddActivity.class, ADD);
        type(add, R.id.edtRouteName, "North Loop");
        type(add, R.id.edtRouteFee, "1200");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd);
        // A fresh form is opened for the second route rather than reusing the one already
        // submitted.
        add = open(SAMngTransMngVehicleRouteAddActivity.class, ADD);
        type(add, R.id.edtRouteName, "South Loop");
        type(add, R.id.edtRouteFee, "900");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd);

        // The seeded student rides route 1 (student_transport), the first one added.
        Activity report = open(SAMngTransMngTransReportAllActivity.class, new Intent());
        // Each report row shows how many students take that route: 1 for North Loop and 0 for
        // South Loop.
        assertTrue(shows(row(report, "North Loop"), "1"));
        assertTrue(shows(row(report, "South Loop"), "0"));

        // Only South Loop, the route no student takes, is renamed and deleted.
        assertEquals("Vechicle Route Deleted Successfully", editAndDelete(SAMngTransMngRouteAllActivity.class, R.id.edtRouteName, "South Loop", "East Loop"));
    }

    @Test
    public void vehiclesChooseTheirMakeCategoryAndRouteFromThoseAdded() throws Exception {
        addNamed(SAMngTransAddVehicleMakeActivity.class, R.id.edtVehicleMakeName, "Tata");
        addNamed(SAMngTransMngVehicleCategoryAddActivity.class, R.id.edtVehicleCategoryName, "Bus");
        Activity route = open(SAMngTransMngVehicleRouteAddActivity.class, ADD);
        type(route, R.id.edtRouteName, "North Loop");
        type(route, R.id.edtRouteFee, "1200");
        choose(route, R.id.txtSelectStatus, "ACTIVE");
        submit(route, R.id.btnAdd);

        Activity add = open(SAMngTransMngVehicleAddVehicleActivity.class, ADD);
        choose(add, R.id.txtSelectVehicleMake, "Tata");
        type(add, R.id.edtVehicleName, "School Bus 1");
        type(add, R.id.edtVehicleRegistrationNumber, "KA01AB1234");
        type(add, R.id.edtVehicleOwnerName, "Suresh");
        type(add, R.id.edtVehicleOwnerNumber, "9000000011");
        type(add, R.id.edtDriverName, "Mahesh");
        // With every field above it filled, the refusal falls on the driver number, so it is
        // checked before the route, category and status.
        assertEquals("Please enter driver number", refused(add, R.id.btnAdd));
        type(add, R.id.edtDriverNumber, "9000000012");
        choose(add, R.id.txtSelectVehicleRoute, "North Loop");
        choose(add, R.id.txtSelectVehicleCategory, "Bus");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd);

        Activity list = open(SAMngTransMngVehicleAllVehicleActivity.class, new Intent());
        // The vehicle list labels a row with the make and the vehicle name joined by a hyphen.
        View row = row(list, "Tata-School Bus 1");
        assertTrue(shows(row, "KA01AB1234"));
        // tap returns the Intent the edit icon starts, which opens the vehicle form in edit mode
        // next.
        Intent edit = tap(list, row, R.id.imgEdit);
        Activity form = open(SAMngTransMngVehicleAddVehicleActivity.class, edit);
        // The edit form must show the route and category chosen when the vehicle was added.
        assertTrue(shows(form.findViewById(R.id.txtSelectVehicleRoute), "North Loop")
                && shows(form.findViewById(R.id.txtSelectVehicleCategory), "Bus"));
        type(form, R.id.edtVehicleName, "School Bus 2");
        submit(form, R.id.btnAdd);
        // A fresh listing shows the renamed vehicle, whose row label follows its new name.
        list = open(SAMngTransMngVehicleAllVehicleActivity.class, new Intent());
        assertEquals("Vechicle Transpoart Deleted Successfully", delete(list, row(list, "Tata-School Bus 2"), R.id.imgDelete));
    }
}
