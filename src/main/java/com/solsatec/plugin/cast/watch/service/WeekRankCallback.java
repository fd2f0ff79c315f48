/*
 * Turns the server's weekly rank result into a reply for the watch request in commData. Success
 * parses score, rank and sortData from JSON and replies code 1000 with a rank, time and steps
 * object; a parse error replies 1006 and a request failure replies 9999, both with no body.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.plugin.cast.watch.model.CommData;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class WeekRankCallback extends RequestCallback
{

    final MessageService service;
    final CommData commData;

    WeekRankCallback(MessageService messageservice, CommData commdata)
    {
       
        service = messageservice;
        commData = commdata;
    }

    public void onWeekRank(String s)
    {
        try
        {
            // A non-JSON string or any missing key throws here and lands in the catch, which
            // replies 1006.
            JSONObject jsonobject = new JSONObject(s);
            int i = jsonobject.getInt("score");
            int j = jsonobject.getInt("rank");
            long l = jsonobject.getLong("sortData");
            // Score 0 with rank -1 is treated as rank 0, so after the +1 below the user is
            // reported first: score 0, rank -1 gives rank 1.
            if(i == 0 && j == -1)
            {
                j = 0;
            }
            // Rank is sent one-based, sortData goes out as time and score as steps; score 500,
            // rank 3, sortData 20 gives {"rank":4,"time":20,"steps":500}.
            service.replyMyRank(commData.getCode(), 1000, (new StringBuilder("{\"rank\":")).append(j + 1).append(",\"time\":").append(l).append(",\"steps\":").append(i).append("}").toString());
        }
        catch(Exception exception)
        {
            LogUtil.logError("MessageService", (new StringBuilder("getMyWeekRank success json format fail:")).append(exception.getMessage()).toString());
            service.replyMyRank(commData.getCode(), 1006, null);
        }
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("getMyWeekRank error:errNo=")).append(i).append(" errMsg=").append(s).toString());
        service.replyMyRank(commData.getCode(), 9999, null);
    }

    public void onSuccess(Object obj)
    {
        onWeekRank((String)obj);
    }
}
