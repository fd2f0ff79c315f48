/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solsatec.plugin.User.adapter;

class EmptyHolder {
}
