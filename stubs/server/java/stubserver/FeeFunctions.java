// Part of the stand-in for the school's server (the real one cannot be had).
// Fees.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeeFunctions {

    /** Request keys of the fee screens -> the columns their rows are stored under. */
    private static final String[][] COLUMNS = {{"School_id", "fld_school_id"}, {"Session_id", "fld_session_id"},
            {"Class_id", "fld_class_id"}, {"Section_id", "fld_section_id"}, {"Student_id", "fld_student_id"},
            {"Concession_amount", "concession_amount"}, {"Remark", "remark"}};

    private FeeFunctions() {
    }

    static void register(Functions f) {
        // Fee structure: one row per session and class, its lines in "Sturecture".
        f.handler("InsertFeeStructureSchooladmin", FeeFunctions::saveStructure);
        f.handler("UpdateFeeStructureSchooladmin", FeeFunctions::saveStructure);
        f.handler("ViewFeeStructureSchooladmin", (r, s) -> named(s, "fee_structure", r, "Fee Structure List"));
        f.op("FeeViewFeeStructureSchooladmin", "fee_structure", Functions.GET, "Fee_id", "Fee Structure");
        f.op("DeleteFeeStructureSchooladmin", "fee_structure", Functions.DELETE, "Fee_id", "Remove Student Fee Structure Properly");

        // Deposits.
        f.handler("FeeDepositeTypeSchooladmin", FeeFunctions::depositTypes);
        f.handler("FeeDepositeSchooladmin", FeeFunctions::studentFee);
        f.handler("FeeDepositeLateFeeCalSchooladmin", FeeFunctions::lateFee);
        f.handler("FeeDepositedStudentSchooladmin", (r, s) -> save(r, s, "fee_deposit", "fee_deposit_id", "Inserted"));
        f.handler("GetAllFeeDepositeSchooladmin", (r, s) -> named(s, "fee_deposit", r, "Deposit List"));

        // Late fee rules (stored under the request's keys, which the single view reads back).
        f.op("InsertLateFeeSchoolAdmin", "late_fee", Functions.ADD, "id", "Inserted");
        f.handler("LateFeeSchoolAdmin", (r, s) -> named(s, "late_fee", r, "Late Fee List"));
        f.op("ViewByidLateFeeSchoolAdmin", "late_fee", Functions.GET, "id", "Late Fee").rename("LateFee_id", "id");
        f.op("UpdateLateFeeSchoolAdmin", "late_fee", Functions.UPDATE, "id", "Updated").rename("LateFee_id", "id");

        // Concessions (also the refund list), waivers.
        f.handler("InsertConcessionSchooladmin", (r, s) -> save(r, s, "concession", "Concession_Id", "Inserted"));
        f.handler("UpdateConcessionSchooladmin", (r, s) -> save(r, s, "concession", "Concession_Id", "Updated"));
        f.handler("GetAllConcessionSchoolAdmin", (r, s) -> named(s, "concession", r, "Concession List"));
        f.op("GETConcessionBYIDSchooladmin", "concession", Functions.GET, "Concession_Id", "Concession");
        f.handler("InsertWaiverfeeSchoolAdmin", (r, s) -> save(r, s, "waiver", "WaiverfeeID", "Inserted"));
        f.handler("UpdateWaiverfeeSchoolAdmin", (r, s) -> save(r, s, "waiver", "WaiverfeeID", "Updated"));
        f.handler("GetAllWaiverfeeSchoolAdmin", (r, s) -> named(s, "waiver", r, "Waiver List"));
        f.op("GetdataByidWaiverfeeSchooladmin", "waiver", Functions.GET, "WaiverfeeID", "Waiver");

        // The parent's fee screens.
        f.handler("ViewChildFee", FeeFunctions::childFee);
        f.handler("Student_payOnlineLink", FeeFunctions::payOnlineLink);
    }

    /** The first of the keys that the row has (the fee rows store fld_* columns, late fees the request's keys). */
    private static String either(JsonObject row, String column, String requestKey) {
        return Store.text(row, column) != null ? Store.text(row, column) : Store.text(row, requestKey);
    }

    /** The school's rows of a fee table, each with the names of its school, session, class, section and student. */
    private static Reply named(Store store, String table, JsonObject request, String message) {
        JsonArray data = new JsonArray();
        String school = Store.text(request, "School_id");
        for (JsonObject row : store.rows(table)) {
            if (school != null && !school.equals(either(row, "fld_school_id", "School_id"))) {
                continue;
            }
            JsonObject copy = row.deepCopy();
            copy.addProperty("school_name", Store.text(store.find("school", "fld_school_id", either(row, "fld_school_id", "School_id")), "school_name"));
            String session = Store.text(store.find("session", "fld_session_id", either(row, "fld_session_id", "Session_id")), "session_year_name");
            copy.addProperty("session_name", session);
            copy.addProperty("session_year_name", session);
            copy.addProperty("class_name", Store.text(store.find("class", "fld_class_id", either(row, "fld_class_id", "Class_id")), "class_name"));
            copy.addProperty("section_name", Store.text(store.find("section", "fld_section_id", Store.text(row, "fld_section_id")), "section_name"));
            copy.addProperty("student_name", Store.text(store.find("student", "fld_student_id", Store.text(row, "fld_student_id")), "fld_studentName"));
            if (table.equals("fee_structure")) {
                copy.addProperty("fee_amount", total(row));
            } else if (table.equals("fee_deposit")) {
                copy.addProperty("fee_amount", Functions.number(Store.text(row, "total_fee")));
            }
            data.add(copy);
        }
        return Reply.ok(message, data);
    }

    /** Adds (no id in the request) or updates a concession, waiver or deposit row; the student's section is filled in. */
    private static Reply save(JsonObject request, Store store, String table, String idKey, String reply) {
        JsonObject row = store.find(table, idKey, Store.text(request, idKey));
        if (row == null && Store.text(request, idKey) != null) {
            return Reply.error(404, "No " + table + " with " + idKey + " " + Store.text(request, idKey));
        }
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            String column = e.getKey();
            for (String[] c : COLUMNS) {
                column = c[0].equals(column) ? c[1] : column;
            }
            fields.add(column, e.getValue());
        }
        fields.remove("FunctionName");
        JsonObject student = store.find("student", "fld_student_id", Store.text(fields, "fld_student_id"));
        if (student == null) {
            return Reply.error(404, "No student with Student_id " + Store.text(fields, "fld_student_id"));
        }
        fields.add("fld_section_id", student.get("fld_section_id"));
        if (row == null) {
            fields.addProperty("status", "1");
            fields.addProperty("timestamp", LocalDate.now().toString());
            store.insert(table, idKey, fields);
        } else {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                row.add(e.getKey(), e.getValue());
            }
        }
        return Reply.ok(reply, new JsonPrimitive(reply));
    }

    /**
     * InsertFeeStructureSchooladmin {Session_id, Class_id, School_id, fld_amount_desc, fld_amount} and
     * UpdateFeeStructureSchooladmin {fee_id, fld_session_id, fld_class_id, fld_school_id, ...}: the
     * two maps, keyed by line number, become the lines of "Sturecture".
     */
    private static Reply saveStructure(JsonObject request, Store store) {
        boolean update = request.has("fee_id");
        JsonObject row = update ? store.find("fee_structure", "Fee_id", Store.text(request, "fee_id")) : new JsonObject();
        if (row == null) {
            return Reply.error(404, "No fee structure with fee_id " + Store.text(request, "fee_id"));
        }
        row.addProperty("fld_school_id", Store.text(request, update ? "fld_school_id" : "School_id"));
        row.addProperty("fld_session_id", Functions.number(Store.text(request, update ? "fld_session_id" : "Session_id")));
        row.addProperty("fld_class_id", Functions.number(Store.text(request, update ? "fld_class_id" : "Class_id")));
        JsonObject descriptions = request.getAsJsonObject("fld_amount_desc");
        JsonObject amounts = request.getAsJsonObject("fld_amount");
        JsonArray lines = new JsonArray();
        for (int i = 0; descriptions != null && amounts != null && descriptions.has(String.valueOf(i)); i++) {
            JsonObject line = new JsonObject();
            line.addProperty("id", i + 1);
            line.addProperty("fee_description", Store.text(descriptions, String.valueOf(i)));
            line.addProperty("fee_amount", Functions.number(Store.text(amounts, String.valueOf(i))));
            lines.add(line);
        }
        row.add("Sturecture", lines);
        if (!update) {
            store.insert("fee_structure", "Fee_id", row);
        }
        String reply = update ? "Updated" : "Inserted";
        return Reply.ok(reply, new JsonPrimitive(reply));
    }

    /** The sum of a fee structure's lines. */
    private static int total(JsonObject structure) {
        int sum = 0;
        JsonElement lines = structure == null ? null : structure.get("Sturecture");
        if (lines != null && lines.isJsonArray()) {
            for (JsonElement line : lines.getAsJsonArray()) {
                sum += Functions.number(Store.text(line.getAsJsonObject(), "fee_amount"));
            }
        }
        return sum;
    }

    /** The fee structure of a session and class, or null. */
    private static JsonObject structure(Store store, String sessionId, String classId) {
        Map<String, String> where = new LinkedHashMap<String, String>();
        where.put("fld_session_id", String.valueOf(Functions.number(sessionId)));
        where.put("fld_class_id", String.valueOf(Functions.number(classId)));
        List<JsonObject> rows = store.where("fee_structure", where);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The sum of a column over the student's rows of a table. */
    private static int sum(Store store, String table, String studentId, String column) {
        int sum = 0;
        for (JsonObject row : store.rows(table)) {
            if (studentId != null && studentId.equals(Store.text(row, "fld_student_id"))) {
                sum += Functions.number(Store.text(row, column));
            }
        }
        return sum;
    }

    /** FeeDepositeTypeSchooladmin: the deposit types, key -> label. */
    private static Reply depositTypes(JsonObject request, Store store) {
        JsonObject data = new JsonObject();
        for (JsonObject type : store.rows("deposit_type")) {
            data.add(Store.text(type, "deposit_key"), type.get("deposit_value"));
        }
        return Reply.ok("Deposit Types", data);
    }

    /** FeeDepositeSchooladmin {Session_id, Class_id, ...}: fees_ID and fees, the total of the class's fee structure. */
    private static Reply studentFee(JsonObject request, Store store) {
        JsonObject structure = structure(store, Store.text(request, "Session_id"), Store.text(request, "Class_id"));
        if (structure == null) {
            return Reply.error(404, "No fee structure for this session and class");
        }
        JsonObject data = new JsonObject();
        data.add("fees_ID", structure.get("Fee_id"));
        data.addProperty("fees", total(structure));
        return Reply.ok("Student Fee", data);
    }

    /**
     * FeeDepositeLateFeeCalSchooladmin {Session_id, Class_id, fee, ...}: the fee falls due on the
     * session's start date. Paid after it, each late-fee rule of the session and class adds its
     * amount once; late_fee_days counts the days since. total_fee = fee + late_fee.
     */
    private static Reply lateFee(JsonObject request, Store store) {
        JsonObject session = store.find("session", "fld_session_id", Store.text(request, "Session_id"));
        String start = Store.text(session, "start_date");
        long days = 0;
        if (start != null && start.length() >= 10) {
            days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(start.substring(0, 10)), LocalDate.now()));
        }
        int lateFee = 0;
        for (JsonObject rule : store.rows("late_fee")) {
            if (days > 0 && Functions.number(Store.text(request, "Session_id")) == Functions.number(Store.text(rule, "Session_id"))
                    && Functions.number(Store.text(request, "Class_id")) == Functions.number(Store.text(rule, "Class_id"))) {
                lateFee += Functions.number(Store.text(rule, "fld_amount"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("late_fee_days", days);
        data.addProperty("late_fee", lateFee);
        data.addProperty("total_fee", Functions.number(Store.text(request, "fee")) + lateFee);
        return Reply.ok("Late Fee", data);
    }

    /**
     * ViewChildFee {Student_Id}: the lines of the child's fee structure, what was deposited, the
     * concessions, and with a waiver the rest of the fee that was still due.
     */
    private static Reply childFee(JsonObject request, Store store) {
        JsonObject student = store.find("student", "fld_student_id", Store.text(request, "Student_Id"));
        if (student == null) {
            return Reply.error(404, "No student with Student_Id " + Store.text(request, "Student_Id"));
        }
        String studentId = Store.text(student, "fld_student_id");
        JsonObject structure = structure(store, Store.text(student, "fld_session_id"), Store.text(student, "fld_class_id"));
        JsonArray lines = new JsonArray();
        if (structure != null) {
            for (JsonElement e : structure.getAsJsonArray("Sturecture")) {
                JsonObject line = new JsonObject();
                line.add("fee_desc", e.getAsJsonObject().get("fee_description"));
                line.add("fee_amount", e.getAsJsonObject().get("fee_amount"));
                lines.add(line);
            }
        }
        int deposited = sum(store, "fee_deposit", studentId, "total_fee");
        int concession = sum(store, "concession", studentId, "concession_amount");
        boolean waived = sum(store, "waiver", studentId, "status") > 0;
        JsonObject data = new JsonObject();
        data.add("Fee_Fetails", lines);
        data.add("Transport_Fee", new JsonArray());
        data.addProperty("Deposited_Fee", String.valueOf(deposited));
        data.addProperty("Concession_Fee", String.valueOf(concession));
        data.addProperty("Waiver_Fee", String.valueOf(waived ? Math.max(0, total(structure) - deposited - concession) : 0));
        return Reply.ok("Child Fee", data);
    }

    /** Student_payOnlineLink {student_id}: the school's payment pages for that student. */
    private static Reply payOnlineLink(JsonObject request, Store store) {
        JsonObject student = store.find("student", "fld_student_id", Store.text(request, "student_id"));
        if (student == null) {
            return Reply.error(404, "No student with student_id " + Store.text(request, "student_id"));
        }
        JsonObject school = store.find("school", "fld_school_id", Store.text(student, "fld_school_id"));
        JsonObject data = new JsonObject();
        data.addProperty("fee", Store.text(school, "fee_pay_url") + "?student_id=" + Store.text(student, "fld_student_id"));
        data.addProperty("flexi_fee", Store.text(school, "flexi_fee_pay_url") + "?student_id=" + Store.text(student, "fld_student_id"));
        return Reply.ok("Pay Online Link", data);
    }
}
