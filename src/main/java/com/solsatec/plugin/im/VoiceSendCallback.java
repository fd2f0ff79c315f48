package com.solsatec.plugin.im;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.solsatec.util.LogUtil;

class VoiceSendCallback implements EMCallBack {
    final IMPlugin plugin;
    final EMMessage message;

    VoiceSendCallback(IMPlugin plugin, EMMessage message){
        this.plugin = plugin;
        this.message = message;
    }

    @Override
    public void onError(int code, String errorString) {
        LogUtil.logInfo("IMPlugin","发送语音消息失败:"+errorString);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        LogUtil.logInfo("IMPlugin", "语音消息已成功发送给:"+message.getTo());
    }
}
