package com.solsatec.plugin.cast.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.solsatec.AppUnderTest;
import com.solsatec.R;
import com.solsatec.plugin.cast.watch.service.MessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The watch settings hub: each enabled grid cell opens its settings screen by intent action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class CastSettingsHubTest {

    @Test
    public void everyGridCellOpensItsScreen() {
        MessageService.castMode = 1; // wrist
        CastSettingActivity hub = Robolectric.buildActivity(CastSettingActivity.class).setup().get();
        Set<String> opened = new HashSet<>();
        for (int gridId : new int[]{R.id.gv_apps, R.id.gv_base_setting}) {
            GridView grid = (GridView) hub.findViewById(gridId);
            ListAdapter adapter = grid.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                View cell = adapter.getView(i, null, grid).findViewById(R.id.llv_cast_setting);
                if (cell.getVisibility() != View.VISIBLE || !cell.isEnabled()
                        || "com.solsatec.action.share_screen".equals(cell.getTag())) continue;
                cell.performClick();
                Intent started = shadowOf(hub).getNextStartedActivity();
                ResolveInfo target = hub.getPackageManager().resolveActivity(started, 0);
                assertNotNull(started.getAction(), target);
                opened.add(target.activityInfo.name.replace("com.solsatec.plugin.cast.views.", ""));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("NoticeActivity", "VIPContactActivity", "WifiActivity",
                "WearUpdateActivity", "FileSendActivity", "TPActivity", "NaviActivity", "BTNameActivity", "CastTimeActivity",
                "DirectionActivity", "GestureActivity", "LanguageActivity", "LightActivity", "SoundActivity")), opened);
    }
}
