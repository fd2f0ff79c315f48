/*
 * Receives the friend list requested after a successful login and stores it in the contact cache.
 * The response body is parsed as a JSON array of users, each user gets its header letter computed,
 * and then the whole list is saved. HTTP failures and any exception during parsing or caching are
 * only logged.
 */
package com.solsatec.plugin.im;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class FriendsLoadCallback extends AjaxCallBack {
    final LoginCallback owner;

    FriendsLoadCallback(LoginCallback owner){
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        LogUtil.logError("IMPlugin", "load friends failed:"+strMsg);
    }

    @Override
    public void onSuccess(final Object t) {
        parseFriendList((String)t);
    }

    public void parseFriendList(String t){
        try {
            List<Suser> friends = JsonUtil.parseArray(t, Suser.class);
            // A null parse result saves nothing and leaves the cache as it was.
            if (friends != null) {
                for(Suser user : friends){
                    ContactCache.getInstance(owner.plugin.context).updateHeaderLetter(user);
                }
                ContactCache.getInstance(owner.plugin.context).saveContacts(friends);
            }

        } catch (Exception e) {
            LogUtil.logError("IMPlugin", "user json parse exception.");
        }
    }
}
