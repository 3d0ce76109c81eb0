// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs SA14-SA19, P5-P6: fees.
package stubserver;

final class FeeFunctions {

    private FeeFunctions() {
    }

    static void register(Functions f) {
    }
}
