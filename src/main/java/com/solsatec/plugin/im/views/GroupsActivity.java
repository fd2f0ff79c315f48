/*
 * Lists the cached groups. initViews builds a GroupListAdapter from GroupCache's group map,
 * falling back to an empty array. refreshGroups reloads the current map values into the same
 * adapter. The static instance field exposes the live screen between onCreate and onDestroy.
 */
package com.solsatec.plugin.im.views;

import android.os.Bundle;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.model.Group;
import com.solsatec.plugin.im.adapter.GroupListAdapter;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.views.BaseActivity;

import java.util.HashMap;

public class GroupsActivity extends BaseActivity {
    private ListView groupList;
    private GroupListAdapter adapter;
    public static GroupsActivity instance;

    private void initViews() {
        initTitleBar(true, getString(R.string.group_name_title), 0, null, null);
        groupList = (ListView) findViewById(R.id.lv_groups);
        HashMap<String, Group> map = GroupCache.getInstance(this).getGroupMap();
        Group[] loadedGroups = null;
        // With a null map, loadedGroups stays null and the next check turns it into an empty
        // array.
        if (map != null)
            loadedGroups = map.values().toArray(new Group[map.size()]);
        if (loadedGroups == null || loadedGroups.length == 0) {
            loadedGroups = new Group[0];
        }
        adapter = new GroupListAdapter(this, 0, loadedGroups);
        groupList.setAdapter(adapter);
    }

    public void refreshGroups() {
        HashMap<String, Group> map = GroupCache.getInstance(this).getGroupMap();
        adapter.clear();
        // Replaces the adapter's rows with the map's current values, then notifyDataSetChanged
        // redraws the list.
        adapter.addAll(map.values());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        instance = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
