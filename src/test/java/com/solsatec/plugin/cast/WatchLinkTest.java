package com.solsatec.plugin.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.alibaba.fastjson.JSONObject;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.stubs.WatchStandIn;
import com.solsatec.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone's link to the watch (the watch stand-in at the other end of the Bluetooth socket). */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {

    /** The watch the app is connected to (each test class runs in a fresh JVM, see the pom). */
    static WatchStandIn watch;

    static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, pairs the watch, starts the app and the connection it opens, and shakes hands. */
    static MainActivity connect() throws Exception {
        ((AsuApplication) RuntimeEnvironment.getApplication()).saveUser("10001", "13800138000", "token", "");
        return connect(() -> Robolectric.buildActivity(MainActivity.class).setup().get(), "13800138000");
    }

    /** Pairs the watch, lets start() start the app for the user, runs the connection it opened, and shakes hands. */
    static MainActivity connect(java.util.concurrent.Callable<MainActivity> start, String user) throws Exception {
        AsuApplication app = (AsuApplication) RuntimeEnvironment.getApplication();
        BluetoothDevice device = WatchStandIn.pair();
        BtDeviceStore.getInstance(app).saveDevice(device.getName(), device.getAddress());

        MainActivity activity = start.call();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null
                && !MessageService.class.getName().equals(started.getComponent().getClassName())) {
        }
        assertNotNull("the home screen started no connection", started);
        Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);
        watch = WatchStandIn.attach(5000);
        final View connected = activity.findViewById(R.id.home_connected_home_fragment_layout);

        String code = watch.handshake(user);
        JSONObject reply = watch.await(1061, code, 5000);
        idleUntil(() -> connected.getVisibility() == View.VISIBLE);

        assertNotNull("the phone did not answer the handshake", reply);
        assertEquals(1000, reply.getIntValue("message"));
        return activity;
    }

    @Test
    public void storedWatchConnectsAndHandshakeShowsConnectedWithTheWatchVersion() throws Exception {
        MainActivity activity = connect();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_connected_home_fragment_layout).getVisibility());
        final TextView version = (TextView) activity.findViewById(R.id.tv_cast_version_home_fragment_layout);
        idleUntil(() -> version.getText().length() > 0);
        assertEquals("Cast One W1-1.0.2", version.getText().toString());
    }

}
