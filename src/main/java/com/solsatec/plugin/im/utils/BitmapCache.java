/*
 * Process-wide bitmap cache. A lazily created, synchronized singleton wraps an LruCache keyed by
 * string that evicts least recently used bitmaps by total byte size.
 */
package com.solsatec.plugin.im.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {

	private static BitmapCache instance = null;
	private LruCache<String, Bitmap> cache = null;

	private BitmapCache() {
		// The budget is in bytes because sizeOf reports bytes; a 256 MB heap limit gives a 32 MB
		// cache.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(maxMemory) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	public Bitmap getBitmap(String key) {
		return cache.get(key);
	}

	/**
	 * Returns the bitmap previously stored under the key, or null if none.
	 */
	public Bitmap putBitmap(String key, Bitmap bitmap) {
		return cache.put(key, bitmap);
	}

}
