package com.solsatec.views;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.solsatec.R;

/**
 * Base of the app's screens. initTitleBar shows the title in the action bar, a back arrow when
 * asked, and a right action (icon + listener); back goes to back(View) unless a back listener
 * is given.
 */
public class BaseActivity extends AppCompatActivity {
    private int rightIconRes;
    private View.OnClickListener rightListener;
    private View.OnClickListener backListener;

    public void initTitleBar(boolean showBack, String title, int rightIconRes,
                             View.OnClickListener rightListener, View.OnClickListener backListener) {
        this.rightIconRes = rightIconRes;
        this.rightListener = rightListener;
        this.backListener = backListener;
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
            bar.setDisplayHomeAsUpEnabled(showBack);
        }
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (rightIconRes > 0) {
            menu.add(0, android.R.id.button1, 0, actionWord()).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /** The right action shows its word, chosen by its icon (the icons are placeholders). */
    private int actionWord() {
        return rightIconRes == R.drawable.groups_icon ? R.string.word_group_info
                : rightIconRes == R.drawable.sport_day_sync ? R.string.word_sync : R.string.word_done;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (backListener != null) {
                backListener.onClick(getWindow().getDecorView());
            } else {
                back(null);
            }
            return true;
        }
        if (item.getItemId() == android.R.id.button1 && rightListener != null) {
            rightListener.onClick(getWindow().getDecorView());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void back(View view) {
        finish();
    }
}
