/*
 * Shows one activity's details. onCreate inflates the layout, initViews looks up every widget, and
 * loadData fills them: two images load from upload paths built from intent extras, the title comes
 * straight from an extra, and the remaining fields come from the active_json extra parsed into
 * ActiveInfo and handed to bindActive. On Lollipop and later the background image gets a shared
 * transition name, and leaving through back uses finishAfterTransition.
 */
package com.solsatec.plugin.reminder.views;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.rey.material.widget.LinearLayout;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.plugin.reminder.model.ActiveInfo;
import com.solsatec.util.DateUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.BaseActivity;

public class ActiveDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView groupNameView;
    private TextView startView;
    private TextView endView;
    private TextView locationView;
    private TextView descView;
    private Button joinButton;
    private LinearLayout usersLayout;
    private ImageView headerImage;
    private ImageView bgImage;

    private ActiveInfo active;

    /**
     * Skips all binding when active is null, so a failed parse leaves the views with their layout
     * text instead of throwing.
     */
    private void bindActive(ActiveInfo active) {
        if (active != null) {
            startView.setText(DateUtil.formatDateMinute(active.getStartTime()));
            endView.setText(DateUtil.formatDateMinute(active.getEndTime()));
            locationView.setText(active.getLocation());
            descView.setText(active.getDescription());

            // channelId 1 counts as already joined: grey lineColor background with the joined
            // label; any other value, e.g. 0, gets colorPrimary and the join label.
            if (active.getChannelId() == 1) {
                joinButton.setBackgroundColor(this.getResources().getColor(R.color.lineColor));
                joinButton.setText(R.string.active_is_jion);
            } else {
                joinButton.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
                joinButton.setText(R.string.active_not_jion);
            }

            groupNameView.setText(active.getGroupName());
        }
    }

    private void loadData() {
        // The extra is appended to a fixed upload path; if the extra is missing, string
        // concatenation puts the text null at the end of the URL.
        String activeBg = "http://service.example/static/mimages/uploads/" + getIntent().getStringExtra("active_bg");
        String activeTitle = getIntent().getStringExtra("active_title");
        String userLogo = "http://service.example/static/mimages/uploads/" + getIntent().getStringExtra("user_header");
        String json = getIntent().getStringExtra("active_json");

        BitmapManager.getInstance(this).showBitmapByUrl(bgImage,
                activeBg,
                R.drawable.empty_photo);
        BitmapManager.getInstance(this).showBitmapByUrl(headerImage,
                userLogo,
                R.drawable.user_header);

        titleView.setText(activeTitle);

        // Parse errors are logged and swallowed so the screen still opens; active then stays null,
        // since loadData runs once from onCreate.
        try {
            active = JsonUtil.parseObject(json, ActiveInfo.class);
        } catch (Exception e) {
            LogUtil.logError("ActiveDetailActivity", "json to model failed:" + e.getMessage());
        }

        bindActive(active);
    }

    private void initViews() {
        bgImage = (ImageView)findViewById(R.id.img_active_bg);
        headerImage = (ImageView)findViewById(R.id.user_header);
        titleView = (TextView)findViewById(R.id.tv_item_name);
        groupNameView = (TextView)findViewById(R.id.tv_group_name);
        startView = (TextView)findViewById(R.id.tv_start_value);
        endView = (TextView)findViewById(R.id.tv_end_value);
        locationView = (TextView)findViewById(R.id.tv_loction_value);
        descView = (TextView)findViewById(R.id.tv_desc_value);
        joinButton = (Button)findViewById(R.id.btn_jion_active);
        usersLayout = (LinearLayout)findViewById(R.id.ly_users);

        // setTransitionName exists only from API 21, so the guard keeps older devices from calling
        // it; the name must match the one used by the screen that starts this transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bgImage.setTransitionName("img_bg_name");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_activity_detail);
        // initViews must run before loadData, which writes into the views it looks up, and both
        // need setContentView first so findViewById finds the widgets.
        initViews();
        loadData();
    }

    @Override
    protected void back(View v) {
        // On API 21 and later the activity closes with the reverse shared-element transition;
        // older versions use the base back handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }else {
            super.back(v);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
    }
}
