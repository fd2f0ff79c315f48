/*
 * Handles the remote VIP contact list for VipContactController. The JSON array replaces the
 * locally stored contacts for the current user. The controller's contacts and contactNames fields
 * are then reloaded directly and the adapter is told to redraw. Failures are only logged.
 */
package com.solsatec.plugin.cast.controller;

import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.plugin.cast.views.ContactAdapter;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class GetVipListCallback extends AjaxCallBack {

    final VipContactController controller;
    final ContactAdapter adapter;
    GetVipListCallback(VipContactController controller,ContactAdapter adapter){
        this.controller=controller;

        this.adapter=adapter;
    }

    public void handleContactsResponse(String data) {
        LogUtil.logInfo("VIPContactController", "getVipList success:" + data);

        List<Cast_VIPContact> contacts = null;


        try {
            contacts = JsonUtil.parseArray(data, Cast_VIPContact.class);
        } catch (Exception e) {
            LogUtil.logError("VIPContactController", "getVipList success,but json format error:" +e.getMessage());
        }

        // A parse error leaves contacts null, so a malformed reply and an empty reply both return
        // here without touching the local store, the names or the adapter.
        if (contacts == null || contacts.size() == 0) {
            return;
        }

        // 保存到本地后重新读取，并刷新显示的名称列表
        controller.vipContactStore.replaceAll(contacts, AsuApplication.getInstance().getUserId());
        controller.contactNames.clear();
        controller.contacts = controller.vipContactStore.getAll();
        // Rebuilds exactly 20 names from the re-read list, using the name when it is set and the
        // getVipIndex label otherwise, the same way VipContactController.refreshContactNames does.
        for (int i = 0; i < 20; i++) {
            Cast_VIPContact contact = controller.contacts.get(i);
            String vipName = contact.getName();
            String vipNick = TextUtils.isEmpty(vipName) ? contact.getVipIndex() : vipName;
            controller.contactNames.add(vipNick);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        LogUtil.logError("VIPContactController", "getVipList error:errNo=" + errorNo + " errMsg=" + strMsg);
    }

    @Override
    public void onSuccess(Object result) {
        String message= (String) result;
        handleContactsResponse(message);
    }

}
