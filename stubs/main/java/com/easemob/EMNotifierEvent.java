// Stand-in for the Easemob chat SDK (not served), class of this name: one chat event: its kind and its data (an EMMessage, or a List of
// EMMessage for offline messages).
package com.easemob;

public class EMNotifierEvent {
    public enum Event {
        EventNewMessage, EventNewCMDMessage, EventReadAck, EventDeliveryAck, EventOfflineMessage,
        EventConversationListChanged
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() { return event; }
    public Object getData() { return data; }
}
