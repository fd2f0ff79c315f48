/*
 * Handles the end of a send. Message 0 clears the shared set of selected file paths and tells the
 * adapter to redraw, and other message codes are ignored.
 */
package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;

import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.util.LogUtil;

class TextFileSendHandler extends Handler {
    final TextFileFragment fragment;

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * constructs it.
     */
    TextFileSendHandler(TextFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Cache.selectedName.clear();
                fragment.fileAdapter.notifyDataSetChanged();
                LogUtil.logInfo("zz", "SENDINGDONE");
                break;
            default:
                break;
        }
    }
}
