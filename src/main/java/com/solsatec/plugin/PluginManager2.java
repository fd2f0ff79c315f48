/*
 * Process-wide registry of the five tab plugins and the single entry point other code uses to
 * reach their features. The constructor builds a fixed-order array, and most public methods
 * forward to one slot after casting it to its concrete class. attachAll hands the stored
 * application context to each plugin and should run before any forwarding call whose plugin needs
 * a context. notifyAllResume fans onShow out to all of them.
 */
package com.solsatec.plugin;

import android.content.Context;

import com.solsatec.model.Suser;
import com.solsatec.model.User_Memo;
import com.solsatec.model.User_PrivateClock;
import com.solsatec.plugin.User.UserPlugin;
import com.solsatec.plugin.cast.CastHomePlugin;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.plugin.reminder.ReminderTab;
import com.solsatec.plugin.speech.SpeechPlugin;
import com.solsatec.util.RequestCallback;

import java.util.List;
import java.util.Map;

public class PluginManager2 {
	/**
	 * Fixed slots: 0 CastHomePlugin, 1 IMPlugin, 2 SpeechPlugin, 3 ReminderTab, 4 UserPlugin.
	 * Every forwarding method casts by these indices, so reordering or inserting entries makes
	 * those casts throw ClassCastException.
	 */
	private Plugin [] plugins = null;
	/**
	 * volatile lets other threads see the fully built instance safely under the double-checked
	 * locking in getInstance.
	 */
	private static volatile PluginManager2 instance = null;
	
	private Context context;
	
	private PluginManager2(Context context) {
		super();
		// Only the application context is kept, so the long-lived singleton never holds on to an
		// Activity.
		this.context = context.getApplicationContext();
		// IMPlugin comes from its own shared instance; the other four are created fresh here, once
		// per manager.
		plugins = new Plugin[] {
			new CastHomePlugin(),
			IMPlugin.getInstance(),
			new SpeechPlugin(),
			new ReminderTab(),
			new UserPlugin()
		};
	}
	
	/**
	 * Double-checked locking: the lock is taken only while no instance exists. After the first
	 * call, the context argument is ignored.
	 */
	public static PluginManager2 getInstance(Context context) {
		   if (instance == null) {
			  synchronized (PluginManager2.class) {
				if (instance == null) {
					instance = new PluginManager2(context);
				}
			  }
		   }
		   return instance;
	}
	/**
	 * Returns the internal array itself, so callers that write into it change the plugins that
	 * every forwarding method sees.
	 */
	public Plugin[] getPlugins() {
		return plugins;
	}
	/**
	 * Plugins call their own stored context later, so until this runs, UserPlugin methods that
	 * build helpers or Intents have a null context.
	 */
	public void attachAll() {
		if(plugins != null) {
			for(Plugin plugin: plugins) {
				if(plugin != null) {
					plugin.attachContext(context);
				}
			}
		}
	}
	public void notifyAllResume() {
		if(plugins != null) {
			for(Plugin plugin: plugins) {
				if(plugin != null) {
					plugin.onShow();
				}
			}
		}
	}
	
	public String getReminderAction(){
		return ((UserPlugin)plugins[4]).getReminderAction();
	}
	public void  loginIm(Suser suser,RequestCallback<String> callback){
		((IMPlugin)plugins[1]).login(suser, callback);
	}

	public List<User_Memo> getMemos() {
		return ((UserPlugin)plugins[4]).getMemos();
	}

	public List<User_PrivateClock> getPrivateClocks() {
		return ((UserPlugin)plugins[4]).getPrivateClocks();
	}

	public String getUserJson() {
		return ((UserPlugin)plugins[4]).getUserJson();
	}

	public void loadSelfRanking(int pageIndex, int pageSize,
			RequestCallback<String> responseHandler) {
		((UserPlugin)plugins[4]).loadSelfRanking(pageIndex,pageSize, responseHandler);
	
	}

	public void recordSteps(Map<Long,Integer> step,String dayLong){
		((UserPlugin)plugins[4]).recordSteps(step,dayLong);
	}
	public void saveSportDayHours(String stringExtra) {
		((UserPlugin)plugins[4]).saveSportDayHours(stringExtra);
	}

	public void openAddClock(String time,String logType,String data) {
		((UserPlugin)plugins[4]).openAddClock(time,logType,data);
	}
	public void openLogin() {
		((UserPlugin)plugins[4]).openLogin();
	}

	public void openMemoList() {
		((UserPlugin)plugins[4]).openMemoList();
	}

	public void openHealthy() {
		((UserPlugin)plugins[4]).openHealthy();
	}

	public void addPrivateClockOrMemo(int type,String date,String content, RequestCallback<String> responseHandler) {
		((UserPlugin)plugins[4]).addPrivateClockOrMemo(type,date,content,responseHandler);
	}

	public String getSportJson() {
		return ((UserPlugin)plugins[4]).getSportJson();
	}

	public void openTimestamp() {
		((UserPlugin)plugins[4]).openTimestamp();
	}

	public String getLastSportHourTime() {
		// Concatenation turns the long into text, e.g. 0 becomes "0".
		return "" + ((UserPlugin)plugins[4]).getLastSportHourTime();
	}

	public void loadSportCount(RequestCallback<Integer> responseHandler) {
		((UserPlugin)plugins[4]).loadSportCount(responseHandler);
	}

	public void loadRanking(RequestCallback<String> responseHandler) {
		((UserPlugin)plugins[4]).loadRankedList(responseHandler);
	}

	public void sendHealthyTarget(int targetStep,RequestCallback<String> responseHandler) {
		((CastHomePlugin)plugins[0]).sendHealthyTarget(targetStep,responseHandler);
	}
	public void disconnectCast() {
		((CastHomePlugin)plugins[0]).stopConnect();
	}
	public void addRemindTasks(String tasks, RequestCallback<String> responseHandler) {
		((CastHomePlugin)plugins[0]).addRemindTasks(tasks,responseHandler);
	}
	public void addRemindMemos(String memos, RequestCallback<String> responseHandler) {
		((CastHomePlugin)plugins[0]).addRemindMemos(memos,responseHandler);
	}

	public void sendUserInfo(String userInfo, RequestCallback<String> responseHandler) {
		((CastHomePlugin)plugins[0]).sendUserInfo(userInfo,responseHandler);
	}

	public String lookupUserId(String userName) {
		return ((IMPlugin)plugins[1]).lookupUserId(userName);
	}

	public void setImNotificationEnabled(boolean checked) {
		((IMPlugin)plugins[1]).setNotificationEnabled(checked);
	}
	public boolean isImNotificationEnabled() {
		return ((IMPlugin)plugins[1]).isNotificationEnabled();
	}
	public void fetchVipList() {
		((CastHomePlugin)plugins[0]).fetchVipList();
	}
	public void forgetDevice() {
		((CastHomePlugin)plugins[0]).forgetDevice();

	}
	public void removeTask(int taskId, RequestCallback<String> responseHandler) {
		((CastHomePlugin)plugins[0]).removeTask(taskId,responseHandler);
	}

	public void removeMemo(int memoId, RequestCallback<String> responseHandler) {
		((CastHomePlugin)plugins[0]).removeMemo(memoId,responseHandler);

	}

	public void logoutIm(RequestCallback<String> responseHandler) {
		((IMPlugin)plugins[1]).logout(responseHandler);
	}
	public void sendVoiceMessage(String targetName,String filePath,int length) {
		((IMPlugin)plugins[1]).sendVoiceMessage(targetName,filePath,length);
	}
	public String getDisplayName(String userNo, String userName) {
		return ((IMPlugin)plugins[1]).getDisplayName(userNo,userName);
	}
	/**
	 * Resetting here means forcing the IM unread count to 0.
	 */
	public void resetIm() {
		((IMPlugin)plugins[1]).updateUnreadCount(0);
	}
	/**
	 * The arguments are passed in swapped order: the name goes first and the word second to
	 * sendTextMessage.
	 */
	public void sendImText(String word,String name) {
		((IMPlugin)plugins[1]).sendTextMessage(name,word);
	}
	public void recognizeSpeech(String word,RequestCallback<String> responseHandler) {
		((SpeechPlugin)plugins[2]).startRecognition(word,responseHandler);
	}
}
