// Stand-in for the Easemob chat SDK (not served), class of this name: video call surface and
// statistics. Calls never connect in the stand-in (see EMChatManager), so only the window size is
// known and every other figure is 0.
package com.easemob.chat;

public class EMVideoCallHelper {
    private static final EMVideoCallHelper INSTANCE = new EMVideoCallHelper();
    private int width, height;

    public static EMVideoCallHelper getInstance() {
        return INSTANCE;
    }

    public void onWindowResize(int width, int height, int format) {
        this.width = width;
        this.height = height;
    }

    public int getVideoWidth() { return width; }
    public int getVideoHeight() { return height; }
    public int getVideoTimedelay() { return 0; }
    public int getVideoFramerate() { return 0; }
    public int getVideoLostcnt() { return 0; }
    public int getLocalBitrate() { return 0; }
    public int getRemoteBitrate() { return 0; }
}
