/*
 * Chat SDK callback for sending one message. Both success and error hand their work to the
 * activity's UI thread, because they change the row's views. Progress reports are ignored.
 */
package com.solsatec.plugin.im.adapter;

import com.easemob.EMCallBack;

class SendCallBack implements EMCallBack {

    final ChatMessageAdapter outer;
    final ChatItemViewHolder holder;
    SendCallBack(ChatMessageAdapter outer, ChatItemViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    public void onError(int error, String msg) {
        outer.activity.runOnUiThread(new ErrorRunnable(this));
    }

    public void onProgress(int progress, String status) {
    }

    public void onSuccess() {

        outer.activity.runOnUiThread(new SuccessRunnable(this));

    }
}
