/*
 * Personal-tab plugin that serves as the facade for user, sport, memo and clock data. Step data
 * enters through recordSteps or saveSportDayHours, and in both paths the day row is saved first so
 * its id can link the hour rows. getSportJson and getUserJson read the stored data back out as
 * JSON, and the load methods send ranking or upload requests whose results come back through the
 * package's callback classes. Each method builds new DB helpers from the context set by
 * attachContext, and the open methods start activities from that context.
 */
package com.solsatec.plugin.User;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.model.User_Memo;
import com.solsatec.model.User_PrivateClock;
import com.solsatec.model.User_SportDay;
import com.solsatec.model.User_SportHour;
import com.solsatec.plugin.Plugin;
import com.solsatec.plugin.User.dao.SuserDbHelper;
import com.solsatec.plugin.User.clock.ClockAlarmScheduler;
import com.solsatec.plugin.User.dao.UserMemoDbHelper;
import com.solsatec.plugin.User.dao.UserPrivateClockDbHelper;
import com.solsatec.plugin.User.dao.UserSportDayDbHelper;
import com.solsatec.plugin.User.dao.UserSportHourDbHelper;
import com.solsatec.plugin.User.model.SportDayHours;
import com.solsatec.plugin.User.sport.SportDataApi;
import com.solsatec.plugin.User.views.AddPrivateClockActivity;
import com.solsatec.plugin.User.views.HealthyDataActivity;
import com.solsatec.plugin.User.views.LoginActivity;
import com.solsatec.plugin.User.views.MemoListActivity;
import com.solsatec.plugin.User.views.SexActivity;
import com.solsatec.plugin.User.views.TimestampActivity;
import com.solsatec.plugin.User.views.UserMainFragment;
import com.solsatec.util.DateUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.util.RequestCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserPlugin implements Plugin {
	private Context context;
	private Fragment fragment;
	private View view;
	/**
	 * Built lazily on first request and then reused, so every caller shares one fragment.
	 */
	@Override
	public Fragment getFragment(){
		if(fragment == null){
			fragment = new UserMainFragment();
		}
		return fragment;
	}

	@Override
	public void attachContext(Context context) {
		this.context = context;
	}
	@Override
	public void setView(View view){
		this.view = view;
	}
	/**
	 * Intentionally empty: the manager's resume fan-out has nothing to refresh here.
	 */
	@Override
	public void onShow(){

	}
	@Override
	public View getView(){
		return view;
	}
	@Override
	public String getPluginName(){
		return "userPlugin";
	}
	@Override
	public int getIconRes(){
		return R.drawable.tab_selector_personal;
	}


	public String getReminderAction() {
		String action = "com.solsatec.reminder.action";
		return action;
	}
	/**
	 * Stores each hour's steps (time in ms -> steps) and, for its day, the total of the day's stored
	 * hours through the same helpers as saveSportDayHours; the watch sends no distance or calories.
	 */
	public void recordSteps(Map<Long,Integer> step,String timeZone){
		UserSportDayDbHelper daoHelper = new UserSportDayDbHelper(context);
		UserSportHourDbHelper hoursHelper = new UserSportHourDbHelper(context);
		for (Map.Entry<Long, Integer> entry : step.entrySet()) {
			// The hour comes from the device's default time zone, not from the timeZone argument.
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(entry.getKey());
			int hour = time.get(Calendar.HOUR_OF_DAY);
			int total = entry.getValue();
			// The day total is this hour's new value plus every other stored hour of the same user
			// and date. For example, with stored hours 8→200, 9→150 and 10→250 and a new 10→300,
			// the total is 300+200+150=650, because the old 10 value is excluded.
			for (User_SportHour other : hoursHelper.querySportHours("where userId = ? and date = ? and hour != ?",
					AsuApplication.getInstance().getUserId(), DateUtil.formatDate(entry.getKey()), String.valueOf(hour))) {
				total += other.getStepNum();
			}
			// Distance and calories are passed as 0. The returned day id is needed by the hour
			// save on the next line.
			long id = daoHelper.saveSportDay(entry.getKey(), timeZone, 0, total, 0);
			hoursHelper.saveSportHour(entry.getKey(), hour, entry.getValue(), id);
		}
	}
	public void saveSportDayHours(String json){
		try {
			// Any exception, including bad JSON or a null hours or health-data list, ends the loop
			// at that point. The exception is only logged, and the caller gets no signal.
			SportDayHours dayHours = JsonUtil.parseObject(json, SportDayHours.class);
			UserSportDayDbHelper daoHelper = new UserSportDayDbHelper(context);
			UserSportHourDbHelper hoursHelper = new UserSportHourDbHelper(context);
			String timeZone = dayHours.getTimeZone();
			List<SportDayHours.HealthDataBean> healthDatas = dayHours.getHealthData();
			for (SportDayHours.HealthDataBean healthData : healthDatas) {
				long id = daoHelper.saveSportDay(healthData.getDayLong(), timeZone, healthData.getKm(), healthData.getStepNum(), healthData.getCalorie());
				List<SportDayHours.HealthDataBean.HoursBean> hours = healthData.getHours();
				for (int i = 0; i < hours.size(); i++) {
					SportDayHours.HealthDataBean.HoursBean hoursBean = hours.get(i);
					hoursHelper.saveSportHour(healthData.getDayLong(),hoursBean.getHour(), hoursBean.getStepNum(), id);
				}
			}
		}
		catch (Exception e){
			LogUtil.logError("UserPlugin","saveSportDayHours json format fail");

		}

	}
	public void openAddClock(String time,String logType,String data) {
		Intent intent = new Intent(context, AddPrivateClockActivity.class);
		intent.putExtra("CLOCK_DATE",time);
		intent.putExtra("CLOCK_TIME",logType);
		intent.putExtra("CLOCK_CONTENT",data);
		// The stored context may not be an Activity (PluginManager2 passes the application
		// context), and Android then requires NEW_TASK to start an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	public void openLogin() {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	public void openHealthy() {
		// The flag defaults to false, so until it is set the user goes to SexActivity instead of
		// the data screen.
		boolean isHealthy = PreferenceUtil.getInstance(context).getBoolean("HEALTHY_FULL",false);
		if(isHealthy){
			//healthy data
			Intent intent = new Intent(context, HealthyDataActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else {
			Intent intent = new Intent(context, SexActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	public void openMemoList() {
		Intent intent = new Intent(context, MemoListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	public void openTimestamp() {
		Intent intent = new Intent(context, TimestampActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * date must match yyyy-MM-dd HH:mm:ss. If it does not, the parse throws and the failure
	 * callback gets code 9999 with the exception message.
	 */
	public void addPrivateClockOrMemo(int type,String date,String content, RequestCallback<String> responseHandler) {
		//type=0-->clock ,type=1-->memo
		try {
			// A type other than 0 or 1 saves nothing but still reports success.
			if (type == 0) {
				User_PrivateClock clock = new User_PrivateClock();
				clock.setUserId(AsuApplication.getInstance().getUserId());
				clock.setTitle(content);
				Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
				clock.setRemindTime(DateUtil.formatTimeOnly(d));
				clock.setRemindDate(DateUtil.formatDateOnly(d));
				clock.setRepeatType(null);
				clock.setIsAdvance(null);
				clock.setIsFinish("0");

				new UserPrivateClockDbHelper(context).save(clock);
				// The alarm is scheduled only after the save returns, so a failed save leaves no
				// alarm behind.
				new ClockAlarmScheduler(clock.get_id(), clock.getTitle()).schedule(clock);


			} else if (type == 1) {
				User_Memo memo = new User_Memo();
				memo.setContent(content);
				Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
				String t = (new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(d));
				memo.setCreateDate(t);
				memo.setUpdateDate(t);
				memo.setUserId(AsuApplication.getInstance().getUserId());
				new UserMemoDbHelper(context).save(memo);
			}
			// Success carries a null payload; callers only learn that the save completed.
			responseHandler.onSuccess(null);
		}catch (Exception e){
			LogUtil.logError("UserPlugin","addPrivateClockOrMemo error");
			responseHandler.onFailure(null,9999,e.getMessage());
		}
	}
	public List<User_Memo> getMemos() {
		return new UserMemoDbHelper(context).getMemos();
	}
	public List<User_PrivateClock> getPrivateClocks() {
		return new UserPrivateClockDbHelper(context).getCurrentUserClocks();
	}
	public long getLastSportHourTime() {
		return new UserSportHourDbHelper(context).getLastSportHourTime();
	}
	public String getUserJson() {
		SuserDbHelper userHelper = new SuserDbHelper(context);
		Suser user = userHelper.getCurrentUser();

		// Returns null rather than an empty object when no current user is stored.
		if(user == null){
			return null;
		}
		// An empty or null sex falls back to "0".
		String sex = "0";
		if(!TextUtils.isEmpty(user.getSex())){
			sex = user.getSex();
		}
		int targetStep = PreferenceUtil.getInstance(context).getInt("HEALTHY_TARGET_STEP", 0);
		// userSex and healthyTarget are written as bare numbers, while height and weight are
		// quoted strings. A null height or weight becomes 0, and other values are truncated by
		// intValue, e.g. 172.6 becomes "172". healthyTarget is 0 when the preference is unset.
		return "{\"userName\":\""+user.getPhone() + "\"," +
				"\"userSex\":"+sex + ","+
				"\"userHeight\":\""+((user.getHeight()==null)?0:user.getHeight().intValue())+"\"," +
				"\"userWeight\":\""+((user.getWeight()==null)?0:user.getWeight().intValue())+"\"," +
				"\"userNick\":\"" + userHelper.getDisplayName(user.getPhone()) + "\"," +
				"\"healthyTarget\":" + targetStep + "}";
	}
	public String getSportJson() {
		//get Sport
		UserSportHourDbHelper sportHourDbHelper = new UserSportHourDbHelper(context);
		// Takes up to the last seven days the helper returns. Each one becomes a health-data entry
		// carrying its hour rows.
		List<User_SportDay> days = new UserSportDayDbHelper(context).getLast7DaysSportDays();
		SportDayHours sportDayHours = new SportDayHours();
		// The time zone field is always this fixed value, whatever zone was stored with each day.
		sportDayHours.setTimeZone("Asia/Shanghai");
		sportDayHours.setUserName(AsuApplication.getInstance().getUserName());
		List<SportDayHours.HealthDataBean> healthDataBeans = new ArrayList<>();
		for (User_SportDay day:days) {
			SportDayHours.HealthDataBean sportDay = new SportDayHours.HealthDataBean();
			sportDay.setTargetNum(day.getTargetNum());
			sportDay.setDayLong(day.getDayLong());
			sportDay.setKm(day.getKm());
			sportDay.setStepNum(day.getStepNum());
			sportDay.setCalorie(day.getCalorie());
			sportDay.setReaches(day.getReaches());
			List<SportDayHours.HealthDataBean.HoursBean> hoursBeans = new ArrayList<>();
			// Hours are linked to their day by the row id saved in recordSteps or
			// saveSportDayHours.
			List<User_SportHour> hours = sportHourDbHelper.getSportHoursByDayId(day.get_id());
			for (User_SportHour hour:hours) {
				SportDayHours.HealthDataBean.HoursBean hoursBean = new SportDayHours.HealthDataBean.HoursBean();
				hoursBean.setStepNum(hour.getStepNum());
				hoursBean.setHour(hour.getHour());
				hoursBeans.add(hoursBean);
			}
			sportDay.setHours(hoursBeans);
			healthDataBeans.add(sportDay);
		}
		sportDayHours.setHealthData(healthDataBeans);
		return JsonUtil.toJsonString(sportDayHours);
	}
	public void loadSelfRanking(int pageNum,int pageSize, RequestCallback<String> responseHandler) {
		SportDataApi api = new SportDataApi(context);
		// Uses the paged callback so the total ranking size reaches the caller along with the
		// page.
		api.fetchWeekTop(AsuApplication.getInstance().getUserId(),pageNum,pageSize,new RankedPagingCallback(this,responseHandler));


	}
	public void loadRankedList(RequestCallback<String> responseHandler) {
		SportDataApi api = new SportDataApi(context);
		api.fetchLastBonusSort(new RankedCallback(this,responseHandler));
	}
	public void loadSportCount(RequestCallback<Integer> responseHandler) {
		UserSportDayDbHelper daoHelper = new UserSportDayDbHelper(context);
		List<User_SportDay> days = daoHelper.querySportDays("where userId = \"" + AsuApplication.getInstance().getUserId() + "\" and isUpload != \"FALSE\"");
		// When no rows match, the method reports 100 right away and makes no network request.
		if(days == null || days.size() == 0){
			responseHandler.onSuccess(100);
		}else {
			SportDataApi api = new SportDataApi(context);
			// The same helper and list are handed to the callback so that exactly these rows are
			// updated after a successful upload.
			api.uploadSportDayList(days,new SportUploadCallback(this,responseHandler,daoHelper,days));

		}
	}


}
