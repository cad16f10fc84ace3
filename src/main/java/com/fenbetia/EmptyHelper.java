/*
 * Declares a package-private class with no members.
 */
package com.fenbetia;

class EmptyHelper {
}
