// Part of the stand-in for the school's server (the real one cannot be had).
// FunctionName -> what to do: declarative table operations, plus handlers for functions that compute.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Functions {

    interface Handler {
        Reply handle(JsonObject request, Store store);
    }

    enum Op { LIST, ADD, UPDATE, DELETE, GET }

    static final Op LIST = Op.LIST, ADD = Op.ADD, UPDATE = Op.UPDATE, DELETE = Op.DELETE, GET = Op.GET;

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    Functions() {
        // ---- Functions that compute: FunctionName -> handler method below ----
        handlers.put("GetLoginDetails", this::login);
        handlers.put("User_Logout", this::logout);

        // ---- Table functions: one line each, e.g.
        // op("GetSessionList", "session", LIST, "fld_session_id", "Session List").filter("fld_school_id");
        TableFunction schoolName = new TableFunction("school", LIST, "fld_school_id", "School Name").rename("school_code", "fld_school_id").filter("fld_school_id");
        handlers.put("GetSchoolName", (request, store) -> schoolName.handle(request, store).orNone());

        // ---- Each group of jobs registers its functions in a class of its own.
        AccountFunctions.register(this);
        SchoolFunctions.register(this);
        SubjectFunctions.register(this);
        FeeFunctions.register(this);
        ExamFunctions.register(this);
        LibraryFunctions.register(this);
        AssetFunctions.register(this);
        TransportFunctions.register(this);
        PayrollFunctions.register(this);
        RequestFunctions.register(this);
        StudyFunctions.register(this);
        ProfileFunctions.register(this);
    }

    /** Registers a function that computes its answer. */
    void handler(String functionName, Handler handler) {
        handlers.put(functionName, handler);
    }

    /** Registers a table function; chain .filter(...) / .rename(...) to refine it. */
    TableFunction op(String functionName, String table, Op op, String idKey, String replyText) {
        TableFunction f = new TableFunction(table, op, idKey, replyText);
        handlers.put(functionName, f);
        return f;
    }

    /** Parses one request body and runs its function. Never throws for bad input. */
    Reply call(String body, Store store) {
        JsonElement parsed;
        try {
            parsed = new Gson().fromJson(body, JsonElement.class);
        } catch (JsonSyntaxException e) {
            return Reply.error(400, "Request body is not JSON: " + e.getMessage());
        }
        if (parsed == null || !parsed.isJsonObject()) {
            return Reply.error(400, "Request body must be a JSON object");
        }
        JsonObject request = parsed.getAsJsonObject();
        String name = Store.text(request, "FunctionName");
        Handler handler = name == null ? null : handlers.get(name);
        if (handler == null) {
            return Reply.error(400, name == null ? "FunctionName is missing" : "Unknown FunctionName: " + name);
        }
        synchronized (store) {
            return handler.handle(request, store);
        }
    }

    // ---------------------------------------------------------------- table functions

    /**
     * One table operation. The request's fields (minus FunctionName, keys renamed per rename())
     * are matched against or written to the table's rows.
     * LIST: rows equal to the request on each filter key the request carries (data: array).
     * ADD: insert the fields under a new id. UPDATE: overwrite the row found by the id key.
     * DELETE: remove the row found by the id key. GET: that row (data: object).
     * ADD, UPDATE and DELETE reply with the reply text as data too: the screens compare it.
     */
    static final class TableFunction implements Handler {
        final String table;
        final Op op;
        final String idKey;
        final String replyText;
        final List<String> filters = new ArrayList<String>();
        final Map<String, String> renames = new LinkedHashMap<String, String>();

        TableFunction(String table, Op op, String idKey, String replyText) {
            this.table = table;
            this.op = op;
            this.idKey = idKey;
            this.replyText = replyText;
        }

        TableFunction filter(String... columns) {
            filters.addAll(Arrays.asList(columns));
            return this;
        }

        TableFunction rename(String requestKey, String column) {
            renames.put(requestKey, column);
            return this;
        }

        public Reply handle(JsonObject request, Store store) {
            JsonObject fields = new JsonObject();
            for (Map.Entry<String, JsonElement> e : request.entrySet()) {
                if (!e.getKey().equals("FunctionName")) {
                    String column = renames.containsKey(e.getKey()) ? renames.get(e.getKey()) : e.getKey();
                    fields.add(column, e.getValue());
                }
            }
            if (op == LIST) {
                Map<String, String> filter = new LinkedHashMap<String, String>();
                for (String column : filters) {
                    if (Store.text(fields, column) != null) {
                        filter.put(column, Store.text(fields, column));
                    }
                }
                JsonArray data = new JsonArray();
                for (JsonObject row : store.where(table, filter)) {
                    data.add(row);
                }
                return Reply.ok(replyText, data);
            }
            if (op == ADD) {
                fields.remove(idKey);
                store.insert(table, idKey, fields);
                return Reply.ok(replyText, new JsonPrimitive(replyText));
            }
            String id = Store.text(fields, idKey);
            JsonObject row = store.find(table, idKey, id);
            if (row == null) {
                return Reply.error(id == null ? 400 : 404,
                        id == null ? idKey + " is required" : "No " + table + " with " + idKey + " " + id);
            }
            if (op == UPDATE) {
                for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                    if (!e.getKey().equals(idKey)) {
                        row.add(e.getKey(), e.getValue());
                    }
                }
                return Reply.ok(replyText, new JsonPrimitive(replyText));
            }
            if (op == DELETE) {
                store.delete(table, idKey, id);
                return Reply.ok(replyText, new JsonPrimitive(replyText));
            }
            return Reply.ok(replyText, row); // GET
        }
    }

    // ---------------------------------------------------------------- functions that compute

    /**
     * GetLoginDetails {username, password, user_device_id, User_Firebase_Token}: the users row
     * with that User_LoginId and User_Password, shaped as LoginResponse.Data. Every field is
     * present and non-null, since LoginActivity calls toString() on each one.
     */
    private Reply login(JsonObject request, Store store) {
        JsonObject user = store.find("users", "User_LoginId", Store.text(request, "username"));
        String password = Store.text(request, "password");
        if (user == null || password == null || !password.equals(Store.text(user, "User_Password"))) {
            return Reply.error(401, "Invalid username or password");
        }
        user.addProperty("user_device_id", orEmpty(Store.text(request, "user_device_id")));
        user.addProperty("User_Firebase_Token", orEmpty(Store.text(request, "User_Firebase_Token")));

        int role = number(Store.text(user, "User_UserRoll"));
        JsonObject roleRow = store.find("user_roll", "User_UserRoll", String.valueOf(role));
        JsonObject data = new JsonObject();
        data.addProperty("User_Code", number(Store.text(user, "User_Code")));
        for (String key : new String[] {"User_EmailId", "User_MobileNo", "User_LoginId"}) {
            data.addProperty(key, orEmpty(Store.text(user, key)));
        }
        data.addProperty("Student_LoginId", role == 4 ? orEmpty(Store.text(user, "User_LoginId")) : "");
        data.addProperty("User_UserRoll", role);
        data.addProperty("User_Status", number(Store.text(user, "User_Status")));
        data.addProperty("UserRoll_Name", orEmpty(Store.text(roleRow, "user_roll_name")));
        data.addProperty("school_code", number(Store.text(user, "fld_school_id")));
        if (role == 4) {
            JsonObject student = store.find("student", "fld_user_code", Store.text(user, "User_Code"));
            if (student != null) {
                JsonObject cls = store.find("class", "fld_class_id", Store.text(student, "fld_class_id"));
                JsonObject section = store.find("section", "fld_section_id", Store.text(student, "fld_section_id"));
                JsonObject s = new JsonObject();
                for (String key : new String[] {"fld_image", "fld_studentName", "fld_registration_no"}) {
                    s.addProperty(key, orEmpty(Store.text(student, key)));
                }
                s.addProperty("class_name", orEmpty(Store.text(cls, "class_name")));
                s.addProperty("section_name", orEmpty(Store.text(section, "section_name")));
                data.add("student", s);
            }
        }
        return Reply.ok("Login Successfully", data);
    }

    /** User_Logout {user_code}: clears that user's Firebase token; callers check statusCode 200. */
    private Reply logout(JsonObject request, Store store) {
        String userCode = Store.text(request, "user_code");
        JsonObject user = store.find("users", "User_Code", userCode);
        if (user == null) {
            return Reply.error(userCode == null ? 400 : 404,
                    userCode == null ? "user_code is required" : "No user with user_code " + userCode);
        }
        user.addProperty("User_Firebase_Token", "");
        return Reply.ok("Logout Successfully", null);
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** A stored number as int (0 when absent or not numeric); "4" and 4.0 both give 4. */
    static int number(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
