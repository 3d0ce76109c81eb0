// Part of the stand-in for the school's server (the real one cannot be had).
// Assets.
package stubserver;

import static stubserver.Functions.ADD;
import static stubserver.Functions.DELETE;
import static stubserver.Functions.UPDATE;

final class AssetFunctions {

    private AssetFunctions() {
    }

    static void register(Functions f) {
        table(f, "Expenses", "expense", "Expenses");
        table(f, "PO", "purchase_order", "PO");
        table(f, "PurchaseItem", "item_purchase", "ITEM PURCHASE");
        table(f, "SaleItem", "item_sale", "ITEM SALE");
        table(f, "AMC", "amc", "AMC");
        table(f, "Circular", "circular", "CIRCULAR");
        table(f, "Quotation", "quotation", "QUOTATION");
    }

    /** Add/View/Update/Delete{name}InSchoolAdmin on one table: rows keyed by "id", listed by fld_school_id with the school's name. */
    private static void table(Functions f, String name, String table, String what) {
        f.op("Add" + name + "InSchoolAdmin", table, ADD, "id", what + " Added Successfully");
        LibraryFunctions.listWithSchoolName(f, "View" + name + "InSchoolAdmin", table, "id", what + " List");
        f.op("Update" + name + "InSchoolAdmin", table, UPDATE, "id", what + " Updated Successfully");
        f.op("Delete" + name + "InSchoolAdmin", table, DELETE, "id", what + " Deleted Successfully");
    }
}
