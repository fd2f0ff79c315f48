/*
 * Answers a watch request, identified by code, to create a reminder or memo. Success replies
 * through service.replyRemindMemo with code 1000 and a JSON echo of content, time and type, and
 * failure replies with the failure's error number and no body. The server's own result string is
 * not used.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class RemindMemoCallback extends RequestCallback
{

    final MessageService service;
    final String code;
    final String content;
    final String time;
    final int type;

    /**
     * The request code and memo fields are captured at creation, so the reply can echo them once
     * the asynchronous call returns.
     */
    RemindMemoCallback(MessageService messageservice, String s, String s1, String s2, int i)
    {
       
        service = messageservice;
        code = s;
        content = s1;
        time = s2;
        type = i;
    }

    public void onRemindCreated(String s)
    {
        LogUtil.logInfo("MessageService", "createRemindOrMemo success");
        // Replies code 1000 with hand-built JSON. For example, content "Run", time "08:00" and
        // type 2 give {"content":"Run","time":"08:00","type":2}. Content and time are quoted
        // as JSON strings.
        service.replyRemindMemo(code, 1000, (new StringBuilder("{\"content\":")).append(JSONObject.quote(content)).append(",\"time\":").append(JSONObject.quote(time)).append(",\"type\":").append(type).append("}").toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("createRemindOrMemo error:errNo=")).append(i).append(" errMsg=").append(s).toString());
        // The reply status is errorNo itself, so whatever number the request layer reports reaches
        // the watch unchanged.
        service.replyRemindMemo(code, i, null);
    }

    public void onSuccess(Object obj)
    {
        onRemindCreated((String)obj);
    }
}
