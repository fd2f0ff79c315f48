/*
 * Three public static, non-final string fields used as action names for switching the watch mode.
 */
package com.solsatec.plugin.cast.watch.utils;

public class ModeActions {
	public static String wristModeAction = "WRIST_MODE_ACTION";// 把手表模式切换成腕戴模式
	public static String deskModeAction = "DESK_MODE_ACTION";// 把手表模式切换成桌面模式
	public static String wallModeAction = "WALL_MODE_ACTION";// 把手表模式切换成壁挂模式
}
