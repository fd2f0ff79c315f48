/*
 * Reports the outcome of a text sent by IMPlugin.sendTextMessage. A failure is only logged.
 * Success shows a toast that places the sent text and the recipient between two localized strings.
 */
package com.solsatec.plugin.im;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.utils.ToastUtils;
import com.solsatec.util.LogUtil;

class TextSendCallback implements EMCallBack {
    final IMPlugin plugin;
    final EMMessage message;
    final TextMessageBody body;

    TextSendCallback(IMPlugin plugin, EMMessage message, TextMessageBody body){
        this.plugin = plugin;
        this.message = message;
        this.body = body;
    }

    @Override
    public void onError(int code, String errorString) {
        LogUtil.logInfo("IMPlugin","发送消息失败:"+errorString);
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        LogUtil.logInfo("IMPlugin", "消息已成功发送给:"+message.getTo());
        // The recipient shown is the resolved phone or group number that sendTextMessage set as
        // the receipt.
        ToastUtils.showTextToast(plugin.context,plugin.context.getString(R.string.send_success_msg_1)+body.getMessage()+plugin.context.getString(R.string.send_success_msg_2)+message.getTo());
    }
}
