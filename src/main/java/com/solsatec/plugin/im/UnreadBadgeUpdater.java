/*
 * Runnable posted by IMPlugin.updateUnreadCount that shows the unread count on the plugin's tab
 * badge. The badge view is looked up from rootView on first use and cached in the plugin. A count
 * of zero or less clears and hides it; any other count is shown, so 7 displays "7".
 */
package com.solsatec.plugin.im;

import android.view.View;
import android.widget.TextView;

import com.solsatec.R;

class UnreadBadgeUpdater implements Runnable{
    final int unreadCount;
    final IMPlugin plugin;

    UnreadBadgeUpdater(IMPlugin plugin, int unreadCount){
        this.plugin = plugin;
        this.unreadCount = unreadCount;
    }

    public void run() {
        if(plugin.unreadView ==  null){
            plugin.unreadView = (TextView)plugin.rootView.findViewById(R.id.tv_plugin_message);
        }
        if(unreadCount <= 0){
            plugin.unreadView.setText("");
            plugin.unreadView.setVisibility(View.GONE);
        } else {
            plugin.unreadView.setText(unreadCount + "");
            plugin.unreadView.setVisibility(View.VISIBLE);
        }

    }
}
