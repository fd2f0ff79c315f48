/*
 * Reads and writes the step and calorie goals kept in preferences, and sends a step goal to the
 * watch. Saving and sending are separate calls, so the stored goal matches the watch only when a
 * caller does both.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.User.dao.SuserDbHelper;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.util.RequestCallback;

public class TargetController {

    private Context context;
    private SuserDbHelper userDao;


    public TargetController(Context context) {
        this.context = context;
        userDao = new SuserDbHelper(this.context);
    }

    /**
     * 获取目标步数
     */
    public int getTargetStep() {
        // Returns 0 when no step goal has been stored, as after a login whose user had no target.
        return PreferenceUtil.getInstance(context).getInt("HEALTHY_TARGET_STEP", 0);
    }

    public void saveTarget(int targetCalories, int targetStep) {
        PreferenceUtil.getInstance(context).putInt("HEALTHY_TARGET_CALORIES", targetCalories);
        PreferenceUtil.getInstance(context).putInt("HEALTHY_TARGET_STEP", targetStep);
    }

    /**
     * 发送目标数据到硬件
     */
    public void sendTarget(int target, final RequestCallback<String> callback){
        PluginManager2.getInstance(context).sendHealthyTarget(target,new SendTargetCallBack(TargetController.this,callback));
    }
}
