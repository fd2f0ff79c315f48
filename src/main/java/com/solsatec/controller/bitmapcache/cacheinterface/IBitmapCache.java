package com.solsatec.controller.bitmapcache.cacheinterface;

import android.graphics.Bitmap;

/**
 * Implemented by MemoryCache and DiskCache; both store under the MD5 hex of the key rather than
 * the key itself.
 */
public interface IBitmapCache {

	/** 清空缓存大小*/
	void clear();

	/**
	 * 获取 bitmap
	 *
	 * @param key bitmap 对应的 key
	 * @return bitmap 返回 图片
	 */
	Bitmap get( String key );

	/**
	 * 将 bitmap 添加至 缓存
	 *
	 * @param key    将要加入缓存中的key
	 * @param bitmap 将要加入到缓存中的 图片
	 */
	void put( String key, Bitmap bitmap );

	/**
	 * 移除指定缓存
	 *
	 * @param key 移除此 key 对应的缓存
	 */
	void remove( String key );
}
