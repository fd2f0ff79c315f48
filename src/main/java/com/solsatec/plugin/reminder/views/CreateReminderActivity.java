/*
 * Builds a reminder from a form and sends it through ReminderApi. The user picks a title in a text
 * dialog, a category in a single-choice dialog and a repeat rule in a multi-choice dialog, and
 * adds time rows to timesLayout. In date mode each row holds a day button and a time button; in
 * time mode it holds only a time button. timeCount counts the rows, and since each row is inserted
 * at index 0, they are children 0 to timeCount-1; submit, clearTimeRows and the mode switch all
 * depend on that. The dialog and row listeners are separate classes built with this activity and,
 * for the pickers, the view to update.
 */
package com.solsatec.plugin.reminder.views;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.widget.Button;
import com.rey.material.widget.ImageButton;
import com.rey.material.widget.RadioButton;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.reminder.api.ReminderApi;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.BaseActivity;

import java.util.Calendar;

public class CreateReminderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private RadioButton dateRadio;
    private RadioButton timeRadio;
    LinearLayout timesLayout;
    private ImageButton addButton;
    private ImageView bgImage;
    private com.rey.material.widget.LinearLayout titleLayout;
    private TextView titleText;
    private com.rey.material.widget.LinearLayout repeatLayout;
    /**
     * The tag of this view, not its text, carries the repeat value that submit sends as dispTime;
     * bindListeners starts it at 0.
     */
    TextView repeatText;
    private com.rey.material.widget.LinearLayout channelLayout;
    /**
     * The tag of this view carries the chosen category value; submit sends "1" while no tag has
     * been set.
     */
    TextView channelText;
    private EditText descEdit;

    /**
     * Seven category labels (entertainment, sports, work, games, study, life, other) offered by
     * showChannelDialog, with the first one preselected.
     */
    private String[] categories = {"娱乐", "运动", "工作", "游戏", "学习", "生活", "其他"};
    /**
     * Nine repeat choices: Monday to Sunday at indexes 0 to 6, every day at index 7 and no repeat
     * at index 8, which is the label shown at start.
     */
    String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日", "每天", "不重复"};
    /**
     * Number of rows addTimeRow has put into timesLayout; submit reads exactly this many children
     * and clearTimeRows removes this many.
     */
    int timeCount = 0;
    /**
     * Opens a one-line text dialog with the title as its hint. Input is capped at maxLength
     * characters and, when isNumber is set, uses the number keyboard. Confirming hands the target
     * text view, the entry field and the dialog to CreateReminderTextConfirmListener.
     */
    private void showInputDialog(String title, final TextView targetText, int maxLength, boolean isNumber) {
        final SimpleDialog dialog = new SimpleDialog(this);
        final EditText editText = new EditText(this);
        InputFilter.LengthFilter lenFilter = new InputFilter.LengthFilter(maxLength);//过滤输入框输入字符长度
        editText.setFilters(new InputFilter[]{lenFilter});
        editText.setSingleLine();
        if (isNumber) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        editText.setHint(title);
        dialog.contentView(editText);

        dialog.positiveAction(getString(R.string.ok));
        dialog.negativeAction(getString(R.string.cancel));
        dialog.positiveActionClickListener(new CreateReminderTextConfirmListener(this, targetText, editText, dialog));
        dialog.negativeActionClickListener(new CreateReminderDialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * 注册监听器
     */
    private void bindListeners()
    {
        // All four clickable areas go to onClick, which dispatches by view id.
        titleLayout.setOnClickListener(this);
        repeatLayout.setOnClickListener(this);
        channelLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // Both radios report to onCheckedChanged, which keeps only one of them checked.
        dateRadio.setOnCheckedChangeListener(this);
        timeRadio.setOnCheckedChangeListener(this);

        //init repeat
        repeatText.setText(weekDays[8]);
        // submit sends the tag, not the label, as the repeat value, so an untouched form submits
        // repeat value 0.
        repeatText.setTag(0);
    }

    private void initViews()
    {

        // init menu
        initTitleBar(true, getString(R.string.create_reminder_title), R.drawable.done_img, new CreateReminderSaveListener(this), null);

        bgImage = (ImageView) findViewById(R.id.img_bg);
        dateRadio = (RadioButton) findViewById(R.id.rd_date);
        timeRadio = (RadioButton) findViewById(R.id.rd_time);

        timesLayout = (LinearLayout)findViewById(R.id.ly_times);
        addButton = (ImageButton) findViewById(R.id.btn_add_remind);

        titleLayout = (com.rey.material.widget.LinearLayout) findViewById(R.id.ly_title);
        titleText = (TextView) findViewById(R.id.tv_title);

        repeatLayout = (com.rey.material.widget.LinearLayout) findViewById(R.id.ly_repeat);
        repeatText = (TextView) findViewById(R.id.tv_repeat);

        channelLayout = (com.rey.material.widget.LinearLayout) findViewById(R.id.ly_channel);
        channelText = (TextView) findViewById(R.id.tv_channel);
        descEdit = (EditText) findViewById(R.id.edit_desc);
        // lineChannel is toggled with the repeat row in onCheckedChanged, so it has to be found
        // here before any radio changes.
        lineChannel = findViewById(R.id.line_channel);

    }

    /**
     * Validates the form and sends one addRemind request. Any failed check shows a toast and
     * returns without sending anything.
     */
    final void submit()
    {
        // get title
        String title = "" + titleText.getText();
        if (TextUtils.isEmpty(title))
        {
            CommonUtil.showToast(getString(R.string.please_input_active_title));
            return;
        }
        // get desc
        String desc = "" + descEdit.getText();

        //get times
        String times = "";
        // At least one time row is required before anything else is checked.
        if (timeCount == 0 )
        {
            CommonUtil.showToast(getString(R.string.times_not_null));
            return;
        }

        //is date, check date
        if (dateRadio.isChecked())
        {
            // In date mode, each row's day and time buttons must both have moved off their
            // placeholder labels, and the values are joined as "day time" pairs separated by
            // commas. Example: with D1/T1 at index 0 and D2/T2 at index 1, times becomes "D1 T1,D2
            // T2". New rows are inserted first, so the most recently added row leads.
            for (int i =0; i<timeCount; i++)
            {
                View parentView = timesLayout.getChildAt(i);
                Button dayBtn = (Button) parentView.findViewById(R.id.btn_day);
                Button timeBtn = (Button) parentView.findViewById(R.id.btn_time);
                String date = dayBtn.getText() + "";
                // A button that still shows its placeholder string means the user never picked a
                // value.
                if (date.equals(getString(R.string.user_activity_add_private_clock_date)))
                {
                    CommonUtil.showToast(getString(R.string.please_input_time));
                    return;
                }
                String time = "" + timeBtn.getText();
                if (time.equals(getString(R.string.user_activity_add_private_clock_time)))
                {
                    CommonUtil.showToast(getString(R.string.please_input_time));
                    return;
                }
                // The first row starts the string and later rows are prefixed with a comma, so
                // there is never a leading or trailing comma.
                if (i > 0)
                {
                    times = times + "," + date + " " + time;
                }else {
                    times = date + " " + time;
                }
            }

        }
        else {
            // Time-mode rows have no day button, so only the times are joined; for example, rows
            // T1 and T2 give "T1,T2".
            for (int i =0; i<timeCount; i++)
            {
                View parentView = timesLayout.getChildAt(i);
                Button timeBtn = (Button) parentView.findViewById(R.id.btn_time);
                String time = "" + timeBtn.getText();
                if (time.equals(getString(R.string.user_activity_add_private_clock_time)))
                {
                    CommonUtil.showToast(getString(R.string.please_input_time));
                    return;
                }

                if (i > 0)
                {
                    times = times + "," + time;
                }else {
                    times = time;
                }
            }

        }

        // After this log, the repeat tag is turned into a string as dispTime, and the channel tag
        // falls back to "1" when no category was chosen. desc is passed in two argument positions,
        // and CreateReminderCallBack receives the response.
        LogUtil.logInfo("CreateReminderActivity", "time = " + times);
        //get repeat
        String dispTime = "" + repeatText.getTag();

        //save reminder
        new ReminderApi(this).addRemind(AsuApplication.getInstance().getUserId(), title, times, dispTime, desc, channelText.getTag() == null ? "1" : "" + channelText.getTag(), null, null, desc, new CreateReminderCallBack(this));
    }

    /**
     * Inflates a row with the layout for the current mode, wires its buttons to their listeners,
     * inserts it at index 0 and increments timeCount. Inflating with the parent and false gives
     * the row its layout params, but the row is attached only through addView.
     */
    private void addTimeRow()
    {
        if (dateRadio.isChecked())
        {
            View view = LayoutInflater.from(this).inflate(R.layout.item_reminder_date, timesLayout, false);
            Button dayBtn = (Button) view.findViewById(R.id.btn_day);
            Button timeBtn = (Button) view.findViewById(R.id.btn_time);
            ImageButton deleteBtn = (ImageButton) view.findViewById(R.id.img_btn_delete );
            dayBtn.setOnClickListener(new CreateReminderDateClickListener(this));
            timeBtn.setOnClickListener(new CreateReminderTimeClickListener(this));
            deleteBtn.setOnClickListener(new CreateReminderRemoveItemListener(this));
            timesLayout.addView(view, 0);

        }else {
            View view = LayoutInflater.from(this).inflate(R.layout.item_reminder_time, timesLayout, false);
            Button timeBtn = (Button) view.findViewById(R.id.btn_time);
            ImageButton deleteBtn = (ImageButton) view.findViewById(R.id.img_btn_delete );
            timeBtn.setOnClickListener(new CreateReminderTimeButtonListener(this));
            deleteBtn.setOnClickListener(new CreateReminderRemoveRowListener(this));
            timesLayout.addView(view, 0);
        }

        // This count must match the views actually inserted, because submit and clearTimeRows both
        // index by it.
        timeCount ++;
    }

    /**
     * Removes children 0 to timeCount-1, which are the rows because every row goes in at index 0,
     * then resets the count to zero.
     */
    private void clearTimeRows()
    {
        timesLayout.removeViews(0, timeCount);
        timeCount = 0;
    }

    private void showRepeatDialog()
    {
        // Multi-choice dialog over weekDays with nothing preselected; the selection listener and
        // the confirm listener both receive this dialog.
        final SimpleDialog dialog = new SimpleDialog(this, R.style.SimpleDialog);
        dialog.multiChoiceItems(weekDays, new int[]{});
        dialog.positiveAction(getString(R.string.action_ok));
        // FLAG_ALT_FOCUSABLE_IM is passed as both value and mask, so only that flag changes; it
        // alters how the dialog window interacts with the input method.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.onSelectionChangedListener(new CreateReminderWeekSelectListener(this, dialog))
                .positiveActionClickListener(new CreateReminderRepeatConfirmListener(this, dialog));

        dialog.negativeAction(getString(R.string.action_cancel));
        dialog.negativeActionClickListener(new CreateReminderDismissListener(this, dialog));
        dialog.show();
    }


    /**
     * 编辑分类信息
     */
    public void showChannelDialog() {
        final SimpleDialog dialog = new SimpleDialog(this, R.style.SimpleDialog);
        // Index 0 preselects the first category.
        dialog.items(categories, 0);
        dialog.positiveAction(getString(R.string.action_ok));
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.positiveActionClickListener(new CreateReminderSelectListener(this, dialog));
        dialog.negativeAction(getString(R.string.action_cancel));
        dialog.negativeActionClickListener(new CreateReminderDialogCancelListener(this, dialog));
        dialog.show();

    }

    private View lineChannel;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Acts only on the radio that became checked. Unchecking the other radio below calls back
        // here with isChecked false, which this guard ignores, so the callbacks do not loop.
        if (isChecked) {
            switch (buttonView.getId()) {

                // Date mode hides the repeat row and its line; time mode shows them again.
                case R.id.rd_date:
                    timeRadio.setChecked(false);
                    repeatLayout.setVisibility(View.GONE);
                    lineChannel.setVisibility(View.GONE);
                    break;
                case R.id.rd_time:
                    dateRadio.setChecked(false);
                    repeatLayout.setVisibility(View.VISIBLE);
                    lineChannel.setVisibility(View.VISIBLE);
                    break;
            }
            // Rows from the old mode are removed because the two row layouts differ: in date mode,
            // submit looks up btn_day in every row, and time-mode rows lack it.
            clearTimeRows();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title dialog has an empty hint, a 20-character limit and free text, and it
            // writes into titleText.
            case R.id.ly_title:
                showInputDialog("", titleText, 20, false);
                break;
            case R.id.ly_channel:
                showChannelDialog();
                break;
            case R.id.btn_add_remind:
                addTimeRow();
                break;
            case R.id.ly_repeat:

                showRepeatDialog();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before bindListeners, which dereferences the views it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_reminder_activity);
        initViews();
        bindListeners();
    }

    /**
     * view is the day button to update; on confirm, DatePickerOkListener writes the picked date
     * into it.
     */
    public void showDate(View view)
    {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(
                R.style.Material_App_Dialog_DatePicker_Light);
        builder.positiveAction(getString(R.string.action_ok));
        builder.negativeAction(getString(R.string.action_cancel));
        final DatePickerDialog dialog = (DatePickerDialog)builder.build(this);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.positiveActionClickListener(new DatePickerOkListener(this, dialog, view));
        dialog.negativeActionClickListener(new DatePickerCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Opens a time picker and hands the dialog and the target button to
     * CreateReminderTimePickListener.
     */
    public void showTime(View view)
    {
        TimePickerDialog dialog = new TimePickerDialog(this);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.positiveAction(getString(R.string.action_ok));
        dialog.negativeAction(getString(R.string.action_cancel));

        Calendar calendar = Calendar.getInstance();
        // Presets the picker to the current local hour and minute, read through the Calendar's
        // Date.
        dialog.hour(calendar.getTime().getHours());
        dialog.minute(calendar.getTime().getMinutes());
        dialog.positiveActionClickListener(new CreateReminderTimePickListener(this, dialog, view));
        dialog.negativeActionClickListener(new CreateReminderTimeDismissListener(this, dialog));
        dialog.show();
    }


}
