/*
 * Lets the user enter a daily step target and shows the stored one when the view is created. The
 * save button's listener receives this fragment. save validates the entry, sends it to the watch
 * only when one is connected, and stores it locally whenever it passes the checks.
 */
package com.solsatec.plugin.User.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rey.material.widget.Button;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.User.controller.TargetController;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

public class HealthyTargetFragment extends Fragment {
    private EditText stepEdit;
    private Button saveButton;
    private Context context;
    private TargetController targetManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_fragment_healthy_target, container, false);
        saveButton = (Button) rootView.findViewById(R.id.btn_healthy);
        stepEdit = (EditText) rootView.findViewById(R.id.et_step);
        context = getActivity();
        targetManager = new TargetController(context);
        // The stored target fills the field before the save listener is attached.
        showTarget();
        setListeners();
        return rootView;
    }

    private void setListeners() {
        saveButton.setOnClickListener(new HealthyTargetSaveClickListener(this));
    }

    /**
     * The entered target is parsed and checked, sent to the watch when it is connected, and saved.
     */
    final void save() {
        LogUtil.logDebug("HealthyTargetFragment","SeekBar onStopTrackingTouch");
        AsuApplication.getInstance();
        int target = 0;
        // Appending "" turns the Editable into a String.
        String value = stepEdit.getText() + "";
        // An empty field returns without any toast.
        if (TextUtils.isEmpty(value)) return;
        try {
            // Text that is not a number, or is beyond int range, shows the tip toast and stops
            // here.
            target = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // value out of int range or not a number
            CommonUtil.showToast(context.getString(R.string.healthy_target_step_tip));
            return;
        }
        // Only values above 99999 are rejected here; for example, 100000 gets the tip and 99999
        // passes.
        if (target > 99999) {
            CommonUtil.showToast(context.getString(R.string.healthy_target_step_tip));
            return;
        }
        if (AsuApplication.isWatchConnected) {
            targetManager.sendTarget(target, new HealthyTargetSaveCallback(this));
        }

        // The local save and the success toast happen whether or not the watch is connected, and
        // they do not wait for the watch callback.
        targetManager.saveTarget(0, target);
        CommonUtil.showToast(context.getString(R.string.healthy_target_save_success));
    }

    private void showTarget() {
        // The controller's stored target is shown as plain text in the field.
        int target = targetManager.getTargetStep();
        stepEdit.setText(target + "");
    }
}
