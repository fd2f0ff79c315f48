/*
 * Uploads wear log files from the wearLog directory, one request per file, and deletes each file
 * once its upload succeeds. logUpload takes the phone, device number and device version from the
 * dash-separated file name. It then signs the sorted parameters plus a timestamp and secret with
 * MD5, and posts the file through HttpController with signature and identity headers.
 * saveWearLog2Server lists the directory and calls logUpload for each entry, leaving cleanup to
 * logUpload's success callback.
 */
package com.solsatec.controller.http.net;

import android.content.Context;
import android.os.Build;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.controller.http.httpentity.HttpController;
import com.solsatec.util.AppConfig;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.Md5Util;
import com.solsatec.util.RequestCallback;
import com.solsatec.util.SaltedMd5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class WearLogUpload {
	private final Context mContext;
	private static final String TAG = "WearLogUpload";

	private static final String WAEAR_LOG_UPLOAD = AppConfig.baseUrl
			+ "async/callable/upCastOnelog";

	public WearLogUpload(Context context) {
		mContext = context;
	}

	public void logUpload(String path, final RequestCallback<String> callBack) {
		File fileToUpload = new File(path);
		// The size in bytes, as a string, goes into the filesize header. File.length() returns 0
		// for a missing file.
		String fileSize = "" + fileToUpload.length();
		
		// The name needs at least four dash-separated parts. For example, "log-138-dev1-v2" gives
		// phone 138, device dev1 and version v2; with fewer parts the indexing throws
		// ArrayIndexOutOfBoundsException.
		String[] temp = fileToUpload.getName().split("-");
		String phone = temp[1];
		String timestamp = System.currentTimeMillis() + "";
		String tempSign = null;
		HashMap<String, String> params = new HashMap<String, String>();
        String stdAccessKeySecret = "YOUR_SIGN_SECRET";
		params.put("phonse", phone);
		params.put("appversion", CommonUtil.getAppVersionName(mContext));
		params.put("appsys", Build.VERSION.RELEASE);
		//设备号和设备版本
		params.put("deviceno", temp[2]);
		params.put("deviceversion", temp[3]);
        params.put("type", "1");
		// 签名：排序后的参数 + 时间戳 + 密钥，再做MD5
		String stdSign = timestamp + stdAccessKeySecret;
		try {
			tempSign = CommonUtil.toSortedQuery(params) + stdSign;
			// The sorted query with timestamp and secret appended is hashed by
			// Md5Util.md5Base64Gbk, and that result becomes the sign header.
			tempSign = Md5Util.md5Base64Gbk(tempSign);
		} catch (IOException e) {
			LogUtil.logError(TAG, "logUpload sign error:" + e.getMessage());
			// A signing failure reports code 1004 with a null first argument and returns before
			// any request is built.
			callBack.onFailure(null, 1004, e.getMessage());
			return;
		}
		String sign = tempSign;
        // userId is added after signing, so it is sent but not covered by the signature.
        params.put("userId", AsuApplication.getInstance().getUserId());
		AjaxParams files = new AjaxParams(params);
		try {
			files.put("file", fileToUpload);
		} catch (FileNotFoundException e) {
			LogUtil.logError(TAG, "upload add file param error:" + e.getMessage());
			// A file that cannot be attached is reported with the same code, 1004, and no request
			// is sent.
			callBack.onFailure(null, 1004, e.getMessage());
			return;
		}
		// The timestamp header carries the same value that went into the signature. fmd5 is a
		// salted hash of the file name, not of the file contents.
		new HttpController(mContext).addHeader("filesize", fileSize)
				.addHeader("timestamp", timestamp)
				.addHeader("version", CommonUtil.getAppVersionName(mContext))
				.addHeader("tokenValue", AsuApplication.getInstance().getToken())
				.addHeader("sign", sign)
				.addHeader("phoneId", AsuApplication.getInstance().getUserName())
				.addHeader("fmd5", SaltedMd5Util.md5Salted(fileToUpload.getName()))
				.post(WAEAR_LOG_UPLOAD, files, new AjaxCallBack<String>() {
					@Override
					public void onFailure(int errNo, String errMsg) {
						LogUtil.logError(TAG, "wearLogUpload error:" +
								"errNo=" + errNo + " " + "errMsg=" + errMsg);
						// Every failure from the post reaches the caller as code 9999; the
						// original errNo only appears in the log.
						callBack.onFailure(null,
								9999, errMsg);
					}

					@Override
					public void onSuccess(String result) {
						LogUtil.logInfo(TAG, "wearLogUpload success:"
                                + result);
						callBack.onSuccess(result);
					}

				});
	}

	public void saveWearLog2Server() {
		// 获取文件路径下的所有日志文件名称
		String filePath = AppConfig.solsatecDir + "wearLog/";
		File file = new File(filePath);
		// 判断文件夹是否存在
		if (file.exists()) {
			String[] url = null;
			File[] files = file.listFiles(); // 读取
			// 判断文件夹中没有文件
			if (files.length == 0) {
				return;
			} else { // 存在文件
				// 定义url的长度
				url = new String[files.length];
				for (int i = 0; i < files.length; i++) {
					url[i] = files[i].getPath();
				}
			}
			// Each upload is started without waiting for the previous one. Each callback captures
			// its own path, so only files that uploaded successfully are deleted and failed ones
			// remain for a later call.
			for (final String path : url) {
				logUpload(path, new RequestCallback<String>() {
					@Override
					public void onSuccess(String result) {
						new File(path).delete();
					}
				});
			}
		}

	}
}
