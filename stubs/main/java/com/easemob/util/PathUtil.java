// Stand-in for the Easemob chat SDK utility (not served), class of this name: the signed-in user's folders for received and sent files
// (under the app's files folder: easemob/<user>/image, voice, video; set at sign-in).
package com.easemob.util;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();
    private File base;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(File userDir) {
        base = userDir;
        getImagePath().mkdirs();
        getVoicePath().mkdirs();
        getVideoPath().mkdirs();
    }

    public File getImagePath() { return new File(base, "image"); }
    public File getVoicePath() { return new File(base, "voice"); }
    public File getVideoPath() { return new File(base, "video"); }
}
