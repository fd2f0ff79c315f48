/*
 * Gives a touch area a pressed or normal background and forwards every touch event to the
 * fragment's handler as message 0, whatever its action, consuming the event each time.
 */
package com.solsatec.plugin.cast.views;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.solsatec.R;

class TPBackgroundTouchListener implements OnTouchListener {
    final TPFragment fragment;

    TPBackgroundTouchListener(TPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.i("zzzz", "event.getAction()=" + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("zzzz", "ACTION_DOWN");
                fragment.touchLayout.setBackgroundResource(R.drawable.tp_background_pressed);
                break;
            case MotionEvent.ACTION_UP:
                Log.i("zzzz", "ACTION_UP");
                fragment.touchLayout.setBackgroundResource(R.drawable.tp_background_normal);
                break;
            default:
                break;
        }
        // MotionEvent.obtain makes a copy, because the framework may recycle the original event
        // once onTouch returns while this message is still queued.
        Message msg = fragment.handler.obtainMessage(0, MotionEvent.obtain(event));
        msg.sendToTarget();
        // Returning true claims the gesture, so the later move and up events keep reaching this
        // listener.
        return true;
    }
}
