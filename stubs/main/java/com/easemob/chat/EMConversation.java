// Stand-in for the Easemob chat SDK (not served), class of this name: the messages with one user or in one group. After sign-in only
// the newest messages are loaded (EMChatOptions.setNumberOfMessagesLoaded); older ones come back
// through loadMore*FromDB. Reading a message through getMessage(int) marks it read.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String username;
    private final boolean group;
    final List<EMMessage> messages = new ArrayList<>();
    /** Not loaded yet, oldest first. */
    final List<EMMessage> older = new ArrayList<>();

    public EMConversation(String username, boolean isGroup) {
        this.username = username;
        this.group = isGroup;
    }

    public String getUserName() { return username; }
    public boolean isGroup() { return group; }

    public synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }

    synchronized void addUnread(EMMessage message) {
        message.unread = true;
        messages.add(message);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? (older.isEmpty() ? null : older.get(older.size() - 1))
                : messages.get(messages.size() - 1);
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public synchronized void removeMessage(String msgId) {
        messages.removeIf(m -> m.getMsgId().equals(msgId));
        older.removeIf(m -> m.getMsgId().equals(msgId));
    }

    public synchronized EMMessage getMessage(int index) {
        EMMessage m = messages.get(index);
        m.unread = false;
        return m;
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) n += m.unread ? 1 : 0;
        for (EMMessage m : older) n += m.unread ? 1 : 0;
        return n;
    }

    /** Up to pageSize messages sent before startMsgId, put before the loaded ones and returned. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = older.size();
        List<EMMessage> page = new ArrayList<>(older.subList(Math.max(0, end - pageSize), end));
        older.removeAll(page);
        messages.addAll(0, page);
        return page;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    /** Keeps the newest count messages loaded (a new sign-in). */
    synchronized void window(int count) {
        older.addAll(messages);
        messages.clear();
        int from = Math.max(0, older.size() - Math.max(count, 1));
        messages.addAll(older.subList(from, older.size()));
        older.subList(from, older.size()).clear();
    }

    synchronized EMMessage find(String msgId) {
        for (EMMessage m : messages) if (m.msgId.equals(msgId)) return m;
        for (EMMessage m : older) if (m.msgId.equals(msgId)) return m;
        return null;
    }

    synchronized void clear() {
        messages.clear();
        older.clear();
    }
}
