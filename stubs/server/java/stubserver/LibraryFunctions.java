// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs SA22-SA28, S8: the library.
package stubserver;

final class LibraryFunctions {

    private LibraryFunctions() {
    }

    static void register(Functions f) {
    }
}
