// Part of the stand-in for the school's server (the real one cannot be had).
// The reply envelope every response model reads: status, successMessage, errorMessage, statusCode, data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * One reply. Both message keys are always present ("" when unused), because callers call
 * getSuccessMessage().equalsIgnoreCase(...) without a null check; statusCode is 200 on success,
 * which is what the logout callers compare (getStatusCode() == 200).
 */
public final class Reply {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final boolean ok;
    final int statusCode;
    final String message;
    final JsonElement data;

    private Reply(boolean ok, int statusCode, String message, JsonElement data) {
        this.ok = ok;
        this.statusCode = statusCode;
        this.message = message == null ? "" : message;
        this.data = data;
    }

    /** Success: statusCode 200, status "true", the message as successMessage. */
    public static Reply ok(String message, JsonElement data) {
        return new Reply(true, 200, message, data);
    }

    /** Failure: still HTTP 200, status "false", data null, the message as errorMessage. */
    public static Reply error(int statusCode, String message) {
        return new Reply(false, statusCode, message, null);
    }

    /** Failure whose message is also the data: screens that show data when error is true. */
    public static Reply refused(int statusCode, String message) {
        return new Reply(false, statusCode, message, new JsonPrimitive(message));
    }

    /** This reply, or "No Record Found" with no data when its data is an empty list: for screens that show no records only for null data. */
    Reply orNone() {
        return data != null && data.isJsonArray() && data.getAsJsonArray().size() == 0 ? error(404, "No Record Found") : this;
    }

    public String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? "true" : "false");
        o.addProperty("successMessage", ok ? message : "");
        o.addProperty("errorMessage", ok ? "" : message);
        o.addProperty("statusCode", statusCode);
        o.addProperty("error", !ok); // the leave screens read error rather than status
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return GSON.toJson(o);
    }
}
