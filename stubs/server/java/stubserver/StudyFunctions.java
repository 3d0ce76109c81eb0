// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs SA52, SA59, T8, T10, S13-S14, P12-P13: assignments and online study content.
package stubserver;

final class StudyFunctions {

    private StudyFunctions() {
    }

    static void register(Functions f) {
    }
}
