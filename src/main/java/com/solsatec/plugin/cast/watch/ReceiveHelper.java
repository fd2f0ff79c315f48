/*
 * Handles data pushed from the watch to the phone. handleCommand maps a numeric command string to
 * a handler, and each handler first splits the incoming byte array with parseCommData into a JSON
 * header and an optional trailing file payload. File payloads are written under
 * DefaultConfig.defaultValue by saveFileTo, then passed to speech recognition, to voice messaging
 * or to the wear-log folder. Text or audio from command 2000 goes to SpeechUnderstanderManager,
 * and dispatchSemantic routes a semantic JSON result by substring matching to query, contact,
 * messaging and smart-home handlers. Replies go to the watch through SendHelper, mostly via
 * sendBackResult, keyed by the CommData code.
 */
package com.solsatec.plugin.cast.watch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.net.FlightAction;
import com.solsatec.controller.http.net.MovieAction;
import com.solsatec.controller.http.net.NewsAction;
import com.solsatec.controller.http.net.RestaurantAction;
import com.solsatec.controller.http.net.TrainAction;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.cast.db.VipContactDao;
import com.solsatec.plugin.cast.watch.model.CommData;
import com.solsatec.plugin.cast.watch.model.FileInfo;
import com.solsatec.plugin.cast.watch.model.FlightSlots;
import com.solsatec.plugin.cast.watch.model.RestaurantSlots;
import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.plugin.cast.watch.model.TrainSlots;
import com.solsatec.plugin.cast.watch.model.UnderstanderText;
import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.plugin.cast.watch.utils.AirControlSender;
import com.solsatec.plugin.cast.watch.utils.ByteUtils;
import com.solsatec.plugin.cast.watch.utils.ContactUtil;
import com.solsatec.plugin.cast.watch.utils.DefaultConfig;
import com.solsatec.plugin.cast.watch.utils.FlightDataUtil;
import com.solsatec.plugin.cast.watch.utils.RestaurantUtil;
import com.solsatec.plugin.cast.watch.utils.TrainUtil;
import com.solsatec.plugin.cast.watch.utils.TranslateUtil;
import com.solsatec.plugin.cast.watch.utils.WeatherUtil;
import com.solsatec.plugin.speech.recognition.SingletonRecognizer;
import com.solsatec.plugin.speech.recognition.SpeechUnderstanderManager;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONObject;

public class ReceiveHelper {

    private static final String TAG = "ReceiveHelper";

    /**
     * Application context stored by getInstance, reused for every SendHelper, DAO and action
     * object created in this class.
     */
    private Context context;

    /**
     * Created lazily by the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static ReceiveHelper instance;

    private ReceiveHelper(Context context) {
        this.context = context;
    }

    /**
     * Stores getApplicationContext of the passed context rather than the context itself, so the
     * shared instance does not hold the caller's own context.
     */
    public static ReceiveHelper getInstance(Context context) {
        if (instance == null)
            instance = new ReceiveHelper(context.getApplicationContext());
        return instance;
    }


    /**
     * Parses cmd with Integer.parseInt, so a non-numeric string throws NumberFormatException to
     * the caller; values other than 1006, 1016, 1056 and 2000 fall through without action, and the
     * return value is null in every case.
     */
    public String handleCommand(String cmd, Bundle bundle) {
        switch (Integer.parseInt(cmd)) {
            case 1006://手表发送语音文件给手机
                handleSoundFile(bundle);
                break;
            case 1016://手表发送即时通讯文件给手机
                handleUserFile(bundle);
                break;
            case 1056://手表日志文件
                handleWearLogFile(bundle);
                break;
            case 2000://手表发送指令和数据(机器翻译、文字语义解析)
                handleActionBundle(bundle);
                break;
        }
        return null;
    }

    /**
     * Stores one wear-log file per call and reports through sendDeleteFileCommand: status 1000
     * plus the file name after a save, 9999 with an empty name if saving fails, and 1006 if the
     * header JSON cannot be read.
     */
    private void handleWearLogFile(Bundle bundle) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        CommData data = parseCommData(bundle, baos);

        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only message 1000 carries a file; 105601 just clears the upload flag, and any other
        // value is ignored without a reply.
        if (data.getMessage() == 1000) {
            Object dataFile = data.getData();
            String jsonData = dataFile.toString();
            LogUtil.logInfo(TAG, "接收数据成功：" + jsonData);
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                int surplusFiles = jsonObject.getInt("surplusFiles");
                FileInfo fileInfo = JsonUtil.parseObject(jsonData, FileInfo.class);
                // A surplusFiles of 0 marks the last file and clears
                // MessageService.wearLogUploadDue before the save is attempted, so the flag is
                // cleared even when this last file then fails to save.
                if (surplusFiles == 0) {
                    //传输完成
                    LogUtil.logInfo(TAG, "this is the last wear log file");
                    MessageService.wearLogUploadDue = false;
                }
                //保存日志文件
                if (saveFileTo("wearLogTemp/", fileInfo, bytes)) {
                    // The file was written under wearLogTemp/ and is now renamed into wearLog/;
                    // for example name "a" and extension "log" move from defaultValue +
                    // "wearLogTemp/a.log" to defaultValue + "wearLog/a.log".
                    File wearLogTempFile = new File(DefaultConfig.defaultValue + "wearLogTemp/" + fileInfo.getFileName() + "." +fileInfo.getFileExtension());
                    File wearLogFolder = new File(DefaultConfig.defaultValue + "wearLog/");
                    if(!wearLogFolder.exists()){
                        wearLogFolder.mkdir();
                    }
                    wearLogTempFile.renameTo(new File(DefaultConfig.defaultValue + "wearLog/" + fileInfo.getFileName() + "." +fileInfo.getFileExtension()));
                    wearLogTempFile.delete();
                    LogUtil.logInfo(TAG, "save file local success");

                    // The stored file name goes into the deleteFileName field of the reply; both
                    // failure paths send an empty name instead.
                    sendDeleteFileCommand(data.getCode(),0,1000,fileInfo.getFileName());
                } else {
                    LogUtil.logError(TAG, "接收数据失败：" + data.getMessage());
                    sendDeleteFileCommand(data.getCode(), 0, 9999,"");
                }

            } catch (Exception e) {
                LogUtil.logError(TAG, "接收数据失败 json fail：" + e.getMessage());
                sendDeleteFileCommand(data.getCode(), 0, 1006,"");
            }
        }else if(data.getMessage() == 105601){
            LogUtil.logInfo(TAG, "this is ErrorCode NOT_GET_WEAR_LOG");
            MessageService.wearLogUploadDue = false;
        }

    }


    /**
     * Builds the reply body by string concatenation as {"userName":..., "deleteFileName":...},
     * taking the user name from AsuApplication, and sends it with the given serial and status
     * through SendHelper.sendDataStatistical with a DataStatisticsCallback on this helper.
     */
    private void sendDeleteFileCommand(String code, int serial, int status, String fileName){
        String msg = "{\"userName\":\"" + AsuApplication.getInstance().getUserName()+ "\",\"deleteFileName\":\"" + fileName + "\"}";
        SendHelper.getInstance(context).sendDataStatistical(code, serial, status, msg, new DataStatisticsCallback(this));
    }


    /**
     * 录音文件
     *
     * @param bundle
     */
    private void handleSoundFile(Bundle bundle) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        CommData data = parseCommData(bundle, baos);

        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On message 1000 the audio is saved to the root folder (empty prefix), and the same path
        // defaultValue + name + "." + extension is given to SingletonRecognizer, so this path must
        // match what saveFile wrote. A failed save and bad header JSON both answer through
        // sendCodeWithText with 9999 and no text; a non-1000 message gets no reply.
        if (data.getMessage() == 1000) {
            Object dataFile = data.getData();
            String jsonData = dataFile.toString();
            LogUtil.logInfo(TAG, "接收数据成功：" + jsonData);
            try {
                FileInfo fileInfo = JsonUtil.parseObject(jsonData, FileInfo.class);
                if (saveFile(fileInfo, bytes)) {
                    LogUtil.logInfo(TAG, "save file local success");
                    // MscContentCallback receives this helper and the original CommData.
                    SingletonRecognizer.getInstance(context).startRecognition(DefaultConfig.defaultValue + fileInfo.getFileName() + "." +
                            fileInfo.getFileExtension(), new MscContentCallback(this, data));
                } else {
                    LogUtil.logError(TAG, "接收数据失败：" + data.getMessage());
                    sendCodeWithText(data.getCode(), 9999, null);
                }

            } catch (Exception e) {
                LogUtil.logError(TAG, "接收数据失败 json fail：" + e.getMessage());
                sendCodeWithText(data.getCode(), 9999, null);
            }
        }
    }


    /**
     * 即时通讯录音文件
     *
     * @param bundle
     */
    private void handleUserFile(Bundle bundle) {
        // The header must carry a userName field, read with org.json getString, so a missing one
        // throws JSONException and the reply is 1006; a failed save replies 9999, and success
        // replies 1000 after the voice message is handed to PluginManager2.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        CommData data = parseCommData(bundle, baos);

        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (data.getMessage() == 1000) {
            Object dataFile = data.getData();
            String jsonData = dataFile.toString();
            LogUtil.logInfo(TAG, "接收数据成功：" + jsonData);
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String nickName = jsonObject.getString("userName");
                FileInfo fileInfo = JsonUtil.parseObject(jsonData, FileInfo.class);
                if (saveFile(fileInfo, bytes)) {
                    LogUtil.logInfo(TAG, "save file local success");
                    String path = DefaultConfig.defaultValue + fileInfo.getFileName() + "." +
                            fileInfo.getFileExtension();

                    // Called before sendCode, so the 1000 reply goes out only after
                    // sendVoiceMessage returns without throwing; if it throws, the catch sends
                    // 1006 instead.
                    PluginManager2.getInstance(context).sendVoiceMessage(nickName, path, fileInfo.getLength());
                    sendCode(data.getCode(), 1000);
                } else {
                    LogUtil.logError(TAG, "接收数据失败：" + data.getMessage());
                    sendCode(data.getCode(), 9999);
                }

            } catch (Exception e) {
                LogUtil.logError(TAG, "接收数据失败 json fail：" + e.getMessage());
                sendCode(data.getCode(), 1006);
            }
        }
    }

    /**
     * Splits the Bundle's "data" byte array into three parts: a 4-byte length decoded by
     * ByteUtils.bytesToInt, that many bytes of UTF-8 JSON parsed into CommData, and the remaining
     * bytes, which are written to baos as the file payload. For example, 1254 bytes with a decoded
     * length of 50 give JSON at indexes 4 to 53 and a 1200-byte payload at 54 to 1253. If the JSON
     * cannot be parsed, the method logs it, leaves baos empty and returns null; an array shorter
     * than the declared length makes System.arraycopy throw before parsing.
     */
    private CommData parseCommData(Bundle bundle, ByteArrayOutputStream baos) {
        byte[] bytes = bundle.getByteArray("data");

        byte[] jsonBytes = new byte[4];
        System.arraycopy(bytes, 0, jsonBytes, 0, jsonBytes.length);

        int jsonLength = ByteUtils.bytesToInt(jsonBytes);

        byte[] dataBytes = new byte[jsonLength];
        System.arraycopy(bytes, jsonBytes.length, dataBytes, 0, dataBytes.length);
        String dataJson = new String(dataBytes, Charset.forName("UTF-8"));
        LogUtil.logInfo(TAG, "接收腕投主动发送的数据:" + dataJson);
        CommData data = null;
        try {
            data = JsonUtil.parseObject(dataJson, CommData.class);

            byte[] file = new byte[bytes.length - jsonBytes.length - dataBytes.length];

            System.arraycopy(bytes, jsonBytes.length + dataBytes.length, file, 0, file.length);
            // An empty payload skips the write, so callers get a zero-length array from
            // toByteArray, which handleActionBundle uses to choose text over audio.
            if (file.length != 0) {
                try {
                    baos.write(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "file parse json fail:" + dataJson);
        }

        return data;
    }

    /**
     * Saves directly in the DefaultConfig.defaultValue folder by using an empty prefix, matching
     * the paths later built by handleSoundFile, handleUserFile and handleActionBundle.
     */
    private boolean saveFile(FileInfo fileInfo, byte[] bytes) {
        return saveFileTo("", fileInfo, bytes);
    }

    /**
     * Writes bytes to defaultValue + pathPrefix + fileName + "." + fileExtension and returns false
     * on any exception instead of throwing. The prefix folder is created with a single mkdir, so
     * it must sit directly inside an existing folder.
     */
    private boolean saveFileTo(String pathPrefix, FileInfo fileInfo, byte[] bytes) {
        boolean isSuccess = true;
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(DefaultConfig.defaultValue + pathPrefix);
            if (!file.exists()) {
                file.mkdir();
            }
            File soundFile = new File(DefaultConfig.defaultValue + pathPrefix + fileInfo.getFileName() + "." +
                    fileInfo.getFileExtension());
            // Comparing canonical paths rejects a target that resolves outside the prefix folder;
            // for example a file name of "../x" points beside the folder, so the IOException is
            // caught and false is returned without writing.
            if (!soundFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                throw new IOException("file path outside target folder");
            }
            fileOutputStream = new FileOutputStream(soundFile);
            fileOutputStream.write(bytes);
            LogUtil.logInfo(TAG, "sound write to file success");
        } catch (Exception e) {
            LogUtil.logError(TAG, "sound write to file fail");
            isSuccess = false;
        } finally {
            // The stream is closed in finally, so it is released on both the success and the
            // failure path; a close error is only printed and does not change the result.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * Handles command 2000, and the bundle's "action" string must also be "2000" or nothing is
     * done. With message 1000, an empty payload means the JSON header is an UnderstanderText whose
     * text goes to understandText; a payload means the header is a FileInfo, and the audio is
     * saved and passed to understandAudio. Failures in this method are only logged.
     */
    public void handleActionBundle(Bundle bundle) {
        bundle.getString("package");
        String actionStr = bundle.getString("action");

        if (!"2000".equals(actionStr)) {
            LogUtil.logError(TAG, "action is different");
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        CommData data = parseCommData(bundle, baos);

        byte[] file = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Object object = data.getData();
        String dataJson = object.toString();
        final int code = data.getMessage();

        if (code == 1000) {
            LogUtil.logError(TAG, "接收数据成功：" + dataJson);
            if (file == null || file.length == 0) {
                UnderstanderText understanderText;
                try {
                    understanderText = JsonUtil.parseObject(dataJson, UnderstanderText.class);
                    SpeechUnderstanderManager.getInstance(context).understandText(understanderText.getTextValue(),
                            new MscTextCallback(this, data));
                } catch (Exception e) {
                    LogUtil.logError(TAG, "parse Msc text back err json fail " + e.getMessage());
                }
            } else {
                try {
                    FileInfo fileInfo = JsonUtil.parseObject(dataJson, FileInfo.class);
                    if (saveFile(fileInfo, file)) {
                        LogUtil.logInfo(TAG, "save file local success");
                        SpeechUnderstanderManager.getInstance(context).understandAudio(
                                DefaultConfig.defaultValue + fileInfo.getFileName() + "." +
                                        fileInfo.getFileExtension(), new MscRecognizedCallback(this, data));
                    } else {
                        LogUtil.logError(TAG, "save file local fail");
                    }

                } catch (Exception e) {
                    LogUtil.logError(TAG, "save file local success fail:" + e.getMessage());
                }
            }
        } else {
            LogUtil.logError(TAG, "接收数据失败：" + data.getMessage());
        }
    }

    /**
     * 发送返回结果
     *
     * @param code 消息号
     * @param msg  消息内容
     */
    public void sendBackResult(String code, int serial, int status, String msg) {
        // Any exception thrown while handing the reply to SendHelper.sendSoundTextBack is logged
        // and swallowed, so callers such as dispatchSemantic never see a send failure.
        try {
            SendHelper.getInstance(context).sendSoundTextBack(code, serial, status, msg,
                    new SoundTextAckCallback(this));
        } catch (Exception e) {
            LogUtil.logError(TAG, "sendSoundTextBack err :" + e.getMessage());
        }
    }

    /**
     * Reply for results without usable slots: the slots on the passed object are set to null
     * before serialising, then the result is sent with serial 2000 and status 2000; if serialising
     * throws, status 9999 with a null body is sent instead.
     */
    void sendSemanticResult(SemanticCommData sendData, String code) {
        sendData.getSemantic().setSlots(null);
        try {
            sendBackResult(code, 2000, 2000, JsonUtil.toJsonString(sendData));

        } catch (Exception e) {
            LogUtil.logError(TAG, "no xun fei Error SendData:" + e.getMessage());
            sendBackResult(code, 2000, 9999, null);
        }
    }


    /**
     * Answers a telephone CALL result by looking up the name slot with VipContactDao.getLinkers
     * and replacing the slots with {"name":..., "phones":...}; an empty lookup yields an empty
     * phones string, and both branches reply with status 1000. Any exception, such as a missing
     * name slot, is swallowed and no reply is sent.
     */
    public void callSomeone(String result, String code) {
        SemanticCommData sendData = null;
        try {
            sendData = JsonUtil.parseObject(result, SemanticCommData.class);
            Object slots = sendData.getSemantic().getSlots();
            if (slots == null) {
                LogUtil.logError(TAG, "msc back callSomeBody json no slots field");
                sendSemanticResult(sendData, code);
            } else {
                String jsonStr = JsonUtil.toJsonString(slots);
                JSONObject jsonObject = new JSONObject(jsonStr);
                String name = jsonObject.getString("name");
                VipContactDao phoneContact = new VipContactDao(context);
                String phoneStr = phoneContact.getLinkers(name);
                if (TextUtils.isEmpty(phoneStr)) {
                    slots = JsonUtil.parseJson("{\"name\":\"" + name + "\"," + "\"phones\":\"\"}");
                    sendData.getSemantic().setSlots(slots);
                    sendBackResult(code, 2000, 1000, JsonUtil.toJsonString(sendData));
                } else {
                    jsonObject.put("phone", phoneStr.replace(" ", ""));
                    // Spaces are removed from the looked-up number, so "138 0000 0000" becomes
                    // "13800000000" in the phones field.
                    slots = JsonUtil.parseJson("{\"name\":\"" + name + "\"," + "\"phones\":\"" + phoneStr.replace(" ",
                            "") +
                            "\"}");
                    sendData.getSemantic().setSlots(slots);
                    sendBackResult(code, 2000, 1000, JsonUtil.toJsonString(sendData));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Serialises the slots back to JSON and hands them to TranslateUtil with a SlotsCallback
     * holding this helper, the parsed data and the reply code; without slots it falls back to
     * sendSemanticResult. Exceptions are swallowed without a reply.
     */
    public void translate(String result, final String code) {
        SemanticCommData sendData = null;
        try {
            sendData = JsonUtil.parseObject(result, SemanticCommData.class);
            Object slotsresult = sendData.getSemantic().getSlots();
            if (slotsresult == null) {
                LogUtil.logError(TAG, "msc back translation json no slots field");
                sendSemanticResult(sendData, code);
            } else {
                String resultString = JsonUtil.toJsonString(slotsresult);
                new TranslateUtil(context).translate(resultString, new SlotsCallback(this, sendData, code));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Works like translate, but also serialises the data field, so
     * WeatherUtil.buildWeatherResponse gets both the slots JSON and the data JSON.
     */
    public void queryWeather(String result, final String code) {
        SemanticCommData sendData = null;
        try {
            sendData = JsonUtil.parseObject(result, SemanticCommData.class);
            Object slotsresult = sendData.getSemantic().getSlots();
            if (slotsresult == null) {
                LogUtil.logError(TAG, "msc back weather json no slots field");
                sendSemanticResult(sendData, code);
            } else {
                String resultString = JsonUtil.toJsonString(slotsresult);
                String dataString = JsonUtil.toJsonString(sendData.getData());
                new WeatherUtil(context).buildWeatherResponse(resultString, dataString, new SlotsDataCallback(this, sendData
                        , code));

            }
        } catch (Exception e) {
        }
    }

    /**
     * Only results whose raw text contains "operation":"SET" exactly as written, with no spaces,
     * are examined; everything else replies status 2000 with no body. Inside, only attr "开关" leads
     * to a command: attrValue "关" maps to CLOSE and "开" to OPEN, while other values keep the
     * parsed operation and reply 2000 unless that operation is already OPEN or CLOSE.
     */
    public void smartHomeControl(String result, String code) {
        SemanticCommData sendData = null;
        try {
            if (result.contains("\"operation\":\"SET\"")) {
                sendData = JsonUtil.parseObject(result, SemanticCommData.class);
                Object slots = sendData.getSemantic().getSlots();
                if (slots == null) {
                    LogUtil.logError(TAG, "msc back smartHome json no slots field");
                    sendSemanticResult(sendData, code);
                } else {
                    String operation = sendData.getOperation();
                    // getString throws if attr or attrValue is missing from the slots, and that
                    // exception is swallowed without a reply.
                    JSONObject jsonObject = new JSONObject(JsonUtil.toJsonValue(slots));
                    String attr = jsonObject.getString("attr");
                    String attrValue = jsonObject.getString("attrValue");
                    if (attr.equals("开关")) {
                        if (attrValue.equals("关")) {
                            operation = "CLOSE";
                        } else if (attrValue.equals("开")) {
                            operation = "OPEN";
                        }
                        if (operation.equals("OPEN") || operation.equals("CLOSE")) {
                            AirControlSender sender = new AirControlSender(context);
                            // true is sent for OPEN and false for CLOSE; ResultCodeCallback
                            // receives this helper and the reply code.
                            boolean option = "OPEN".equals(operation) ? true : false;
                            sender.sendAirControlCmd(option, code, new ResultCodeCallback(this, code));
                        } else {
                            LogUtil.logInfo(TAG, "smartHome set contains attr 开关  not contains attrValue 开 or 关");
                            sendBackResult(code, 2000, 2000, null);
                        }
                    } else {

                        LogUtil.logInfo(TAG, "smartHome set not contains attr 开关");
                        sendBackResult(code, 2000, 2000, null);
                    }
                }
            } else {
                LogUtil.logInfo(TAG, "smartHome not contains operation open or close");
                sendBackResult(code, 2000, 2000, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads target, content and text directly from the raw JSON with org.json, then resolves the
     * target with PluginManager2.lookupUserId. If no user id is found, the nickname is blanked
     * both in the reply and in the sendImText call; for example an unknown target "x" is sent back
     * as "target":"".
     */
    private void sendInstantMessage(String result, String code) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject semantic = jsonObject.getJSONObject("semantic");
            JSONObject jsonSlots = semantic.getJSONObject("slots");
            String nickname = jsonSlots.getString("target");
            String content = jsonSlots.getString("content");
            String text = jsonObject.getString("text");
            LogUtil.logInfo(TAG, "sendIMText nickName=" + nickname + " content=" + content);
            String userName = PluginManager2.getInstance(context).lookupUserId(nickname);

            if (TextUtils.isEmpty(userName)) {
                nickname = "";
            }
            // The reply is sent before sendImText, so status 1000 reaches SendHelper even if
            // sending the message then throws; in that case the catch adds a second reply with
            // 1006.
            sendBackResult(code, 2000, 1000, "{\"service\":\"sendmsg\",\"operation\":\"IMMSG\"," +
                    "\"text" +
                    "\":\"" + text + "\",\"semantic\":{\"slots\":{\"target\":\"" + nickname + "\",\"content\":\"" +
                    content + "\"}}}");
            PluginManager2.getInstance(context).sendImText(content, nickname);
        } catch (Exception e) {
            LogUtil.logError(TAG, "sendIMText error:" + e.getMessage());
            sendBackResult(code, 2000, 1006, null);
        }

    }


    /**
     * Used by handleUserFile to reply through SendHelper.sendIMVoiceBack; cod is the CommData code
     * and code is the status value.
     */
    private void sendCode(final String cod, int code) {
        SendHelper.getInstance(context).sendIMVoiceBack(cod, code, new IMVoiceCallback(this));
    }

    /**
     * Text-bearing reply through SendHelper.sendSMSMessageTextBack, used by the failure paths of
     * handleSoundFile; being package-private, other classes in this package can call it too.
     */
    void sendCodeWithText(final String code, int errorCode, String text) {
        SendHelper.getInstance(context).sendSMSMessageTextBack(code, errorCode, text,
                new SoundTextCallback(this));
    }

    /**
     * Routes a semantic result by plain substring tests in a fixed order, and the first branch
     * that matches wins, so a new service must go above any broader test that would also match it.
     * For example, any result containing the word translation anywhere reaches translate before
     * the IMMSG, train or flight tests are tried. Branches that do not return fall through to the
     * generic reply at the end.
     */
    void dispatchSemantic(String result, CommData data) {

        // The weather test needs "operation":"QUERY" immediately followed by "service":"weather",
        // so the same keys in the other order do not match here and go on to the later tests.
        if (result.contains("\"operation\":\"QUERY\",\"service\":\"weather\"")) {
            queryWeather(result, data.getCode());
            return;
        } else if (result.contains("亮度")) {
            //亮度调节按通用结果返回
        } else if (result.contains("\"service\":\"sendmsg\"") && result.contains("\"operation\":\"MSG\"")) {
            // 发短信
            sendSms(result, data.getCode());
            return;
        } else if (result.contains("\"service\":\"telephone\"") && result.contains("\"operation\":\"CALL\"")) {
            //打电话
            callSomeone(result, data.getCode());
            return;
        } else if (result.contains("searchPhone")) {
            //查找手机
            result = null;
        } else if (result.contains("translation")) {
            //机器翻译
            translate(result, data.getCode());
            return;
        } else if (result.contains("sendmsg") && result.contains("IMMSG")) {
            //即时通讯
            sendInstantMessage(result, data.getCode());
            return;
        } else if (result.contains("\"service\":\"train\"") && result.contains("\"operation\":\"QUERY\"")) {
            //查询车票
            searchTrain(result, data.getCode());
            return;
        } else if (result.contains("\"service\":\"flight\"") && result.contains("\"operation\":\"QUERY\"")) {
            //查询机票
            searchFlight(result, data.getCode());
            return;
        } else if (result.contains("\"service\":\"restaurant\"") && result.contains("\"operation\":\"QUERY\"")) {
            //查询餐厅
            searchRestaurant2(result, data.getCode());
            return;
        } else if (result.contains("\"service\":\"map\"") && result.contains("\"operation\":\"POSITION\"")) {
            //定位
            result = "{\"address_name\":\"北京\"}";
        } else if (result.contains("\"service\":\"video\"") && result.contains("\"operation\":\"PLAY\"")) {
            //搜索电影
            searchVideo(data.getCode(), result);
            return;
        } else if (result.contains("\"service\":\"newsSearch\"") && result.contains("\"operation\":\"newsSearch\"")) {
            //新闻查询
            searchNews2(data.getCode(), result);
            return;
        } else if (result.contains("\"service\":\"smartHome\"") && result.contains("\"device\":\"airControl\"")) {
            //智能家居
            smartHomeControl(result, data.getCode());
            return;

        } else if (result.contains("\"service\":\"schedule\"") && result.contains("\"operation\":\"CREATE\"")) {
            //新建提醒
            createReminder(result, data.getCode());
            return;

        }
        // Generic reply: a result that still holds a "service": or "operation": key is forwarded
        // unchanged with status 1000, otherwise status 2000 with no body is sent; for example the
        // fixed map reply {"address_name":...} has neither key and ends here with status 2000.
        if (result.contains("\"service\":") || result.contains("\"operation\":")) {
            sendBackResult(data.getCode(), 2000, 1000, result);
        } else {
            sendBackResult(data.getCode(), 2000, 2000, null);
        }
    }

    /**
     * Re-serialises the parsed SemanticCommData instead of forwarding the raw text, and replies
     * 1006 if parsing or serialising throws.
     */
    private void createReminder(String result, String code) {
        try {
            SemanticCommData semanticCommData = JsonUtil.parseObject(result, SemanticCommData.class);
            String msg = JsonUtil.toJsonString(semanticCommData);
            LogUtil.logInfo(TAG, "send remind data=" + msg);

            sendBackResult(code, 2000, 1000, msg);
        } catch (Exception e) {
            LogUtil.logError(TAG, "send remind data error:" + e.getMessage());
            sendBackResult(code, 2000, 1006, null);
        }
    }

    //搜索附近餐馆、查看某个餐馆是否有某道菜
    private void searchRestaurant2(String result, final String code) {
        // Takes city and poi from the slot location plus category and keyword, and starts
        // RestaurantAction.searchRestaurant with a FoodQueryCallback. A missing location object
        // makes getLocation().getCity() throw NullPointerException, which the catch turns into a
        // 9999 reply, as with any parse error.
        try {
            SemanticCommData sendData = JsonUtil.parseObject(result, SemanticCommData.class);
            Object slots = sendData.getSemantic().getSlots();
            if (slots == null) {
                LogUtil.logError(TAG, "msc back restaurant json no slots field");
                sendSemanticResult(sendData, code);
            } else {
                String json = JsonUtil.toJsonString(slots);
                RestaurantSlots restaurantSlots = RestaurantUtil.parseRestaurantSlots(json);
                String city = restaurantSlots.getLocation().getCity();
                String districtname = restaurantSlots.getLocation().getPoi();
                String category = restaurantSlots.getCategory();
                String keyword = restaurantSlots.getKeyword();
                LogUtil.logInfo(TAG, "city=" + city + " districtname=" + districtname + " category=" + category + " keyword=" + keyword);
                new RestaurantAction(context).searchRestaurant(city, districtname, category, keyword, new FoodQueryCallback(this, sendData, code));
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "searchRestaurant err：" + e.getMessage());
            sendBackResult(code, 2000, 9999, null);
        }
    }

    //搜索机票
    private void searchFlight(String result, final String code) {
        // Queries flights by start city, end city and start date from the converted FlightSlots,
        // and FlightQueryCallback also receives the slots themselves. Any exception, including a
        // missing nested location or date, replies 9999.
        try {
            SemanticCommData sendData = JsonUtil.parseObject(result, SemanticCommData.class);
            Object slots = sendData.getSemantic().getSlots();
            if (slots == null) {
                LogUtil.logError(TAG, "msc back flight json no slots field");
                sendSemanticResult(sendData, code);
            } else {
                String json = JsonUtil.toJsonString(slots);
                FlightSlots flightSlots = FlightDataUtil.convertFlightSlots(json);
                String start = flightSlots.getStartLoc().getCityAddr();
                String end = flightSlots.getEndLoc().getCityAddr();
                String date = flightSlots.getStartDate().getDate();
                LogUtil.logInfo(TAG, "flight start=" + start + " end=" + end + " date=" + date);
                new FlightAction(context).searchAirTicket(start, end, date, new FlightQueryCallback(this, sendData, code,
                        flightSlots));
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "searchFlight err：" + e.getMessage());
            sendBackResult(code, 2000, 9999, null);
        }
    }

    //查询火车票
    private void searchTrain(String result, final String code) {
        // An empty train code means a station-to-station search with ZhanZhanSearch. A non-empty
        // code is passed as the first argument of QuNaHuoChePiao, with the same start area, end
        // area and date, and a TrainNumberQueryCallback instead of a TrainQueryCallback.
        try {
            SemanticCommData sendData = JsonUtil.parseObject(result, SemanticCommData.class);
            Object slots = sendData.getSemantic().getSlots();
            if (slots == null) {
                LogUtil.logError(TAG, "msc back train json no slots field");
                sendSemanticResult(sendData, code);
            } else {
                String json = JsonUtil.toJsonString(slots);
                TrainSlots trainSlots = TrainUtil.parseTrainSlots(json);
                TrainAction trainAction = new TrainAction(context);
                String trainvalue = trainSlots.getCode();
                if (TextUtils.isEmpty(trainvalue)) {
                    trainAction.ZhanZhanSearch(trainSlots.getStartLoc().getAreaAddr(), trainSlots.getEndLoc()
                            .getAreaAddr(), trainSlots.getStartDate().getDate(), new TrainQueryCallback(this, sendData, code,
                            trainSlots));
                } else {
                    trainAction.QuNaHuoChePiao(trainvalue, trainSlots.getStartLoc().getAreaAddr(), trainSlots
                            .getEndLoc().getAreaAddr(), trainSlots.getStartDate().getDate(),
                            new TrainNumberQueryCallback(this, sendData, code, trainSlots));
                }
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "searchTrain err：" + e.getMessage());
            sendBackResult(code, 2000, 9999, null);
        }
    }

    //搜索视频
    private void searchVideo(String code, String result) {
        // Searches with the keywords slot and the fixed string arguments "1" and "20"; a missing
        // keywords slot throws and is swallowed without a reply.
        SemanticCommData sendData = null;
        try {
            sendData = JsonUtil.parseObject(result, SemanticCommData.class);
            Object slots = sendData.getSemantic().getSlots();
            if (slots == null) {
                LogUtil.logError(TAG, "msc back video json no slots field");
                sendSemanticResult(sendData, code);
            } else {
                String resultString = JsonUtil.toJsonString(slots);
                JSONObject jsonObject = new JSONObject(resultString);
                String keywords = jsonObject.getString("keywords");
                MovieAction movieAction = new MovieAction(context);
                movieAction.searchMovie(keywords, "1", "20", new MovieQueryCallback(this, sendData, code));
            }

        } catch (Exception e) {
        }
    }

    //新闻搜索
    private void searchNews2(String code, String result) {
        // Uses the whole utterance text, not the slots, as the search term, so this handler has no
        // slots-null fallback; exceptions are swallowed without a reply.
        SemanticCommData sendData = null;
        try {
            sendData = JsonUtil.parseObject(result, SemanticCommData.class);
            String text = sendData.getText();
            NewsAction newsAction = new NewsAction(context);
            newsAction.searchNews("1", text, null, new NewsQueryCallback(this, sendData, code));
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the target's number with ContactUtil.getPhoneByName, turns a null result into an
     * empty string, and replaces the slots with {target, content, phones} before replying with
     * status 1000. A missing content or target slot throws and is swallowed without a reply.
     */
    private void sendSms(String result, final String code) {
        try {
            SemanticCommData sendData = JsonUtil.parseObject(result, SemanticCommData.class);
            Object slots = sendData.getSemantic().getSlots();
            if (slots == null) {
                LogUtil.logError(TAG, "msc back sendSms json no slots field");
                sendSemanticResult(sendData, code);
            } else {
                String resultString = JsonUtil.toJsonString(slots);
                JSONObject jsonObject = new JSONObject(resultString);
                String content = jsonObject.getString("content");
                String target = jsonObject.getString("target");
                String phoneStr = ContactUtil.getPhoneByName(context, target);
                String str = "{\"target\":\"" + target + "\",\"content\":\"" + content + "\",\"phones\":\""
                        + (phoneStr == null ? "" : phoneStr) + "\"}";
                slots = JsonUtil.parseJson(str);
                sendData.getSemantic().setSlots(slots);
                sendBackResult(code, 2000, 1000, JsonUtil.toJsonString(sendData));
            }

        } catch (Exception e) {
        }
    }
}
