package com.solsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.solsatec.service.AsuService;
import com.solsatec.stubs.BackendServer;
import com.solsatec.util.AppConfig;
import com.solsatec.util.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

/**
 * Logs reach the server: a crash is written to the crash folder and sent at the next start; the
 * watch's logs are sent when Wi-Fi connects. Sent files leave their folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class LogUploadTest {

    @Test
    public void crashIsWrittenThenUploadedAtTheNextStart() throws Exception {
        File dir = new File(AppConfig.solsatecDir + "crash/");
        File[] old = dir.listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        // What the uncaught-exception handler does before it ends the process.
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        handle.invoke(CrashHandler.getInstance(), new IllegalStateException("boom"));
        File[] logs = dir.listFiles();
        assertEquals(1, logs.length);
        String text = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(text, text.contains("boom") && text.contains("MODEL="));

        BackendServer server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
        try {
            CrashHandler.uploadCrashLogs();
            for (int i = 0; i < 500 && logs[0].exists(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(logs[0].exists());
            assertTrue(new File(AppConfig.solsatecDir + logs[0].getName()).delete());
        } finally {
            System.clearProperty("asu.server");
            server.stop();
        }
    }

    @Test
    public void watchLogsAreUploadedWhenWifiConnects() throws Exception {
        File log = new File(AppConfig.solsatecDir + "wearLog/", "x-13800000000-DEV1-V1.log");
        log.getParentFile().mkdirs();
        for (File f : log.getParentFile().listFiles()) {
            f.delete();
        }
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("watch log".getBytes("UTF-8"));
        }
        AsuApplication.getInstance().saveUser("u1", "13800000000", "token", "");
        Robolectric.buildService(AsuService.class).create();
        BackendServer server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
        try {
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            AsuApplication.getInstance().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi));
            for (int i = 0; i < 500 && log.exists(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(log.exists());
        } finally {
            System.clearProperty("asu.server");
            server.stop();
        }
    }
}
