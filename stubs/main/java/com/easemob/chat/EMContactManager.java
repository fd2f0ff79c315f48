// Stand-in for the Easemob chat SDK (not served), class of this name: contact invitations (see Store for delivery to other accounts).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    /** Invites a user to become a contact; the user is told (onContactInvited). */
    public void addContact(String username, final String reason) throws EaseMobException {
        final Store st = Store.get();
        synchronized (st) {
            st.mine();
            if (username == null || username.isEmpty() || username.equals(st.me)) {
                throw new EaseMobException(Store.ERROR_INVALID_USER, "cannot invite " + username);
            }
            final String me = st.me;
            st.account(username).invitedBy.put(me, reason);
            st.tell(username, new Runnable() {
                @Override
                public void run() {
                    EMContactListener l = st.contactListener;
                    if (l != null) l.onContactInvited(me, reason);
                }
            });
        }
    }

    public void setContactListener(EMContactListener listener) {
        Store st = Store.get();
        synchronized (st) {
            st.contactListener = listener;
        }
    }

    public void removeContactListener() {
        setContactListener(null);
    }
}
