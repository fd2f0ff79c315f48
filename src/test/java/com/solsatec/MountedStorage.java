package com.solsatec;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Host setup for every run (robolectric.properties): external storage is mounted, as on a phone, at
 * target/sdcard, where it keeps its files from one start to the next. Robolectric alone reports it removed,
 * and the app then writes at the file system's root.
 */
@Implements(Environment.class)
public class MountedStorage extends ShadowEnvironment {

    private static final File SDCARD = new File("target/sdcard").getAbsoluteFile();

    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }

    @Implementation
    protected static File getExternalStorageDirectory() {
        SDCARD.mkdirs();
        return SDCARD;
    }
}
