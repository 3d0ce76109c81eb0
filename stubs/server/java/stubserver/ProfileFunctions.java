// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs S1-S7, P1-P3, T1-T2, SA60: dashboards' details, profiles, ID cards, attendance, time table, birthdays, SMS logs.
package stubserver;

final class ProfileFunctions {

    private ProfileFunctions() {
    }

    static void register(Functions f) {
    }
}
