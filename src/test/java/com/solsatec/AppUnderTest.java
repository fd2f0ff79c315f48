package com.solsatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Process;

import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.plugin.im.repository.InviteMessageManager;

import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * The app's own Application as the platform starts it in a new process: its process is listed (IMPlugin
 * looks for it; Robolectric lists none), and the singletons an earlier test in this JVM left are forgotten.
 */
public class AppUnderTest extends AsuApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(PluginManager2.class, "instance", null);
        ReflectionHelpers.setStaticField(IMPlugin.class, "instance", null);
        ContactCache.getInstance(this).reset();
        GroupCache.getInstance(this).reset();
        InviteMessageManager.getInstance(this).reset();
        shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(getPackageName(), Process.myPid(), null)));
        super.onCreate();
    }
}
