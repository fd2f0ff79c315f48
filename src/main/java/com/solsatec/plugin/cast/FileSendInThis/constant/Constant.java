/*
 * Shared constants: a hotspot name prefix, a fixed server address, file-type codes, result codes
 * and message codes.
 */
package com.solsatec.plugin.cast.FileSendInThis.constant;

import com.solsatec.AsuApplication;
import com.solsatec.R;

public class Constant {
    /**
     * Read from the app name resource when the class first initializes, so the application
     * instance must exist before this field is first read.
     */
    public static final String WIFI_HOT_SPOT_SSID_PREFIX = AsuApplication.getInstance().getString(R.string.app_name);

    public static final String FREE_SERVER = "192.168.43.1";

    public static final String SpeakID = "YOUR_SPEECH_APP_ID";

    public static final int TYPEMOVIE = 1;
    public static final int TYPEPHOTO = 2;
    public static final int TYPEMUSIC = 3;
    public static final int TYPEOTHER = 4;
    public static final int TYPETEXT = 5;

    public static final String TOSENDFILEDEVICE = "ASUFILESENDFASTTODEVICENAME";

    /**
     * Result codes run 11 to 16, so they never collide with the type codes 1 to 5.
     */
    public static final int GETMOVIEOK = 11;
    public static final int GETMUSICOK = 12;
    public static final int GETPHOTOOK = 13;
    public static final int GETOTHEROK = 14;
    public static final int GETTEXTOK = 15;
    public static final int GETBACKTEXTOK = 16;

    /**
     * Values 0 to 7 are distinct only within this interface, since they overlap the type codes.
     */
    public interface MSG {
        int PICTURE_OK = 0;
        int APP_OK = 1;
        int SETSENDCOUNT = 2;
        int SENDCMDFAILED = 3;//发送命令给AS设备失败
        int SENDCMDSUCCEED = 4;//发送命令给AS设备成功
        int RESETP2POK = 5;//重新P2P成功
        int WIFICANTUSED = 6;
        int CONNECTFASTSENDTIMEOUT =7;
    }
}
