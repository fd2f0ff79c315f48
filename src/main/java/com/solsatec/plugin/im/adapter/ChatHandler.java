/*
 * Handler that the chat message adapter uses to refresh its message array and scroll the chat
 * list. Code 0 copies the conversation's messages into the adapter's array and notifies the list.
 * Code 1 scrolls to the last message, and code 2 scrolls to the position given in arg1. Scrolling
 * happens only when the adapter's activity is a ChatActivity; other codes are ignored.
 */
package com.solsatec.plugin.im.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.solsatec.plugin.im.views.ChatActivity;

class ChatHandler extends Handler {
    final ChatMessageAdapter outer;

    ChatHandler(ChatMessageAdapter outer){
        super();
        this.outer = outer;
    }
    
    private void refreshMessages() {
        // Builds a snapshot array, sized from the conversation's current message list, which the
        // adapter then reads in place of the live list.
        EMMessage[] msgArray = (EMMessage[]) outer.conversation.getAllMessages().toArray(new EMMessage[outer.conversation.getAllMessages().size()]);
        outer.messages = msgArray;
        
        for(int i = 0; i < outer.messages.length; i++){
            EMMessage msg = outer.conversation.getMessage(i);
        }
        outer.notifyDataSetChanged();
    }
    
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            refreshMessages();
            break;
        case 1:
            if (outer.activity instanceof ChatActivity) {
                ListView listView = ((ChatActivity) outer.activity).getListView();
                // Guards the empty case: with no messages, length - 1 would be -1.
                if (outer.messages.length > 0) {
                    listView.setSelection(outer.messages.length - 1);
                }
            }

            break;
        case 2:
            int position = message.arg1;
            if (outer.activity instanceof ChatActivity) {
                ListView listView = ((ChatActivity) outer.activity).getListView();
                listView.setSelection(position);
            }
            break;
        default:
            break;
        }
    }
}
