package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.util.AppConfig;

public class DefaultConfig {
	/**
	 * Copied from AppConfig.solsatecDir once, when this class is first loaded.
	 */
	public static final String defaultValue = AppConfig.solsatecDir;
}
