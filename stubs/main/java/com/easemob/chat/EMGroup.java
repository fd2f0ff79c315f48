// Stand-in for the Easemob chat SDK (not served), class of this name: a chat group: id, name, description, owner and members.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    final String groupId;
    String groupName;
    final String description, owner;
    final boolean allowInvites;
    final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String groupName, String description, String owner, boolean allowInvites) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.allowInvites = allowInvites;
    }

    public String getGroupId() { return groupId; }
    public String getGroupName() { return groupName; }
    public String getNick() { return groupName; }
    public String getDescription() { return description; }
    public String getOwner() { return owner; }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }
}
