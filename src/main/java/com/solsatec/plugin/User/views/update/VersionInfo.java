/*
 * Plain holder for the values VersionCheckTask compares and the updater uses: the version string,
 * where to download the APK, and the text shown in the update dialog.
 */
package com.solsatec.plugin.User.views.update;

/**
 * 版本信息
 */
public class VersionInfo {

	private String version;

	private String downloadUrl;

	private String description;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	
}
