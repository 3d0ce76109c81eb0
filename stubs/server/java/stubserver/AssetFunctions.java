// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs SA29-SA35: assets.
package stubserver;

final class AssetFunctions {

    private AssetFunctions() {
    }

    static void register(Functions f) {
    }
}
