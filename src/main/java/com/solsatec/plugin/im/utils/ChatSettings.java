/*
 * Caches chat alert switches backed by PreferenceUtil in one lazily created instance. Each getter
 * reads its preference once, defaulting to true, then serves the stored Boolean from memory. The
 * one setter writes both the preference and the cache so the two stay equal.
 */
package com.solsatec.plugin.im.utils;

import android.content.Context;

import com.solsatec.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天提示相关设置，读取结果缓存在内存中
 * 
 */
public class ChatSettings
{
	private static volatile ChatSettings instance;
	private Map<String, Boolean> valueCache;
	private Context context;
	private String vibrateAndPlayToneKey = "VibrateAndPlayToneOn";
	private String playToneKey = "PlayToneOn";
	private String vibrateKey = "VibrateOn";
	private String speakerKey = "SpakerOn";

	private ChatSettings(Context context)
	{
		this.context = context;
		valueCache = new HashMap<String, Boolean>();
	}

	public static ChatSettings getInstance(Context context)
	{
		// Double-checked locking; because instance is volatile, another thread never sees a partly
		// built object.
		if (instance == null)
		{
			synchronized (ChatSettings.class)
			{
				if (instance == null)
				{
					// Keeps the application context rather than the caller's, since the singleton
					// lives for the whole process.
					instance = new ChatSettings(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public void setVibrateAndPlayToneOn(boolean on)
	{
		PreferenceUtil.getInstance(context).putBoolean(vibrateAndPlayToneKey, on);
		valueCache.put(vibrateAndPlayToneKey, on);
	}

	public boolean isVibrateAndPlayToneOn()
	{
		Boolean chatOn = valueCache.get(vibrateAndPlayToneKey);
		// A null entry means not yet loaded; a cached false is returned without reading
		// preferences again.
		if (chatOn == null)
		{
			chatOn = PreferenceUtil.getInstance(context).getBoolean(vibrateAndPlayToneKey, true);
			valueCache.put(vibrateAndPlayToneKey, chatOn);
		}
		return chatOn;
	}

	public boolean isPlayToneOn()
	{
		Boolean chatOn = valueCache.get(playToneKey);
		if (chatOn == null)
		{
			chatOn = PreferenceUtil.getInstance(context).getBoolean(playToneKey, true);
			valueCache.put(playToneKey, chatOn);
		}
		return chatOn;
	}

	public boolean isVibrateOn()
	{
		Boolean chatOn = valueCache.get(vibrateKey);
		if (chatOn == null)
		{
			chatOn = PreferenceUtil.getInstance(context).getBoolean(vibrateKey, true);
			valueCache.put(vibrateKey, chatOn);
		}
		return chatOn;
	}
	
}
