/*
 * Orders Suser contacts by comparing their phone strings lexicographically; both arguments are
 * cast to Suser before comparing.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.model.Suser;

import java.util.Comparator;

class PhoneComparator implements Comparator {
	
	final GroupPickContactsActivity activity;
	
	PhoneComparator(GroupPickContactsActivity activity)
	{
		this.activity = activity;
	}

	public int compareByPhone(Suser contact1, Suser contact2) {
		// String comparison goes by character, not by number, so "9" sorts after "10".
		return contact1.getPhone().compareTo(contact2.getPhone());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByPhone((Suser)lhs, (Suser)rhs);
	}
}
