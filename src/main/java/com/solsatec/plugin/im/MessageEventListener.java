/*
 * Receives the chat SDK events that IMPlugin registers and routes them. New and offline messages
 * reach the plugin's notifier, and new messages are also broadcast inside the app, but only while
 * no observer is registered with the plugin. Delivery and read acknowledgements set the matching
 * flag on the message.
 */
package com.solsatec.plugin.im;

import android.content.BroadcastReceiver;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.solsatec.util.LogUtil;

import java.util.List;

class MessageEventListener implements EMEventListener {
    final IMPlugin plugin;
    private BroadcastReceiver broadCastReceiver = null;

    MessageEventListener(IMPlugin plugin){
        this.plugin = plugin;
    }


    @Override
    public void onEvent(EMNotifierEvent event) {
        LogUtil.logInfo("IMPlugin","get new message");
        EMMessage message = null;
        // Only events whose data is a single message fill this. For an offline batch the data is a
        // list and message stays null.
        if (event.getData() instanceof EMMessage) {
            message = (EMMessage) event.getData();
            LogUtil.logDebug("IMPlugin", "receive the event : " + event.getEvent() + ",id : " + message.getMsgId());
        }

        switch (event.getEvent()) {
            case EventNewMessage:
                // A registered observer takes over incoming messages, so there is neither a
                // notification nor a broadcast.
                if (plugin.observers.size() > 0){
                    break;
                }
                LogUtil.logInfo("IMPlugin","send message to cast");
                plugin.notifier.onNewMessage(message);
                plugin.broadcastMessage(message);
                break;
            case EventOfflineMessage:
                if (plugin.observers.size() > 0){
                    break;
                }
                LogUtil.logDebug("IMPlugin", "received offline messages");
                // For this event the data is the list of messages received while offline, handed
                // to the notifier in one call.
                List<EMMessage> messages = (List<EMMessage>) event.getData();
                plugin.notifier.onOfflineMessages(messages);
                break;
            case EventDeliveryAck:
                // Acknowledgement events carry the acknowledged message as their data, taken from
                // the check above.
                message.setDelivered(true);
                break;
            case EventReadAck:
                message.setAcked(true);
                break;
            default:
                break;
        }

    }
}
