/*
 * Shows a hobby group passed in as JSON under the json_data extra: its background and owner
 * images, name, banner, description and a list of its activities. initViews must run before
 * initData, which fills those views. On API 21 and later, back navigation uses
 * finishAfterTransition so the shared background image animates back.
 */
package com.solsatec.plugin.reminder.views;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.reminder.adapter.ReminderAdapter;
import com.solsatec.plugin.reminder.model.HobbyGroupInfo;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.BaseActivity;

public class ReminderDetailActivity extends BaseActivity {

    private ImageView bgImage;
    private TextView nameText;
    private TextView groupNameText;
    private ImageView userHeaderImage;
    private TextView userNameText;
    private TextView descText;
    private ListView timeList;

    private HobbyGroupInfo reminder;
    private ReminderAdapter timeAdapter;
    private void initData()
    {
        String json = getIntent().getStringExtra("json_data");
        try {
            reminder = JsonUtil.parseObject(json, HobbyGroupInfo.class);
        } catch (Exception e) {
            // If the JSON cannot be parsed, the error is logged and the screen keeps its empty
            // views.
            LogUtil.logError("ReminderDetailActivity", "json to model failed:" + e.getMessage());
            return;
        }
        // getIntro supplies the background image name and the owner's header supplies the avatar
        // name; both are appended to the same uploads base URL.
        String active_url = "http://images.example/static/mimages/uploads/" + reminder.getIntro();
        String header_url = "http://images.example/static/mimages/uploads/" + reminder.getOwner().getUserHeader();
        BitmapManager.getInstance(this).showBitmapByUrl(bgImage, active_url, R.drawable.empty_photo);
        BitmapManager.getInstance(this).showBitmapByUrl(userHeaderImage, header_url, R.drawable.user_header);
        nameText.setText(reminder.getName());
        // Banner text goes into the group-name view, and cover text goes into the description
        // view.
        groupNameText.setText(reminder.getBanner());
        // PluginManager2 resolves the owner's shown name from the phone number and nickname.
        userNameText.setText(PluginManager2.getInstance(this).getDisplayName(reminder.getOwner().getPhone(), reminder.getOwner().getNikeName()));
        descText.setText(reminder.getCover());

        // Each of the group's activities becomes one row laid out with item_time.
        timeAdapter = new ReminderAdapter(this, reminder.getActivities(), R.layout.item_time);
        timeList.setAdapter(timeAdapter);
    }

    private void initViews()
    {
        bgImage = (ImageView) findViewById(R.id.img_active_bg);
        nameText = (TextView) findViewById(R.id.tv_item_name);
        groupNameText = (TextView) findViewById(R.id.tv_group_name);
        userHeaderImage = (ImageView) findViewById(R.id.img_user_header);
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        descText = (TextView) findViewById(R.id.tv_desc);
        timeList = (ListView) findViewById(R.id.lv_time);

        if (Build.VERSION.SDK_INT >= 21)
        {
            // Must equal the "bg_img" name that GroupItemClickListener uses for the shared-element
            // transition.
            bgImage.setTransitionName("bg_img");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_detail_activity);
        initViews();
        initData();
    }

    @Override
    protected void back(View v) {
        if (Build.VERSION.SDK_INT >= 21)
        {
            finishAfterTransition();
        }else {
            super.back(v);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (Build.VERSION.SDK_INT >= 21)
        {
            finishAfterTransition();
        }

    }
}
