package com.solsatec.model2;

public class ValuePair {
    /**
     * Both values start as the string "0", never null.
     */
    private String firstValue = "0";
    private String secondValue = "0";
}
