/*
 * Orders Suser contacts by their phone strings in natural String order, so "138…" sorts before
 * "15…" because '3' comes before '5'.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.model.Suser;

import java.util.Comparator;

class ContactPhoneComparator implements Comparator<Suser> {
	private final PickContactActivity activity;

	ContactPhoneComparator(PickContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Suser lhs, Suser rhs) {
		return lhs.getPhone().compareTo(rhs.getPhone());
	}
}
