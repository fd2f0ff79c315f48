/*
 * Routes system and app broadcasts to MessageService. Only while the static
 * MessageService.connected flag is set does it act on SMS, phone state, notification, reminder, IM
 * text and sound, logout, screen-off and BT_CONNECT actions, mostly by pulling one extra from the
 * intent and handing it to one service method. The headset connection-state action is handled
 * regardless of that flag: it records the broadcast device as the service's watchDevice and asks
 * the service to reconnect when the state is 2.
 */
package com.solsatec.plugin.cast.watch.service;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsatec.plugin.cast.watch.manager.WatchController;
import com.solsatec.plugin.cast.watch.model.OtherMessage;
import com.solsatec.util.LogUtil;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class MessageBroadcastReceiver extends BroadcastReceiver
{

    final MessageService service;

    MessageBroadcastReceiver(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // When not connected, every action in this block is dropped without a log, SMS and IM
        // included; only the headset check further down still runs.
        if(MessageService.connected){
        	Bundle bundle = intent.getExtras();
            if(action.equals("android.provider.Telephony.SMS_RECEIVED"))
            {
                LogUtil.logInfo("MessageService", "receive sms data");
                service.handleSms(bundle);
            } else
            if(action.equals("android.intent.action.PHONE_STATE"))
            {
                // A phone state change is only logged; nothing reaches the service.
                LogUtil.logInfo("MessageService", "receive phone state change");
            } else
            if(action.equals("NOTIFICATION_MESSAGE_RECEIVE"))
            {
                OtherMessage othermessage = (OtherMessage)intent.getParcelableExtra("NOTIFICATION_MESSAGE_RECEIVE");
                if(othermessage != null)
                {
                    LogUtil.logInfo("MessageService", "BroadcastReceiver receive other message");
                    service.sendThirdPartyNotice(othermessage);
                } else
                {
                    LogUtil.logError("MessageService", "BroadcastReceiver receive other message is null");
                }
            } else
            if(action.equals("NOTIFICATION_MESSAGE_REMOVE"))
            {
                // Removal reads the extra under the same key as the receive case and only logs
                // whether it was present; no service method is called.
                OtherMessage othermessage1 = (OtherMessage)intent.getParcelableExtra("NOTIFICATION_MESSAGE_RECEIVE");
                if(othermessage1 != null)
                {
                    LogUtil.logInfo("MessageService", "BroadcastReceiver remove other message ");
                    
                } else
                {
                    LogUtil.logError("MessageService", "BroadcastReceiver remove other message is null");
                }
            } else
            if(action.equals("COM.SOLSATEC.REMINDER.CLOCK_ACTION"))
            {
                LogUtil.logInfo("MessageService", "send clock to wear");
                String s = intent.getStringExtra("title");
                // The title extra is passed as is, so it is null when the intent carries none.
                service.sendRemindMessage(s);
            } else
            if("IM_TEXT_ACTION".equals(action))
            {
                LogUtil.logInfo("MessageService", "get IM text");
                String s1 = intent.getStringExtra("IM_TEXT_DATA");
                // The text extra goes to sendImMessage unchecked, null when it is missing.
                service.sendImMessage(s1);
            } else
            if("IM_SOUND_ACTION".equals(action))
            {
                LogUtil.logInfo("MessageService", "get IM sound");
                String s2 = intent.getStringExtra("IM_SOUND_DATA");
                service.handleImSound(s2);
            } else
            if("COM.SOLSATEC.LOGIN_OUT_ACTION".equals(action))
            {
                // Logout stops the watch connection through WatchController rather than through a
                // MessageService method.
                WatchController.getInstance(service).stopConnect();
            } else {
				if ("android.intent.action.SCREEN_OFF".equals(action)) {
					// On screen off, the wear log is uploaded only while wearLogUploadDue
					// is set.
					if (MessageService.wearLogUploadDue) {
						service.uploadWearLog();
					}
				} else if ("BT_CONNECT".equals(action)) {
					// With no appId the service runs a full syncData; once an appId exists,
					// BT_CONNECT only refreshes config through syncConfig.
					if (TextUtils.isEmpty(service.appId)) {
						service.syncData();
					} else {
						service.syncConfig();
					}
				} 
			}
        }
        if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
            LogUtil.logInfo("MessageService", "action connection state changed");
            // watchDevice is overwritten before the null check, so a headset broadcast without a
            // device extra sets it to null.
            service.watchDevice = (BluetoothDevice) intent.getExtras().get("android.bluetooth.device.extra.DEVICE");
            if (service.watchDevice != null) {
                int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                LogUtil.logInfo("MessageService", "HEADSET STATE -> " + state);
                // State 2 is BluetoothProfile.STATE_CONNECTED; -1 stands for a missing extra and,
                // like every other state, triggers no reconnect.
                if (state == 2) {
                    service.reconnect(service.watchDevice);
                }
            }
        }
    }
}
