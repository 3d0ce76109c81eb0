/*
 * Empty package-private class with no fields or methods, visible only inside its package.
 */
package com.prinenor.schoolmanageent.beans.schooladmin;

class SchoolBeans {
}
