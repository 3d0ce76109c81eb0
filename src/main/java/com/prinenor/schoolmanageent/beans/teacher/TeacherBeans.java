/*
 * Empty package-private class, declaring no members, usable only inside this package.
 */
package com.prinenor.schoolmanageent.beans.teacher;

class TeacherBeans {
}
