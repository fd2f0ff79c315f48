/*
 * Turns a media-store query result into a list of picture, movie and music entries and posts it to
 * a Handler. AsyncQueryHandler calls onQueryComplete when a query started on it finishes. That
 * method reads column 0 of each row as a file path and picks the entry kind from its extension. It
 * skips other extensions and files that no longer exist, and fills size, name, date and thumbnail
 * fields. The first of consecutive entries sharing a modification date gets its tag set, compared
 * through the shared dates in Cache.
 */
package com.solsatec.plugin.cast.FileSendInThis;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.solsatec.plugin.cast.FileSendInThis.uientity.MovieInfo;
import com.solsatec.plugin.cast.FileSendInThis.uientity.MusicInfo;
import com.solsatec.plugin.cast.FileSendInThis.uientity.PictureInfo;
import com.solsatec.plugin.cast.FileSendInThis.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to query all of the file.
 */

public class QueryHandler extends AsyncQueryHandler {

	/**
	 * Only chooses msg.what for the result message; it does not filter which kinds of entries are
	 * collected.
	 */
	private int type;
	private Context context;
	private Handler handler;

	public QueryHandler(Context context, Handler handler, int type) {
		super(context.getContentResolver());
		this.context = context;
		this.handler = handler;
		this.type = type;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// Any exception while reading rows is swallowed by the catch, and the rows read until then
		// still reach handler.
		List<Object> list = new ArrayList<Object>();
		try {
			if (cursor != null) {
				// On an empty cursor moveToFirst fails and isAfterLast is already true, so the
				// loop body never runs and an empty list is posted.
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					String fullPath = cursor.getString(0);
					// 判断图片文件的格式，如果是以下的文件格式
					if (fullPath.endsWith(".jpg") || fullPath.endsWith(".JPG")
							|| fullPath.endsWith(".png")
							|| fullPath.endsWith(".PNG")
							|| fullPath.endsWith(".GIF")
							|| fullPath.endsWith(".gif")
							|| fullPath.endsWith(".JPEG")
							|| fullPath.endsWith(".jpeg")) {
						// 保存收发显示所需要的信息
						File file = new File(fullPath);
						if (file.exists()) {
							PictureInfo pictureInfo = new PictureInfo();
							pictureInfo.picPath = fullPath;
							pictureInfo.picSize = FileUtil.getFileSize(file
									.length());// 文件的字节数，转换为KB或者MB
							pictureInfo.picName = FileUtil
									.getFileName(fullPath);
							// DATE_MODIFIED is stored by MediaStore in seconds, and
							// FileUtil.getDateByMiao turns that value into the date string used
							// for grouping.
							String dateModifyTemp = FileUtil.getDateByMiao(cursor
									.getInt(cursor
											.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)));
							pictureInfo.dateModify = dateModifyTemp;
							// Rows dated D1, D1, D2 get tag true, left unset, true. Because Cache
							// keeps the last date across queries, the first row of a new query
							// stays untagged if it matches the previous query's last date.
							if (!Cache.datePhotoBefore
									.equals(dateModifyTemp)) {
								pictureInfo.tag = true;
								Cache.datePhotoBefore = dateModifyTemp;
							}
							// For images the thumbnail path is the DATA column, i.e. the file's
							// own path.
							pictureInfo.PicThumPath = cursor.getString(cursor
									.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
							// Duplicates are judged by PictureInfo.equals.
							if(!list.contains(pictureInfo)){
								list.add(pictureInfo);
							}
						}
					} else if (fullPath.endsWith(".avi")
							|| fullPath.endsWith(".AVI")
							|| fullPath.endsWith(".3gp")
							|| fullPath.endsWith(".3GP")
							|| fullPath.endsWith(".mp4")
							|| fullPath.endsWith(".MP4")
							|| fullPath.endsWith(".rmvb")
							|| fullPath.endsWith(".RMVB")
							|| fullPath.endsWith(".FLV")
							|| fullPath.endsWith(".flv")) {
						// 显示视频信息
						File file = new File(fullPath);
						if (file.exists()) {
							MovieInfo movieInfo = new MovieInfo();
							movieInfo.MovieFilePath = fullPath;
							movieInfo.MovieSize = FileUtil.getFileSize(file
									.length());// 文件的字节数，转换为KB或者MB
							movieInfo.MovieName = FileUtil
									.getFileName(fullPath);
							String dateModifyTemp = FileUtil.getDateByMiao(cursor
									.getInt(cursor
											.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)));
							movieInfo.dateModified = dateModifyTemp;
							if (!Cache.dateMovieBefore.equals(dateModifyTemp)) {
								movieInfo.modifyTag = true;
								Cache.dateMovieBefore = dateModifyTemp;
							}
							movieInfo.MovieThumPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
							// 将其存入到list当中
							if(!list.contains(movieInfo)){
								list.add(movieInfo);
							}
						}
					} else if (fullPath.endsWith(".mp3")
							|| fullPath.endsWith(".MP3")
							|| fullPath.endsWith(".amr")
							|| fullPath.endsWith(".AMR")
							|| fullPath.endsWith(".wma")
							|| fullPath.endsWith(".WMA")
							|| fullPath.endsWith(".wav")
							|| fullPath.endsWith(".WAV")
							|| fullPath.endsWith(".mid")
							|| fullPath.endsWith(".MID")
							|| fullPath.endsWith(".ogg")
							|| fullPath.endsWith(".OGG")
							|| fullPath.endsWith(".flac")
							|| fullPath.endsWith(".FLAC")
							|| fullPath.endsWith(".aac")
							|| fullPath.endsWith(".AAC")) {
						// 显示音频的信息
						File file = new File(fullPath);
						if (file.exists()) {
							MusicInfo musicInfo = new MusicInfo();
							musicInfo.MusicFilePath = fullPath;
							musicInfo.MusicSize = FileUtil.getFileSize(file
									.length());// 文件的字节数，转换为KB或者MB
							musicInfo.MusicName = FileUtil
									.getFileName(fullPath);
							String dateModifyTemp = FileUtil.getDateByMiao(cursor
									.getInt(cursor
											.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)));
							musicInfo.dateModified = dateModifyTemp;
							if (!Cache.dateMusicBefore.equals(dateModifyTemp)) {
								musicInfo.modifyTag = true;
								Cache.dateMusicBefore = dateModifyTemp;
							} else {
								// Unlike the picture and movie branches, music sets the flag false
								// explicitly when the date repeats.
								musicInfo.modifyTag = false;
							}
							// The album id drives a second, synchronous query per song to fetch
							// its cover art.
							int id = cursor.getInt(cursor
									.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
							String where = "_id=?";
							String[] whereValue = { id + "" };
							try {
								Cursor albumCursor = context
										.getContentResolver()
										.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
												new String[] {
														MediaStore.Audio.AlbumColumns.ALBUM_ART,
														MediaStore.Audio.Albums._ID },
												where, whereValue, null);
								if (albumCursor.moveToFirst()) {
									// 封面图片
									musicInfo.MusicThumPath = albumCursor
											.getString(albumCursor
													.getColumnIndexOrThrow(MediaStore.Audio.AlbumColumns.ALBUM_ART));
								}
								albumCursor.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
							if(!list.contains(musicInfo)){
								list.add(musicInfo);
							}
						}
					}
				}
				// The cursor is closed after a full scan; the catch below closes it when the scan
				// stops early.
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		// 将查询到的结果发送到Handler中
		Message msg = Message.obtain();
		// Type 1 posts what 11, type 2 posts 13 and type 3 posts 12. Any other type leaves what at
		// the default 0 from Message.obtain.
		switch (type) {
		case 1:
			msg.what = 11;
			break;
		case 2:
			msg.what = 13;
			break;
		case 3:
			msg.what = 12;
			break;
		default:
			break;
		}
		// The list may mix pictures, movies and music regardless of type, and may be partial if
		// reading stopped early.
		msg.obj = list;
		handler.sendMessage(msg);
	}

}
