/*
 * Handles the response to a next-page request for the group detail list. On success the JSON is
 * parsed into a ReminderPage, and listType selects either the groups or the activities list. The
 * items are appended to the activity's adapter, or used to create the adapter if none exists yet.
 * Every outcome ends the load-more indicator, and a failed request also steps the activity's page
 * back by one.
 */
package com.solsatec.plugin.reminder.views;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.reminder.adapter.GroupDetailAdapter;
import com.solsatec.plugin.reminder.model.ReminderPage;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class GroupDataCallback extends AjaxCallBack {

    final GroupDetailActivity activity;
    final String listType;
    GroupDataCallback(GroupDetailActivity activity, String listType)
    {
        this.activity = activity;
        this.listType = listType;
    }

    public void parseData(String result) {
        try {
            ReminderPage reminderPage = JsonUtil.parseObject(result, ReminderPage.class);
            List list = null;
            // "1" is the type loadMore sends when the reminder-page header radio is checked; any
            // other value reads the activities list.
            if ("1".equals(listType))
            {
                list = reminderPage.getGroups();
            }else {
                list = reminderPage.getActivities();
            }

            // An empty or missing list only shows a toast, and the finally block still stops the
            // loading indicator.
            if (list == null || list.size() <= 0)
            {
                CommonUtil.showToast(activity.getString(R.string.no_data));
                return;
            }else {
                if (activity.adapter == null)
                {
                    activity.adapter =new GroupDetailAdapter(activity, list, R.layout.item_reminder_group_detail, activity.dataList);
                    activity.dataList.setAdapter(activity.adapter);
                }else {
                    activity.adapter.appendItems(list);
                }

            }

        } catch (Exception e) {
            // Parse errors, including the null-pointer error from a null page, are only logged.
            LogUtil.logError("GroupDetailActivity", "json to model failed:" + e.getMessage());
        }finally {
            activity.refreshLayout.setLoading(false);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        CommonUtil.showToast(strMsg);
        LogUtil.logError("GroupDetailActivity", "get data failed:" + strMsg);
        // Failures also stop the loading indicator, and the page is asked for again next time.
        activity.refreshLayout.setLoading(false);
        activity.page--;
    }

    @Override
    public void onSuccess(Object result) {
        // The response body is expected to be a String; any other type fails this cast.
        parseData((String) result);
    }
}
