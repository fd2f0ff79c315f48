// Stand-in for the Easemob chat SDK (not served), class of this name: contact (roster) changes and invitations.
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {
    void onContactAdded(List<String> usernames);
    void onContactDeleted(List<String> usernames);
    void onContactInvited(String username, String reason);
    void onContactAgreed(String username);
    void onContactRefused(String username);
}
