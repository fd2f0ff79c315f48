package com.solsatec.plugin.cast.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatec.AppUnderTest;
import com.solsatec.R;
import com.solsatec.plugin.cast.watch.utils.ByteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

/** The cast home tab (watch state from broadcasts) and the search for a watch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class CastHomeTest {

    /** A watch broadcast as MessageService sends it: 4-byte length, then CommData JSON. */
    static Intent watchBroadcast(String action, String data) {
        byte[] json = ("{\"message\":1000,\"data\":" + data + "}").getBytes(Charset.forName("UTF-8"));
        byte[] payload = new byte[4 + json.length];
        System.arraycopy(ByteUtils.intToBytes(json.length), 0, payload, 0, 4);
        System.arraycopy(json, 0, payload, 4, json.length);
        return new Intent(action).putExtra("package", "mlauncher").putExtra("action", action).putExtra("data", payload);
    }

    @Test
    public void homeTabShowsConnectionTimerBatteryAndDial() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View root = home.getView();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.home_connected_home_fragment_layout).getVisibility());

        host.sendBroadcast(new Intent("BT_CONNECT"));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_connected_home_fragment_layout).getVisibility());
        assertEquals("00:00:02", ((TextView) root.findViewById(R.id.tv_connect_time_home_fragment_layout)).getText().toString());

        host.sendBroadcast(watchBroadcast("1063", "{\"currentPower\":57}"));
        host.sendBroadcast(watchBroadcast("1045", "{\"index\":3}"));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView battery = (ImageView) root.findViewById(R.id.iv_battery_size_home_fragment_layout);
        assertEquals(R.drawable.battery_size_5, shadowOf(battery.getBackground()).getCreatedFromResId());
        ImageView dial = (ImageView) root.findViewById(R.id.iv_cast_pad_home_fragment_layout);
        assertEquals(R.drawable.cast_pad_5, shadowOf(dial.getDrawable()).getCreatedFromResId());

        host.sendBroadcast(new Intent("BT_DISCONNECT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.home_connected_home_fragment_layout).getVisibility());
    }

    private static BluetoothDevice watch(String address, String name, int major) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, major)));
        return device;
    }

    @Test
    public void searchListsOnlyCastWatches() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(search.bluetoothAdapter.isDiscovering());
        ViewGroup found = (ViewGroup) search.findViewById(R.id.rl_device_home_activity_search);
        int before = found.getChildCount();
        search.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
                watch("00:11:22:33:44:55", "Tom's Cast One C1", BluetoothClass.Device.Major.WEARABLE)));
        search.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
                watch("00:11:22:33:44:66", "Headset", BluetoothClass.Device.Major.WEARABLE)));
        search.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
                watch("00:11:22:33:44:77", "Cast One C1", BluetoothClass.Device.Major.PHONE)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, search.foundAddresses.size());
        assertTrue(found.getChildCount() > before);
    }
}
