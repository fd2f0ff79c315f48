/*
 * Handles the chat SDK's login result for IMPlugin.login. Errors go straight to the caller's
 * callback. On success the caller is told first; then the friend and group lists are requested
 * over HTTP with the user's id, and the main fragment registers its listeners. The two load
 * callbacks keep this object to reach the plugin's context.
 */
package com.solsatec.plugin.im;

import com.easemob.EMCallBack;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.FriendHttpApi;
import com.solsatec.plugin.im.repository.GroupHttpApi;
import com.solsatec.util.RequestCallback;

class LoginCallback implements EMCallBack {
    final IMPlugin plugin;
    final RequestCallback callback;
    final Suser user;

    LoginCallback(IMPlugin plugin, RequestCallback callback, Suser user) {
        this.plugin =  plugin;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailure(null,code,message);
    }

    @Override
    public void onProgress(int progress, String message) {

    }

    @Override
    public void onSuccess() {
        callback.onSuccess(null);
        //获取好友和群列表
        FriendHttpApi friendHttpApi = new FriendHttpApi(plugin.context);
        // Friends and groups load independently. Each callback fills its own cache whenever its
        // response arrives.
        friendHttpApi.getFriendList(user.getId(), new FriendsLoadCallback(this));

        GroupHttpApi groupHttpApi = new GroupHttpApi(plugin.context);
        groupHttpApi.getGroups(user.getId(), new GroupsLoadCallback(this));
        ((com.solsatec.plugin.im.views.MainFragment) plugin.getFragment()).registerListeners();
    }
}
