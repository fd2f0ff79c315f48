package com.solsatec.plugin.reminder.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;

import com.solsatec.R;
import com.solsatec.controller.adapter.BaseViewHolder;
import com.solsatec.plugin.reminder.model.ReminderPage;
import com.solsatec.plugin.reminder.views.GroupDetailActivity;

/**
 * Opens GroupDetailActivity for one page, with a shared-element transition on the group name view.
 */
class GroupOpenListener implements android.view.View.OnClickListener{

    @Override
    public void onClick(android.view.View v) {
        // The adapter's context is cast to Activity, so a non-Activity context throws
        // ClassCastException. "group_title" must match the transition name used on the detail
        // screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)adapter.context, holder.getView(R.id.tv_group_name), "group_title");
        Intent intent = new Intent(adapter.context, GroupDetailActivity.class);
        // The page title is sent as group_id, the subtitle as group_name and the summary as
        // group_image. The detail screen must read these keys.
        intent.putExtra("group_id",group.getTitle());
        intent.putExtra("group_name",group.getSubtitle());
        intent.putExtra("group_image",group.getSummary());
        ActivityCompat.startActivity((Activity)adapter.context,intent, options.toBundle());
    }

    final SubscriptionAdapter adapter;
    final BaseViewHolder holder;
    final ReminderPage group;

    GroupOpenListener(SubscriptionAdapter adapter, BaseViewHolder holder, ReminderPage group) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = group;
    }
}
