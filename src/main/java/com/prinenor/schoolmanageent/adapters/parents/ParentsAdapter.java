/*
 * Declares an empty package-private class with no members.
 */
package com.prinenor.schoolmanageent.adapters.parents;

class ParentsAdapter {
}
