package com.solsatec.plugin.cast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import com.rey.material.app.Dialog;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.views.CastSettingActivity;
import com.solsatec.plugin.cast.views.SearchActivity;
import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.stubs.WatchStandIn;
import com.solsatec.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** C2 and C4: the search lists the watch and pairing connects it; unpair in the settings hub disconnects it. */
@RunWith(RobolectricTestRunner.class)
public class WatchPairingTest {

    @Test
    public void searchPairsTheWatchAndUnpairShowsTheHomeTabDisconnected() throws Exception {
        AsuApplication app = (AsuApplication) RuntimeEnvironment.getApplication();
        app.saveUser("10001", "13800138000", "token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View connected = main.findViewById(R.id.home_connected_home_fragment_layout);
        main.findViewById(R.id.bt_search_home_fragment_layout).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        search.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, WatchStandIn.device()));
        ArrayList<View> found = new ArrayList<>();
        WatchLinkTest.idleUntil(() -> {
            search.getWindow().getDecorView().findViewsWithText(found, WatchStandIn.ADDRESS, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty();
        });
        found.get(0).performClick();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null
                && !MessageService.class.getName().equals(started.getComponent().getClassName())) {
        }
        Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);
        WatchStandIn watch = WatchStandIn.attach(5000);
        watch.handshake("13800138000");
        WatchLinkTest.idleUntil(() -> connected.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, connected.getVisibility());
        assertEquals(WatchStandIn.ADDRESS, BtDeviceStore.getInstance(app).getDeviceAddress());

        main.findViewById(R.id.bt_setting_home_fragment_layout).performClick();
        CastSettingActivity hub = Robolectric.buildActivity(CastSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        hub.findViewById(R.id.iv_cancelPair).performClick();
        ShadowDialog.getLatestDialog().findViewById(Dialog.ACTION_POSITIVE).performClick();
        WatchLinkTest.idleUntil(() -> connected.getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, connected.getVisibility());
        WatchLinkTest.idleUntil(() -> connectorThreads() == 0);
        assertEquals(0, connectorThreads()); // the connection's own thread has ended
    }

    private static long connectorThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> "BtConnector".equals(t.getName())).count();
    }
}
