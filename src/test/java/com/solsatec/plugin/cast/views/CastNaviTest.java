package com.solsatec.plugin.cast.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solsatec.AppUnderTest;
import com.solsatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Walking navigation: a destination picked on the location screen gets a walking route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class CastNaviTest {

    @Test
    public void pickedDestinationShowsTheWalkingRoute() {
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the location fix
        assertEquals(View.GONE, navi.findViewById(R.id.ll_navi_route).getVisibility()); // no route yet
        navi.findViewById(R.id.tv_endLoc).performClick();
        Intent picker = shadowOf(navi).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("010", picker.getStringExtra("cityCode"));

        shadowOf(navi).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("endLoc", "天坛")
                .putExtra("endLatitude", 39.8822).putExtra("endLongitude", 116.4066));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, navi.findViewById(R.id.ll_navi_route).getVisibility());
        String route = ((TextView) navi.findViewById(R.id.tv_start_end_Loc)).getText().toString();
        assertTrue(route, route.endsWith(" - 天坛"));
        assertEquals("42分钟 3.05公里", ((TextView) navi.findViewById(R.id.tv_time_length)).getText().toString());
    }

    @Test
    public void failedLocationFixDrawsNoRouteFromZeroZero() {
        System.setProperty("amap.location", "no fix"); // the stand-in's failed fix (error code 12)
        try {
            NaviActivity navi = Robolectric.buildActivity(NaviActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            navi.findViewById(R.id.tv_endLoc).performClick();
            Intent picker = shadowOf(navi).getNextStartedActivityForResult().intent;
            shadowOf(navi).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("endLoc", "天坛")
                    .putExtra("endLatitude", 39.8822).putExtra("endLongitude", 116.4066));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, navi.findViewById(R.id.ll_navi_route).getVisibility());
        } finally {
            System.clearProperty("amap.location");
        }
    }
}
