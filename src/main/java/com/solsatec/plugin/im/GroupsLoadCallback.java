/*
 * Receives the group list requested after a successful login and replaces the group cache with it.
 * The body is parsed as a JSON array of groups, then the cache is cleared and refilled, so groups
 * absent from the response disappear. Failures and exceptions are only logged.
 */
package com.solsatec.plugin.im;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Group;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class GroupsLoadCallback extends AjaxCallBack {
    final LoginCallback owner;

    GroupsLoadCallback(LoginCallback owner){
        this.owner = owner;
    }

    @Override
    public void onFailure(int i, String s) {
        LogUtil.logError("IMPlugin","group json pares exception:"+s);
    }

    @Override
    public void onSuccess(Object t) {
        parseGroupList((String) t);
    }

    public void parseGroupList(String t){
        List<Group> groups = null;
        try {
            groups = JsonUtil.parseArray(t, Group.class);
            // Returning before clearGroups keeps the previously cached groups when the parse
            // yields null.
            if (groups == null) {
                return;
            }
            GroupCache.getInstance(owner.plugin.context).clearGroups();
            GroupCache.getInstance(owner.plugin.context).saveGroups(groups);

        } catch (Exception e) {
            LogUtil.logError("IMPlugin","group json pares exception");
        }
    }
}
