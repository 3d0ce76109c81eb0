// Part of the stand-in for the school's server (the real one cannot be had).
// Payroll, leave categories and leave requests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.Collections;
import java.util.Locale;
import java.util.TreeSet;

final class PayrollFunctions {

    /** Emp_Leave_Status codes the leave screens show: 1 Approved, 2 Rejected, 3 Cancelled, 4 Pending. */
    private static final int APPROVED = 1, REJECTED = 2, CANCELLED = 3, PENDING = 4;

    private PayrollFunctions() {
    }

    static void register(Functions f) {
        // Payroll holidays (they leave the month's working days, for attendance and salary).
        f.handler("ManageHolidayInSchoolAdmin", (r, s) -> TransportFunctions.list(r, s, "payroll_holiday",
                "session_id", "session", "fld_session_id", "session_year_name", "session_year_name"));
        f.op("AddHolidayInSchoolAdmin", "payroll_holiday", Functions.ADD, "holiday_id", "Added Successfully.");
        f.op("UpdateHolidayInSchoolAdmin", "payroll_holiday", Functions.UPDATE, "holiday_id", "Updated Successfully.");
        f.op("DeleteHolidayInSchoolAdmin", "payroll_holiday", Functions.DELETE, "holiday_id", "Removed Successfully");
        // Staff attendance of a month (seeded rows), pay scales, the month's salary.
        f.handler("getYearForSchool", PayrollFunctions::years);
        f.handler("ViewStaffAttendanceInSchoolAdmin", PayrollFunctions::staffAttendance);
        f.handler("GEtALLStaffPayScaleSchoolAdmin", PayrollFunctions::payScales);
        f.op("GEtStaffPayScaleByIdSchoolAdmin", "staff_salary", Functions.GET, "staff_Salary_ID", "Staff Salary");
        f.handler("StaffPayScaleInsertSchoolAdmin", PayrollFunctions::addPayScale);
        f.handler("StaffPayScaleupdateSchoolAdmin", PayrollFunctions::updatePayScale);
        f.handler("GetStaffSalarySchoolAdmin", PayrollFunctions::salary);
        // Leave categories, days of a category for a role.
        f.op("AddLeaveCategoryNameInSchoolAdmin", "leave_category", Functions.ADD, "Leave_Cat_ID", "Insert Successfully.")
                .rename("txtLeaveType", "Leave_Category_Name");
        f.handler("ViewLeaveCategoryNameInSchoolAdmin", (r, s) -> leaveList(r, s, "leave_category", "fld_status_id"));
        f.op("GetLeaveNameListInSchoolAdmin", "leave_category", Functions.LIST, "Leave_Cat_ID", "Leave Name List")
                .filter("fld_school_id", "fld_session_id");
        f.op("GetUserRollListInSchoolAdmin", "user_roll", Functions.LIST, "User_UserRoll", "User Roll List");
        f.op("AddLeaveCategoryDaysInSchoolAdmin", "leave_category_days", Functions.ADD, "School_Cat_Leave_ID", "Successfully Inserted")
                .rename("txtTotalLeave", "Leave_Days");
        f.handler("ViewLeaveCategoryDaysInSchoolAdmin", (r, s) -> leaveList(r, s, "leave_category_days", "ddlStatus"));
        // Leave requests, their approval.
        f.handler("UserLeaves", PayrollFunctions::leaveTypes);
        f.handler("ApplyEmployeeLeave", PayrollFunctions::applyLeave);
        f.handler("UserLeavesListById", (r, s) -> myLeaves(r, s, "Emp_Leave_Map_ID"));
        f.handler("ShowListLeavesDetail", (r, s) -> myLeaves(r, s, "Emp_Leave_ID"));
        f.handler("CancelLeave", (r, s) -> decide(r, s, CANCELLED, "Leave Cancelled"));
        f.handler("ShowLeaveListingToBeApproveReject", PayrollFunctions::leavesToDecide);
        f.handler("ApprovedLeaveByHead", (r, s) -> decide(r, s, APPROVED, "Leave Approved"));
        f.handler("RejectedLeaveByHead", (r, s) -> decide(r, s, REJECTED, "Leave Rejected"));
    }

    // ---------------------------------------------------------------- payroll

    /** getYearForSchool: the years the sessions span ("2026-2027" gives 2026 and 2027). */
    private static Reply years(JsonObject request, Store store) {
        TreeSet<Integer> years = new TreeSet<Integer>();
        for (JsonObject session : store.rows("session")) {
            for (String part : Functions.orEmpty(Store.text(session, "session_year_name")).split("\\D+")) {
                if (part.length() == 4) {
                    years.add(Integer.valueOf(part));
                }
            }
        }
        JsonArray data = new JsonArray();
        years.forEach(data::add);
        return Reply.ok("Year List", data);
    }

    /** Whether the day is neither a Sunday nor one of the school's active payroll holidays. */
    private static boolean workingDay(Store store, String schoolId, LocalDate d) {
        boolean holiday = false;
        for (JsonObject h : store.where("payroll_holiday", Collections.singletonMap("Holiday_Date", d.toString()))) {
            holiday |= Functions.orEmpty(schoolId).equals(Store.text(h, "fld_school_id")) && "1".equals(Store.text(h, "ddlStatus"));
        }
        return d.getDayOfWeek() != DayOfWeek.SUNDAY && !holiday;
    }

    /** The working days of the month. */
    private static int workingDays(Store store, String schoolId, YearMonth month) {
        int days = 0;
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
            days += workingDay(store, schoolId, d) ? 1 : 0;
        }
        return days;
    }

    /** The staff member's attendance rows of the month ({staff_id, years, months}), by day. */
    private static JsonArray attendance(JsonObject request, Store store) {
        YearMonth month = YearMonth.of(Functions.number(Store.text(request, "years")), Functions.number(Store.text(request, "months")));
        JsonObject staff = store.find("staff", "fld_staff_id", Store.text(request, "staff_id"));
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.where("staff_attendance", Collections.singletonMap("staff_id", Functions.orEmpty(Store.text(request, "staff_id"))))) {
            if (Functions.orEmpty(Store.text(row, "attendance_day")).startsWith(month.toString())) {
                JsonObject shown = row.deepCopy();
                shown.addProperty("fld_staff_name", Store.text(staff, "fld_staff_name"));
                rows.add(shown);
            }
        }
        return rows;
    }

    /** ViewStaffAttendanceInSchoolAdmin {staff_id, years, months, fld_school_id}: the month's days and rows. */
    private static Reply staffAttendance(JsonObject request, Store store) {
        if (Functions.number(Store.text(request, "months")) < 1 || Functions.number(Store.text(request, "months")) > 12) {
            return Reply.error(400, "months must be 1 to 12");
        }
        YearMonth month = YearMonth.of(Functions.number(Store.text(request, "years")), Functions.number(Store.text(request, "months")));
        JsonObject detail = new JsonObject();
        detail.addProperty("Total_days", month.lengthOfMonth());
        detail.addProperty("wokring_days", workingDays(store, Store.text(request, "fld_school_id"), month));
        detail.addProperty("monthName", month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        detail.addProperty("year", String.valueOf(month.getYear()));
        JsonObject data = new JsonObject();
        data.add("AttendacneDetail", detail);
        data.add("Attendancedetail", attendance(request, store));
        return Reply.ok("Staff Attendance", data);
    }

    /** GEtALLStaffPayScaleSchoolAdmin {School_id}: the school's pay scales with the staff member's name. */
    private static Reply payScales(JsonObject request, Store store) {
        JsonObject school = store.find("school", "fld_school_id", Store.text(request, "School_id"));
        JsonArray data = new JsonArray();
        for (JsonObject row : store.where("staff_salary", Collections.singletonMap("fld_school_id", Functions.orEmpty(Store.text(request, "School_id"))))) {
            JsonObject shown = row.deepCopy();
            shown.addProperty("school_name", Store.text(school, "school_name"));
            shown.addProperty("fld_staff_name", Store.text(store.find("staff", "fld_staff_id", Store.text(row, "staff_id")), "fld_staff_name"));
            data.add(shown);
        }
        return Reply.ok("Staff Pay Scale List", data);
    }

    /** StaffPayScaleInsertSchoolAdmin: one pay scale a staff member; staff_ID as the single view reads it. */
    private static Reply addPayScale(JsonObject request, Store store) {
        if (store.find("staff_salary", "staff_id", Store.text(request, "staff_id")) != null) {
            return Reply.error(409, "This staff member already has a pay scale");
        }
        JsonObject row = request.deepCopy();
        row.remove("FunctionName");
        row.add("staff_ID", request.get("staff_id"));
        row.addProperty("Sal_CreateDate", LocalDate.now().toString());
        row.addProperty("fld_updatedOn", LocalDate.now().toString());
        store.insert("staff_salary", "staff_Salary_ID", row);
        return Reply.ok("Staff Salary Inserted Successfully", null);
    }

    private static Reply updatePayScale(JsonObject request, Store store) {
        JsonObject row = store.find("staff_salary", "staff_Salary_ID", Store.text(request, "staff_Salary_ID"));
        if (row == null) {
            return Reply.error(404, "No pay scale with staff_Salary_ID " + Store.text(request, "staff_Salary_ID"));
        }
        request.entrySet().stream().filter(e -> !e.getKey().equals("FunctionName")).forEach(e -> row.add(e.getKey(), e.getValue()));
        row.add("staff_ID", request.get("staff_id"));
        row.addProperty("fld_updatedOn", LocalDate.now().toString());
        return Reply.ok("Staff Salary Updated Successfully", null);
    }

    /**
     * GetStaffSalarySchoolAdmin {staff_id, years, months, fld_school_id}: the pay scale's total
     * paid for the working days present out of the month's working days (at most the whole total).
     */
    private static Reply salary(JsonObject request, Store store) {
        JsonObject pay = store.find("staff_salary", "staff_id", Store.text(request, "staff_id"));
        JsonObject staff = store.find("staff", "fld_staff_id", Store.text(request, "staff_id"));
        if (pay == null || staff == null) {
            return Reply.error(404, "No pay scale for this staff member");
        }
        YearMonth month = YearMonth.of(Functions.number(Store.text(request, "years")), Functions.number(Store.text(request, "months")));
        int working = workingDays(store, Store.text(request, "fld_school_id"), month);
        int present = 0;
        for (Object row : attendance(request, store)) {
            present += "Present".equals(Store.text((JsonObject) row, "present"))
                    && workingDay(store, Store.text(request, "fld_school_id"), LocalDate.parse(Store.text((JsonObject) row, "attendance_day"))) ? 1 : 0;
        }
        int total = Functions.number(Store.text(pay, "Sal_Total"));
        JsonObject details = new JsonObject();
        for (String key : new String[] {"fld_addedOn", "fld_staff_code", "fld_staff_name", "department_name", "staff_type_name"}) {
            details.addProperty(key, Store.text(staff, key));
        }
        for (String key : new String[] {"Sal_Basic", "Sal_HRA", "Sal_Dear_Allowance", "Sal_Trans_Allowances", "Sal_Medi_Allowances",
                "Sal_Phone_Allowances", "Sal_Other_Allowances", "Sal_Ex_Gratia", "Sal_Daily_Allowance", "Sal_Total"}) {
            details.addProperty(key, Functions.number(Store.text(pay, key)));
        }
        JsonObject school = store.find("school", "fld_school_id", Store.text(request, "fld_school_id"));
        for (String key : new String[] {"school_name", "school_gst", "school_primary_email", "school_primary_contact"}) {
            details.addProperty(key, Store.text(school, key));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totaldays", month.lengthOfMonth());
        data.addProperty("workingdays", working);
        data.addProperty("presentdays", String.valueOf(present));
        data.addProperty("leavedays", String.valueOf(Math.max(0, working - present)));
        data.addProperty("paidsalary", working == 0 ? 0 : (int) Math.round((double) total * Math.min(present, working) / working));
        data.add("EmpDetails", details);
        return Reply.ok("Staff Salary", data);
    }

    // ---------------------------------------------------------------- leave categories

    /** The school's leave categories or category days, with the names the lists show and a serial number. */
    private static Reply leaveList(JsonObject request, Store store, String table, String statusKey) {
        JsonArray data = TransportFunctions.list(request, store, table,
                "fld_session_id", "session", "fld_session_id", "session_year_name", "session_year_name").data.getAsJsonArray();
        int sno = 0;
        for (Object o : data) {
            JsonObject row = (JsonObject) o;
            row.addProperty("sno", ++sno);
            row.addProperty("leave_status", "1".equals(Store.text(row, statusKey)) ? "Active" : "Inactive");
            row.add("session_year_id", row.get("fld_session_id"));
            if (row.has("Leave_Days")) {
                row.addProperty("Leave_Category_Name", Store.text(store.find("leave_category", "Leave_Cat_ID", Store.text(row, "Leave_Cat_ID")), "Leave_Category_Name"));
                row.add("UserRoll_Code", row.get("User_UserRoll"));
                row.addProperty("UserRoll_Name", Store.text(store.find("user_roll", "User_UserRoll", Store.text(row, "User_UserRoll")), "user_roll_name"));
            }
        }
        return Reply.ok("Leave List", data);
    }

    // ---------------------------------------------------------------- leave requests

    /** The days a request takes: its dates inclusive, half a day off for each end taken as a half day (type 1). */
    private static double days(JsonObject leave) {
        LocalDate start = LocalDate.parse(Store.text(leave, "Leave_StartDate"));
        LocalDate end = LocalDate.parse(Store.text(leave, "Leave_EndDate"));
        double days = end.toEpochDay() - start.toEpochDay() + 1;
        if (start.equals(end)) {
            return "1".equals(Store.text(leave, "Leave_Type_ID_1")) ? 0.5 : 1;
        }
        return days - ("1".equals(Store.text(leave, "Leave_Type_ID_1")) ? 0.5 : 0) - ("1".equals(Store.text(leave, "Leave_Type_ID_2")) ? 0.5 : 0);
    }

    private static String plain(double days) {
        return days == Math.rint(days) ? String.valueOf((long) days) : String.valueOf(days);
    }

    /** The user's category-days rows: the active ones of the user's school for the user's role. */
    private static JsonArray leaveTypeRows(Store store, String userCode) {
        JsonObject user = store.find("users", "User_Code", userCode);
        JsonArray rows = new JsonArray();
        for (JsonObject map : store.where("leave_category_days", Collections.singletonMap("fld_school_id", Functions.orEmpty(Store.text(user, "fld_school_id"))))) {
            if ("1".equals(Store.text(map, "ddlStatus")) && Functions.orEmpty(Store.text(user, "User_UserRoll")).equals(Store.text(map, "User_UserRoll"))) {
                double used = 0, scheduled = 0;
                for (JsonObject leave : store.where("emp_leave", Collections.singletonMap("Employee_ID", userCode))) {
                    if (Store.text(map, "School_Cat_Leave_ID").equals(Store.text(leave, "Emp_Leave_Map_ID"))) {
                        int status = Functions.number(Store.text(leave, "Emp_Leave_Status"));
                        used += status == APPROVED ? days(leave) : 0;
                        scheduled += status == PENDING ? days(leave) : 0;
                    }
                }
                JsonObject row = new JsonObject();
                row.add("Emp_Leave_Map_ID", map.get("School_Cat_Leave_ID"));
                row.add("Leave_Cat_ID", map.get("Leave_Cat_ID"));
                row.addProperty("Leave_Category_Name", Store.text(store.find("leave_category", "Leave_Cat_ID", Store.text(map, "Leave_Cat_ID")), "Leave_Category_Name"));
                row.addProperty("Leave_Days", Functions.number(Store.text(map, "Leave_Days")));
                row.addProperty("Leave_Used", plain(used));
                row.addProperty("Leave_Scheduled", plain(scheduled));
                row.addProperty("Leave_Pending", plain(Functions.number(Store.text(map, "Leave_Days")) - used - scheduled));
                row.addProperty("Leave_Year", String.valueOf(LocalDate.now().getYear()));
                rows.add(row);
            }
        }
        return rows;
    }

    /** UserLeaves {User_ID, User_UserRoll}: each leave type with its days, used, scheduled and the balance left. */
    private static Reply leaveTypes(JsonObject request, Store store) {
        JsonArray rows = leaveTypeRows(store, Store.text(request, "User_ID"));
        return rows.size() == 0 ? Reply.error(404, "No leave types for this user") : Reply.ok("User Leaves", rows);
    }

    /** ApplyEmployeeLeave: a pending request, refused when the dates are reversed or the balance is short. */
    private static Reply applyLeave(JsonObject request, Store store) {
        JsonObject leave = request.deepCopy();
        leave.remove("FunctionName");
        if (LocalDate.parse(Store.text(leave, "Leave_EndDate")).isBefore(LocalDate.parse(Store.text(leave, "Leave_StartDate")))) {
            return Reply.refused(400, "End date is before the start date");
        }
        for (Object o : leaveTypeRows(store, Store.text(request, "Employee_ID"))) {
            JsonObject type = (JsonObject) o;
            if (Store.text(type, "Emp_Leave_Map_ID").equals(Store.text(request, "Emp_Leave_Map_ID"))
                    && days(leave) > Double.parseDouble(Store.text(type, "Leave_Pending"))) {
                return Reply.refused(400, "Only " + Store.text(type, "Leave_Pending") + " days of this leave are left");
            }
        }
        leave.addProperty("Emp_Leave_Status", PENDING);
        leave.addProperty("CreationDate", LocalDate.now().toString());
        leave.addProperty("Leave_Type_Name", "2".equals(Store.text(leave, "Leave_Type_ID_1")) && "2".equals(Store.text(leave, "Leave_Type_ID_2")) ? "Full Day" : "Half Day");
        store.insert("emp_leave", "Emp_Leave_ID", leave);
        return Reply.ok("Leave Applied", new JsonPrimitive("Leave Applied Successfully"));
    }

    /** The user's requests whose key equals the request's (a leave type's, or one request for its details). */
    private static Reply myLeaves(JsonObject request, Store store, String key) {
        JsonArray data = new JsonArray();
        for (JsonObject leave : store.where("emp_leave", Collections.singletonMap("Employee_ID", Functions.orEmpty(Store.text(request, "Employee_ID"))))) {
            if (Functions.orEmpty(Store.text(request, key)).equals(Store.text(leave, key))) {
                JsonObject shown = leave.deepCopy();
                shown.add("Emp_Leave_Detail_ID", leave.get("Emp_Leave_ID"));
                shown.addProperty("ButtonCancle", Functions.number(Store.text(leave, "Emp_Leave_Status")) == PENDING ? "1" : "0");
                data.add(shown);
            }
        }
        return Reply.ok("Leave List", data);
    }

    /**
     * ShowLeaveListingToBeApproveReject {fld_staff_id (the viewer's user code), fld_school_id}: the
     * school's requests by users of other roles than the viewer's (a teacher sees students', the
     * admin students' and teachers'), cancelled ones left out.
     */
    private static Reply leavesToDecide(JsonObject request, Store store) {
        String viewerRole = Store.text(store.find("users", "User_Code", Store.text(request, "fld_staff_id")), "User_UserRoll");
        JsonArray data = new JsonArray();
        for (JsonObject leave : store.where("emp_leave", Collections.singletonMap("fld_school_id", Functions.orEmpty(Store.text(request, "fld_school_id"))))) {
            int status = Functions.number(Store.text(leave, "Emp_Leave_Status"));
            if (status == CANCELLED || Functions.orEmpty(viewerRole).equals(Store.text(leave, "User_UserRoll"))) {
                continue;
            }
            JsonObject shown = leave.deepCopy();
            String applicant = Store.text(leave, "Employee_ID");
            JsonObject student = store.find("student", "fld_user_code", applicant);
            JsonObject staff = store.find("staff", "fld_user_code", applicant);
            shown.addProperty("empname", student != null ? Store.text(student, "fld_studentName")
                    : staff != null ? Store.text(staff, "fld_staff_name") : Store.text(store.find("users", "User_Code", applicant), "User_LoginId"));
            shown.addProperty("Button_Leave_Status", status == APPROVED ? "Approved" : status == REJECTED ? "Rejected (\"0\")" : "Pending");
            shown.addProperty("Button_Leave_Action", status == PENDING ? "Approve/Reject" : "");
            data.add(shown);
        }
        return Reply.ok("Leave Listing", data);
    }

    /** CancelLeave / ApprovedLeaveByHead / RejectedLeaveByHead {Emp_Leave_ID}: a pending request takes the new state. */
    private static Reply decide(JsonObject request, Store store, int status, String reply) {
        JsonObject leave = store.find("emp_leave", "Emp_Leave_ID", Store.text(request, "Emp_Leave_ID"));
        if (leave == null || Functions.number(Store.text(leave, "Emp_Leave_Status")) != PENDING) {
            return Reply.refused(409, leave == null ? "No such leave" : "Only a pending leave can change");
        }
        leave.addProperty("Emp_Leave_Status", status);
        leave.addProperty("fld_updatedOn", LocalDate.now().toString());
        if (status != CANCELLED) {
            leave.add("Emp_Leave_ApproveReject_By", request.get("Employee_ID"));
            for (String key : new String[] {"Leave_Approved_Remark", "Leave_Rejected_Reason"}) {
                if (request.has(key)) {
                    leave.add(key, request.get(key));
                }
            }
        }
        return Reply.ok(reply, new JsonPrimitive(reply));
    }
}
