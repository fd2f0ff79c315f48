/*
 * Wraps the reminder plugin's HTTP calls. Each method packs its string arguments into an
 * AjaxParams map under fixed keys and posts it to one ReminderUrls endpoint through the
 * HttpManager instance obtained from the stored Context. The reply is delivered to the caller's
 * AjaxCallBack typed as String, so no method returns a value, and none checks its arguments before
 * sending.
 */
package com.solsatec.plugin.reminder.api;

import android.content.Context;

import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.plugin.reminder.config.ReminderUrls;

public class ReminderApi {

    private Context context;

    public ReminderApi(Context context){
        this.context = context;
    }

    /**
     * pageNo and pageSize are strings sent exactly as given, so the caller formats paging numbers
     * itself.
     */
    public void findJoinedGroups(String userId,String pageNo,String pageSize,final AjaxCallBack<String> callBack){
        AjaxParams params = new AjaxParams();
        params.put("userId",userId);
        params.put("pageNo",pageNo);
        params.put("pageSize", pageSize);

        HttpManager.getInstance(context).getHttp().post(ReminderUrls.JOINED_GROUPS_URL,params,callBack);
    }

    /**
     * All six fields are passed through unchanged; orderType and type are not interpreted here.
     */
    public void findGroupDetail(String hgroupId,String userId,String pageNo,String pageSize,String orderType,String type,final AjaxCallBack<String> callBack){
        AjaxParams params = new AjaxParams();
        params.put("hgroupId",hgroupId);
        params.put("userId",userId);
        params.put("pageNo",pageNo);
        params.put("pageSize", pageSize);
        params.put("orderType", orderType);
        params.put("type", type);

        HttpManager.getInstance(context).getHttp().post(ReminderUrls.GROUP_DETAIL_URL,params,callBack);
    }

    /**
     * times and repeats are single strings, so the caller supplies them already combined into
     * whatever form the server expects.
     */
    public void addRemind(String userId,String title,String times,String repeats,String content,String type,String hgroupId,String img,String remarks,final AjaxCallBack<String> callBack){
        AjaxParams params = new AjaxParams();
        params.put("userId",userId);
        params.put("title",title);
        params.put("times",times);
        params.put("repeats",repeats);
        params.put("content",content);
        params.put("type",type);
        params.put("hgroupId",hgroupId);
        params.put("img",img);

        params.put("remarks", remarks);

        HttpManager.getInstance(context).getHttp().post(ReminderUrls.ADD_REMIND_URL,params,callBack);
    }

    /**
     * CreateActiveActivity passes its channel tag as type and the current user id as createBy, so
     * type carries an id rather than the channel's label.
     */
    public void releaseActivity(String theme,String stime,String etime,String stopTime,String address,
                                String personLimit,String explain,String type,String createBy,String img,final AjaxCallBack<String> callBack){
        AjaxParams params = new AjaxParams();
        params.put("theme",theme);
        params.put("stime",stime);
        params.put("etime",etime);
        params.put("stopTime", stopTime);
        params.put("address", address);
        params.put("personLimit", personLimit);
        params.put("explain", explain);

        params.put("type", type);
        params.put("createBy", createBy);
        params.put("img", img);

        HttpManager.getInstance(context).getHttp().post(ReminderUrls.RELEASE_ACTIVITY_URL,params,callBack);
    }
}
