package com.solsatec.plugin.cast.views;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;

import com.solsatec.AsuApplication;

import java.util.Collections;

/** The app as the platform starts it: its own process is listed (IMPlugin looks for it). */
public class CastTestApplication extends AsuApplication {
    @Override
    public void onCreate() {
        shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.solsatec", android.os.Process.myPid(), null)));
        super.onCreate();
    }
}
