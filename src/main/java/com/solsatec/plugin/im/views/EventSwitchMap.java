/*
 * Maps notifier event ordinals to small case numbers: new message to 1, offline message to 2 and
 * conversation list changed to 3. Every other event stays at 0.
 */
package com.solsatec.plugin.im.views;

import com.easemob.EMNotifierEvent;

class EventSwitchMap
{

    /**
     * Sized to the event enum, so every ordinal has a slot.
     */
    static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];

    static 
    {
        // Each entry has its own try block, so a constant missing from the SDK enum at run time
        // leaves only that slot at 0.
        try
        {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) { }
        try
        {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventConversationListChanged.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror2) { }
    }
}
