package com.solsatec.plugin.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rey.material.widget.Slider;
import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.stubs.WatchStandIn;
import com.solsatec.plugin.cast.views.LightActivity;
import com.solsatec.plugin.cast.views.SoundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C11: the volume the watch reports is shown, and a volume the user slides to is what the watch keeps; the light screen shows the watch's settings. */
@RunWith(RobolectricTestRunner.class)
public class WatchVolumeTest {

    @Test
    public void volumeSetOnTheSoundScreenReachesTheWatchAndTheLightScreenShowsItsSettings() throws Exception {
        WatchLinkTest.connect();
        WatchStandIn watch = WatchLinkTest.watch;
        watch.settings.put("volume", 3);
        SoundActivity sound = Robolectric.buildActivity(SoundActivity.class).setup().get();
        final Slider slider = (Slider) sound.findViewById(R.id.slider_sl_discrete);
        WatchLinkTest.idleUntil(() -> slider.getValue() == 3);
        assertEquals(3, slider.getValue());

        long t = android.os.SystemClock.uptimeMillis();
        float x = slider.getWidth() - 1, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        JSONObject set = watch.await(1018, null, 5000);

        assertNotNull("no volume reached the watch", set);
        assertEquals(slider.getValue(), watch.settings.get("volume"));
        assertTrue(slider.getValue() > 3);
        WatchLinkTest.idleUntil(() -> "音量设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("音量设置成功", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        LightActivity light = Robolectric.buildActivity(LightActivity.class).setup().get();
        final Switch call = (Switch) light.findViewById(R.id.cb_call_light);
        WatchLinkTest.idleUntil(call::isChecked);
        assertEquals("15秒", ((TextView) light.findViewById(R.id.tv_autoDarkScreenTime)).getText().toString());
        assertTrue(call.isChecked());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
