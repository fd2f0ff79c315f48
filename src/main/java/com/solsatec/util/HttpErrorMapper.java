/*
 * Maps only status 408 and the value -1 to 1001; every other input, including 200, returns 9999.
 */
package com.solsatec.util;

public class HttpErrorMapper {
	public static int mapHttpStatus(int statusCode) {
		if (statusCode >= 300 && statusCode < 600) {
			switch (statusCode) {
				case 200:
					return 1000;
				case 408:
					return 1001;
			}
		} else if (statusCode == -1) {
			return 1001;
		}

		return 9999;
	}
}
