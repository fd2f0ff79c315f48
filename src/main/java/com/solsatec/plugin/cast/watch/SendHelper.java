/*
 * Builds request envelopes for a paired watch and hands them to WatchController, or, for the touch
 * pad command, straight to the Bluetooth connection. Almost every public method calls buildRequest
 * with a fixed action number, a response type, an optional correlation code, an optional message
 * value, a payload and a target package name. buildRequest wraps these in a CommData object,
 * serialises it to JSON and copies the action, code, response type and package into a
 * RequestParams. The methods share one lazily created singleton holding the application context.
 * That context is used to look up the WatchController for each send, and the caller's callback is
 * passed through to it.
 */
package com.solsatec.plugin.cast.watch;

import android.content.Context;
import android.nfc.FormatException;
import android.text.TextUtils;

import com.solsatec.plugin.cast.watch.manager.RequestParams;
import com.solsatec.plugin.cast.watch.manager.WatchController;
import com.solsatec.plugin.cast.watch.model.CommData;
import com.solsatec.plugin.cast.watch.model.IMSoundMessage;
import com.solsatec.plugin.cast.watch.model.MissCalledInfo;
import com.solsatec.plugin.cast.watch.model.OtherMessage;
import com.solsatec.plugin.cast.watch.model.SMSMessage;
import com.solsatec.plugin.cast.watch.model.TemperatureWeatherTimeLocation;
import com.solsatec.plugin.cast.watch.model.VIPContactInfo;
import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.plugin.cast.watch.utils.ByteUtils;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.lorberia.bt.message.WcsMessage;

import java.io.File;
import java.util.List;

/**
 * Description: 封装发送技术
 */
public class SendHelper {
	/**
	 * Created on the first getInstance call and reused afterwards; never reset here.
	 */
	private static SendHelper instance;

	/**
	 * Application context taken from the first caller; every WatchController lookup below uses it.
	 */
	private Context context;

	private SendHelper(Context context) {
		// Storing the application context rather than the argument keeps the long-lived singleton
		// from holding on to the caller's Activity or Service.
		this.context = context.getApplicationContext();
	}

	/**
	 * Central envelope builder: fills a CommData, turns it into JSON for RequestParams.data, and
	 * mirrors action, code and response type on the RequestParams. A caller-supplied code is
	 * reused as is; a null or empty code gets a fresh one from ByteUtils.generateCode.
	 */
	private RequestParams buildRequest(int action, int responseType, String code, int message, Object data, String packageName) {
		CommData commData = new CommData();
		commData.setAction(action);
		commData.setType(responseType);
		// TextUtils.isEmpty treats both null and "" as empty, so either one leads to a generated
		// code.
		if(!TextUtils.isEmpty(code))
			commData.setCode(code);
		else
			commData.setCode(ByteUtils.generateCode());
		commData.setMessage(message);
		// With null data the CommData data field is never set, which is how the query methods send
		// an envelope with no payload.
		if(data != null) {
			// String payloads are parsed as JSON first, so they are nested as objects rather than
			// quoted strings. For example, "{\"cmd\":1}" ends up as {"cmd":1} inside the envelope.
			if(data instanceof String) {
				// data is already a non-null String here, so this is an emptiness check. An empty
				// string leaves the data field unset, the same as null.
				if(!TextUtils.isEmpty("" + data))
					commData.setData(JsonUtil.parseJson("" + data));
			} else {
				// Non-String payloads such as model objects, lists or a boxed int are stored as
				// they are and serialised with the rest of CommData.
				commData.setData(data);
			}
		}
		// The whole CommData, including action, type, code and message, becomes the JSON text sent
		// as the request data.
		String jsonStr = JsonUtil.toJsonString(commData);
		RequestParams requestParams = new RequestParams();
		requestParams.setPackageName(packageName);
		// RequestParams takes the action as text; 1014 becomes "1014".
		requestParams.setAction(action + "");
		requestParams.setData(jsonStr);
		// The same code, including one generated above, is carried both in the JSON body and on
		// RequestParams. Callers that pass a code from an earlier exchange therefore keep it on
		// both.
		requestParams.setCode(commData.getCode());
		requestParams.setResponseType(responseType);
		return requestParams;
	}

	/**
	 * Overload for callers with no message value; it fills in 1000 and otherwise behaves exactly
	 * like the full buildRequest.
	 */
	private RequestParams buildRequest(int action, int responseType, String code, Object data, String packageName) {
		return buildRequest(action, responseType, code, 1000, data, packageName);
	}

	public static SendHelper getInstance(Context context) {
		// Lazy initialisation: only the first caller's context is used, and later context
		// arguments are ignored.
		if(instance == null) {
			instance = new SendHelper(context);
		}
		return instance;
	}

	/**
	 * 发送日历信息回手表
	 * @param data 日历信息(JSON)
	 * @throws FormatException data 不是合法 JSON 时
	 */
	public void sendCalendarInfoBack(int message, String data,
									 RequestCallback<String> callback) throws FormatException {
		// Empty or null data skips the JSON check and is sent with no data field. Non-empty text
		// must be valid JSON, or FormatException is thrown before any request is built or sent.
		if(!TextUtils.isEmpty(data) && !JsonUtil.isValidJson(data)) {
			LogUtil.logError("SendHelper", "JSON parse err");
			throw new FormatException("JSON Format is wrong");
		}
		// Response type 0, a generated code, and the caller's message value.
		RequestParams requestParams = buildRequest(1014, 0, null, message, data, "com.asu.snowball.schedule");
		LogUtil.logInfo("SendHelper", "sendCalendarInfoBack:" +  requestParams.getData());
		// The controller is looked up on every call with the stored application context, not
		// cached in a field.
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送WIFI控制指令
	 * @param toStart (true:开启，false:关闭)
	 */
	public void sendWifiCmd(int timeout, boolean toStart, RequestCallback<String> callback) {
		// The payload is a fixed JSON object selected by toStart: true gives cmd 1, false gives
		// cmd 0. buildRequest parses it back into an object.
		String data = null;
		if(toStart)
			data = "{\"cmd\":1}";
		else
			data = "{\"cmd\":0}";
		RequestParams requestParams = buildRequest(1026, 1, null, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "sendWifiCmd:" +  requestParams.getData());
		// Unlike most methods here, this passes the caller's timeout through
		// sendRequestWithTimeout instead of using sendRequest.
		WatchController.getInstance(context).sendRequestWithTimeout(timeout, requestParams, callback);
	}

	/**
	 * 获取音量和亮度
	 */
	public void getVolumeAndLight(RequestCallback<String> callback) {
		// Null data and no code, so the envelope carries only action 1020, type 1, a generated
		// code and message 1000.
		RequestParams requestParams = buildRequest(1020, 1, null, null, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "getVolumeAndLight:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送语音内容回手表
	 * @throws FormatException data 不是合法 JSON 时
	 */
	public void sendSoundTextBack(String code, int action, int message, String data,
								  RequestCallback<String> callback) throws FormatException {
		// Same guard as sendCalendarInfoBack: only non-empty text that fails JSON validation
		// throws, and it does so before anything is sent.
		if(!TextUtils.isEmpty(data) && !JsonUtil.isValidJson(data)) {
			LogUtil.logError("SendHelper", "JSON parse err");
			throw new FormatException("JSON Format is wrong");
		}
		// Both the action and the code come from the caller here, so an existing code is echoed
		// back. A null or empty code still gets a generated one.
		RequestParams requestParams = buildRequest(action, 0, code, message, data, "com.asu.snowball.voice");
		LogUtil.logInfo("SendHelper", "sendSoundTextBack:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 获取手表的声音设置
	 */
	public void getSound(RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1066, 1, null, null, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "getSound:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送 IM 语音给手表
	 * @param soundFile 随消息一起发送的语音文件
	 */
	public void sendIMSoundMessage(IMSoundMessage data, File soundFile, RequestCallback<String> callback) {
		// The envelope is assembled by hand instead of through buildRequest so the file fields
		// below can be set. The CommData message field is never set here, unlike the 1000 that
		// buildRequest supplies.
		CommData commData = new CommData();
		commData.setAction(1012);
		commData.setType(0);
		// A new code is always generated; this method has no way to reuse a caller's code.
		commData.setCode(ByteUtils.generateCode());
		// The IMSoundMessage object is serialised as the data field directly, without the
		// String-to-JSON parsing path.
		commData.setData(data);
		String jsonStr = JsonUtil.toJsonString(commData);
		RequestParams requestParams = new RequestParams();
		requestParams.setPackageName("com.asu.snowball.quickmessage");
		requestParams.setAction("1012");
		requestParams.setData(jsonStr);
		requestParams.setCode(commData.getCode());
		requestParams.setResponseType(0);
		// soundFile must be non-null, because its path and length are read immediately.
		requestParams.setFilePath(soundFile.getPath());
		// The length is cast to int, so it only holds for files below Integer.MAX_VALUE bytes; a
		// larger length would wrap.
		requestParams.setExtraLength((int) soundFile.length());
		// Marks the request as carrying a file, alongside the path and extra length set above.
		requestParams.setHasFile(true);
		LogUtil.logInfo("SendHelper", "SendIMSoundMessageToWear:" +  jsonStr);
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送其他消息给手表
	 */
	public void sendOtherMessage(OtherMessage data, RequestCallback<String> callback) {
		// The OtherMessage object goes through the non-String branch of buildRequest and is
		// serialised as is.
		RequestParams requestParams = buildRequest(1008, 0, null, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "OtherMessage:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送手机收到的 SMS 信息给手表
	 */
	public void sendSMSMessageByPhone(SMSMessage data, RequestCallback<String> callback) {
		// Response type 0, a generated code and the default message 1000 wrap the SMSMessage
		// object.
		RequestParams requestParams = buildRequest(1005, 0, null, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "SMSMessageByPhone:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送 IM 语音回复结果给手表
	 */
	public void sendIMVoiceBack(String code, int data, RequestCallback<String> callback) {
		// The int data is autoboxed to Integer, so buildRequest stores it directly as a number in
		// the data field rather than parsing it as JSON.
		RequestParams requestParams = buildRequest(1016, 0, code, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendIMVoiceBack:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送手表短信回复的结果
	 */
	public void sendSMSMessageByWatch(String code, int message, String data, RequestCallback<String> callback) {
		// data is a String, so buildRequest parses it as JSON. Unlike sendCalendarInfoBack, there
		// is no validation here before that parsing.
		RequestParams requestParams = buildRequest(1007, 0, code, message, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "SendSMSMessageByWatch2:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送短信文本回复给手表
	 */
	public void sendSMSMessageTextBack(String code, int message, String data, RequestCallback<String> callback) {
		// Same envelope shape as sendSMSMessageByWatch, differing only in action 1006.
		RequestParams requestParams = buildRequest(1006, 0, code, message, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendSMSMessageTextBack:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 天气、时间、温度、位置等信息同步至手表
	 */
	public void getTemperatureWeatherTimeLocation(String code, int message, TemperatureWeatherTimeLocation data, RequestCallback<String> callback) {
		// Despite the get prefix, this sends a TemperatureWeatherTimeLocation object to the watch
		// with the caller's code and message.
		RequestParams requestParams = buildRequest(1021, 0, code, message, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "getTemperature_Weather_Time_Location:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送即时消息信息给手表
	 */
	public void sendIMMessage(String data, RequestCallback<String> callback) {
		// A String payload, so it is parsed as JSON inside buildRequest; null or empty text sends
		// no data field.
		RequestParams requestParams = buildRequest(1011, 0, null, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "IMMessage:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送快捷联系人信息
	 */
	public void sendVIPContactInfo(List<VIPContactInfo> data, RequestCallback<String> callback) {
		// The list is serialised as a JSON array in the data field. An empty list still sets data,
		// because only null is skipped.
		RequestParams requestParams = buildRequest(1015, 1, null, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendVIPContactInfo:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送WIFI密码
	 */
	public void sendWifiPwd(int timeout, String wifiPwd, RequestCallback<String> callback) {
		// The password text goes through the String branch of buildRequest, so it is parsed as
		// JSON before being sent.
		RequestParams requestParams = buildRequest(1027, 1, null, wifiPwd, "com.asu.snowball.mlauncher");
		// 数据中含有密码，不写入日志
		LogUtil.logInfo("SendHelper", "sendWifiPwd");
		// Sent with the caller's timeout, like the other Wi-Fi command.
		WatchController.getInstance(context).sendRequestWithTimeout(timeout, requestParams, callback);
	}

	/**
	 * 获取WIFI状态
	 */
	public void getWifiStatus(RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1025, 1, null, null, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "getWifiStatus:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送数据统计结果
	 */
	public void sendDataStatistical(String code, int type, int message, String data, RequestCallback<String> callback) {
		// The response type comes from the caller instead of being fixed, the only builder call
		// here where it does.
		RequestParams requestParams = buildRequest(1056, type, code, message, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendDataStatistical:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送寻找手机信息
	 */
	public void sendSearchPhone(String code, int message, RequestCallback<String> callback) {
		// No payload is attached; the caller's code is reused, or one is generated if it is empty.
		RequestParams requestParams = buildRequest(1038, 0, code, null, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "sendSearchPhone:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送好友运动排名信息
	 */
	public void sendFriendSportRankBack(String code, int message, String data, RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1024, 0, code, message, data, "com.asu.snowball.fitness");
		LogUtil.logInfo("SendHelper", "sendFriendSportRankBack:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 音量设置
	 */
	public void sendVolumeSetting(String data, RequestCallback<String> callback) {
		// Setting payloads arrive as JSON text and are parsed into the envelope; null or empty
		// text sends no data.
		RequestParams requestParams = buildRequest(1018, 1, null, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "sendVolumeSetting:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 亮度设置
	 */
	public void sendLightSetting(String data, RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1019, 1, null, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "sendLightSetting:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送我的排名信息
	 */
	public void sendMyRankBack(String code, int message, String data, RequestCallback<String> callback) {
		// Same shape as sendFriendSportRankBack with action 1023.
		RequestParams requestParams = buildRequest(1023, 0, code, message, data, "com.asu.snowball.fitness");
		LogUtil.logInfo("SendHelper", "sendMyRankBack:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送语音提醒设置的结果
	 */
	public void sendRemindAndMemoResult(String code, int message, String data, RequestCallback<String> callback) {
		// Reply to the target package with the caller's code, message and JSON text payload.
		RequestParams requestParams = buildRequest(2001, 0, code, message, data, "com.asu.snowball.voice");
		LogUtil.logInfo("SendHelper", "sendRemindAndMemoResult:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送蓝牙名称更改信息
	 */
	public void sendBTNameUpdate(String data, RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1031, 1, null, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "sendBTNameUpdate:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 向手表发送离线命令
	 */
	public void sendOfflineCmd(String code, int message, RequestCallback<String> callback) {
		// Carries only the code and message, with no data field.
		RequestParams requestParams = buildRequest(2003, 0, code, message, null, "com.asu.snowball.voice");
		LogUtil.logInfo("SendHelper", "sendOfflineCmd:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 设置手表提醒
	 */
	public void sendRemindInfo(String data, RequestCallback<String> callback) {
		// Response type 0 and the default message 1000 wrap the JSON text payload.
		RequestParams requestParams = buildRequest(1017, 0, null, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendRemindInfo:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送未接电话信息
	 */
	public void sendMissCalledInfo(List<MissCalledInfo> data, RequestCallback<String> callback) {
		// The list is serialised as a JSON array; only a null list leaves data unset.
		RequestParams requestParams = buildRequest(1028, 0, null, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendMissCalledInfo:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 获取手表系统版本
	 */
	public void getSystemVersion(RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1032, 1, null, null, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "getSystemVersion:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 获取手表系统版本及更新信息
	 */
	public void getSystemVersionAndUpdate(RequestCallback<String> callback) {
		// A query with no payload, sent to a different package than getSystemVersion.
		RequestParams requestParams = buildRequest(1057, 1, null, null, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "getSystemVersionAndUpdate:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送快传控制指令
	 */
	public void sendFilefastCmd(int timeout, String data, RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1041, 1, null, data, "com.asu.snowball.quickmessage");
		// The log line includes the timeout next to the serialised envelope.
		LogUtil.logInfo("SendHelper", "sendFilefastCmd:" + " timeout=" + timeout + "  data =" +  requestParams.getData());
		// Uses the timeout variant of the send call.
		WatchController.getInstance(context).sendRequestWithTimeout(timeout, requestParams, callback);
	}
	
	/**
	 * 设置系统语言
	 */
	public void setSystemLanguage(String data, RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1036, 1, null, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "setSystemLanguage:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}
	
	/**
	 * 获取系统语言
	 */
	public void getSystemLanguage(RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1035, 1, null, null, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "getSystemLanguage:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}
	
	/**
	 * 设置手表佩戴方向
	 */
	public void setWearDirect(String data, RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1034, 1, null, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "setWearDirect:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}
	
	/**
	 * 获取手表佩戴方向
	 */
	public void getWearDirect(RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1033, 1, null, null, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "getWearDirect:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送运动天数信息
	 */
	public void sendSportDays(int message, String data, RequestCallback<String> callback) {
		// No code is passed, so a fresh one is generated, while the caller sets the message value.
		RequestParams requestParams = buildRequest(1046, 0, null, message, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "sendSportDays:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送运动天数信息结果
	 */
	public void sendSportDayResult(String code, int message, RequestCallback<String> callback) {
		// Shares action 1046 with sendSportDays, but uses response type 1, reuses the caller's
		// code and sends no data.
		RequestParams requestParams = buildRequest(1046, 1, code, message, null, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "sendSportDayResult:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送步数信息给手表
	 */
	public void getStepCount(String data, RequestCallback<String> callback) {
		// Despite the get prefix, this sends the caller's JSON text as the payload.
		RequestParams requestParams = buildRequest(1048, 1, null, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "getStepCount:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送激活结果
	 */
	public void sendActivation(String code, int message, RequestCallback<String> callback) {
		// Code and message only; data is null, so the envelope has no data field.
		RequestParams requestParams = buildRequest(1059, 0, code, message, null, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendActivation:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送用户信息给手表
	 */
	public void sendUserInfo(String data, RequestCallback<String> callback) {
		// Action 3000 with response type 1 and a parsed JSON payload.
		RequestParams requestParams = buildRequest(3000, 1, null, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendUserInfo:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送运动目标
	 */
	public void sendSportTarget(String data, RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1047, 1, null, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendSportTarget:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 向手表发送蓝牙认证信息
	 */
	public void bluetoothValidation(String code, int message, RequestCallback<String> callback) {
		// Code and message only, addressed to a different target package than the other methods.
		RequestParams requestParams = buildRequest(1061, 0, code, message, null, "org.thundersoft.wearable");
		LogUtil.logInfo("SendHelper", "bluetoothValidation:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 导航数据回传
	 */
	public void sendNavigation(String code, int message, String data, RequestCallback<String> callback) {
		// Reuses the caller's code, carries the message value, and nests the JSON text payload.
		RequestParams requestParams = buildRequest(2002, 0, code, message, data, "com.asu.snowball.navi");
		LogUtil.logInfo("SendHelper", "sendNavigation:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送步行导航数据
	 */
	public void sendWalkNavData(String data, RequestCallback<String> callback) {
		// JSON text payload with response type 1 and a generated code.
		RequestParams requestParams = buildRequest(1050, 1, null, data, "com.asu.snowball.navi");
		LogUtil.logInfo("SendHelper", "sendWalkNavData:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 触摸板校正指令，直接通过蓝牙连接发送
	 */
	public void sendTouchPadData(String data, final RequestCallback<String> callback) {
		// Bypasses WatchController and buildRequest, writing a WcsMessage straight to the
		// Bluetooth connection from MessageService. Any exception in building or sending is
		// reported through callback.onFailure instead of being thrown.
		try {
			WcsMessage message = new WcsMessage();
			String pkgName = "org.thundersoft.wearable";
			message.setPackageName(pkgName);
			message.setMessage("1051");
			// The envelope JSON is built by string concatenation with a fixed code and message
			// 1000. data is spliced in verbatim as the value of the data field, so it must already
			// be valid JSON text.
			String commData = "{\"action\":1051,\"code\":\"8c0b92ee996b4338bc82e76db6c90c40\",\"message\":1000,\"type\":0,\"data\":" + data + "}";
			// getBytes() with no argument uses the platform default charset to encode the JSON.
			byte[] commDataBuffer = commData.getBytes();
			// 4 字节长度头 + 数据
			byte[] len = ByteUtils.intToBytes(commDataBuffer.length);
			byte [] bytes = new byte[len.length + commDataBuffer.length];
			// Exactly 4 prefix bytes are copied to the start, and the JSON is placed at offset 4,
			// so the layout relies on intToBytes returning 4 bytes.
			System.arraycopy(len, 0, bytes, 0, 4);
			System.arraycopy(commDataBuffer, 0, bytes, 4, commDataBuffer.length);

			message.setPayload(bytes);
			// The send is delegated to the object returned by MessageService.getBtConnection; its
			// own failures land in the catch below.
			MessageService.getBtConnection().sendRequest(message);
			LogUtil.logInfo("SendHelper", "sendTouchPadData:" + commData);
			// Success is reported as soon as sendRequest returns, with the sent JSON text as the
			// result, not with any reply from the watch.
			callback.onSuccess(commData);
		} catch (Exception e) {
			// Failures go to the callback with a null first argument, code 9999 and the
			// exception's message.
			callback.onFailure(null, 9999, e.getMessage());
		}
	}

	/**
	 * 文件传输结束
	 */
	public void sendFileSendEndCmd(String code, RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1053, 0, null, code, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendFileSendEndCmd:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 删除日历信息
	 */
	public void sendCalendarDelete(String data, RequestCallback<String> callback) {
		// JSON text payload for action 1054, addressed to the same target package as
		// sendCalendarInfoBack.
		RequestParams requestParams = buildRequest(1054, 1, null, data, "com.asu.snowball.schedule");
		LogUtil.logInfo("SendHelper", "sendCalendarDelete:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}

	/**
	 * 发送系统更新指令
	 */
	public void sendSystemUpdateCmd(int timeOut, String data, RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1055, 1, null, data, "com.asu.snowball.quickmessage");
		LogUtil.logInfo("SendHelper", "sendSystemUpdateCmd:" +  requestParams.getData());
		// One of the few sends that take a caller-supplied timeout.
		WatchController.getInstance(context).sendRequestWithTimeout(timeOut, requestParams, callback);
	}
	
	/**
	 * 设置24小时制
	 */
	public void setCastHour24(String data, RequestCallback<String> callback) {
		// Setting payload as JSON text, parsed into the envelope; paired with the query in
		// getCastHour24.
		RequestParams requestParams = buildRequest(1067, 1, null, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "setCastHour24:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}
	
	/**
	 * 设置手势
	 */
	public void setGesture(String data, RequestCallback<String> callback) {
		// Paired with getGesture, which reads back the same setting using action 1070.
		RequestParams requestParams = buildRequest(1068, 1, null, data, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "setGesture:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}
	
	/**
	 * 获取24小时制设置
	 */
	public void getCastHour24(RequestCallback<String> callback) {
		// Query with no payload, response type 1 and a generated code.
		RequestParams requestParams = buildRequest(1069, 1, null, null, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "getCastHour24:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}
	
	/**
	 * 获取手势设置
	 */
	public void getGesture(RequestCallback<String> callback) {
		RequestParams requestParams = buildRequest(1070, 1, null, null, "com.asu.snowball.mlauncher");
		LogUtil.logInfo("SendHelper", "getGesture:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}
	
	/**
	 * 发送投屏状态给手表
	 */
	public void sendCastStatusBack(String code, int message, RequestCallback<String> callback) {
		// Code and message only, using response type 0 like the other reply-style methods here.
		RequestParams requestParams = buildRequest(1065, 0, code, message, null, "org.thundersoft.wearable");
		LogUtil.logInfo("SendHelper", "sendCastStatusBack:" +  requestParams.getData());
		WatchController.getInstance(context).sendRequest(requestParams, callback);
	}
}
