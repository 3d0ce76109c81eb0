/*
 * Covers the parent's two fee screens, reached through the Child Fee tile. The first test seeds a
 * fee structure and a late fee with FeeManagementTest.feesDue, adds a deposit and a concession for
 * student 1 through add, and checks the figures the screen shows. It then adds a waiver and picks
 * the student again so the screen loads the new row. The second test checks that each pay button
 * starts an activity whose data URI names student 1.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.dashboard;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openFromMenu;
import static com.prinenor.schoolmanageent.activities.schooladmin.fee_management.FeeManagementTest.feesDue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parent's fee screens, from the "Child Fee" tile (on a tall screen, so that every tile is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ParentsFeesTest {

    @Before
    public void setUp() {
        startServer();
    }

    /**
     * Inserts one row for student 1 into table, keyed by the column named key, with amount stored
     * under studentColumn. The waiver uses it to store a status of 1 rather than an amount.
     */
    private static void add(String table, String key, String studentColumn, int amount) {
        JsonObject row = new JsonObject();
        row.addProperty("fld_student_id", 1);
        row.addProperty(studentColumn, amount);
        store().insert(table, key, row);
    }

    @Test
    public void parentSeesTheChildsFeesDepositsConcessionAndWaiver() throws Exception {
        // Session started 10 days ago, with a structure of 1200 + 300 and a late fee rule of 100.
        feesDue(10);
        add("fee_deposit", "fee_deposit_id", "total_fee", 1000);
        add("concession", "Concession_Id", "concession_amount", 200);
        ParentsViewChildFeesActivity fees = open(ParentsViewChildFeesActivity.class,
                openFromMenu(dashboard("parent"), R.id.nav_item_home, "Child Fee", "View Child Fees"));
        choose(fees, R.id.txtSelectStudent, "Asha Verma");
        waitUntil(() -> shows(fees.getWindow().getDecorView(), "Tuition"));
        // 1200 is the Tuition line of the seeded structure.
        assertTrue(shows(fees.getWindow().getDecorView(), "1200"));
        assertTrue(shows(fees.getWindow().getDecorView(), "Library"));
        assertEquals("1000", ((TextView) fees.findViewById(R.id.txtTotalDepositFee)).getText().toString());
        assertEquals("200", ((TextView) fees.findViewById(R.id.txtConcessionFeeAmount)).getText().toString());
        // No waiver row exists yet, so the waiver shows 0.
        assertEquals("0", ((TextView) fees.findViewById(R.id.txtWaiverFee)).getText().toString());

        // With a waiver, what was still due (1500 - 1000 - 200) is waived.
        add("waiver", "WaiverfeeID", "status", 1);
        // Choosing the same student again makes the screen fetch once more and pick up the waiver
        // row added after the first load.
        choose(fees, R.id.txtSelectStudent, "Asha Verma");
        // The late fee of 100 seeded by feesDue is not part of the waived 300.
        waitUntil(() -> ((TextView) fees.findViewById(R.id.txtWaiverFee)).getText().toString().equals("300"));
    }

    @Test
    public void payOnlineOpensTheChildsPaymentLink() throws Exception {
        ParentsPayChildFees pay = open(ParentsPayChildFees.class, openFromMenu(dashboard("parent"), R.id.nav_item_home, "Child Fee", "Pay Child Fees"));
        choose(pay, R.id.txtSelectStudent, "Asha Verma");
        // The pay buttons are only clicked after the fee card becomes visible, which happens once
        // the student's fee data has arrived.
        waitUntil(() -> pay.findViewById(R.id.cardViewFees).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.btnPayFees).performClick();
        // Each getNextStartedActivity call takes the next started intent off the queue, so the
        // second call below gets the flexi-fee intent.
        Intent browser = shadowOf(pay).getNextStartedActivity();
        // The URI must carry student_id=1, the id of the student picked above.
        assertEquals(Uri.parse("https://pay.school.test/fee?student_id=1"), browser.getData());
        pay.findViewById(R.id.btnPayFlexiFees).performClick();
        assertEquals(Uri.parse("https://pay.school.test/flexi-fee?student_id=1"), shadowOf(pay).getNextStartedActivity().getData());
    }
}
