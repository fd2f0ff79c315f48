/*
 * Opens a detail screen for a tapped row of the group detail list, choosing the screen by the
 * item's type. An ActiveInfo goes to ActiveDetailActivity with its title, image URL, creator
 * header and full JSON as extras. Any other item is treated as a HobbyGroupInfo and goes to
 * ReminderDetailActivity with its JSON under json_data. Both launches animate the row's img_bg
 * view as a shared element.
 */
package com.solsatec.plugin.reminder.views;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;

import com.solsatec.R;
import com.solsatec.controller.adapter.BaseViewHolder;
import com.solsatec.plugin.reminder.model.ActiveInfo;
import com.solsatec.plugin.reminder.model.HobbyGroupInfo;
import com.solsatec.util.JsonUtil;

class GroupItemClickListener implements AdapterView.OnItemClickListener {

    final GroupDetailActivity activity;
    GroupItemClickListener(GroupDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Object item = activity.adapter.getItem(position);
        if (item instanceof ActiveInfo)
        {
            ActiveInfo information = (ActiveInfo) item;
            Intent intent = new Intent(activity, ActiveDetailActivity.class);
            intent.putExtra("active_title", information.getTitle());
            intent.putExtra("active_bg", information.getImageUrl());
            intent.putExtra("user_header", information.getCreator().getUserHeader());
            intent.putExtra("active_json", JsonUtil.toJsonString(information));
            // The row's tag must be a BaseViewHolder; its img_bg view becomes the shared element
            // named "img_bg_name".
            BaseViewHolder holder = (BaseViewHolder) view.getTag();

            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,holder.getView(R.id.img_bg), "img_bg_name");
            ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
        }else {
            // Any item that is not an ActiveInfo is cast here, so an item of another type would
            // throw.
            HobbyGroupInfo information = (HobbyGroupInfo)item;
            Intent intent = new Intent(activity, ReminderDetailActivity.class);
            intent.putExtra("json_data", JsonUtil.toJsonString(information));

            BaseViewHolder holder = (BaseViewHolder) view.getTag();

            // "bg_img" matches the transition name that ReminderDetailActivity gives its
            // background image, which pairs the two views for the animation.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,holder.getView(R.id.img_bg), "bg_img");
            ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
        }



    }
}
