/*
 * An empty package-private class with no fields or methods.
 */
package com.solsatec.plugin.cast.adapter;

class Placeholder {
}
