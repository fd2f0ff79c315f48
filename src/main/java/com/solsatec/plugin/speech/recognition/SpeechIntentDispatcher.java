/*
 * Turns one semantic-understanding result, given as JSON text, into an action on the device. The
 * "service" and "operation" fields pick the first matching branch, which may send a message, add a
 * memo, open the clock editor, place a call, start a screen or request a translation. Most
 * branches read "semantic"."slots" or "webPage" and do nothing when those objects are absent.
 * MemoCallback and TranslateCallback keep a reference to this object and use its context,
 * resources, progressDialog and broadcastHelpFailed. Results with an empty service or no matching
 * branch get a toast with the spoken text and the help-failed broadcast.
 */
package com.solsatec.plugin.speech.recognition;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solsatec.R;
import com.solsatec.controller.http.net.TranslateAction;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.im.utils.ChatDateUtils;
import com.solsatec.plugin.speech.contact.ContactCaller;
import com.solsatec.plugin.speech.contact.SmsSender;
import com.solsatec.plugin.speech.views.AirTicketActivity;
import com.solsatec.plugin.speech.views.AnswerActivity;
import com.solsatec.plugin.speech.views.TicketActivity;
import com.solsatec.plugin.speech.views.WebPage;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.DateUtil;
import com.solsatec.util.LogUtil;

import java.util.Date;

public class SpeechIntentDispatcher {
	/**
	 * Used for starting activities and sending broadcasts here, and read directly by MemoCallback
	 * and TranslateCallback.
	 */
	Context context;
	private String resultJson;
	final Resources resources;

	/**
	 * Created only in the translation branch, then shown and dismissed by TranslateCallback; it
	 * stays null for every other command.
	 */
	ProgressDialog progressDialog ;

	public SpeechIntentDispatcher(Context context, String resultJson) {
		this.context = context;
		this.resultJson = resultJson;
		resources = this.context.getResources();
	}

	/**
	 * Called by the fallback branches below and by both callbacks to report that a voice command
	 * could not be carried out.
	 */
	final void broadcastHelpFailed() {
		Intent intent = new Intent("com.action.VOICEHELPFAILED");
		context.sendBroadcast(intent);
	}
	/**
	 * Branches are tested in order, and the first match wins. Parse errors from fastjson are not
	 * caught here, so malformed JSON makes this method throw.
	 */
	public void dispatchResult() {
		JSONObject jsonObject = JSON.parseObject(resultJson);
		LogUtil.logInfo("zz", "json=" + jsonObject);
		String service = jsonObject.getString("service");
		String operation = jsonObject.getString("operation");
		// Defaulting to "" lets every operation.equals call below run when the key is missing.
		// Service is only compared after the isEmpty check.
		if (operation == null) operation = "";
		
		String content = "";
		if (!TextUtils.isEmpty(service)) {
			if (service.equals("sendmsg")) {
				// "sendmsg" with operation "MSG" goes to the SMS path. Any other operation sends
				// an instant message built from the slots' target and content.
				if(operation.equals("MSG")){
					SmsSender smsSender = new SmsSender(context,jsonObject);
					smsSender.sendSmsFromSpeech();
				}else{
					JSONObject semantic = jsonObject
							.getJSONObject("semantic");
					if (semantic != null) {
						JSONObject slots = semantic
								.getJSONObject("slots");
						if (slots != null) {
							String username = slots
									.getString("target");
							content = slots.getString("content");

							LogUtil.logInfo("zz", "username="
									+ username + "--content="
									+ content);

							// A missing target or content slot is passed on as null.
							PluginManager2.getInstance(context)
									.sendImText(content, username);
						}
					} else {
						// This is logged only when semantic is missing. Missing slots inside
						// semantic produce no log and no message.
						LogUtil.logInfo("zz",
								resources.getString(R.string.no_target_contact));
					}
				}
			} else if (service.equals("memo") && operation.equals("memo")) {
				// If semantic or slots are absent, content stays "" and a memo with empty text is
				// still added.
				LogUtil.logInfo("zz", "memo=" + jsonObject);
				JSONObject semantic = jsonObject
						.getJSONObject("semantic");
				if (semantic != null) {
					JSONObject slots = semantic.getJSONObject("slots");
					if (slots != null) {
						content = slots.getString("content");

					}
				}
				// The memo is stamped with the current time. MemoCallback shows the success or
				// failure toast.
				PluginManager2.getInstance(context)
						.addPrivateClockOrMemo(1,
								DateUtil.formatDateTime(new Date()), content,
								new MemoCallback(this));
			} else if (service.equals("schedule") && operation.equals("CREATE")) {
				LogUtil.logInfo("zz", "schedule=" + jsonObject);
				JSONObject semantic = jsonObject
						.getJSONObject("semantic");
				
				// These start as "" so openAddClock gets empty strings when slots or datetime are
				// missing. They can still become null when datetime lacks a date or time key.
				String datetime = "";
				String time = "";

				if (semantic != null) {
					JSONObject slots = semantic.getJSONObject("slots");
					if (slots != null) {
						JSONObject timeJson=slots.getJSONObject("datetime");
						content = slots.getString("content");
						if(timeJson!=null){
							datetime=timeJson.getString("date");
							time=timeJson.getString("time");
						}
					}
				}
				PluginManager2.getInstance(context).openAddClock(datetime,time,content);
			}else if(service.equals("telephone") && operation.equals("CALL")){
				// ContactCaller reads whatever it needs from the full result object.
				ContactCaller contactCaller = new ContactCaller(jsonObject,context);
				contactCaller.callContact();
			}else if(service.equals("message") && operation.equals("SEND")){
				// This shares SmsSender with the "sendmsg"/"MSG" branch above.
				SmsSender smsSender = new SmsSender(context,jsonObject);
				smsSender.sendSmsFromSpeech();
			}
			else if (service.equals("Open")) {
				// Any operation under "Open" lands here. Known codes map to an implicit intent
				// action, and an unknown code leaves content2 null, which is only logged.
				String content2 = null;
				if (operation.equals("OpenSe"))
					content2 = "com.solsatec.action.setting";
				else if (operation.equals("OpenAl"))
					content2 = "com.solsatec.action.clock";
				else if (operation.equals("OpenMe"))
					content2 = "com.solsatec.action.memo";
				else if (operation.equals("OpenFr"))
					content2 = "com.solsatec.action.friends";
				else if (operation.equals("OpenHl"))
					content2 = "com.solsatec.action.helper";

				if (content2 != null) {
					Intent intent = new Intent();
					intent.setAction(content2);
					context.startActivity(intent);
				} else {
					LogUtil.logInfo("zz",
							resources.getString(R.string.no_target_click));
				}
			} else if (service.equals("feeback") && operation.equals("feeback")) {
				// 反馈指令不做处理
			} else if (service.equals("website") && operation.equals("OPEN")) {
				// Title and address both come from the slots. If semantic or slots are missing,
				// nothing happens and no failure is reported.
				JSONObject semantic = jsonObject
						.getJSONObject("semantic");
				if (semantic != null) {
					JSONObject slots = semantic.getJSONObject("slots");
					if (slots != null) {
						String name = slots.getString("name");
						String url = slots.getString("url");

						Intent intent = new Intent(context, WebPage.class);
						intent.putExtra("title", name);
						intent.putExtra("url", url);
						context.startActivity(intent);
					}
				}
			} else if (service.equals("stock") && operation.equals("QUERY")) {
				// The stock, weather, music, pm25 and cookbook branches share this shape: a fixed
				// title from a string resource and the URL from "webPage". A missing webPage does
				// nothing, with no toast and no broadcast.
				JSONObject webPage = jsonObject
						.getJSONObject("webPage");
				if (webPage != null) {
					String length = resources.getString(R.string.gu_piao);
					String url = webPage.getString("url");
					Intent intent = new Intent(context, WebPage.class);
					intent.putExtra("title", length);
					intent.putExtra("url", url);
					context.startActivity(intent);
				}
			} else if (service.equals("weather") && operation.equals("QUERY")) {
				JSONObject webPage = jsonObject
						.getJSONObject("webPage");
				if (webPage != null) {
					String length = resources.getString(R.string.weather);
					String url = webPage.getString("url");
					Intent intent = new Intent(context, WebPage.class);
					intent.putExtra("title", length);
					intent.putExtra("url", url);
					context.startActivity(intent);
				}
			} else if (service.equals("translation")
					&& operation.equals("TRANSLATION")) {
				// Source, target and content come from the slots and go to TranslateAction. The
				// reply is handled by TranslateCallback.
				JSONObject semantic = jsonObject
						.getJSONObject("semantic");
				if (semantic != null) {
					JSONObject slots = semantic.getJSONObject("slots");
					if (slots != null) {
						String target = slots.getString("target");
						String source = slots.getString("source");
						String data = slots.getString("content");
						TranslateAction translateAction = new TranslateAction(context);
						// The dialog must exist before getResultOfTranslate, because
						// TranslateCallback.onStart shows it and the other callbacks dismiss it.
						// It is only built here, not shown.
						progressDialog = new ProgressDialog(context);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setMessage(context.getString(R.string.loading_info));
						progressDialog.setCancelable(true);
						// Uri.encode percent-encodes the text, so "good day" is sent as
						// "good%20day".
						translateAction.getResultOfTranslate(source, target, Uri.encode(data),new TranslateCallback(this));

					}
				}

			} else if (service.equals("music") && operation.equals("PLAY")) {

				JSONObject webPage = jsonObject
						.getJSONObject("webPage");
				if (webPage != null) {
					String length = resources.getString(R.string.music);
					String url = webPage.getString("url");
					Intent intent = new Intent(context, WebPage.class);
					intent.putExtra("title", length);
					intent.putExtra("url", url);
					context.startActivity(intent);
				}
			} else if (service.equals("pm25") && operation.equals("QUERY")) {

				JSONObject webPage = jsonObject
						.getJSONObject("webPage");
				if (webPage != null) {
					String length = resources.getString(R.string.weather_quenty);
					String url = webPage.getString("url");
					Intent intent = new Intent(context, WebPage.class);
					intent.putExtra("title", length);
					intent.putExtra("url", url);
					context.startActivity(intent);
				}
			} else if (service.equals("cookbook") && operation.equals("QUERY")) {

				JSONObject webPage = jsonObject
						.getJSONObject("webPage");
				if (webPage != null) {
					String length = resources.getString(R.string.taste_table);
					String url = webPage.getString("url");
					Intent intent = new Intent(context, WebPage.class);
					intent.putExtra("title", length);
					intent.putExtra("url", url);
					context.startActivity(intent);
				}
			} else if (operation.equals("ANSWER")) {

				// This is matched for any service not handled earlier, and it is tested before the
				// train and flight branches. A "train" result with operation "ANSWER" therefore
				// opens AnswerActivity.
				JSONObject answer = jsonObject
						.getJSONObject("answer");
				// The title is the top-level spoken text. The body is the answer's own text, and
				// without an answer object nothing is shown.
				String title = jsonObject.getString("text");
				if (answer != null) {
					String body = answer.getString("text");

					Intent intent = new Intent(context, AnswerActivity.class);
					intent.putExtra("title", title);
					intent.putExtra("value", body);
					context.startActivity(intent);

				}

			} else if (service.equals("train") && operation.equals("QUERY")) {

				JSONObject semantic = jsonObject
						.getJSONObject("semantic");
				if (semantic != null) {
					JSONObject slots = semantic.getJSONObject("slots");
					if (slots != null) {

						String seat = slots.getString("seat");
						String code = slots.getString("code");
						String category = slots.getString("category");

						String fromCity = null;
						String toCity = null;
						String date = null;

						// The start place tries areaAddr, then cityAddr, then poi. For example,
						// {"areaAddr":"","cityAddr":"A"} gives "A", and a missing startLoc leaves
						// null.
						JSONObject json = slots.getJSONObject("startLoc");
						if (json != null) {
							fromCity = json.getString("areaAddr");
							if (TextUtils.isEmpty(fromCity)) {
								fromCity = json.getString("cityAddr");
							}
							if (TextUtils.isEmpty(fromCity)) {
								fromCity = json.getString("poi");
							}
						}

						json = slots.getJSONObject("endLoc");
						if (json != null) {
							toCity = json.getString("areaAddr");
							if (TextUtils.isEmpty(toCity)) {
								toCity = json.getString("cityAddr");
							}
							if (TextUtils.isEmpty(toCity)) {
								toCity = json.getString("poi");
							}
						}

						// Without startDate the query uses today's date. A startDate object
						// without a date key gives null.
						JSONObject time = slots
								.getJSONObject("startDate");
						if (time != null) {
							date = time.getString("date");
						} else {
							date = ChatDateUtils.getTodayDate();
						}

						Intent intent = new Intent(context, TicketActivity.class);
						intent.putExtra("seat", seat);
						intent.putExtra("code", code);
						intent.putExtra("category", category);
						intent.putExtra("startLoc", fromCity);
						intent.putExtra("endLoc", toCity);
						intent.putExtra("startDate", date);
						context.startActivity(intent);

					}
				}
			} else if (service.equals("flight") && operation.equals("QUERY")) {
				// The flight lookup tries cityAddr first, then areaAddr, then poi. This is the
				// reverse of the first two steps in the train branch.
				JSONObject semantic = jsonObject
						.getJSONObject("semantic");
				if (semantic != null) {
					JSONObject slots = semantic.getJSONObject("slots");
					if (slots != null) {
						String from = null;
						String to = null;
						String date = null;
						JSONObject fromJsonObject = slots.getJSONObject("startLoc");
						if (fromJsonObject != null) {
							from = fromJsonObject.getString("cityAddr");
							if (TextUtils.isEmpty(from)) {
								from = fromJsonObject.getString("areaAddr");
							}

							if (TextUtils.isEmpty(from)) {
								from = fromJsonObject.getString("poi");
							}
						}

						JSONObject endLoc = slots.getJSONObject("endLoc");
						if (endLoc != null) {
							to = endLoc.getString("cityAddr");

							if (TextUtils.isEmpty(to)) {
								to = endLoc.getString("areaAddr");
							}

							if (TextUtils.isEmpty(to)) {
								to = endLoc.getString("poi");
							}
						}

						JSONObject timeJson = slots
								.getJSONObject("startDate");

						if (timeJson != null) {
							date = timeJson.getString("date");
						} else {
							date = ChatDateUtils.getTodayDate();
						}
						LogUtil.logInfo("zz", "timeJson=" + timeJson);

						// Null ends become empty text, so from null and to "B" gives the title " -
						// B".
						String title = (from == null ? "" : from) + " - " + (to == null ? "" : to);
						LogUtil.logInfo("zz", "title=" + title + "-----start="
								+ from + "------end=" + to + "-------date="
								+ date);
							Intent intent = new Intent(context,
									AirTicketActivity.class);
							intent.putExtra("title", title);
							intent.putExtra("start", from);
							intent.putExtra("end", to);
							intent.putExtra("date", date);
							context.startActivity(intent);
						
					}
				}
			} else {
				// A service that matched no branch is handled here. If "text" is missing, string
				// concatenation appends "null" to the message.
				LogUtil.logInfo("zz", resources
						.getString(R.string.no_target_order)
						+ jsonObject.getString("text"));
				CommonUtil.showToast(resources
						.getString(R.string.no_target_order)
						+ jsonObject.getString("text"));
				broadcastHelpFailed();
			}

		}else {
			// A null or empty service skips every branch and reports failure the same way.
			LogUtil.logInfo("zz", resources
					.getString(R.string.no_target_order)
					+ jsonObject.getString("text"));
			CommonUtil.showToast(resources
					.getString(R.string.no_target_order)
					+ jsonObject.getString("text"));
			broadcastHelpFailed();
		}
	}
}
