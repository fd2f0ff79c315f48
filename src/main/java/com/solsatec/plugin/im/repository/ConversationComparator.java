/*
 * Orders (timestamp, conversation) pairs by timestamp, newest first, for the list that
 * InviteMessageManager sorts.
 */
package com.solsatec.plugin.im.repository;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationComparator implements Comparator<Pair<Long, EMConversation>> {

	final InviteMessageManager manager;

	ConversationComparator(InviteMessageManager inviteMessageManager) {
		super();
		this.manager = inviteMessageManager;
	}

	public int compareByTime(Pair<Long, EMConversation> p1,
			Pair<Long, EMConversation> p2) {

		// Returns 1 when p2 is later, giving descending order: times 5 and 9 put 9 first, and
		// equal times compare as 0.
		return p1.first.longValue() == p2.first.longValue() ? 0 : (p2.first > p1.first ? 1 : -1);
	}

	@Override
	public int compare(Pair<Long, EMConversation> p1,
			Pair<Long, EMConversation> p2) {
		return compareByTime(p1, p2);
	}

}
