/*
 * Runnable that IMPlugin.broadcastMessage posts 2000 ms after a voice message arrives, sending a
 * broadcast inside the app that describes it. The payload is a JSON string with sender name and
 * id, timestamp, duration, a fixed file size of 0, the local file path and the amr extension.
 */
package com.solsatec.plugin.im;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import org.json.JSONObject;

class VoiceBroadcastTask implements Runnable{
    final IMPlugin plugin;
    final String senderName;
    final EMMessage message;
    final VoiceMessageBody body;

    VoiceBroadcastTask(IMPlugin plugin, String senderName, EMMessage message, VoiceMessageBody body){
        this.plugin = plugin;
        this.senderName = senderName;
        this.message = message;
        this.body = body;
    }

    public void run() {
        String data = "{\"name\":"+JSONObject.quote(senderName)+",\"appId\":"+JSONObject.quote(message.getFrom())+",\"time\":"+message.getMsgTime()+",\"length\":"+ body.getLength()+",\"fileSize\":0,\"fileName\":\""+ body.getLocalUrl() +"\",\"fileExtension\":\"amr\"}";
        // setPackage restricts delivery to receivers in this app's own package.
        plugin.context.sendBroadcast(new Intent("IM_SOUND_ACTION").putExtra("IM_SOUND_DATA", data).setPackage(plugin.context.getPackageName()));
    }
}
