// Stand-in for the Easemob chat SDK (not served), class of this name: chat options.
package com.easemob.chat;

public class EMChatOptions {
    boolean acceptInvitationAlways, useRoster, requireAck, requireDeliveryAck, useSpeaker = true;
    int numberOfMessagesLoaded = 20;

    public void setAcceptInvitationAlways(boolean value) { acceptInvitationAlways = value; }
    public void setUseRoster(boolean value) { useRoster = value; }
    public void setRequireAck(boolean value) { requireAck = value; }
    public void setRequireDeliveryAck(boolean value) { requireDeliveryAck = value; }
    public void setNumberOfMessagesLoaded(int count) { numberOfMessagesLoaded = count; }
    public boolean getUseSpeaker() { return useSpeaker; }
}
