/*
 * Long-press handler for a voice message row. It opens the context menu activity with the row
 * position and the voice message type's ordinal, and the result returns to the activity under
 * request code 3. Returning true consumes the long press, so no normal click follows it.
 */
package com.solsatec.plugin.im.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.solsatec.plugin.im.views.ContextMenu;

class VoiceLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter outer;
    final int position;

    VoiceLongClickListener(ChatMessageAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(outer.activity, ContextMenu.class);
        intent.putExtra("position", position);
        intent.putExtra("type", EMMessage.Type.VOICE.ordinal());
        outer.activity.startActivityForResult(intent, 3);
        return true;
    }
}
