/*
 * Builds lists of CastSetting entries from four string-array resources. Each public getter passes
 * its array id to loadSettings, which parses every entry the same way, so all four arrays share
 * one entry format.
 */
package com.solsatec.plugin.cast.controller;

import android.content.Context;

import com.solsatec.R;
import com.solsatec.plugin.cast.model.CastSetting;
import com.solsatec.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class CastSettingLoader {

    private Context context;

    public CastSettingLoader(Context context) {
        this.context = context;
    }

    /**
     * 从资源数组加载设置项
     */
    private List<CastSetting> loadSettings(int settingResId) {

        List<CastSetting> settingList = new ArrayList<CastSetting>();
        String[] projects = context.getResources().getStringArray(settingResId);
        for (int i = 0; i < projects.length; i++) {
            // Each entry is comma-separated as icon name, text name, enabled flag and action. For
            // example "a,b,true,c" gives the drawable and string ids named a and b, enabled true
            // and action c. An entry with fewer than four fields fails with an index error.
            String[] project = projects[i].split(",");
            CastSetting setting = new CastSetting();
            setting.setIconId(ResourceUtil.getDrawableId(context, project[0].toString()));

            setting.setNameId(ResourceUtil.getStringId(context, project[1].toString()));
            // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
            // text disables the setting.
            setting.setEnable(Boolean.parseBoolean(project[2].toString()));
            setting.setAction(project[3].toString());
            settingList.add(setting);
        }
        return settingList;
    }

    /**
     * 从资源文件获取手腕应用显示在页面上的图标
     */
    public List<CastSetting> getWristAppSettings() {
        return loadSettings(R.array.cast_app_settings_wrist);
    }

    /**
     * 从资源文件获取桌面应用显示在页面上的图标
     */
    public List<CastSetting> getDeskAppSettings() {
        return loadSettings(R.array.cast_app_settings_desk);
    }

    /**
     * 从资源文件获取手腕基础显示在页面上的图标
     */
    public List<CastSetting> getWristBaseSettings() {
        return loadSettings(R.array.cast_base_settings_wrist);
    }

    /**
     * 从资源文件获取桌面基础显示在页面上的图标
     */
    public List<CastSetting> getDeskBaseSettings() {
        return loadSettings(R.array.cast_base_settings_desk);
    }

}
