// Stand-in for the Easemob chat SDK (not served), class of this name: groups on the in-process chat server (see Store). Group ids are
// 15-digit numbers, never a mobile number. Members who are not signed in hear of invitations,
// removals and ends of groups at their next sign-in.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvites)
            throws EaseMobException {
        Store st = Store.get();
        synchronized (st) {
            st.mine();
            EMGroup g = new EMGroup(st.newGroupId(), groupName, desc, st.me, allowInvites);
            g.members.add(st.me);
            st.groups.put(g.groupId, g);
            st.invite(g, members, desc);
            return g;
        }
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
        Store st = Store.get();
        synchronized (st) {
            st.invite(st.group(groupId, true), newMembers, null);
        }
    }

    public void inviteUser(String groupId, String[] users, String reason) throws EaseMobException {
        Store st = Store.get();
        synchronized (st) {
            EMGroup g = st.group(groupId, false);
            st.invite(st.group(groupId, !g.allowInvites), users, reason);
        }
    }

    public void removeUserFromGroup(final String groupId, String username) throws EaseMobException {
        Store st = Store.get();
        synchronized (st) {
            final EMGroup g = st.group(groupId, true);
            synchronized (g) { g.members.remove(username); }
            tellAll(st, new String[]{username}, g, false);
        }
    }

    public void exitFromGroup(String groupId) throws EaseMobException {
        Store st = Store.get();
        synchronized (st) {
            EMGroup g = st.group(groupId, false);
            if (st.me.equals(g.owner)) throw new EaseMobException(Store.ERROR_NOT_ALLOWED, "the owner cannot leave");
            synchronized (g) { g.members.remove(st.me); }
            st.account(st.me).conversations.remove(groupId);
        }
    }

    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        Store st = Store.get();
        synchronized (st) {
            EMGroup g = st.group(groupId, true);
            st.groups.remove(groupId);
            st.account(st.me).conversations.remove(groupId);
            g.members.remove(st.me);
            tellAll(st, g.getMembers().toArray(new String[0]), g, true);
        }
    }

    private static void tellAll(final Store st, String[] users, final EMGroup g, final boolean destroyed) {
        for (String u : users) {
            st.tell(u, new Runnable() {
                @Override
                public void run() {
                    for (GroupChangeListener l : st.groupListenersCopy()) {
                        if (destroyed) l.onGroupDestroy(g.groupId, g.groupName);
                        else l.onUserRemoved(g.groupId, g.groupName);
                    }
                }
            });
        }
    }

    public void changeGroupName(String groupId, String changedGroupName) throws EaseMobException {
        Store st = Store.get();
        synchronized (st) {
            st.group(groupId, true).groupName = changedGroupName;
        }
    }

    /** Messages of a blocked group are still stored but neither announced nor counted unread. */
    public void blockGroupMessage(String groupId) throws EaseMobException {
        Store st = Store.get();
        synchronized (st) {
            st.group(groupId, false);
            st.mine().blocked.add(groupId);
        }
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        Store st = Store.get();
        synchronized (st) {
            st.group(groupId, false);
            st.mine().blocked.remove(groupId);
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        Store st = Store.get();
        synchronized (st) {
            return st.group(groupId, false);
        }
    }

    public void createOrUpdateLocalGroup(EMGroup group) {
        Store st = Store.get();
        synchronized (st) {
            st.groups.put(group.groupId, group);
        }
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        Store st = Store.get();
        synchronized (st) {
            st.groupListeners.add(listener);
        }
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        Store st = Store.get();
        synchronized (st) {
            st.groupListeners.remove(listener);
        }
    }
}
