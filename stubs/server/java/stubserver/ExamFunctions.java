// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs SA20-SA21, T6-T7, T16, S9-S10, P4: exams, questions, admit cards, results.
package stubserver;

final class ExamFunctions {

    private ExamFunctions() {
    }

    static void register(Functions f) {
    }
}
