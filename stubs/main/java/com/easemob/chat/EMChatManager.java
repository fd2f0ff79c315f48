// Stand-in for the Easemob chat SDK (not served), class of this name: sign-in, messages, conversations, acks, listeners and calls,
// over the in-process chat server (see Store). Sign-in is a plain stand-in: it accepts any
// non-empty user and password (the app signs in here only after its own server accepted them).
// Calls are a plain stand-in: only one account is signed in at a time, so the callee is never
// online and a call ends in DISCONNNECTED with ERROR_INAVAILABLE; no call ever comes in.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.easemob.exceptions.EaseMobException;

import java.util.Hashtable;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    private static Store s() {
        return Store.get();
    }

    public void login(String user, String password, EMCallBack callback) {
        s().login(user, password, callback);
    }

    public void logout(EMCallBack callback) {
        s().logout(callback);
    }

    public String getCurrentUser() {
        return s().me;
    }

    public EMChatOptions getChatOptions() {
        return s().options;
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        s().send(message, callback);
    }

    /** Stores a message in its conversation without sending it; a received one counts as unread. */
    public void saveMessage(EMMessage message) {
        Store st = s();
        synchronized (st) {
            if (st.me == null) return;
            EMConversation c = st.conversation(st.me, Store.key(message), message.chatType == EMMessage.ChatType.GroupChat);
            if (message.direct == EMMessage.Direct.RECEIVE) c.addUnread(message);
            else c.addMessage(message);
        }
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        Store st = s();
        synchronized (st) {
            return st.me == null ? new Hashtable<String, EMConversation>() : st.account(st.me).conversations;
        }
    }

    /** Unread messages of all conversations, blocked groups left out. */
    public int getUnreadMsgsCount() {
        Store st = s();
        synchronized (st) {
            if (st.me == null) return 0;
            Store.Account a = st.account(st.me);
            int n = 0;
            for (EMConversation c : a.conversations.values()) {
                if (!a.blocked.contains(c.getUserName())) n += c.getUnreadMsgCount();
            }
            return n;
        }
    }

    public boolean clearConversation(String username) {
        EMConversation c = getAllConversations().get(username);
        if (c != null) c.clear();
        return c != null;
    }

    /** Marks the message read and tells its sender (EventReadAck with the sender's copy). */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        Store st = s();
        synchronized (st) {
            Store.Account a = st.mine();
            EMConversation mineSide = a.conversations.get(from);
            EMMessage m = mineSide == null ? null : mineSide.find(msgId);
            if (m != null) m.isAcked = true;
            EMConversation theirs = st.account(from).conversations.get(st.me);
            EMMessage sent = theirs == null ? null : theirs.find(msgId);
            if (sent != null) {
                sent.isAcked = true;
                if (st.options.requireAck) st.event(from, EMNotifierEvent.Event.EventReadAck, sent);
            }
        }
    }

    public void setMessageListened(EMMessage message) {
        message.listened = true;
    }

    /** Downloads the message's file from the chat server; status SUCCESS or FAIL. */
    public void asyncFetchMessage(EMMessage message) {
        boolean ok = !(message.body instanceof FileMessageBody) || ((FileMessageBody) message.body).download();
        message.status = ok ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        message.progress = ok ? 100 : 0;
    }

    public boolean isSlientMessage(EMMessage message) {
        return message.getBooleanAttribute("em_ignore_notification", false);
    }

    public void registerEventListener(EMEventListener listener) {
        s().register(listener, null);
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        s().register(listener, events);
    }

    public void unregisterEventListener(EMEventListener listener) {
        Store st = s();
        synchronized (st) {
            st.eventListeners.remove(listener);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        Store st = s();
        synchronized (st) {
            if (!st.connectionListeners.contains(listener)) st.connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        Store st = s();
        synchronized (st) {
            st.connectionListeners.remove(listener);
        }
    }

    /** Accepts a contact invitation: both become contacts, the inviter is told. */
    public void acceptInvitation(final String username) throws EaseMobException {
        final Store st = s();
        synchronized (st) {
            Store.Account a = st.mine();
            a.invitedBy.remove(username);
            a.roster.add(username);
            st.account(username).roster.add(st.me);
            final String me = st.me;
            st.tell(username, new Runnable() {
                @Override
                public void run() {
                    EMContactListener l = st.contactListener;
                    if (l != null) l.onContactAgreed(me);
                }
            });
        }
    }

    public void refuseInvitation(final String username) throws EaseMobException {
        final Store st = s();
        synchronized (st) {
            st.mine().invitedBy.remove(username);
            final String me = st.me;
            st.tell(username, new Runnable() {
                @Override
                public void run() {
                    EMContactListener l = st.contactListener;
                    if (l != null) l.onContactRefused(me);
                }
            });
        }
    }

    public String getIncomingCallBroadcastAction() {
        return "com.easemob.chat.call.invite";
    }

    public void makeVoiceCall(String to) throws EMServiceNotReadyException {
        call(to);
    }

    public void makeVideoCall(String to) throws EMServiceNotReadyException {
        call(to);
    }

    private void call(String to) throws EMServiceNotReadyException {
        Store st = s();
        if (st.me == null) throw new EMServiceNotReadyException("not logged in");
        st.callState(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        st.callState(EMCallStateChangeListener.CallState.DISCONNNECTED, EMCallStateChangeListener.CallError.ERROR_INAVAILABLE);
    }

    public void answerCall() throws EaseMobException {
        throw new EaseMobException(-1, "no incoming call");
    }

    public void rejectCall() throws EaseMobException {
        throw new EaseMobException(-1, "no incoming call");
    }

    /** Calls end as soon as they start (see above), so there is no call left to end. */
    public void endCall() {
    }

    public boolean isDirectCall() {
        return true;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        Store st = s();
        synchronized (st) {
            st.callListeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        Store st = s();
        synchronized (st) {
            st.callListeners.remove(listener);
        }
    }
}
