/*
 * Empty package-private class declaring no fields or methods, reachable only from its own package.
 */
package com.prinenor.schoolmanageent.beans.student;

class StudentBeans {
}
