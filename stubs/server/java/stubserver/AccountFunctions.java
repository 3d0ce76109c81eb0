// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs C2-C6 and O1: forgot password, change password, log out, push messages.
package stubserver;

final class AccountFunctions {

    private AccountFunctions() {
    }

    static void register(Functions f) {
    }
}
