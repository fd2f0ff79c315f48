package com.solsatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.stubs.BackendServer;
import com.solsatec.stubs.WatchStandIn;
import com.solsatec.views.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test suite): starts the backend server stand-in on this
 * machine, points the app at it (asu.server), pairs the watch stand-in as the app's stored watch, lets Robolectric create AsuApplication from the manifest and
 * launch the main activity, prints the texts on the screen and writes target/screenshots/MainActivity.png.
 *
 *     mvn -B -ntp test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dfresh.skip
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    private static BackendServer server;

    // before Robolectric creates the application, whose start uploads the crash logs of an earlier start
    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
    }

    @Test
    public void start() throws Exception {
        WatchStandIn watch = null;
        try {
            BluetoothDevice device = WatchStandIn.pair();
            BtDeviceStore.getInstance(RuntimeEnvironment.getApplication()).saveDevice(device.getName(), device.getAddress());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // as the system would: run the services the app started (AsuService; MessageService, which
            // connects to the stored watch once a user is logged in)
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, started).create().startCommand(0, 1);
            }
            if (MessageService.getBtConnection() != null) {
                watch = WatchStandIn.attach(5000);
                watch.await(1061, watch.handshake(AsuApplication.getInstance().getUserName()), 5000);
            }
            System.out.println("== watch stand-in " + WatchStandIn.NAME + " " + (watch != null ? "connected" : "paired (connects after login)"));
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            int w = root.getWidth() > 0 ? root.getWidth() : 720;
            int h = root.getHeight() > 0 ? root.getHeight() : 1280;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            System.out.println("== texts on the screen ==");
            printTexts(root);
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/screenshots/MainActivity.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("== screenshot: " + out.getAbsolutePath());
        } finally {
            if (watch != null) watch.close();
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
