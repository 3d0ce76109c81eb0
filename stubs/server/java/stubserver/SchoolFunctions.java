// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs SA1-SA10: manage school (academic years, classes, sections, departments, staff types, holidays, staff, student lists, uploads, strength report).
package stubserver;

final class SchoolFunctions {

    private SchoolFunctions() {
    }

    static void register(Functions f) {
    }
}
