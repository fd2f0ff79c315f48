/*
 * Turns Bluetooth link events, delivered as Handler messages, into MessageService state and
 * broadcasts. Every message first clears the service's connecting flag, then message.what picks
 * the case: 1 marks the link connected and stores the watch's name and address, 2 and 4 mark it
 * disconnected, silence ringing and broadcast, 3 hands the Bundle in message.obj to
 * dispatchCommand, and 5 broadcasts a timeout. Any other code only clears the flag.
 */
package com.solsatec.plugin.cast.watch.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.util.LogUtil;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class BluetoothMessageHandler extends Handler
{

    final MessageService service;

    BluetoothMessageHandler(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void handleMessage(Message message)
    {
        // Cleared before the switch, so the flag drops for every what value, including codes the
        // switch ignores.
        service.connecting = false;
        LogUtil.logInfo("MessageService", "bt connecting close");
        switch(message.what)
        {
        case 4: // '\004'
            if(service.ringPlayer != null && service.ringPlayer.isPlaying())
            {
                service.ringPlayer.stop();
            }
            // With autoReconnect off, the next successful connect in case 1 saves the device
            // details again.
            service.autoReconnect = false;
            LogUtil.logInfo("MessageService", "bt connect fail");
            service.connected = false;
            Intent intent = new Intent();
            intent.setAction("BT_CONNECT_FAIL");
            service.sendBroadcast(intent);
            break;

        case 1: // '\001'
            service.connected = true;
            LogUtil.logInfo("MessageService", "bt is connected");
            // The pair is stored when the link was not an automatic reconnect, when the stored
            // name differs from the watch's name, or when the stored name is empty, so one connect
            // can save the same pair more than once.
            if(!service.autoReconnect)
            {
                // store device name and device address
                BtDeviceStore.getInstance(service).saveDevice(service.watchDevice.getName(), service.watchDevice.getAddress());
            }
            if(!BtDeviceStore.getInstance(service).getDeviceName().equals(service.watchDevice.getName()))
            {
                BtDeviceStore.getInstance(service).saveDevice(service.watchDevice.getName(), service.watchDevice.getAddress());
            }
            if(TextUtils.isEmpty(BtDeviceStore.getInstance(service).getDeviceName()))
            {
                BtDeviceStore.getInstance(service).saveDevice(service.watchDevice.getName(), service.watchDevice.getAddress());
            }
            break;

        case 3: // '\003'
            LogUtil.logInfo("MessageService", "bt received msg");
            // message.obj must be a Bundle for this case, or the cast throws ClassCastException.
            service.dispatchCommand((Bundle)message.obj);
            break;

        case 5: // '\005'
            LogUtil.logInfo("MessageService", "bt connect timeout");
            Intent intent1 = new Intent();
            intent1.setAction("BT_CONNECT_TIMEOUT");
            service.sendBroadcast(intent1);
            service.connected = false;
            break;

        case 2: // '\002'
            LogUtil.logInfo("MessageService", "bt is disConnected");
            service.connected = false;
            service.stopRinging();
            Intent intent2 = new Intent();
            intent2.setAction("BT_DISCONNECT");
            service.sendBroadcast(intent2);
            if(service.autoReconnect);
            break;

        default:
            break;
        }
    }
}
