/*
 * Form to create or edit a private reminder with title, date, time, repeat and advance notice.
 * onCreate loads the four resource arrays before readIntent because fillForm and saveClock index
 * them. readIntent prefills the form from a stored clock id, from date/time/content extras, or
 * from a JSON clock. createRemind checks the title and the date/time text and asks for
 * confirmation when the time has passed. saveClock maps the shown labels back to stored codes,
 * then stores the clock, returns it as JSON or only closes, depending on inType. Pickers and focus
 * handling live in listener classes that are handed this activity.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.drawable.DividerDrawable;
import com.rey.material.widget.EditText;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.User_PrivateClock;
import com.solsatec.plugin.User.controller.AddPrivateClockController;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.DateUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.TopBar;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class AddPrivateClockActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * repeatValues holds stored codes and repeatTypes holds the shown labels at the same indexes,
	 * since saveClock reads both with one picked index. Index 0 is the no-repeat code: it marks
	 * isRepeat "0".
	 */
	private String[] repeatValues;
	private String[] repeatTypes;
	/**
	 * beforeTypes holds labels and beforeValues holds codes, paired by index like the repeat
	 * arrays. Index 0 is the default advance setting.
	 */
	private String[] beforeTypes;
	private String[] beforeValues;
	/**
	 * Pixel sizes of 2dp and 1dp, computed in onCreate. They stay 0 until then.
	 */
	int paddingLarge = 0;
	int paddingSmall = 0;
	/**
	 * 0 means a new clock. It is handed to the controller's saveClock together with the built
	 * clock.
	 */
	private Long clockId = 0L;
	EditText titleEdit;
	EditText dateEdit;
	EditText timeEdit;
	EditText repeatEdit;
	EditText advanceEdit;
	private AddPrivateClockController clockController;
	private TopBar topBar;
	
	/**
	 * Shows stored codes as labels through convertRepeat/convertBefore with false. saveClock calls
	 * the same converters with true for the reverse direction.
	 */
	private void fillForm(User_PrivateClock userClock) {
		titleEdit.setText(userClock.getTitle());
		dateEdit.setText(userClock.getRemindDate());
		timeEdit.setText(DateUtil.reformatTime(userClock.getRemindTime()));
		repeatEdit.setText(clockController.convertRepeat(userClock.getRepeatType(), false));
		advanceEdit.setText(clockController.convertBefore(userClock.getIsAdvance(), false));
		// The tags are the picked indexes that saveClock reads, as the pickers set them.
		repeatEdit.setTag(Math.max(0, Arrays.asList(repeatValues).indexOf(userClock.getRepeatType())));
		// A code missing from the array gives -1 from indexOf, and Math.max turns it into 0, so
		// saveClock never indexes an array with -1.
		advanceEdit.setTag(Math.max(0, Arrays.asList(beforeValues).indexOf(userClock.getIsAdvance())));
	}

	private void readIntent() {
		// A nonzero "PRIVATE_CLOCK_ID" means editing. In that branch inType keeps its 0 default,
		// so saveClock stores through the controller.
		Long clockId = getIntent().getLongExtra("PRIVATE_CLOCK_ID", 0L);
		if (clockId != 0L) {
			User_PrivateClock userClock = clockController.getClock(clockId);
			fillForm(userClock);
			this.clockId = clockId;
		} else {
			Intent intent = getIntent();
			inType = intent.getIntExtra("intype", 0);
			switch (inType) {
			case 0:
				String clockDate = intent.getStringExtra("CLOCK_DATE");
				String clockTime = intent.getStringExtra("CLOCK_TIME");
				String clockContent = intent.getStringExtra("CLOCK_CONTENT");
				// Prefills only when all three extras are non-empty. Repeat and advance show their
				// index-0 labels, and their tags stay null so saveClock uses the defaults unless a
				// picker sets a tag.
				if (!TextUtils.isEmpty(clockDate) && !TextUtils.isEmpty(clockTime) && !TextUtils.isEmpty(clockContent)) {
					titleEdit.setText(clockContent);
					dateEdit.setText(clockDate);
					timeEdit.setText(DateUtil.reformatTime(clockTime));
					repeatEdit.setText(clockController.convertRepeat(repeatValues[0], false));
					advanceEdit.setText(clockController.convertBefore(beforeValues[0], false));
				}
				break;
			case 2:
				// For type 2, isSend decides in saveClock whether the clock is also stored through
				// the controller.
				isSend = intent.getBooleanExtra("isSend", false);
				String json = intent.getStringExtra("json");
				if (!CommonUtil.isNullOrEmpty(json)) {
					try {
						User_PrivateClock clock = JsonUtil.parseObject(json, User_PrivateClock.class);
						fillForm(clock);
					} catch (Exception e) {
						LogUtil.logError("json", "json to model failed.");
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Both settings start at their index-0 codes, and a tag is present only after fillForm or a
	 * picker. The shown text is converted back to a code. If that gives the index-0 code, the text
	 * must equal the label at the tagged index; otherwise a toast is shown and nothing is saved.
	 * On a match, the code at that index is used. Example: tag 2 with text equal to
	 * repeatTypes[2], and the converter returns repeatValues[0]; then repeatType becomes
	 * repeatValues[2].
	 */
	void saveClock(String title, Date calendar) {
		String repeatType = repeatValues[0];
		if (repeatEdit.getTag() != null) {
			int repeatTagIndex = (Integer) repeatEdit.getTag();
			String repeatTypeText = repeatTypes[repeatTagIndex];
			// Appending "" turns the Editable into a String, and a null getText() would become
			// "null".
			String repeatText = repeatEdit.getText() + "";
			if (!CommonUtil.isNullOrEmpty(repeatText)) {
				repeatType = clockController.convertRepeat(repeatText, true);
				if (repeatType.equals(repeatValues[0])) {
					if (!repeatText.equals(repeatTypeText)) {
						CommonUtil.showToast(getString(R.string.user_add_private_clock_activity__not_repeat));
						return;
					} else {
						repeatType = repeatValues[repeatTagIndex];
					}
				}
			}
		}

		// Same check as for repeat, applied to the advance setting.
		String beforeType = beforeValues[0];
		if (advanceEdit.getTag() != null) {
			int beforeTag = (Integer) advanceEdit.getTag();
			String beforeText = beforeTypes[beforeTag];
			String beforeTextNow = advanceEdit.getText() + "";
			if (!CommonUtil.isNullOrEmpty(beforeTextNow)) {
				beforeType = clockController.convertBefore(beforeTextNow, true);
				if (beforeType.equals(beforeValues[0])) {
					if (!beforeTextNow.equals(beforeText)) {
						CommonUtil.showToast(getString(R.string.user_add_private_clock_activity_not_before_type));
						return;
					} else {
						beforeType = beforeValues[beforeTag];
					}
				}
			}
		}

		User_PrivateClock userClock = new User_PrivateClock();
		userClock.setUserId(AsuApplication.getInstance().getUserId());
		userClock.setTitle(title);
		String timeStr = DateUtil.formatTimeOnly(calendar);
		userClock.setRemindTime(timeStr);
		String dateStr = DateUtil.formatDateOnly(calendar);
		userClock.setRemindDate(dateStr);
		userClock.setRepeatType(repeatType);
		userClock.setIsRepeat(repeatType.equals(repeatValues[0]) ? "0" : "1");
		userClock.setIsAdvance(beforeType);
		long now = new Date().getTime();
		long remindlong = calendar.getTime();
		// A time that is not after now is stored with isFinish "1". This covers past times the
		// user confirmed in the dialog.
		if (remindlong > now) {
			userClock.setIsFinish("0");
		} else {
			userClock.setIsFinish("1");
		}
		// inType 0 stores the clock and closes. 1 only returns the JSON and title to the caller
		// with RESULT_OK. 2 stores the clock only when isSend is false. Any other value does
		// nothing, and the activity stays open.
		if (inType == 0) {
			clockController.saveClock(userClock, clockId);
			finish();
		} else if (inType == 1) {
			Intent data = new Intent();
			data.putExtra("json", JsonUtil.toJsonString(userClock));
			data.putExtra("title", title);
			setResult(RESULT_OK, data);
			finish();
		} else if (inType == 2) {
			if (!isSend) {
				clockController.saveClock(userClock, clockId);
			}
			finish();
		}
	}

	/**
	 * rey EditText has no divider setter: its divider is the DividerDrawable behind its inner input
	 * view, so the height is set there.
	 */
	static void setDividerHeight(EditText edit, int height) {
		// Each child whose background is a DividerDrawable gets the height. Other children are
		// left alone.
		for (int i = 0; i < edit.getChildCount(); i++) {
			if (edit.getChildAt(i).getBackground() instanceof DividerDrawable) {
				((DividerDrawable) edit.getChildAt(i).getBackground()).setDividerHeight(height);
			}
		}
	}

	/**
	 * Each listener gets the activity, so it can reach the fields and picker methods.
	 */
	private void bindListeners() {
		topBar.setTopBarListener(new AddClockTitleListener(this));
		titleEdit.setOnFocusChangeListener(new DividerFocusListener(this));
		dateEdit.setOnFocusChangeListener(new RemindDateFocusListener(this));
		timeEdit.setOnFocusChangeListener(new RemindTimeFocusListener(this));
		repeatEdit.setOnFocusChangeListener(new RepeatFocusListener(this));
		advanceEdit.setOnFocusChangeListener(new AlarmFocusListener(this));
	}

	public void createRemind(View view) {
		String title = titleEdit.getText() + "";
		// An empty title passes this check. Only titles over 15 characters are rejected.
		if (!TextUtils.isEmpty(title) && title.length() > 15) {
			CommonUtil.showToast(getString(R.string.user_add_private_clock_activity_title_tip));
			return;
		}
		// Date and time text are joined with one space. When parseDateTime returns null, including
		// for empty fields, a toast is shown and nothing is saved.
		String combinedDateTimeStr = dateEdit.getText() + " " + timeEdit.getText();
		Date calendar = DateUtil.parseDateTime(combinedDateTimeStr);
		if (calendar == null) {
			CommonUtil.showToast(getString(R.string.user_add_private_clock_activity_date_tip));
			return;
		}
		Date nowCalendar = new Date();
		// A past time is not saved at once. The confirm listener receives the title and the parsed
		// date, and cancel only dismisses the dialog.
		if (calendar.compareTo(nowCalendar) < 0) {
			SimpleDialog tipDialog = new SimpleDialog(this);
			tipDialog.setTitle(getString(R.string.message_tools));
			tipDialog.message(getString(R.string.user_add_private_clock_activity_date_miss));
			tipDialog.positiveAction(getString(R.string.action_ok));
			tipDialog.negativeAction(getString(R.string.action_cancel));
			tipDialog.positiveActionClickListener(new ConfirmRemindDialogListener(this, tipDialog, title, calendar));
			tipDialog.negativeActionClickListener(new DismissSimpleDialogListener(this, tipDialog));
			tipDialog.show();
		} else {
			saveClock(title, calendar);
		}
	}

	/**
	 * 0 unless the "intype" extra sets it, which readIntent reads only when there is no clock id.
	 */
	private int inType = 0;
	private boolean isSend = false;

	/**
	 * The list always preselects index 0, not the current tag. FLAG_ALT_FOCUSABLE_IM makes the
	 * dialog window not interact with the input method, so the soft keyboard does not act on it.
	 */
	public void showBeforePicker() {
		SimpleDialog dialog = new SimpleDialog(this, R.style.SimpleDialog);
		dialog.items(beforeTypes, 0);
		dialog.positiveAction(getString(R.string.action_ok));
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.positiveActionClickListener(new ConfirmPickerListener(this, dialog));
		dialog.negativeAction(getString(R.string.action_cancel));
		dialog.negativeActionClickListener(new DismissPickerDialogListener(this, dialog));
		dialog.show();
	}

	/**
	 * Same dialog setup as the advance picker, but over the repeat labels.
	 */
	public void showRepeatPicker() {
		SimpleDialog dialog = new SimpleDialog(this, R.style.SimpleDialog);
		dialog.items(repeatTypes, 0);
		dialog.positiveAction(getString(R.string.action_ok));
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.positiveActionClickListener(new ConfirmSecondPickerListener(this, dialog));
		dialog.negativeAction(getString(R.string.action_cancel));
		dialog.negativeActionClickListener(new CancelDialogClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * The arrays and views must exist before readIntent and bindListeners, which use both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_add_private_clock);
		topBar = (TopBar) findViewById(R.id.top_bar);
		repeatValues = getResources().getStringArray(R.array.repeatValues);
		repeatTypes = getResources().getStringArray(R.array.repeatType);
		beforeTypes = getResources().getStringArray(R.array.beforeType);
		beforeValues = getResources().getStringArray(R.array.beforeValues);
		paddingLarge = CommonUtil.dipToPx(this, 2.0F);
		paddingSmall = CommonUtil.dipToPx(this, 1.0F);
		titleEdit = (EditText) findViewById(R.id.edit_remind_title);
		dateEdit = (EditText) findViewById(R.id.edit_remind_Date);
		timeEdit = (EditText) findViewById(R.id.edit_remind_time);
		repeatEdit = (EditText) findViewById(R.id.edit_remind_Repeat);
		advanceEdit = (EditText) findViewById(R.id.edit_remind_Advance);
		clockController = new AddPrivateClockController(this);
		readIntent();
		bindListeners();
	}

	public void showRemindDate(View view) {
		DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light);
		builder.positiveAction(getString(R.string.action_ok));
		builder.negativeAction(getString(R.string.action_cancel));
		final DatePickerDialog dialog = (DatePickerDialog) builder.build(this);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.positiveActionClickListener(new DatePickerConfirmClickListener(this, dialog));
		dialog.negativeActionClickListener(new DismissDatePickerListener(this, dialog));
		dialog.show();
	}

	/**
	 * The picker starts at the current hour and minute.
	 */
	public void showRemindTime(View view) {
		TimePickerDialog dialog = new TimePickerDialog(this);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.positiveAction(getString(R.string.action_ok));
		dialog.negativeAction(getString(R.string.action_cancel));
		Calendar c = Calendar.getInstance();
		int hour = c.getTime().getHours();
		int min = c.getTime().getMinutes();
		dialog.hour(hour);
		dialog.minute(min);
		dialog.positiveActionClickListener(new ConfirmTimePickerListener(this, dialog));
		dialog.negativeActionClickListener(new DismissTimePickerListener(this, dialog));
		dialog.show();
	}
}
