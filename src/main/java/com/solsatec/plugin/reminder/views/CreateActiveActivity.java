/*
 * Collects the fields of a new activity and posts them. Tapping the title, location or user-count
 * row opens a one-line text dialog whose confirm listener gets that row's TextView; the channel
 * row opens a single-choice category dialog. showDate and showTime open pickers for the button
 * passed in. submit reads every value back from the widgets, stops at the first missing or
 * out-of-range field with a toast, and otherwise shows a loading dialog and calls
 * ReminderApi.releaseActivity with a CreateActiveCallBack that receives that dialog.
 */
package com.solsatec.plugin.reminder.views;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.widget.Button;
import com.solsatec.AsuApplication;
import com.rey.material.widget.LinearLayout;
import com.solsatec.R;
import com.solsatec.plugin.reminder.api.ReminderApi;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.LoadingDialog;

import java.util.Calendar;

public class CreateActiveActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout titleLayout;
    private TextView titleView;
    private Button startDayButton;
    private Button startTimeButton;
    private Button endDayButton;
    private Button endTimeButton;
    private Button joinEndDayButton;
    private Button joinEndTimeButton;
    private LinearLayout locationLayout;
    private TextView locationView;
    private LinearLayout usersLayout;
    private TextView userCountView;
    private LinearLayout channelLayout;
    /**
     * submit checks this view's text but sends its tag, so whatever sets the text must also set
     * the tag.
     */
    TextView channelView;

    private EditText descEdit;
    private ImageView bgImage;

    /**
     * Labels offered by the category dialog, in this display order.
     */
    private String[] categoryNames = new String[]{"娱乐", "运动", "工作", "游戏", "学习", "生活", "其他"};

    /**
     * 选择类目
     */
    public void showCategoryDialog() {
        SimpleDialog dialog = new SimpleDialog(this, R.style.SimpleDialog);
        // The second argument is the initially selected index, here the first label.
        dialog.items(categoryNames, 0);

        dialog.positiveAction(getString(R.string.action_ok));
        // FLAG_ALT_FOCUSABLE_IM on a focusable window marks it as not needing the input method, so
        // the dialog can be placed over an open soft keyboard.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.positiveActionClickListener(new CreateActiveSelectListener(this, dialog));
        dialog.negativeAction(getString(R.string.action_cancel));
        dialog.negativeActionClickListener(new CreateActiveDialogCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * A new EditText is made on each call, so the dialog never starts from the row's current text;
     * maxLength caps typed characters and isInt switches to numeric input.
     */
    private void showInputDialog(String desc, TextView textView, int maxLength, boolean isInt) {
        final SimpleDialog dialog = new SimpleDialog(this);
        EditText editText = new EditText(this);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});//设置最大长度
        editText.setSingleLine();
        if (isInt) {
            // TYPE_CLASS_NUMBER without sign or decimal flags accepts digits only, so with
            // maxLength 3 the user-count row holds 0 to 999 and submit's parseInt sees digits.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        editText.setHint(desc);
        dialog.contentView(editText);
        dialog.positiveAction(getString(R.string.ok));
        dialog.negativeAction(getString(R.string.cancel));
        // The target TextView and the EditText are fixed when the dialog opens, so the confirm
        // listener updates only the row that opened it.
        dialog.positiveActionClickListener(new CreateActiveTextConfirmListener(this, textView, editText, dialog));
        dialog.negativeActionClickListener(new CreateActiveDialogDismissListener(this, dialog));
        dialog.show();
    }

    private void initViews() {
        // The done icon in the title bar gets a CreateActiveClickListener bound to this activity.
        initTitleBar(true,
                getString(R.string.create_active),
                R.drawable.done_img,
                new CreateActiveClickListener(this),
                null
        );

        bgImage = (ImageView) findViewById(R.id.img_bg);
        titleLayout = (LinearLayout) findViewById(R.id.ly_title);
        titleView = (TextView) findViewById(R.id.tv_title);

        // Each date and time button's text is its value: submit compares it with the placeholder
        // strings to tell whether a choice was made.
        startDayButton = (Button) findViewById(R.id.btn_start_day);
        startTimeButton = (Button) findViewById(R.id.btn_start_time);
        endDayButton = (Button) findViewById(R.id.btn_end_day);
        endTimeButton = (Button) findViewById(R.id.btn_end_time);
        joinEndDayButton = (Button) findViewById(R.id.btn_jion_end_day);
        joinEndTimeButton = (Button) findViewById(R.id.btn_jion_end_time);

        locationLayout = (LinearLayout) findViewById(R.id.ly_location);
        locationView = (TextView) findViewById(R.id.tv_location);
        usersLayout = (LinearLayout) findViewById(R.id.ly_users);
        userCountView = (TextView) findViewById(R.id.tv_user_count);
        channelLayout = (LinearLayout) findViewById(R.id.ly_channel);
        channelView = (TextView) findViewById(R.id.tv_channel);
        descEdit = (EditText) findViewById(R.id.edit_desc);
    }

    /**
     * Only the four row layouts route through onClick; the date and time buttons get no listener
     * here.
     */
    private void bindClickListeners() {
        titleLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        usersLayout.setOnClickListener(this);
        channelLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row maps to one dialog: title up to 20 characters, location up to 50, user count up
        // to 3 digits, channel as a list.
        switch (v.getId()) {
            case R.id.ly_title: {
                showInputDialog("", titleView, 20, false);
                break;
            }
            case R.id.ly_location: {
                showInputDialog("", locationView, 50, false);
                break;
            }
            case R.id.ly_users: {
                showInputDialog("", userCountView, 3, true);
                break;
            }
            case R.id.ly_channel: {
                showCategoryDialog();
                break;
            }
            default:
                break;
        }
    }

    final void submit() {
        // Prefixing "" turns the CharSequence into a String; an empty TextView yields "" and the
        // check stops submission.
        String theme = "" + titleView.getText();
        if (TextUtils.isEmpty(theme)) {
            CommonUtil.showToast(getString(R.string.please_input_active_title));
            return;
        }
        String startDate = "" + startDayButton.getText();
        // A button still showing its placeholder string means nothing was picked; both start
        // checks show the same active_start_day toast.
        if (startDate.equals(getString(R.string.user_activity_add_private_clock_date))) {
            CommonUtil.showToast(getString(R.string.active_start_day));
            return;
        }
        String startTime = "" + startTimeButton.getText();
        if (startTime.equals(getString(R.string.user_activity_add_private_clock_time))) {
            CommonUtil.showToast(getString(R.string.active_start_day));
            return;
        }
        // Date and time are joined with one space, in whatever format the picker listeners wrote
        // into the buttons.
        String startD = startDate + " " + startTime;

        String endDate = "" + endDayButton.getText();
        if (endDate.equals(getString(R.string.user_activity_add_private_clock_date))) {
            CommonUtil.showToast(getString(R.string.please_input_time));
            return;
        }
        String endTime = "" + endTimeButton.getText();
        if (endTime.equals(getString(R.string.user_activity_add_private_clock_time))) {
            CommonUtil.showToast(getString(R.string.please_input_time));
            return;
        }
        String endD = endDate + " " + endTime;

        String joinEndDate = "" + joinEndDayButton.getText();
        if (joinEndDate.equals(getString(R.string.user_activity_add_private_clock_date))) {
            CommonUtil.showToast(getString(R.string.please_input_time));
            return;
        }
        String joinEndTime = "" + joinEndTimeButton.getText();
        if (joinEndTime.equals(getString(R.string.user_activity_add_private_clock_time))) {
            CommonUtil.showToast(getString(R.string.please_input_time));
            return;
        }
        // The sign-up deadline is built the same way from the join-end buttons and sent as
        // stopTime.
        String stopTime = joinEndDate + " " + joinEndTime;

        String address = "" + locationView.getText();
        if (TextUtils.isEmpty(address)) {
            CommonUtil.showToast(getString(R.string.input_active_location));
            return;
        }

        String personLimit = "" + userCountView.getText();
        if (TextUtils.isEmpty(personLimit)) {
            CommonUtil.showToast(getString(R.string.intpu_active_user_count));
            return;
        }
        // The cap is 200: e.g. 150 passes, while 201 stops with the active_user_count_max toast.
        if (Integer.parseInt(personLimit) > 200) {
            CommonUtil.showToast(getString(R.string.active_user_count_max));
            return;
        }

        String type = "" + channelView.getText();
        if (TextUtils.isEmpty(type)) {
            CommonUtil.showToast(getString(R.string.input_active_channel));
            return;
        }
        // The tag, not the label, goes out as the type; an unset tag becomes the text null through
        // concatenation.
        String channelId = "" + channelView.getTag();

        // The description is optional: an empty EditText sends an empty explain.
        String explain = "" + descEdit.getText();

        // The dialog is shown before the request and passed to CreateActiveCallBack; nothing in
        // this class closes it.
        LoadingDialog loadingDialog = new LoadingDialog(this, getString(R.string.loading_info));
        loadingDialog.show();

        // Arguments follow releaseActivity's order: channelId fills type and the current user id
        // from AsuApplication fills createBy.
        new ReminderApi(CreateActiveActivity.this).releaseActivity(theme, startD, endD, stopTime, address, personLimit, explain, channelId, AsuApplication.getInstance().getUserId(), "fdafd", new CreateActiveCallBack(this, loadingDialog));
    }

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_active);

        // initViews must precede bindClickListeners, which registers listeners on the layouts it
        // finds.
        initViews();
        bindClickListeners();
    }

    //显示日期选择
    public void showDate(final View view) {
        // The light date-picker style is used; the tapped view is passed to the confirm listener
        // so it knows which button opened the picker.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light);
        builder.positiveAction(getString(R.string.action_ok));
        builder.negativeAction(getString(R.string.action_cancel));

        DatePickerDialog dialog = (DatePickerDialog) builder.build(this);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.positiveActionClickListener(new CreateActiveDatePickListener(this, dialog, view));
        dialog.negativeActionClickListener(new CreateActiveDateDismissListener(this, dialog));
        dialog.show();
    }

    public void showTime(final View view) {
        TimePickerDialog dialog = new TimePickerDialog(this);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.positiveAction(getString(R.string.action_ok));
        dialog.negativeAction(getString(R.string.action_cancel));
        //设置当前时间
        Calendar now = Calendar.getInstance();
        // The picker opens at the current local hour and minute, e.g. at 9:05 it shows hour 9 and
        // minute 5.
        dialog.hour(now.getTime().getHours());
        dialog.minute(now.getTime().getMinutes());
        dialog.positiveActionClickListener(new CreateActiveTimePickListener(this, dialog, view));
        dialog.negativeActionClickListener(new CreateActiveTimeDismissListener(this, dialog));
        dialog.show();
    }

}
