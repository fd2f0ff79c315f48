package com.solsatec;

/**
 * Has no members, and being final it cannot be subclassed.
 */
public final class EmptyMarker {
}
