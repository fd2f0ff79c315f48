/*
 * Shows one group's header and a paged list whose item kind is picked by the header radio and
 * whose order is picked by the sort radio. Both radios are turned into type and sort codes for
 * ReminderApi.findGroupDetail, which fetches pageSize items per call. refresh asks for page 1,
 * while the refresh layout's load-more event calls loadMore for the next page. page is shared with
 * GroupDataCallback, which rolls it back on failure, and adapter is shared with that callback and
 * GroupItemClickListener.
 */
package com.solsatec.plugin.reminder.views;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.ImageButton;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.plugin.reminder.adapter.GroupDetailAdapter;
import com.solsatec.plugin.reminder.api.ReminderApi;
import com.solsatec.plugin.reminder.views.wedget.RefreshLayout;
import com.solsatec.views.BaseActivity;

public class GroupDetailActivity extends BaseActivity {

    ListView dataList;
    RefreshLayout refreshLayout;
    ImageButton joinButton;
    TextView dataCountText;
    TextView userCountText;
    GroupDetailAdapter adapter;

    private ImageView groupImageView;
    private TextView groupNameText;
    private RadioGroup headerGroup;
    private RadioGroup bottomGroup;
    private String groupId;
    private String groupName;
    private String groupImageUrl;
    private RelativeLayout titleLayout;

    /**
     * Last requested page; refresh resets it to 1 and loadMore raises it before each request.
     */
    int page = 1;
    private int pageSize = 5;

    private void initData()
    {
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");
        // The stored image name from the intent is appended to a fixed uploads base URL.
        groupImageUrl = "http://images.example/static/mimages/uploads/" + getIntent().getStringExtra("group_image");

        // init data
        groupNameText.setText(groupName);
        // Only the bitmap cache is asked; when it returns null, the default header drawable is
        // shown instead.
        Bitmap cacheBitmap = BitmapManager.getInstance(this).getCacheBitmap(groupImageUrl);
        if (cacheBitmap == null) {
            groupImageView.setImageResource(R.drawable.user_header);
        } else {
            groupImageView.setImageBitmap(cacheBitmap);
        }

    }

    private void initViews()
    {
        groupImageView = (ImageView) findViewById(R.id.img_group_image);
        groupNameText = (TextView) findViewById(R.id.tv_group_name);
        headerGroup = (RadioGroup) findViewById(R.id.rg_header);
        titleLayout = (RelativeLayout) findViewById(R.id.ly_group_title);

        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_parent);
        dataList = (ListView) findViewById(R.id.lv_data);
        bottomGroup = (RadioGroup) findViewById(R.id.rg_bottom);
        joinButton = (ImageButton) findViewById(R.id.img_jion_state);
        dataCountText = (TextView) findViewById(R.id.tv_group_data_count);
        userCountText = (TextView) findViewById(R.id.tv_group_user_count);

        // Transition names exist only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21)
        {
            groupNameText.setTransitionName("group_title");
        }

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Three separate GroupRefreshListener instances are registered, one per source, and all of
        // them call refresh.
        refreshLayout.setOnRefreshListener(new GroupRefreshListener(this));
        headerGroup.setOnCheckedChangeListener(new GroupRefreshListener(this));
        bottomGroup.setOnCheckedChangeListener(new GroupRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new GroupLoadMoreListener(this));
        dataList.setOnItemClickListener(new GroupItemClickListener(this));
    }

    final void loadMore()
    {
        //get type
        String type;
        // Type is "1" when the reminder-page header radio is checked, else "0". Sort is "0" for
        // all, "1" for hot and "2" for any other result, including -1 when nothing is checked.
        if (headerGroup.getCheckedRadioButtonId() == R.id.rb_reminder_page)
        {
            type = "1";
        }else {
            type = "0";
        }

        String sort;
        int radio = bottomGroup.getCheckedRadioButtonId();
        if (radio == R.id.rd_all)
        {
            sort = "0";
        }else if (radio == R.id.rd_hot)
        {
            sort = "1";
        }else {
            sort = "2";
        }
        // The page is raised before the call, so the request asks for the next page. Example:
        // after refresh page is 1, so the first loadMore requests page 2 with 5 items, and a
        // failure in GroupDataCallback sets it back to 1.
        page ++;
        new ReminderApi(this).findGroupDetail(groupId, AsuApplication.getInstance().getUserId(), "" + page, "" + pageSize, sort, type, new GroupDataCallback(this, type));
    }

    final void refresh()
    {
        // Shows the spinner even when refresh comes from a radio change rather than a pull.
        refreshLayout.setRefreshing(true);
        //get type
        String type;
        if (headerGroup.getCheckedRadioButtonId() == R.id.rb_reminder_page)
        {
            type = "1";
        }else {
            type = "0";
        }

        //get sort
        String sort;
        int radio = bottomGroup.getCheckedRadioButtonId();
        if (radio == R.id.rd_all)
        {
            sort = "0";
        }else if (radio == R.id.rd_hot)
        {
            sort = "1";
        }else {
            sort = "2";
        }

        // Resets to the first page; this response goes to GroupDetailLoadCallBack, not
        // GroupDataCallback.
        page = 1;
        new ReminderApi(this).findGroupDetail(groupId, AsuApplication.getInstance().getUserId(), "" + page, "" + pageSize, sort, type, new GroupDetailLoadCallBack(this, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_gp_detail);
        // initViews runs first because initData writes into the views it finds; refresh then loads
        // page 1.
        initViews();
        initData();
        refresh();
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
