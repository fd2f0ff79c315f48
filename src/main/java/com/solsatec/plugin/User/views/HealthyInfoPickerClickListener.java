/*
 * Drives a three-step input sequence on the health info screen that shares one picker. Each click
 * advances the activity's pickerIndex, stores the picker's current choice in the field for the
 * step just left, and reloads the picker for the next value. Step one stores the birthday and
 * lists heights. Step two stores the height and lists weights. Step three stores the weight and
 * sends sex, birthday, height and weight through the health info manager, showing a progress
 * dialog that HealthyInfoSaveCallback closes.
 */
package com.solsatec.plugin.User.views;

import android.app.ProgressDialog;
import android.view.View;

import com.solsatec.R;

import java.util.ArrayList;
import java.util.List;

class HealthyInfoPickerClickListener implements View.OnClickListener{

    final MyHealthyInfoActivity activity;

    HealthyInfoPickerClickListener(MyHealthyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The index is incremented before the switch, so if it starts at 0 the first click lands
        // in case 1. Values above 3 match no case, and the click then does nothing.
        activity.pickerIndex++;
        switch(activity.pickerIndex){
            case 1:
                //goto input height
                activity.birthday = activity.picker.getSelectedItem();
                List<String> days = new ArrayList<String>();
                // Heights run from 140 to 200 inclusive, which gives 61 entries, and are shown
                // with the centimetre unit.
                for(int i = 140; i <= 200; i++){
                    days.add("" + i);
                }
                activity.picker.setData(days);
                activity.unitView.setText(activity.getResources().getString(R.string.user_activity_my_healthy_info_unit_cm));
                activity.birthdayIcon.setVisibility(View.INVISIBLE);
                activity.heightIcon.setVisibility(View.VISIBLE);
                activity.weightIcon.setVisibility(View.INVISIBLE);

                // Only the label of the current step gets the red drawable; the other labels get
                // the gray one.
                activity.birthdayText.setCompoundDrawables(null, activity.grayDrawable, null, null);
                activity.heightText.setCompoundDrawables(null, activity.redDrawable, null, null);
                activity.weightText.setCompoundDrawables(null, activity.grayDrawable, null, null);

                // Preselects the height already held on the activity.
                activity.picker.setSelectedItem(activity.height);
                break;
            case 2:
                //goto input weight
                activity.height = activity.picker.getSelectedItem();
                List<String> weights = new ArrayList<String>();
                // Weights run from 30 to 150 inclusive, which gives 121 entries, and are shown
                // with the kilogram unit.
                for(int i = 30; i <= 150; i++){
                    weights.add("" + i);
                }
                activity.picker.setData(weights);
                activity.unitView.setText(activity.getResources().getString(R.string.user_activity_my_healthy_info_unit_kg));
                activity.birthdayIcon.setVisibility(View.INVISIBLE);
                activity.heightIcon.setVisibility(View.INVISIBLE);
                activity.weightIcon.setVisibility(View.VISIBLE);

                activity.birthdayText.setCompoundDrawables(null, activity.grayDrawable, null, null);
                activity.heightText.setCompoundDrawables(null, activity.grayDrawable, null, null);
                activity.weightText.setCompoundDrawables(null, activity.redDrawable, null, null);

                // The button shows the completion label because the next click saves the data.
                activity.nextButton.setText(activity.getString(R.string.my_healthy_info_activity_complete));
                activity.picker.setSelectedItem(activity.weight);
                break;
            case 3:
                //save data
                activity.nextButton.setEnabled(true);
                activity.weight = activity.picker.getSelectedItem();

                final ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(activity.getString(R.string.user_my_healthy_info_activity_save_data));
                progressDialog.show();

                activity.healthInfoManager.updateUserInfo(activity.sex,
                        activity.birthday,
                        activity.height,
                        activity.weight,
                        new HealthyInfoSaveCallback(this,progressDialog));
                break;
        }
    }
}
