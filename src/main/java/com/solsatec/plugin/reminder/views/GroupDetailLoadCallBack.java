/*
 * Handles the reply to a group-detail data request and fills the GroupDetailActivity screen from
 * it. On success it parses the JSON into a page object, picks the groups or activities list by the
 * type given at construction, and updates the join button, the counters and the list adapter. On
 * failure it shows and logs the message. Both paths stop the pull-to-refresh indicator. The
 * activity's adapter field is shared state: the first load with data creates it, and later loads
 * reuse it.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.reminder.adapter.GroupDetailAdapter;
import com.solsatec.plugin.reminder.model.ReminderPage;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class GroupDetailLoadCallBack extends AjaxCallBack {
    final GroupDetailActivity activity;
    final String type;

    GroupDetailLoadCallBack(GroupDetailActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        CommonUtil.showToast(strMsg);
        LogUtil.logError("GroupDetailActivity", "get data failed:" + strMsg);
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object json) {
        parseGroupDetail((String) json);
    }

    public void parseGroupDetail(String json) {
        try {
            ReminderPage page = JsonUtil.<ReminderPage>parseObject(json, ReminderPage.class);
            List list;
            // Type "1" picks the groups list. Any other value, including null, picks the
            // activities list, because "1".equals(null) is false.
            if ("1".equals(type))
                list = page.getGroups();
            else
                list = page.getActivities();

            // A missing or empty list empties the shown rows and leaves the rest of the screen
            // unchanged, and the finally block still stops refreshing.
            if (list == null || list.size() <= 0) {
                // Only an adapter that already exists is cleared, so an empty first load leaves
                // the list view without an adapter.
                if (activity.adapter != null)
                    activity.adapter.replaceItems(new ArrayList());
                return;
            }
            // The total-pages value sets the join button: 0 shows it with the remove icon, 1 hides
            // it, and 2 shows it with the add icon. Any other value leaves the button as it was.
            switch (page.getTotalPages()) {
                case 0:
                    activity.joinButton.setVisibility(View.VISIBLE);
                    activity.joinButton.setImageResource(R.drawable.ic_remove);
                    break;
                case 1:
                    activity.joinButton.setVisibility(View.GONE);
                    break;
                case 2:
                    activity.joinButton.setVisibility(View.VISIBLE);
                    activity.joinButton.setImageResource(R.drawable.add_img);
                    break;
            }
            // The total gets a trailing plus sign, so a total of 12 reads "12+". The page number
            // is followed by a string resource.
            activity.userCountText.setText(page.getTotal() + "+");
            activity.dataCountText.setText(page.getPageNo() + activity.getString(R.string.data_item));

            // The first load creates the adapter and attaches it to the list view. Later loads
            // only swap its items, so the list view keeps the same adapter.
            if (activity.adapter == null) {
                activity.adapter = new GroupDetailAdapter<>(activity, list, R.layout.item_reminder_group_detail, activity.dataList);
                activity.dataList.setAdapter(activity.adapter);
            } else {
                activity.adapter.replaceItems(list);
            }
        } catch (Exception e) {
            // Any exception thrown while parsing or updating views is only logged. Views updated
            // before it keep their new values.
            LogUtil.logError("GroupDetailActivity", "json to model failed:" + e.getMessage());
        } finally {
            // Runs after the early return and after the catch as well, so the refresh indicator
            // stops on every success-path outcome.
            activity.refreshLayout.setRefreshing(false);
        }

    }
}
