/*
 * Orders Suser objects by header when both have one, and by phone otherwise.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.model.Suser;

import java.util.Comparator;

class SuserComparator implements Comparator {

    private final ContactActivity activity;

    SuserComparator(ContactActivity activity) {
        this.activity = activity;
    }

    public int compareSuser(Suser lhs, Suser rhs) {
        // If either header is null, the phones decide; for example, one user with a header and one
        // without are compared by phone.
        if (lhs.getHeader() != null && rhs.getHeader() != null)
            return lhs.getHeader().compareTo(rhs.getHeader());
        else
            return lhs.getPhone().compareTo(rhs.getPhone());
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSuser((Suser) lhs, (Suser) rhs);
    }
}
