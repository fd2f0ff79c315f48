/*
 * Converts a WcsMessage into a HeaderSet by copying its package name, command and payload into the
 * NAME, CMD and BODY headers, skipping null values. When the message names a file, the whole file
 * is read and appended after the payload, so BODY holds the payload bytes followed by the file
 * bytes. readStream does the read and always closes the stream. A missing file or a failed read
 * leaves BODY as the payload alone.
 */
package org.lorberia.control.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.lorberia.log.NullChecks;
import org.lorberia.log.WearLog;
import org.lorberia.bt.message.WcsMessage;

/**
 * a helper to build a HeaderSet according to wcs message.
 * 
 */
public class HeaderSetBuilder {

	/**
	 * build header set from wcs message, the file content is appended to
	 * the json data.
	 */
	public static HeaderSet buildHeaderSet(WcsMessage wcsMessage) {

		HeaderSet headerSet = new HeaderSet();

		String packageName = wcsMessage.getPackageName();
		if (packageName != null) {
			headerSet.setHeader(HeaderSet.NAME, packageName);
		}

		String command = wcsMessage.getMessage();
		if (command != null) {
			headerSet.setHeader(HeaderSet.CMD, command);
		}

		byte[] jsonData = wcsMessage.getPayload();
		if (jsonData != null) {
			headerSet.setHeader(HeaderSet.BODY, jsonData);
		}

		File file = wcsMessage.getFile();
		if (file != null) {
			try {
				FileInputStream in = new FileInputStream(file);
				if (in != null) {
					byte[] fileData = readStream(in);
					if (fileData != null) {

						// With no payload, an empty array lets the merge yield just the file
						// bytes; for example, a 5-byte file gives a 5-byte BODY.
						if (jsonData == null) {
							jsonData = new byte[0];
						}
						// A 10-byte payload and a 5-byte file give 15 bytes: indexes 0 to 9 hold
						// the payload and 10 to 14 the file.
						byte[] mergeData = new byte[jsonData.length
								+ fileData.length];
						System.arraycopy(jsonData, 0, mergeData, 0,
								jsonData.length);
						System.arraycopy(fileData, 0, mergeData,
								jsonData.length, fileData.length);
						headerSet.setHeader(HeaderSet.BODY, mergeData);
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		}

		return headerSet;
	}

	/**
	 * Reads available() bytes, then closes the stream. After an IOException, the
	 * error is printed and null is returned.
	 */
	private static byte[] readStream(FileInputStream in) {
		byte data[] = null;
		NullChecks.checkNotNull(in);
		try {
			// The buffer is sized from available(), which is taken here as the number of bytes
			// left in the file.
			int len = in.available();
			WearLog.logDebug("TransportHelper",
					"readData, get data from input stream, size = " + len);
			data = new byte[len];
			int off = 0;
			// read may return fewer bytes than requested, so it loops until len bytes are filled;
			// a -1 before that becomes an IOException, and the method then returns null.
			while (off < len) {
				int n = in.read(data, off, len - off);
				if (n < 0) {
					throw new IOException("unexpected end of stream");
				}
				off += n;
			}
		} catch (IOException e) {
			e.printStackTrace();
			data = null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
}
