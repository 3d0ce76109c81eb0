// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs SA36-SA45: transport and extra-curricular.
package stubserver;

final class TransportFunctions {

    private TransportFunctions() {
    }

    static void register(Functions f) {
    }
}
