package com.solsatec.plugin.cast.watch.model;

/**
 * The file header the watch sends before the raw bytes of a file (voice, IM voice, wear log).
 */
public class FileInfo {
	private String fileName;
	private String fileExtension;
	private int length;
	private int surplusFiles;
	private String userName;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getSurplusFiles() {
		return surplusFiles;
	}

	public void setSurplusFiles(int surplusFiles) {
		this.surplusFiles = surplusFiles;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
