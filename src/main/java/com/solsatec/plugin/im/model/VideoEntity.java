/*
 * Mutable data holder for one video's ID, title, duration, size and file path.
 */
package com.solsatec.plugin.im.model;

public class VideoEntity {
	public int ID;
	public String title;
	public int duration;
	public int size;
	public String filePath;
}
