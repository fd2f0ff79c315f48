/*
 * Handles the VIP list response requested by CastHomePlugin.fetchVipList. onSuccess casts the body
 * to String and passes it to onVipListReceived. That method parses a JSON array of Cast_VIPContact
 * and, when the list is non-empty, replaces the current user's stored contacts through
 * VipContactDao using the plugin's context. Failures are only logged.
 */
package com.solsatec.plugin.cast;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.plugin.cast.db.VipContactDao;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class VipListCallback extends AjaxCallBack {

    final CastHomePlugin plugin;

    VipListCallback(CastHomePlugin shareHomePlugin) {
        this.plugin = shareHomePlugin;
    }

    public void onVipListReceived(String o) {
        final String json = o;
        String logTag = "HomePlugin";
        LogUtil.logInfo(logTag, "getVipList success:" + json);
        List<Cast_VIPContact> list=null;
                try {
                    // A parse error leaves list null, so nothing is stored.
                    list = JsonUtil.parseArray(json, Cast_VIPContact.class);
                } catch (Exception e) {
                    LogUtil.logError(logTag, "getVipList success,but json format error:" + e.getMessage());
                }
                // An empty array also leaves the stored contacts untouched instead of clearing
                // them.
                if (list != null && list.size() != 0) {
                   new VipContactDao(plugin.context).replaceAll(list, AsuApplication.getInstance().getUserId());
                }
    }

    @Override
    public void onFailure(int errNo, String errMsg) {
        LogUtil.logError("HomePlugin", "getVipList error:" + "errNo=" + errNo + " errMsg=" + errMsg);
    }

    @Override
    public void onSuccess(Object o) {
        // The response body is expected to be a String.
        onVipListReceived((String)o);
    }
}
