/*
 * Reduces a server error code to one of two codes.
 */
package com.solsatec.plugin.cast.watch.utils;

public class ErrorCodeMapper {
	public static int mapErrorCode(int errorCode) {
		// Codes 10114, 20001, 20002 and 20003 map to 1001; any other code, for example 500, maps
		// to 2000.
		return errorCode != 10114 && errorCode != 20001 && errorCode != 20002 && errorCode != 20003 ? 2000 : 1001;
	}
}
