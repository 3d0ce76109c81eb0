// Part of the stand-in for the school's server (the real one cannot be had).
// Forgot password, change password, log out, push messages.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;

final class AccountFunctions {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountFunctions() {
    }

    static void register(Functions f) {
        f.handler("ForgotPasswordEmployeeSendOTP", AccountFunctions::sendOtp);
        f.handler("ForgotPasswordEmployee", AccountFunctions::resetPassword);
        f.handler("USER_CHANGE_PASSWORD", AccountFunctions::changePassword);
    }

    /** The users row whose login id or e-mail is the given text (the screen asks for an e-mail). */
    private static JsonObject user(Store store, String loginIdOrEmail) {
        JsonObject user = store.find("users", "User_LoginId", loginIdOrEmail);
        return user != null ? user : store.find("users", "User_EmailId", loginIdOrEmail);
    }

    /**
     * ForgotPasswordEmployeeSendOTP {User_LoginId}: makes a six-digit one-time code, stores it on
     * the user and returns it with the user's login id and mobile (ForgotPasswordSendOTPRequest.Data).
     */
    private static Reply sendOtp(JsonObject request, Store store) {
        JsonObject user = user(store, Store.text(request, "User_LoginId"));
        if (user == null) {
            return Reply.error(404, "No Record Found");
        }
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        user.addProperty("User_OTP", otp);
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        data.addProperty("User_MobileNo", Functions.orEmpty(Store.text(user, "User_MobileNo")));
        data.addProperty("User_LoginId", Store.text(user, "User_LoginId"));
        data.addProperty("User_OTP", otp);
        return Reply.ok("OTP Sent Successfully", data);
    }

    /** ForgotPasswordEmployee {User_LoginId, User_Newpassword, User_OTP}: stores the new password of a user who sends the code last sent to them. */
    private static Reply resetPassword(JsonObject request, Store store) {
        JsonObject user = store.find("users", "User_LoginId", Store.text(request, "User_LoginId"));
        String password = Store.text(request, "User_Newpassword");
        if (user == null || Store.text(user, "User_OTP") == null || !Store.text(user, "User_OTP").equals(Store.text(request, "User_OTP"))
                || password == null || password.isEmpty()) {
            return Reply.error(400, "No password reset was requested for this user with this code");
        }
        user.addProperty("User_Password", password);
        user.remove("User_OTP");
        return Reply.ok("Password Changed Successfully", new JsonPrimitive("Password Changed Successfully"));
    }

    /**
     * USER_CHANGE_PASSWORD {user_code, old_password, new_password}: the screen shows data, and
     * takes "Password Changed Successfully." as success.
     */
    private static Reply changePassword(JsonObject request, Store store) {
        JsonObject user = store.find("users", "User_Code", Store.text(request, "user_code"));
        if (user == null) {
            return Reply.error(404, "No user with user_code " + Store.text(request, "user_code"));
        }
        String text = "Old password does not match.";
        if (Functions.orEmpty(Store.text(request, "old_password")).equals(Store.text(user, "User_Password"))) {
            user.addProperty("User_Password", Store.text(request, "new_password"));
            text = "Password Changed Successfully.";
        }
        return Reply.ok(text, new JsonPrimitive(text));
    }
}
