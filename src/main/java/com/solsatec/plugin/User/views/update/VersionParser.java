package com.solsatec.plugin.User.views.update;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads the update file: the texts of its version, downloadUrl and description elements.
 */
public class VersionParser {

	public static VersionInfo parse(InputStream in) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		VersionInfo info = new VersionInfo();
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if ("version".equals(name)) {
				info.setVersion(parser.nextText());
			} else if ("downloadUrl".equals(name)) {
				info.setDownloadUrl(parser.nextText());
			} else if ("description".equals(name)) {
				info.setDescription(parser.nextText());
			}
		}
		return info;
	}
}
