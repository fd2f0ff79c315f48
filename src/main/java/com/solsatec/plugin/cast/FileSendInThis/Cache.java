/*
 * Static, process-wide state for file sending. It holds four selection lists chosen by a media
 * type index, the last modification date seen per type, and a list of selected names. QueryHandler
 * reads and overwrites the date fields while scanning rows, so their values carry over from one
 * query to the next.
 */
package com.solsatec.plugin.cast.FileSendInThis;

import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache static global value from beginning quickly.
 */

public class Cache {

	// 存储要传输的视频的信息
	private static List<P2PFileInfo> movieSelectedList = new ArrayList<P2PFileInfo>();
	// 存储要传输的图片的信息
	private static List<P2PFileInfo> photoSelectedList = new ArrayList<P2PFileInfo>();
	// 存储要传输的音频的信息
	private static List<P2PFileInfo> musicSelectedList = new ArrayList<P2PFileInfo>();
	// 存储要传输的文件的信息
	private static List<P2PFileInfo> otherSelectedList = new ArrayList<P2PFileInfo>();
	// 上一条视频记录的修改日期
	public static String dateMovieBefore = "";
	// 上一条音频记录的修改日期
	public static String dateMusicBefore = "";
	// 上一条图片记录的修改日期
	public static String datePhotoBefore = "";
	// 上一条文件记录的修改日期
	public static String dateOtherBefore = "";
	// 存储所选择的所有要传递的文件名称
	public static List<String> selectedName = new ArrayList<String>();

	/**
	 * Returns the static list itself, so a caller's changes alter the shared selection. Types 0 to
	 * 3 map to movie, photo, music and other, and any other value returns null.
	 */
	public static List<P2PFileInfo> selectedList(int type) {
		List<P2PFileInfo> selectedList = null;
		switch (type) {
		case 0:
			selectedList = movieSelectedList;
			break;
		case 1:
			selectedList = photoSelectedList;
			break;
		case 2:
			selectedList = musicSelectedList;
			break;
		case 3:
			selectedList = otherSelectedList;
			break;
		default:
			break;
		}
		return selectedList;
	}

}
