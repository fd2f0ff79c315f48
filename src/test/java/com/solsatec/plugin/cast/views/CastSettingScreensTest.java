package com.solsatec.plugin.cast.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.rey.material.app.SimpleDialog;

import com.rey.material.widget.Switch;
import com.solsatec.AppUnderTest;
import com.solsatec.R;
import com.solsatec.plugin.im.ImMediaAndCallTest;
import com.solsatec.plugin.cast.watch.model.SoftWareUpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings screens when the watch does not answer, the touch pad help and the file send guard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class CastSettingScreensTest {

    /** Watch requests finish on a worker thread and report back on the main looper. */
    private static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clockSwitchFlipsBackWhenTheWatchRefuses() throws Exception {
        CastTimeActivity screen = Robolectric.buildActivity(CastTimeActivity.class).setup().get();
        awaitToast(screen.getString(R.string.get_cast_hour_24_error));
        Switch clock = (Switch) screen.findViewById(R.id.sw_castTime);
        boolean before = clock.isChecked();
        clock.setChecked(!before);
        awaitToast(screen.getString(R.string.set_cast_hour_24_error));
        assertEquals(before, clock.isChecked());
    }

    @Test
    public void watchNameMustStayUnderNineGbkBytes() throws Exception {
        BTNameActivity screen = Robolectric.buildActivity(BTNameActivity.class).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.et_btName);
        name.setText("一二三四五");
        screen.findViewById(R.id.topBar_ib_right).performClick();
        assertEquals(screen.getString(R.string.cast_wear_setting_fragment_bt_name_too_long), ShadowToast.getTextOfLatestToast());
        name.setText("一二三四");
        screen.findViewById(R.id.topBar_ib_right).performClick();
        awaitToast(screen.getString(R.string.wear_setting_fragment_change_bt_name_error));
    }

    @Test
    public void pickedScreenOffTimeIsSentToTheWatch() throws Exception {
        LightActivity screen = Robolectric.buildActivity(LightActivity.class).setup().get();
        awaitToast(screen.getString(R.string.light_fragment_getting_error));
        screen.findViewById(R.id.rl_autoDarkScreenTime).performClick();
        SimpleDialog options = (SimpleDialog) ShadowDialog.getLatestDialog();
        options.findViewById(Dialog.ACTION_POSITIVE).performClick();
        awaitToast(screen.getString(R.string.light_fragment_setting_error));
        assertEquals("10秒", ((TextView) screen.findViewById(R.id.tv_autoDarkScreenTime)).getText().toString());
    }

    @Test
    public void firmwareButtonChecksFirstThenUpdates() throws Exception {
        WearUpdateActivity plain = Robolectric.buildActivity(WearUpdateActivity.class).setup().get();
        TextView button = (TextView) plain.findViewById(R.id.btn_update);
        assertEquals(plain.getString(R.string.cast_activity_wear_update_check), button.getText().toString());
        button.performClick();
        awaitToast(plain.getString(R.string.cast_activity_send_wear_update_check_error));

        SoftWareUpdateInfo info = new SoftWareUpdateInfo();
        info.setVersion("2.1");
        info.setContent("修复问题");
        info.setIsUpdate(1);
        WearUpdateActivity known = Robolectric.buildActivity(WearUpdateActivity.class,
                new Intent().putExtra("WEAR_UPDATE_INFO", info)).setup().get();
        assertEquals("2.1", ((TextView) known.findViewById(R.id.tv_version)).getText().toString());
        known.findViewById(R.id.btn_update).performClick();
        awaitToast(known.getString(R.string.cast_activity_send_wear_update_error));
    }

    @Test
    public void failedWifiSwitchOnIsReported() throws Exception {
        WifiActivity screen = Robolectric.buildActivity(WifiActivity.class).setup().get();
        awaitToast(screen.getString(R.string.wifi_fragment_getting_error));
        Switch wifi = (Switch) screen.findViewById(R.id.cb_state);
        wifi.setChecked(true);
        awaitToast(screen.getString(R.string.wifi_fragment_open_error));
        assertFalse(wifi.isChecked());
    }

    @Test
    public void touchPadShowsItsHelpOnlyTheFirstTime() {
        ActivityController<TPActivity> first = Robolectric.buildActivity(TPActivity.class).setup();
        Intent help = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(TPHelpActivity.class.getName(), help.getComponent().getClassName());
        first.pause().stop().destroy();
        TPActivity second = Robolectric.buildActivity(TPActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
        second.findViewById(R.id.topBar_ib_right).performClick();
        assertTrue(shadowOf(second).getNextStartedActivity().getComponent().getClassName().endsWith("TPHelpActivity"));
    }

    /** The phone's video store: a video, then a row that has no path. */
    public static class VideoStore extends ImMediaAndCallTest.Videos {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor videos = new MatrixCursor(projection);
            videos.addRow(new Object[]{new File(Environment.getExternalStorageDirectory(), "trip.mp4").getPath(), 7, 1700000000});
            videos.addRow(new Object[]{null, 8, 1600000000});
            return videos;
        }
    }

    @Test
    public void videoListShowsTheVideosReadBeforeARowWithoutAPath() throws Exception {
        Files.write(new File(Environment.getExternalStorageDirectory(), "trip.mp4").toPath(), new byte[]{1});
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        FileSendActivity screen = Robolectric.buildActivity(FileSendActivity.class).setup().get();
        View loading = screen.findViewById(R.id.loading_movie_fragment_layout);
        for (int i = 0; i < 250 && loading.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_movie_fragment_layout)).getAdapter().getItemCount());
    }

    @Test
    public void fileSendNeedsWifi() {
        FileSendActivity screen = Robolectric.buildActivity(FileSendActivity.class).setup().get();
        screen.findViewById(R.id.send_activity_asufile_send_fast).performClick();
        assertEquals(screen.getString(R.string.wifi_can_not_used), ShadowToast.getTextOfLatestToast());
    }
}
