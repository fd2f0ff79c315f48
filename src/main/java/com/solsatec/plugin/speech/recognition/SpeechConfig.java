/*
 * Holds the app ID that each speech helper in this package registers with.
 */
package com.solsatec.plugin.speech.recognition;

/**
 * 语音服务配置
 */
public class SpeechConfig {
    public static String appId = "YOUR_IFLYTEK_APP_ID";
}
