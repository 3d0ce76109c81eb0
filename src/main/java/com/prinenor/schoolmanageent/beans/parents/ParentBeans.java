/*
 * Empty package-private class with no fields or methods, usable only within its own package.
 */
package com.prinenor.schoolmanageent.beans.parents;

class ParentBeans {
}
