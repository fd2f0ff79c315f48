/*
 * Handles the chat SDK's logout result for IMPlugin.logout. Errors are passed to the caller. On
 * success the caller is told, the plugin is marked uninitialised so markAppInited runs again at
 * the next start, the badge is cleared, the fragment drops its listeners, and the contact, group
 * and invite caches and the in-memory bitmaps are reset.
 */
package com.solsatec.plugin.im;

import com.easemob.EMCallBack;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.plugin.im.repository.InviteMessageManager;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class LogoutCallback implements EMCallBack {
    final IMPlugin plugin;
    final RequestCallback callback;

    LogoutCallback(IMPlugin plugin, RequestCallback callback) {
        this.plugin = plugin;
        this.callback = callback;
    }
    @Override
    public void onError(int code, String message) {
        callback.onFailure(null, code, message);
    }

    @Override
    public void onProgress(int progress, String message) {

    }

    @Override
    public void onSuccess() {
        LogUtil.logInfo("IMPlugin", "login out success!");

        callback.onSuccess(null);
        plugin.initialized = false;

        // Goes through the plugin's handler, so the badge clears after this method has returned.
        plugin.updateUnreadCount(0);
        ((com.solsatec.plugin.im.views.MainFragment) plugin.getFragment()).unregisterListeners();
        ContactCache.getInstance(plugin.context).reset();
        GroupCache.getInstance(plugin.context).reset();
        InviteMessageManager.getInstance(plugin.context).reset();
        BitmapManager.getInstance(plugin.context).clearMemoryCache();
    }
}
