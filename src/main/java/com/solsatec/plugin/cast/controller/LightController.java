/*
 * Supplies the dark-screen time options from a string-array resource and forwards brightness reads
 * and writes to CastUtil. Brightness is shown to the user on a 0–9 scale: setLight converts to the
 * device scale before sending, and GetLightCallback converts replies back.
 */
package com.solsatec.plugin.cast.controller;

import android.content.Context;

import com.solsatec.R;
import com.solsatec.plugin.cast.control.CastUtil;
import com.solsatec.plugin.cast.model.LightInfo;
import com.solsatec.util.RequestCallback;

import java.util.ArrayList;

public class LightController {

    private Context context;

    private ArrayList<String> darkScreenOptions;

    public LightController(Context context) {
        this.context = context;
        this.darkScreenOptions = new ArrayList<String>();

        // 暗屏时间选项
        String[] darks = this.context.getResources().getStringArray(R.array.cast_dark_screen);

        for (int i = 0; i < darks.length; i++) {
            this.darkScreenOptions.add(darks[i]);
        }

    }

    /**
     * 返回选项在数组中所在的索引值，如果没有，返回1
     */
    public int indexOfOption(String option) {

        for (int i = 0; i < darkScreenOptions.size(); i++) {
            if (darkScreenOptions.get(i).equals(option)) {
                return i;
            }
        }
        return 1;
    }

    /**
     * 获取亮屏选项
     */
    public ArrayList<String> getDarkScreenOptions() {
        // Returns the internal list itself, so changes made by a caller alter what indexOfOption
        // searches.
        return darkScreenOptions;
    }



    /**
     * 获取亮屏亮度
     */
    public void getLight(final RequestCallback<LightInfo> callback) {

        CastUtil.getLight(new GetLightCallback(this,callback));
    }

    /**
     * 设置亮屏亮度
     */
    public void setLight(final LightInfo info, final RequestCallback callback) {

        // 开关端 0-9 转 设备端值
        info.setLight(9 * 10 - info.getLight() * 10);

        // info has already been changed in place to the device value: switch value 6 becomes 90 -
        // 60 = 30, and 9 becomes 0.
        CastUtil.setLight(info, new SetLightCallback(this,callback));
    }
}
