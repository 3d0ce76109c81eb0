/*
 * Runs each asset register under the admin dashboard's Manage Assets menu through
 * ScreenSteps.addViewEditDelete. Each call passes the menu tile with its add and view entries, the
 * message an empty form must be refused with, a Form that fills the screen for a given name, and
 * the toast expected after deletion. The fills treat "First" as the add pass and "Second" as the
 * edit pass, which is why several of them branch on the name or assert what the edit form already
 * holds. setUp starts the server and keeps the admin dashboard in a field, and each test opens its
 * menus from that field.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets;

import android.app.Activity;
import android.widget.EditText;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.ScreenSteps.Form;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.ScreenSteps.addViewEditDelete;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.dashboard;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openFromMenu;
import static com.prinenor.schoolmanageent.ScreenSteps.pickDate;
import static com.prinenor.schoolmanageent.ScreenSteps.row;
import static com.prinenor.schoolmanageent.ScreenSteps.status;
import static com.prinenor.schoolmanageent.ScreenSteps.submit;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Assets, from the admin's Manage Assets menu against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AssetJobsTest {

    /**
     * Menu item id passed to every openFromMenu and addViewEditDelete call in this class.
     */
    private static final int ASSETS = R.id.nav_item_manage_assets;

    /**
     * Kept as a field because itemPurchases also uses it to save a purchase order outside the add,
     * view, edit and delete cycle. The PO number comes from the name's length: "First" gives PO-5,
     * "Second" PO-6 and "Stationery" PO-10.
     */
    private static final Form PO = (form, name) -> {
        type(form, R.id.edtEnterPONumber, "PO-" + name.length());
        type(form, R.id.edtPOName, name);
        type(form, R.id.edtPOShortDescription, "Chalk and dusters");
        pickDate(form, R.id.txtSelectDueBy);
        type(form, R.id.edtSupplierName, "Kumar Traders");
        choose(form, R.id.txtSelectStatus, status(name));
    };

    /**
     * Admin dashboard from setUp, the starting point for every menu opened in the tests.
     */
    private Activity dashboard;

    @Before
    public void setUp() throws Exception {
        startServer();
        dashboard = dashboard("admin");
    }

    @Test
    public void dailyExpenses() throws Exception {
        // The empty form must be refused with the expense-name message, and the delete must end
        // with the "Expenses Deleted Successfully" toast.
        addViewEditDelete(dashboard, ASSETS, "Manage Daily Expenses", "Add Expenses", "View Expenses",
                "Please enter expense name or description", (form, name) -> {
                    type(form, R.id.edtExpenseName, name);
                    type(form, R.id.edtExpenseAmount, "450");
                    // The edit keeps the stored date without the picker.
                    if ("First".equals(name)) {
                        pickDate(form, R.id.txtSelectExpenseDate);
                    }
                }, "Expenses Deleted Successfully");
    }

    @Test
    public void purchaseOrders() throws Exception {
        // Uses the shared PO fill, so the PO number itself changes from PO-5 to PO-6 between the
        // add and the edit.
        addViewEditDelete(dashboard, ASSETS, "Manage PO", "Add PO", "View PO", "Please enter PO Number", PO, "PO Deleted Successfully");
    }

    /** An item purchase deletes itself, not the purchase order that has the same id. */
    @Test
    public void itemPurchases() throws Exception {
        // A purchase order is saved first, so one exists while the item purchase is added, edited
        // and deleted.
        Activity po = open(openFromMenu(dashboard, ASSETS, "Manage PO", "Add PO"));
        PO.fill(po, "Stationery");
        submit(po, R.id.btnAdd);
        addViewEditDelete(dashboard, ASSETS, "Manage Item Purchase", "Add New Purchase", "View Purchase",
                "Please enter Item Number", (form, name) -> {
                    type(form, R.id.edtItemNumber, "IT-7");
                    type(form, R.id.edtItemName, name);
                    type(form, R.id.edtItemQuantity, "12");
                    type(form, R.id.edtItemValue, "6000");
                    type(form, R.id.edtItemOrderBy, "Office");
                    type(form, R.id.edtItemReceivedBy, "Store keeper");
                    pickDate(form, R.id.txtSelectOrderDate);
                    pickDate(form, R.id.txtSelectReceivedDate);
                    type(form, R.id.edtSupplierName, "Kumar Traders");
                    type(form, R.id.edtSupplierContact, "9800000003");
                    type(form, R.id.edtSupplierEmail, "sales@kumar.test");
                    choose(form, R.id.txtSelectStatus, status(name));
                }, "ITEM PURCHASE Deleted Successfully");
        // After the item purchase is deleted, the purchase order "Stationery" must still be
        // listed.
        assertNotNull(row(open(openFromMenu(dashboard, ASSETS, "Manage PO", "View PO")), "Stationery"));
    }

    @Test
    public void itemSales() throws Exception {
        addViewEditDelete(dashboard, ASSETS, "Manage Item Sale", "Add Sale Item", "View Sale Item",
                "Please enter Item Number", (form, name) -> {
                    // The item number and the amounts are fixed, so between add and edit only the
                    // name and the status chosen from it change.
                    type(form, R.id.edtItemNumber, "IT-9");
                    type(form, R.id.edtItemName, name);
                    type(form, R.id.edtItemQuantity, "2");
                    type(form, R.id.edtItemSaleValue, "800");
                    type(form, R.id.edtSaleItemBy, "Office");
                    pickDate(form, R.id.txtSelectItemSaleOrderDate);
                    pickDate(form, R.id.txtSelectItemSaleDate);
                    type(form, R.id.edtPurchaserName, "Scrap dealer");
                    type(form, R.id.edtPurchaserContact, "9800000004");
                    type(form, R.id.edtPurchaserEmail, "scrap@dealer.test");
                    type(form, R.id.edtItemSaleReason, "Old benches");
                    choose(form, R.id.txtSelectStatus, status(name));
                }, "ITEM SALE Deleted Successfully");
    }

    @Test
    public void annualMaintenanceContracts() throws Exception {
        // The empty form must be refused with the AMC-number message, and both the start and end
        // dates are picked on each pass.
        addViewEditDelete(dashboard, ASSETS, "Manage AMC", "Add New AMC", "View AMC", "Please enter AMC Number", (form, name) -> {
            type(form, R.id.edtAMCNo, "AMC-3");
            type(form, R.id.edtAMCName, name);
            type(form, R.id.edtAMCShortDescription, "Water coolers");
            pickDate(form, R.id.txtSelectStartDate);
            pickDate(form, R.id.txtSelectEndDate);
            type(form, R.id.edtAMCValue, "12000");
            type(form, R.id.edtSupplierName, "Cool Care");
            type(form, R.id.edtSupplierContact, "9800000005");
            type(form, R.id.edtSupplierEmail, "care@cool.test");
            choose(form, R.id.txtSelectStatus, status(name));
        }, "AMC Deleted Successfully");
    }

    @Test
    public void circulars() throws Exception {
        addViewEditDelete(dashboard, ASSETS, "Manage Circular", "Add Circular", "View Circular", "Please enter Circular Number", (form, name) -> {
            type(form, R.id.edtCircularNo, "CIR-4");
            type(form, R.id.edtCircularByName, name);
            pickDate(form, R.id.txtSelectCircularDate);
            // On the add pass the subject and contact fields must start empty, and on the edit
            // pass they must already hold the values typed on the add; both checks run before new
            // text is typed over them.
            assertEquals("Second".equals(name) ? "Sports day" : "", ((EditText) form.findViewById(R.id.edtCircularSubject)).getText().toString());
            assertEquals("Second".equals(name) ? "9000000000" : "", ((EditText) form.findViewById(R.id.edtCircularByContact)).getText().toString());
            type(form, R.id.edtCircularSubject, "Sports day");
            type(form, R.id.edtCircularDetail, "Sports day on Friday");
            type(form, R.id.edtCircularByEmail, "office@school.test");
            type(form, R.id.edtCircularByContact, "9000000000");
            choose(form, R.id.txtSelectStatus, status(name));
        }, "CIRCULAR Deleted Successfully");
    }

    @Test
    public void quotations() throws Exception {
        addViewEditDelete(dashboard, ASSETS, "Manage Quotation", "Add Quotation", "View Quotation", "Please enter Quotation Number", (form, name) -> {
            type(form, R.id.edtQuotationNo, "Q-5");
            pickDate(form, R.id.txtSelectQuotationStartDate);
            pickDate(form, R.id.txtSelectQuotationEndDate);
            // The edit starts from the stored subject.
            assertEquals("Second".equals(name) ? "Projectors" : "", ((EditText) form.findViewById(R.id.edtQuotationSubject)).getText().toString());
            type(form, R.id.edtQuotationSubject, "Projectors");
            type(form, R.id.edtQuotationDetails, "Two projectors");
            // Here the name goes into the contact person field, so that field is the one that
            // changes between the add and the edit.
            type(form, R.id.edtContactPersonName, name);
            type(form, R.id.edtQuotationContact, "9800000006");
            type(form, R.id.edtContactContactEmail, "sales@vision.test");
            choose(form, R.id.txtSelectStatus, status(name));
        }, "QUOTATION Deleted Successfully");
    }
}
