/*
 * Stateless static helpers for number rounding, dp-to-pixel conversion, text conversion (pinyin,
 * Chinese digits, sorted query strings), input validation, network status and toasts. getDeviceId2
 * builds a device fingerprint from hardware identifiers, MD5-hashes it and caches the hex result
 * in preferences under DEVICE_ID, so the identifiers are read only until a value has been stored.
 * showToast depends on AsuApplication.getInstance being set.
 */
package com.solsatec.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.easemob.util.HanziToPinyin;
import com.solsatec.AsuApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
	// 将str字符串保留两位小数点
	public static float roundToTwoDecimals(float str) {
		// The US symbols guarantee a '.' decimal separator that Float.parseFloat accepts. For
		// example, 3.14159f formats to "3.14" and 0.5f to ".50", which parses back to 0.5.
		DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
		return Float.parseFloat(df.format(str));
	}

	public static int dipToPx(Context ctx, float dip) {
		float scale = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel; for example, 10dp at density
		// 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dip * scale + 0.5f);
	}

	public static String getDeviceId2(Context ctx) {
		// A cached value short-circuits everything below, so the hash is computed at most once per
		// install unless the preference is cleared.
		String deviceId = PreferenceUtil.getInstance(ctx).getString("DEVICE_ID", "");
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = null;
			try {
				// Appends the IMEI, ANDROID_ID, Wi-Fi MAC and Bluetooth MAC in that order,
				// skipping empty ones. Changing the order or the sources changes the resulting
				// hash.
				StringBuilder sbDeviceId = new StringBuilder();
				// IMEI（imei）
				TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = null;
				try {
					imei = tm.getDeviceId();
				} catch (SecurityException e) {
					e.printStackTrace();
				}
				if (!TextUtils.isEmpty(imei)) {
					sbDeviceId.append(imei);
				}
				// 硬件序列号
				String android_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
				if (!TextUtils.isEmpty(android_id)) {
					sbDeviceId.append(android_id);
				}
				// 获取wifi Mac
				WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wm.getConnectionInfo();
				String wifiMac = wifiInfo.getMacAddress();
				if (!TextUtils.isEmpty(wifiMac)) {
					sbDeviceId.append(wifiMac);
				}
				// add bluetooth mac
				BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
				String bluetoothMac = ba != null ? ba.getAddress() : null;
				if (!TextUtils.isEmpty(bluetoothMac)) {
					sbDeviceId.append(bluetoothMac);
				}
				//得到16进制密文
				deviceId = sbDeviceId.toString();
				MessageDigest mdInst = null;
				try {
					mdInst = MessageDigest.getInstance("MD5");
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
				mdInst.update(deviceId.getBytes(), 0, deviceId.length());
				byte[] md5 = mdInst.digest();
				String strDeviceId = new String();
				// Each byte becomes two hex digits, with a leading "0" when the byte is 0x0 to 0xF
				// (0x0A gives "0a"). The 16 MD5 bytes therefore yield 32 characters, upper-cased
				// below.
				for (int i = 0; i < md5.length; i++) {
					int temp = md5[i] & 0xFF;
					if (temp <= 0XF) {
						strDeviceId += "0";
					}
					strDeviceId += Integer.toHexString(temp);
				}
				deviceId = strDeviceId.toUpperCase();
				PreferenceUtil.getInstance(ctx).putString("DEVICE_ID", deviceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deviceId;
	}

	/**
	 * Joins the target text of every token; a null or empty token list yields "".
	 */
	public static String toPinyin(String text) {
		String pinyin = "";
		HanziToPinyin instance = HanziToPinyin.getInstance();
		List<HanziToPinyin.Token> tokens = instance.get(text);
		if (tokens != null && tokens.size() > 0) {
			for (HanziToPinyin.Token token : tokens) {
				pinyin = pinyin + token.target;
			}
		}
		return pinyin;
	}

	public static String toSortedQuery(HashMap<String, String> paramMap) {
		// The TreeMap orders entries by key. Pairs are joined with no separator, so {b=2, a=1}
		// becomes "a=1b=2".
		Set<Map.Entry<String, String>> paramSet = new TreeMap<String, String>(paramMap).entrySet();
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> param : paramSet) {
			sb.append(param.getKey()).append("=").append(param.getValue());
		}
		return sb.toString();
	}

	public static String getAppVersionName(Context context) {
		String versionName;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// Fixed fallback used when the package lookup throws.
			versionName = "1.0.1";
		}
		return versionName;
	}

	/**
	 * Every character must be one of 一 to 九, or the original input is returned unchanged. For
	 * example, "三五" gives "35", "十五" gives "十五", and "" gives "".
	 */
	public static String chineseDigitsToNumber(String input) {
		char[] chars = input.toCharArray();
		String result = "";
		for (char c : chars) {
			switch (c) {
				case '一':
					result += "1";
					break;
				case '二':
					result += "2";
					break;
				case '三':
					result += "3";
					break;
				case '四':
					result += "4";
					break;
				case '五':
					result += "5";
					break;
				case '六':
					result += "6";
					break;
				case '七':
					result += "7";
					break;
				case '八':
					result += "8";
					break;
				case '九':
					result += "9";
					break;
				default:
					return input;
			}
		}
		return result;
	}

	/**
	 * Returns false for a null context, no active network, or a network reported unavailable.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}

	@SuppressLint("NewApi")
	public static boolean isNullOrEmpty(String str) {
		// The literal text "null" also counts as empty.
		if (str == null || str.isEmpty() || str.equals("null")) {
			return true;
		} else {
			return false;
		}
	}

	public static void showToast(String hint) {
		// A duration of 0 is Toast.LENGTH_SHORT. The application context lets this run without an
		// activity.
		Toast.makeText(AsuApplication.getInstance().getApplicationContext(), hint, 0).show();
	}

	/**
	 * Digits map straight to "#". Other first characters go through the first pinyin token and are
	 * upper-cased, and anything outside a to z also becomes "#". An empty word throws on
	 * substring.
	 */
	public static String getFirstLetter(String word) {
		String str = "#";
		String b = word.substring(0, 1);
		char ch=word.charAt(0);
		if(!Character.isDigit(ch)){
			b = HanziToPinyin.getInstance().get(b).get(0).target;
			b = b.substring(0, 1).toUpperCase();
			char c = b.toLowerCase().charAt(0);
			if (c < 'a' || c > 'z') {
				b = str;
			}
		}else{
			b=str;
		}
		return b;
	}

	/**
	 * 验证手机有效
	 */
	public static boolean isValidPhone(String cellphone) {
		// Whole-string match of 11 digits: "1", then 3, 5, 7 or 8, then nine more digits.
		// "13812345678" passes, "12812345678" fails.
		String num = "[1][3578]\\d{9}";
		Pattern p = Pattern.compile(num);
		Matcher m = p.matcher(cellphone);
		return m.matches();
	}

	/**
	 * 验证密码有效性
	 */
	public static boolean isValidPassword(String password) {
		// Requires 6 to 25 ASCII letters or digits with at least one of each: "abc123" passes,
		// "abcdef" and "abc12" fail.
		String regex = "^(?=.*?[a-zA-Z])(?=.*?[0-9])[a-zA-Z0-9]{6,25}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(password);
		return m.matches();
	}
}
