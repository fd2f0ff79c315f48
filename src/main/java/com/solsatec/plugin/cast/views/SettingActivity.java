package com.solsatec.plugin.cast.views;

public class SettingActivity {
}
