// Stand-in part of the Easemob chat SDK (not served): the in-process chat server and the
// signed-in account's data, shared by EMChatManager, EMContactManager and EMGroupManager.
// One process-wide store (new for each application, see EMChat.init) holds every account's
// conversations, roster, invitations and blocked groups, and the groups. One account is signed in
// at a time; whatever reaches an account that is not signed in (messages, invitations, acks, group
// changes) waits and arrives at its next sign-in, messages as one EventOfflineMessage.
// Callbacks and listeners are called on the main thread, after the call that caused them;
// listener events wait until EMChat.setAppInited.
package com.easemob.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final int ERROR_NOT_LOGGED_IN = -1001, ERROR_INVALID_USER = -1005,
            ERROR_NO_SUCH_GROUP = -1201, ERROR_NOT_ALLOWED = -1202, ERROR_FILE = -1003;
    private static Store current = new Store(null);

    final Context context;
    final EMChatOptions options = new EMChatOptions();
    private boolean appInited;
    private final List<Runnable> held = new ArrayList<>();
    String me;
    private final Map<String, Account> accounts = new HashMap<>();
    final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private long lastGroupId;
    final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<>();
    final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    EMContactListener contactListener;
    final List<GroupChangeListener> groupListeners = new ArrayList<>();
    final List<EMCallStateChangeListener> callListeners = new ArrayList<>();

    static final class Account {
        final Hashtable<String, EMConversation> conversations = new Hashtable<>();
        final Set<String> roster = new LinkedHashSet<>();
        final Map<String, String> invitedBy = new LinkedHashMap<>();
        final Set<String> blocked = new HashSet<>();
        final List<EMMessage> offline = new ArrayList<>();
        final List<Runnable> notices = new ArrayList<>();
    }

    private Store(Context context) {
        this.context = context;
    }

    static Store get() {
        return current;
    }

    static synchronized void init(Context context) {
        if (current.context != context) {
            current = new Store(context);
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    synchronized void appInited() {
        appInited = true;
        for (Runnable r : held) post(r);
        held.clear();
    }

    /** A listener call: on the main thread once the app is ready. */
    synchronized void notifyListeners(Runnable r) {
        if (appInited) post(r);
        else held.add(r);
    }

    /** A listener call for one account: now if it is signed in, else at its next sign-in. */
    synchronized void tell(String user, Runnable r) {
        if (user.equals(me)) notifyListeners(r);
        else account(user).notices.add(r);
    }

    void event(String user, final EMNotifierEvent.Event event, final Object data) {
        tell(user, new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> e : listenersCopy()) {
                    if (e.getValue() == null || e.getValue().contains(event)) {
                        e.getKey().onEvent(new EMNotifierEvent(event, data));
                    }
                }
            }
        });
    }

    private synchronized List<Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>>> listenersCopy() {
        return new ArrayList<>(new LinkedHashMap<>(eventListeners).entrySet());
    }

    synchronized void register(EMEventListener l, EMNotifierEvent.Event[] events) {
        eventListeners.put(l, events == null ? null : new HashSet<>(Arrays.asList(events)));
    }

    synchronized Account account(String name) {
        Account a = accounts.get(name);
        if (a == null) {
            a = new Account();
            accounts.put(name, a);
        }
        return a;
    }

    synchronized Account mine() throws EaseMobException {
        if (me == null) throw new EaseMobException(ERROR_NOT_LOGGED_IN, "not logged in");
        return account(me);
    }

    File dir(String user) {
        return new File(context.getFilesDir(), "easemob/" + user);
    }

    synchronized EMConversation conversation(String user, String key, boolean group) {
        Account a = account(user);
        EMConversation c = a.conversations.get(key);
        if (c == null) {
            c = new EMConversation(key, group);
            a.conversations.put(key, c);
        }
        return c;
    }

    /** The conversation a message belongs to for its holder: the group, or the other user. */
    static String key(EMMessage m) {
        return m.chatType == EMMessage.ChatType.GroupChat || m.direct == EMMessage.Direct.SEND ? m.to : m.from;
    }

    synchronized void login(String user, String password, final EMCallBack cb) {
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(ERROR_INVALID_USER, "invalid user or password");
                }
            });
            return;
        }
        me = user;
        final Account a = account(user);
        PathUtil.getInstance().initDirs(dir(user));
        for (EMConversation c : a.conversations.values()) c.window(options.numberOfMessagesLoaded);
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
        for (final EMConnectionListener l : new ArrayList<>(connectionListeners)) {
            notifyListeners(new Runnable() {
                @Override
                public void run() {
                    l.onConnected();
                }
            });
        }
        List<EMMessage> arrived = new ArrayList<>();
        for (EMMessage m : a.offline) {
            boolean group = m.chatType == EMMessage.ChatType.GroupChat;
            if (group && a.blocked.contains(m.to)) {
                conversation(user, m.to, true).addMessage(m);
                continue;
            }
            conversation(user, key(m), group).addUnread(m);
            arrived.add(m);
            EMConversation senderSide = account(m.from).conversations.get(group ? m.to : user);
            EMMessage sent = senderSide == null ? null : senderSide.find(m.msgId);
            if (sent != null && options.requireDeliveryAck) {
                event(m.from, EMNotifierEvent.Event.EventDeliveryAck, sent);
            }
        }
        a.offline.clear();
        if (!arrived.isEmpty()) event(user, EMNotifierEvent.Event.EventOfflineMessage, arrived);
        for (Runnable r : a.notices) notifyListeners(r);
        a.notices.clear();
    }

    synchronized void logout(final EMCallBack cb) {
        me = null;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    synchronized void send(final EMMessage m, final EMCallBack cb) {
        String error = null;
        List<String> to = new ArrayList<>();
        if (me == null) {
            error = "not logged in";
        } else if (m.chatType == EMMessage.ChatType.GroupChat) {
            EMGroup g = groups.get(m.to);
            if (g == null || !g.members.contains(me)) error = "not a member of group " + m.to;
            else to.addAll(g.getMembers());
        } else if (m.to == null) {
            error = "no receiver";
        } else {
            to.add(m.to);
        }
        if (me != null) {
            m.from = me;
            m.direct = EMMessage.Direct.SEND;
            m.msgTime = System.currentTimeMillis();
            m.status = EMMessage.Status.INPROGRESS;
            if (m.to != null) conversation(me, m.to, m.chatType == EMMessage.ChatType.GroupChat).addMessage(m);
        }
        if (error == null && m.body instanceof FileMessageBody
                && !((FileMessageBody) m.body).upload(new File(context.getFilesDir(), "easemob/server"), m.msgId)) {
            error = "file not found: " + ((FileMessageBody) m.body).localUrl;
        }
        final String failure = error;
        if (failure == null) {
            for (String user : to) {
                EMMessage copy = m.receivedCopy(new File(dir(user), m.type.name().toLowerCase()));
                if (!user.equals(me)) {
                    account(user).offline.add(copy);
                } else if (m.chatType == EMMessage.ChatType.Chat) {
                    conversation(me, me, false).addUnread(copy);
                    event(me, EMNotifierEvent.Event.EventNewMessage, copy);
                }
            }
            m.status = EMMessage.Status.SUCCESS;
            m.progress = 100;
        } else {
            m.status = EMMessage.Status.FAIL;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    cb.onProgress(100, null);
                    cb.onSuccess();
                } else {
                    cb.onError(me == null ? ERROR_NOT_LOGGED_IN : ERROR_FILE, failure);
                }
            }
        });
    }

    synchronized String newGroupId() {
        lastGroupId = Math.max(lastGroupId + 1, System.currentTimeMillis() * 100);
        return String.valueOf(lastGroupId);
    }

    synchronized EMGroup group(String groupId, boolean ownerOnly) throws EaseMobException {
        mine();
        EMGroup g = groups.get(groupId);
        if (g == null || !g.members.contains(me)) throw new EaseMobException(ERROR_NO_SUCH_GROUP, "no such group: " + groupId);
        if (ownerOnly && !me.equals(g.owner)) throw new EaseMobException(ERROR_NOT_ALLOWED, "only the owner may do this");
        return g;
    }

    /** Adds users to the group; each is told of the invitation. */
    synchronized void invite(final EMGroup g, String[] users, final String reason) {
        final String inviter = me;
        for (String u : users) {
            if (g.members.contains(u)) continue;
            synchronized (g) { g.members.add(u); }
            tell(u, new Runnable() {
                @Override
                public void run() {
                    for (GroupChangeListener l : groupListenersCopy()) l.onInvitationReceived(g.groupId, g.groupName, inviter, reason);
                }
            });
        }
    }

    synchronized List<GroupChangeListener> groupListenersCopy() {
        return new ArrayList<>(groupListeners);
    }

    synchronized void callState(final EMCallStateChangeListener.CallState state, final EMCallStateChangeListener.CallError error) {
        for (final EMCallStateChangeListener l : new ArrayList<>(callListeners)) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onCallStateChanged(state, error);
                }
            });
        }
    }
}
