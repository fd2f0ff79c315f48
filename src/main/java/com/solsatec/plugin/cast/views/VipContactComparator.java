/*
 * Raw-typed comparator that sorts contacts by the natural order of their header values, so
 * contacts with the same header end up next to each other.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.model.Cast_VIPContact;

import java.util.Comparator;

class VipContactComparator implements Comparator {

	final SelectVipContactActivity activity;
	
	VipContactComparator(SelectVipContactActivity activity) {
		this.activity = activity;
	}
	
	/**
     * 根据header比较联系人的大小
     */
    @SuppressWarnings("unchecked")
	public int compareHeaders(Cast_VIPContact contact1, Cast_VIPContact contact2) {
        return contact1.getHeader().compareTo(contact2.getHeader());
    }

	@Override
	public int compare(Object obj1, Object obj2) {
		// Both arguments must be Cast_VIPContact with a non-null header, or the casts or compareTo
		// throw.
		Cast_VIPContact contact1 = (Cast_VIPContact) obj1;
        Cast_VIPContact contact2 = (Cast_VIPContact) obj2;
        return compareHeaders(contact1, contact2);
	}
	
}
