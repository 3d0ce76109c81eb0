// Part of the stand-in for the school's server (the real one cannot be had).
// Transport and extra-curricular.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

final class TransportFunctions {

    private TransportFunctions() {
    }

    static void register(Functions f) {
        // Vehicle makes, vehicle categories, routes: rows keep the request's keys, id "id".
        f.handler("ViewVehiclesMakeInSchoolAdmin", (r, s) -> list(r, s, "transport_make"));
        f.op("AddTransportMakeInSchoolAdmin", "transport_make", Functions.ADD, "id", "Vechicle Make Transpoart Added Successfully");
        f.op("UpdateTransportMakeInSchoolAdmin", "transport_make", Functions.UPDATE, "id", "Vechicle Make Transpoart Updated Successfully");
        f.op("DeleteTransportMakeInSchoolAdmin", "transport_make", Functions.DELETE, "id", "Vechicle Transpoart Deleted Successfully");
        f.handler("ViewVehiclesCategoryInSchoolAdmin", (r, s) -> list(r, s, "transport_category"));
        f.op("AddTransportCategoryInSchoolAdmin", "transport_category", Functions.ADD, "id", "Vechicle Category Transpoart Added Successfully");
        f.op("UpdateTransportCategoryInSchoolAdmin", "transport_category", Functions.UPDATE, "id", "Vechicle Category Transpoart Updated Successfully");
        f.op("DeleteTransportCategoryInSchoolAdmin", "transport_category", Functions.DELETE, "id", "Vechicle Transpoart Category Deleted Successfully");
        f.handler("ViewRouteInSchoolAdmin", (r, s) -> list(r, s, "transport_route"));
        f.op("AddRouteInSchoolAdmin", "transport_route", Functions.ADD, "id", "Vechicle Route Added Successfully");
        f.op("UpdateRouteInSchoolAdmin", "transport_route", Functions.UPDATE, "id", "Vechicle Route Updated Successfully");
        f.op("DeleteRouteInSchoolAdmin", "transport_route", Functions.DELETE, "id", "Vechicle Route Deleted Successfully");
        // Vehicles: the list carries the names of the chosen make, category and route.
        f.handler("ViewVehiclesInSchoolAdmin", (r, s) -> list(r, s, "transport_vehicle",
                "vehicle_make_id", "transport_make", "id", "make_name", "make_name",
                "vehicle_category", "transport_category", "id", "id", "vechile_category_id",
                "vehicle_category", "transport_category", "id", "category_name", "vechile_category_name",
                "vehicle_route", "transport_route", "id", "vehicle_route_name", "vehicle_route_name"));
        f.op("AddTransportInSchoolAdmin", "transport_vehicle", Functions.ADD, "id", "Vechicle Transpoart Added Successfully");
        f.op("UpdateTransportInSchoolAdmin", "transport_vehicle", Functions.UPDATE, "id", "Vechicle Transpoart Updated Successfully");
        f.op("DeleteTransportInSchoolAdmin", "transport_vehicle", Functions.DELETE, "id", "Vechicle Transpoart Deleted Successfully");
        // Each route with the number of the school's students on it.
        f.handler("ViewTotalStudentOnRouteInSchoolAdminOwner", TransportFunctions::studentsOnRoutes);

        // Activity categories, activities (with their category's name).
        f.handler("ViewActivityCategoryInSchoolAdmin", (r, s) -> list(r, s, "activity_category"));
        f.handler("SelectActivityCategory", (r, s) -> list(r, s, "activity_category"));
        f.op("AddActivityCategoryInSchoolAdmin", "activity_category", Functions.ADD, "id", "Activity Category Added Successfully");
        f.op("UpdateActivityCategoryInSchoolAdmin", "activity_category", Functions.UPDATE, "id", "Activity Category Updated Successfully");
        f.op("DeleteActivityCategoryInSchoolAdmin", "activity_category", Functions.DELETE, "id", "Activity Category Deleted Successfully");
        f.handler("ViewActivityInSchoolAdmin", (r, s) -> list(r, s, "activity",
                "activity_category_id", "activity_category", "id", "activity_category_name", "activity_category_name"));
        f.op("AddActivityInSchoolAdmin", "activity", Functions.ADD, "id", "Activity Added Successfully");
        f.op("UpdateActivityInSchoolAdmin", "activity", Functions.UPDATE, "id", "Activity Updated Successfully");
        f.op("DeleteActivityInSchoolAdmin", "activity", Functions.DELETE, "id", "Activity Deleted Successfully");
        // Club colours, houses (with their colour's name), sports.
        f.handler("ViewClubColorInSchoolAdmin", (r, s) -> list(r, s, "club_color"));
        f.op("AddClubColorInSchoolAdmin", "club_color", Functions.ADD, "id", "Club Color Added Successfully");
        f.op("UpdateClubColorInSchoolAdmin", "club_color", Functions.UPDATE, "id", "Club Color Updated Successfully");
        f.op("DeleteClubColorInSchoolAdmin", "club_color", Functions.DELETE, "id", "Club Color Deleted Successfully");
        f.handler("ViewClubHouseInSchoolAdmin", (r, s) -> list(r, s, "club_house",
                "club_color_id", "club_color", "id", "club_color_name", "club_color_name"));
        f.op("AddClubHouseInSchoolAdmin", "club_house", Functions.ADD, "id", "Club House Added Successfully");
        f.op("UpdateClubHouseInSchoolAdmin", "club_house", Functions.UPDATE, "id", "Club House Updated Successfully");
        f.op("DeleteClubHouseInSchoolAdmin", "club_house", Functions.DELETE, "id", "Club House Deleted Successfully");
        f.handler("ViewSportsInSchoolAdmin", (r, s) -> list(r, s, "sport"));
        f.op("AddSportsInSchoolAdmin", "sport", Functions.ADD, "id", "Sport Added Successfully");
        f.op("UpdateSportsInSchoolAdmin", "sport", Functions.UPDATE, "id", "Sport Updated Successfully");
        f.op("DeleteSportsInSchoolAdmin", "sport", Functions.DELETE, "id", "Sport Deleted Successfully");
    }

    /**
     * The school's rows of a table, each with school_name, and for each join (five strings: the
     * row's key, the other table, its id key, its column, the key to show it under) the value from
     * the other table's row whose id is the row's key.
     */
    static Reply list(JsonObject request, Store store, String table, String... joins) {
        String schoolId = Store.text(request, "fld_school_id");
        JsonObject school = store.find("school", "fld_school_id", schoolId);
        JsonArray data = new JsonArray();
        for (JsonObject row : store.where(table, Collections.singletonMap("fld_school_id", Functions.orEmpty(schoolId)))) {
            JsonObject shown = row.deepCopy();
            shown.addProperty("school_name", Store.text(school, "school_name"));
            for (int i = 0; i + 4 < joins.length; i += 5) {
                JsonObject other = store.find(joins[i + 1], joins[i + 2], Store.text(row, joins[i]));
                shown.addProperty(joins[i + 4], Store.text(other, joins[i + 3]));
            }
            data.add(shown);
        }
        return Reply.ok(table + " list", data);
    }

    /** ViewTotalStudentOnRouteInSchoolAdminOwner {fld_school_id}: routes with total_student, the school's students riding it (student_transport). */
    private static Reply studentsOnRoutes(JsonObject request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonElement e : list(request, store, "transport_route").data.getAsJsonArray()) {
            JsonObject route = e.getAsJsonObject();
            int total = 0;
            for (JsonObject rider : store.where("student_transport", Collections.singletonMap("vehicle_route", Store.text(route, "id")))) {
                JsonObject student = store.find("student", "fld_student_id", Store.text(rider, "fld_student_id"));
                total += Store.text(route, "fld_school_id").equals(Store.text(student, "fld_school_id")) ? 1 : 0;
            }
            route.addProperty("total_student", total);
            data.add(route);
        }
        return Reply.ok("Total Student On Route", data);
    }
}
