package com.solsatec.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.Plugin;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.PluginVisitor;
import com.solsatec.plugin.speech.views.SpeechActivity;

/**
 * The program's start (action com.solsatec.asuMain): one tab per plugin of PluginManager2, in its
 * array order. Each plugin's fragment is added once and a tab shows it, hiding the others, so all keep
 * their listeners; the speech plugin has none, its tab opens the voice assistant. After an IM logout
 * (extra isloginout) the "me" tab is shown, where the user logs in again.
 */
public class MainActivity extends AppCompatActivity {

    private static final int USER_TAB = 4;

    private Plugin[] plugins;
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        plugins = PluginManager2.getInstance(this).getPlugins();
        tabBar = (LinearLayout) findViewById(R.id.main_tabs);
        LayoutInflater inflater = LayoutInflater.from(this);
        FragmentTransaction screens = getSupportFragmentManager().beginTransaction();
        String[] names = getResources().getStringArray(R.array.main_tabs);
        for (int i = 0; i < plugins.length; i++) {
            View tab = inflater.inflate(R.layout.item_main_tab, tabBar, false);
            ((ImageView) tab.findViewById(R.id.iv_plugin_icon)).setImageResource(plugins[i].getIconRes());
            ((TextView) tab.findViewById(R.id.tv_plugin_name)).setText(names[i]);
            plugins[i].setView(tab);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabBar.addView(tab);
            Fragment screen = plugins[i].getFragment();
            if (screen != null) {
                String tag = "plugin_" + i;
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
                if (restored != null && restored != screen) {
                    screens.remove(restored);
                }
                if (restored != screen) {
                    screens.add(R.id.main_content, screen, tag);
                }
            }
        }
        screens.commitNow();
        selectTab(getIntent().getBooleanExtra("isloginout", false) ? USER_TAB : 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("isloginout", false)) {
            selectTab(USER_TAB);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PluginManager2.getInstance(this).notifyAllResume();
    }

    void selectTab(int index) {
        Plugin plugin = plugins[index];
        if (plugin.getFragment() == null) {
            startActivity(new Intent(this, SpeechActivity.class));
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            Fragment fragment = plugins[i].getFragment();
            if (fragment != null) {
                transaction = i == index ? transaction.show(fragment) : transaction.hide(fragment);
            }
            if (fragment instanceof PluginVisitor) {
                ((PluginVisitor) fragment).visit(plugin);
            }
            tabBar.getChildAt(i).setSelected(i == index);
        }
        transaction.commitNow();
    }
}
