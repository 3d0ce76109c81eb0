// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs SA11-SA13, T3-T5, T12-T13: subjects, topics, class teachers, class attendance.
package stubserver;

final class SubjectFunctions {

    private SubjectFunctions() {
    }

    static void register(Functions f) {
    }
}
