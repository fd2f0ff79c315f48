/*
 * Shows every interest from the user_interests string array in a grid, marking the ones passed in
 * by the launching intent as chosen. onCreate finds the grid and top bar first, because
 * loadInterests fills the grid and bindListeners attaches to the bar.
 */
package com.solsatec.plugin.User.views;

import android.os.Bundle;
import android.widget.GridView;

import com.solsatec.R;
import com.solsatec.plugin.User.adapter.InterestSelectAdapter;
import com.solsatec.views.wedgets.TopBar;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InterestsActivity extends android.support.v7.app.AppCompatActivity {

    private TopBar topBar;

    private GridView interestGrid;

    InterestSelectAdapter interestAdapter;

    private void loadInterests() {
        List<String> interests = new ArrayList<>();
        // The launching intent must carry an "INTERESTS" string list, since the loop below calls
        // contains on it for every key.
        ArrayList<String> chosenInterests = getIntent().getStringArrayListExtra("INTERESTS");
        List<Map.Entry<String, Object>> allInterests = new ArrayList<Map.Entry<String, Object>>();
        for (String key : getResources().getStringArray(R.array.user_interests)) {
            boolean chosen = chosenInterests.contains(key);
            // Each key is paired with a Boolean chosen flag. For keys a, b, c and an extra of [b],
            // the entries are a=false, b=true, c=false.
            Map.Entry<String, Object> interestItemEntry = new AbstractMap.SimpleEntry<String, Object>(key, chosen);
            allInterests.add(interestItemEntry);
        }
        interestAdapter = new InterestSelectAdapter(this, allInterests, R.layout.item_interest);
        interestAdapter.setSelectedKeys(chosenInterests);
        interestGrid.setAdapter(interestAdapter);
    }

    private void bindListeners() {
        topBar.setTopBarListener(new InterestsTitleListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_interests);
        interestGrid = (GridView) findViewById(R.id.gv_interests);
        topBar = (TopBar) findViewById(R.id.top_bar);
        loadInterests();
        bindListeners();
    }

}
