/*
 * Merges pending invitation messages with the chat SDK's conversations into one list, newest
 * activity first, and keeps an in-memory list of invitations read from InviteMessageDao.
 * loadInviteMessages refills that list for the current user when it has been cleared or is empty.
 * addInviteMessage and removeInviteMessages write to the DAO and then edit the same list while
 * holding its monitor, which getConversations and getUnreadCount also hold while reading.
 * getConversations folds all invitations into one made-up conversation stamped with the last
 * invitation's time and carrying the unread count.
 */
package com.solsatec.plugin.im.repository;

import android.content.Context;
import android.util.Pair;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsatec.AsuApplication;
import com.solsatec.model.InviteMessage;
import com.solsatec.plugin.im.dao.InviteMessageDao;
import com.solsatec.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class InviteMessageManager {

	private static volatile InviteMessageManager instance;
	private Context context;
	/**
	 * The list object itself serves as the lock for reads and edits, so code that touches it
	 * synchronises on the returned list, not on lock.
	 */
	private SoftReference<List<InviteMessage>> inviteCache;
	private Object lock = new Object();

	private InviteMessageManager(Context context) {
		this.context = context;
		this.inviteCache = new SoftReference<List<InviteMessage>>(
				new ArrayList<InviteMessage>());
	}

	public static InviteMessageManager getInstance(Context context) {
		if (instance == null) {
			synchronized (InviteMessageManager.class) {
				if (instance == null) {
					instance = new InviteMessageManager(
							context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * Sorts the list in place, latest last-message time first.
	 */
	private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList,
				new ConversationComparator(InviteMessageManager.this));
	}

	public List<EMConversation> getConversations() {
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		List<InviteMessage> msgs = this.loadInviteMessages();
		if (msgs != null && msgs.size() > 0) {
			synchronized (msgs) {
				int unread = 0;
				for (InviteMessage msg : msgs) {
					// Only isshow equal to 1 counts as unread; other positive values are loaded
					// but not counted, e.g. isshow values 1, 2 and 1 give unread 2.
					unread = msg.getIsshow() == 1 ? unread + 1 : unread;
				}
				// Treats the last list element as the latest invitation, following the order of
				// the query and of addInviteMessage rather than sorting by time.
				InviteMessage msg = msgs.get(msgs.size() - 1);
				// The made-up conversation "msg_friend_notify" holds one empty text message with
				// that time, so it sorts among real chats and carries the unread total in its
				// count attribute.
				EMConversation conversation = new EMConversation(
						"msg_friend_notify", false);
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
				message.setMsgTime(msg.getTime());
				message.addBody(new TextMessageBody(""));
				conversation.addMessage(message);
				message.setAttribute("count", unread);
				sortList.add(new Pair<Long, EMConversation>(conversation
						.getLastMessage().getMsgTime(), conversation));
			}
		}
		// Holds the SDK table's monitor while iterating; conversations with no messages are left
		// out because they have no last-message time.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<Long, EMConversation>(conversation
							.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		// If sorting throws, the error is printed and the list keeps insertion order: the
		// invitation entry first, then conversations in table order.
		try {
			sortConversations(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	/**
	 * 查询来自指定用户的邀请消息
	 * 
	 * @return
	 */
	public List<InviteMessage> getInviteMessagesFrom(String from) {

		InviteMessageDao groupDao = new InviteMessageDao(this.context);
		// 转义双引号，避免拼接的查询条件被改写
		List<InviteMessage> msgs = groupDao.query("where userId=\""
				+ AsuApplication.getInstance().getUserId() + "\" and msgfrom =\""
				+ String.valueOf(from).replace("\"", "\"\"") + "\"");

		return msgs;
	}

	public void addInviteMessage(InviteMessage msg) {

		// The list is loaded before saving, so a reload triggered here cannot already contain msg,
		// and adding it afterwards does not duplicate it.
		List<InviteMessage> msgs = this.loadInviteMessages();
		InviteMessageDao inviteMessageDao = new InviteMessageDao(this.context);
		inviteMessageDao.save(msg);

		synchronized (msgs) {
			msgs.add(msg);
		}
	}

	public void removeInviteMessages(List<InviteMessage> msgs) {

		if (msgs != null) {
			InviteMessageDao inviteMessageDao = new InviteMessageDao(
					this.context);
			inviteMessageDao.delete(msgs);

			List<InviteMessage> tempMsgs = this.loadInviteMessages();
			synchronized (tempMsgs) {
				List<InviteMessage> delMsg = new ArrayList<InviteMessage>();
				for (InviteMessage ms : msgs) {
					for (InviteMessage iMsg : tempMsgs) {
						// Matches by get_id rather than object identity, so copies read separately
						// from the database still remove the cached entries.
						if (ms.get_id().equals(iMsg.get_id())) {
							delMsg.add(iMsg);
						}
					}
				}
				tempMsgs.removeAll(delMsg);
			}
		}

	}

	public List<InviteMessage> loadInviteMessages() {

		List<InviteMessage> msgs = this.inviteCache.get();
		// An empty list also reloads, so with no invitations each call queries the database.
		if (msgs == null || msgs.size() == 0) {
			synchronized (lock) {
				msgs = new ArrayList<InviteMessage>();
				InviteMessageDao groupDao = new InviteMessageDao(this.context);
				List<InviteMessage> tempMsgs = groupDao
						.query("where isshow > 0 and userId=\""
								+ AsuApplication.getInstance().getUserId() + "\"");
				if (tempMsgs != null) {
					msgs.addAll(tempMsgs);
				}
				this.inviteCache = new SoftReference<List<InviteMessage>>(msgs);
			}
		}
		return msgs;
	}

	public void saveInviteMessage(InviteMessage msg) {

		InviteMessageDao inviteMessageDao = new InviteMessageDao(this.context);
		// Writes through update only; the cached list is not edited, so a new isshow value shows
		// in counts only if msg is the cached object itself, or after a reload.
		inviteMessageDao.update(msg);
	}

	public int getUnreadCount() {

		// The total is the SDK's unread chat messages plus invitations with isshow equal to 1,
		// e.g. 3 chat messages and 2 such invitations give 5.
		int unreadMsgCountTotal = EMChatManager.getInstance()
				.getUnreadMsgsCount();
		List<InviteMessage> msgs = this.loadInviteMessages();
		if (msgs != null && msgs.size() > 0) {
			synchronized (msgs) {
				for (InviteMessage msg : msgs) {
					unreadMsgCountTotal += msg.getIsshow() == 1 ? 1 : 0;
				}
			}
		}
		LogUtil.logError("IMMessageCtrller", "unreadMsgCountTotal = "
				+ unreadMsgCountTotal + "--------------");
		return unreadMsgCountTotal;
	}

	public void reset() {
		// Clearing the static instance makes the next getInstance build a fresh manager that
		// reloads invitations.
		this.inviteCache = null;
		this.instance = null;
	}

}
