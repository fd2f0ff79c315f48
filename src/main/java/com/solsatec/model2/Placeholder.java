package com.solsatec.model2;

/**
 * Declares no fields or methods; only the type itself exists.
 */
public class Placeholder {
}
