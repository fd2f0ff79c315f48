package com.solsatec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.stubs.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** A crash is written to the crash folder; at the next start the logs there go to the server and leave the folder. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @After
    public void forgetPlugins() throws Exception {
        for (Class<?> singleton : new Class<?>[] {PluginManager2.class, IMPlugin.class}) {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void crashIsWrittenThenUploadedAtTheNextStart() throws Exception {
        File dir = new File(AppConfig.solsatecDir + "crash/");
        File[] old = dir.listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        SecurityManager keep = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("boom in worker");
            });
            worker.start();
            worker.join(10000);
        } finally {
            System.setSecurityManager(keep);
        }
        File[] logs = dir.listFiles();
        assertEquals(1, logs.length);
        String text = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(text, text.contains("boom in worker") && text.contains("MODEL="));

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
}
