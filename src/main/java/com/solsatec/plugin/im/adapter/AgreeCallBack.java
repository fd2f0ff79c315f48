/*
 * HTTP callback for the server-side friend-request check that handleInvite starts. On success the
 * response string, parsed later as a user, is handed to a new thread running AgreeRunnable, which
 * makes the chat SDK call and updates the caches. On failure this class closes the loading dialog,
 * logs the error and shows a toast. On success it leaves the dialog open, and AgreeRunnable
 * dismisses it when it finishes.
 */
package com.solsatec.plugin.im.adapter;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.LoadingDialog;

class AgreeCallBack extends AjaxCallBack{
    final FriendsMessageAdapter outer;
    final int action;
    final String fromJson;
    final int position;
    final InviteItemViewHolder holder;
    final LoadingDialog loadingDialog;
    AgreeCallBack(FriendsMessageAdapter outer, int action, String fromJson, int position, InviteItemViewHolder holder, LoadingDialog loadingDialog){
        this.outer = outer;
        this.action = action;
        this.fromJson = fromJson;
        this.position = position;
        this.holder = holder;
        this.loadingDialog = loadingDialog;
    }
    
    public void processResult(String suserJson) {
        LogUtil.logInfo(FriendsMessageAdapter.TAG, "start..............");
        new Thread(new AgreeRunnable(this, suserJson)).start();
    }
    
    @Override
    public void onFailure(int i, String strMsg) {
        loadingDialog.dismiss();
        LogUtil.logError(FriendsMessageAdapter.TAG, "agree friend failed:" + strMsg);
        CommonUtil.showToast("处理失败:" + strMsg);
    }
    
    @Override
    public void onSuccess(Object t) {
        // The success payload must be a String; any other type fails this cast.
        this.processResult((String)t);
    }
}
