/*
 * Handles the reply to the friend request that PhoneContactAdapter.addFriend2 sends over HTTP for
 * one phone number. On success the result goes to handleSuccess, which also sends a contact
 * invitation with the configured invite message through the Easemob contact manager and shows a
 * success or failure toast. An HTTP failure only logs and toasts the error text. Both paths
 * dismiss the loading dialog that addFriend2 shows before starting the request.
 */
package com.solsatec.plugin.im.adapter;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.im.utils.ApiConfig;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.LoadingDialog;

class AddFriendCallBack extends AjaxCallBack
{

    final String phone;
    final LoadingDialog progressDialog;
    final PhoneContactAdapter adapter;
    AddFriendCallBack(PhoneContactAdapter adapter,String phone, LoadingDialog progressDialog)
    {
        this.adapter=adapter;
        this.phone = phone;
        this.progressDialog = progressDialog;
    }
    
    
    public void handleSuccess(String result) {

        try
        {
            // After the HTTP request succeeds, the contact is also added through EMContactManager.
            // If that throws, only the failure toast is shown.
            EMContactManager.getInstance().addContact(phone, ApiConfig.inviteFriendMessage);
            CommonUtil.showToast(adapter.context.getString(R.string.add_frend_sendmessage_success));
        } catch (final EaseMobException e)
        {
            LogUtil.logError("addFriends:", "环信服务器异常：" + e.getMessage());
            CommonUtil.showToast(adapter.context.getString(R.string.add_friend_failed) + e.getMessage());
        }
        // Runs after the toast in both outcomes of the try, so the dialog closes whether or not
        // the invitation was sent.
        progressDialog.dismiss();
    }


    @Override
    public void onFailure(int errorNo, final String strMsg)
    {

        LogUtil.logError("addFriends:", "环信服务器异常：" + strMsg);
        CommonUtil.showToast(adapter.context.getString(R.string.add_friend_failed) + strMsg);
        progressDialog.dismiss();
    }


    @Override
    public void onSuccess(Object t)
    {
        handleSuccess((String)t);
    }
}
