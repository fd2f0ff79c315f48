/*
 * Shared click handler for enabled setting rows. It reads the action string from the view tag and
 * logs it. It then either runs the adapter's share-screen launch or starts an activity for that
 * action through the adapter's context.
 */
package com.solsatec.plugin.cast.adapter;

import android.content.Intent;
import android.view.View;

import com.solsatec.util.LogUtil;

class ShareClickListener implements View.OnClickListener {
    final CastSettingAdapter adapter;

    ShareClickListener(CastSettingAdapter castSettingAdapter) {
        adapter = castSettingAdapter;
    }

    @Override
    public void onClick(View v) {
        // String concatenation turns any tag into text, so a null tag becomes the string "null".
        String action = "" + v.getTag();
        LogUtil.logError("CastSettingAdapter", "onclick action=" + action);
        if ("com.solsatec.action.share_screen".equals(action)) {
            adapter.launchCastApp();
        } else {
            adapter.context.startActivity(new Intent(action));
        }

    }
}
