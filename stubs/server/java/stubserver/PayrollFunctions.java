// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs SA46-SA51, T9, T17, S11: payroll, leave categories and leave requests.
package stubserver;

final class PayrollFunctions {

    private PayrollFunctions() {
    }

    static void register(Functions f) {
    }
}
