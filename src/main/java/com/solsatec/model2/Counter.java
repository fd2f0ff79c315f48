package com.solsatec.model2;

public class Counter {
    /**
     * Starts at 1, not 0.
     */
    private int count = 1;
}
