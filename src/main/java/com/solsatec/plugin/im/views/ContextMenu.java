/*
 * Pop-up menu for one chat message. onCreate picks a layout from the "type" extra, which holds an
 * EMMessage.Type ordinal, and keeps the "position" extra. Each action method sets a result code
 * offset from RESULT_FIRST_USER, puts the same position in the result, and finishes. The caller
 * can then tell which action was chosen and for which item. A touch that reaches the activity
 * finishes it without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage.Type;
import com.solsatec.R;

public class ContextMenu extends Activity {
    private int position;
    public void copy(View v) {
        // Offsets in use are copy 0, delete 1, forward 2, open 3, download 4, toCloud 5 and
        // savetophone 7, so the caller's handling must use the same numbers.
        setResult(RESULT_FIRST_USER,
                new Intent().putExtra("position", position));
        finish();
    }
    public void delete(View v) {
        setResult(RESULT_FIRST_USER + 1,
                new Intent().putExtra("position", position));
        finish();
    }

    public void download(View v) {
        setResult(RESULT_FIRST_USER + 4,
                new Intent().putExtra("position", position));
        finish();
    }

    public void forward(View v) {
        setResult(RESULT_FIRST_USER + 2, new Intent().putExtra("position", position));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type is compared by ordinal, so the sender must pass EMMessage.Type ordinals. The
        // default of -1 matches none of the branches.
        if (getIntent().getIntExtra("type", -1) == Type.TXT.ordinal()) {
            setContentView(R.layout.context_menu_for_text);
        } else if (getIntent().getIntExtra("type", -1) == Type.LOCATION.ordinal()) {
            setContentView(R.layout.context_menu_for_location);
        } else if (getIntent().getIntExtra("type", -1) == Type.IMAGE.ordinal()) {
            // 收发图片显示的菜单
            setContentView(R.layout.context_menu_for_image);
            // When "direct" is true, the save-to-phone option is hidden from the image menu.
            if (getIntent().getBooleanExtra("direct", false)) {
                findViewById(R.id.tv_savetophone).setVisibility(View.GONE);
            }
        } else if (getIntent().getIntExtra("type", -1) == Type.VOICE.ordinal()) {
            // 显示收发语音的菜单
            setContentView(R.layout.context_menu_for_voice);
        } else if (getIntent().getIntExtra("type", -1) == Type.VIDEO.ordinal()) {
            // 显示收发视频的菜单
            setContentView(R.layout.context_menu_for_video);
        }
        // Defaults to -1 if the extra is absent and is returned unchanged in every result.
        position = getIntent().getIntExtra("position", -1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    public void open(View v){
        setResult(RESULT_FIRST_USER + 3,
                new Intent().putExtra("position", position));
        finish();
    }

    public void savetophone(View v) {
        setResult(RESULT_FIRST_USER+7, new Intent().putExtra("position", position));
        finish();
    }

    public void toCloud(View view){
        setResult(RESULT_FIRST_USER+5, new Intent().putExtra("position", position));
        finish();
    }
}
