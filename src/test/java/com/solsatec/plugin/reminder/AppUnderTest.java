package com.solsatec.plugin.reminder;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.solsatec.AsuApplication;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.im.IMPlugin;

import java.util.Collections;

/**
 * The app's own Application, in the one process Android would list for it (Robolectric lists none),
 * with the plugin singletons of an earlier test forgotten.
 */
public class AppUnderTest extends AsuApplication {
    @Override
    public void onCreate() {
        try {
            for (Class<?> singleton : new Class<?>[] {PluginManager2.class, IMPlugin.class}) {
                java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(getPackageName(), Process.myPid(), null)));
        super.onCreate();
    }
}
