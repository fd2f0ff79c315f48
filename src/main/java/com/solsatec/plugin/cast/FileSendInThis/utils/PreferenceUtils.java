/*
 * Reads and writes single preference values in one private SharedPreferences file. The storage
 * type is picked from the runtime class of the value passed in. getParam uses the argument as both
 * type selector and default; setParam stores it and commits synchronously.
 */
package com.solsatec.plugin.cast.FileSendInThis.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

	/**
	 * Both methods open this same file, so a value written by setParam is visible to getParam
	 * under the same key.
	 */
	private static final String FILE_NAME="melon_share";
	
    public static Object getParam(Context context,String preference,Object def){
        // def must be non-null, since its class name picks the getter. A String, Integer, Boolean,
        // Float or Long default selects the matching typed read.
        String type = def.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        
        if("String".equals(type)){
        	return sharedPreferences.getString(preference, (String)def);
        }else if("Integer".equals(type)){
        	return sharedPreferences.getInt(preference, (Integer)def);
        }else if("Boolean".equals(type)){
        	return sharedPreferences.getBoolean(preference, (Boolean)def);
        }else if("Float".equals(type)){
        	return sharedPreferences.getFloat(preference, (Float)def);
        }else if("Long".equals(type)){
        	return sharedPreferences.getLong(preference, (Long)def);
        }else{
        	// Any other default type, such as Double, returns null without reading the file.
        	return null;
        }
    }
    
    public static void setParam(Context context,String preference,Object def){
        // Unsupported value types fall through every branch, so the editor commits with no change.
        String type = def.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if("String".equals(type)){
        	editor.putString(preference, (String)def);
        }else if("Integer".equals(type)){
        	editor.putInt(preference, (Integer)def);
        }else if("Boolean".equals(type)){
        	editor.putBoolean(preference, (Boolean)def);
        }else if("Float".equals(type)){
        	editor.putFloat(preference, (Float)def);
        }else if("Long".equals(type)){
        	editor.putLong(preference, (Long)def);
        }
        // commit writes to disk on the calling thread and blocks until the write finishes.
        editor.commit();
    }
}
