package org.lorberia.log;

/**
 * Collection of simple helpers
 */

public class NullChecks {

    /**
     * Checks if input is not null
     * @param reference Input reference
     * @param <T> Type of input
     * @return Not null reference
     */
    public static <T> T checkNotNull(T reference) {
        // Returns its argument so the check can sit inside an assignment or call.
        if (reference == null)
            throw new NullPointerException("null reference");
        return reference;
    }
}
