package com.solsatec.plugin.cast;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.solsatec.AppUnderTest;
import com.solsatec.R;
import com.solsatec.plugin.User.dao.UserSportHourDbHelper;
import com.solsatec.plugin.User.views.HealthyDataActivity;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.stubs.BackendServer;
import com.solsatec.stubs.WatchStandIn;
import com.solsatec.views.MainActivity;
import com.solsatec.views.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** U9, I5: logged in from the Me tab with the watch connected, the home tab never shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class WatchMainScreenTest {
    private static final String ME = "13800000001";

    @Test
    public void messageAndHealthScreenReachTheWatchWithoutTheHomeTab() throws Exception {
        BackendServer server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
        MainActivityTest.register(server, ME);
        List<ActivityController<MainActivity>> running = new ArrayList<>();
        WatchLinkTest.connect(() -> {
            running.add(MainActivityTest.logIn(ME));
            return running.get(0).get();
        }, ME);
        WatchStandIn watch = WatchLinkTest.watch;
        running.get(0).pause().stop(); // the phone goes into the pocket: messages go to the watch

        IMPlugin.getInstance().sendTextMessage(ME, "到家了");
        assertEquals("到家了", watch.expect(1011).getJSONObject("data").getString("text"));

        watch.expect(1048); // the sync after the handshake
        Calendar eight = Calendar.getInstance();
        eight.set(Calendar.HOUR_OF_DAY, 8);
        eight.set(Calendar.MINUTE, 0);
        watch.steps.put(eight.getTimeInMillis(), 1000);
        watch.steps.put(eight.getTimeInMillis() + 3600000, 234);
        assertEquals("1234", todaysSteps("1234"));
        watch.steps.put(eight.getTimeInMillis() + 7200000, 66); // the next view asks only for the hours since 9
        assertEquals("1300", todaysSteps("1300"));
        watch.steps.put(eight.getTimeInMillis() + 9000000, 34); // 10:30: the watch counts hour 10 again
        assertEquals("1334", todaysSteps("1334"));
        UserSportHourDbHelper hours = new UserSportHourDbHelper(RuntimeEnvironment.getApplication());
        WatchLinkTest.idleUntil(() -> hours.querySportHours("where hour = ?", "10").get(0).getStepNum() == 100);
        assertEquals(100, hours.querySportHours("where hour = ?", "10").get(0).getStepNum());
        server.stop();
    }

    /** Opens the health screen and waits (a while) for the step count to read as expected. */
    private static String todaysSteps(String expected) throws Exception {
        HealthyDataActivity health = Robolectric.buildActivity(HealthyDataActivity.class).setup().get();
        final TextView steps = (TextView) health.findViewById(R.id.tv_current_step_count);
        WatchLinkTest.idleUntil(() -> expected.equals(steps.getText().toString()));
        return steps.getText().toString();
    }
}
