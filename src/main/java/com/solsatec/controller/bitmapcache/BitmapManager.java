/*
 * Shows remote images in ImageViews, checking a memory cache first, then a disk cache, and only
 * then queueing a Volley download. A disk hit is copied into memory before it is shown. For a
 * view, the URL is stored as the view's tag, so a late response is applied only if the view still
 * asks for that URL. The view is held only through a soft reference. One shared instance, built
 * from the application context, owns both caches and the request queue.
 */
package com.solsatec.controller.bitmapcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.solsatec.controller.bitmapcache.cacheentity.DiskCache;
import com.solsatec.controller.bitmapcache.cacheentity.MemoryCache;
import com.solsatec.controller.bitmapcache.cacheinterface.IBitmapCache;
import com.solsatec.controller.bitmapcache.download.DownLoadBitmap;
import com.solsatec.util.LogUtil;

import java.lang.ref.SoftReference;

public class BitmapManager {

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile BitmapManager instance;
	/**
	 * Always the application context (see getInstance), so the singleton does not keep an Activity
	 * alive.
	 */
	private Context mContext;

	IBitmapCache memoryCache;
	IBitmapCache diskCache;

	/** The Constant CACHE_PATH. */
	private static final String CACHE_PATH = "imageCache";

	/**
	 * 1024 * 1024 * 10 = 10,485,760, passed as the disk cache's size limit.
	 */
	private static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 10;

	/** The request queue. */
	private RequestQueue mRequestQueue;

	/**
	 * Instantiates a new bitmap manager.
	 */
	private BitmapManager(Context context) {
		mContext = context;
		memoryCache = new MemoryCache();
		diskCache = new DiskCache(context, CACHE_PATH, DEFAULT_DISK_CACHE_SIZE);
		mRequestQueue = Volley.newRequestQueue(context);
	}

	private void downLoadBitmap(ImageView imageView, final String url,
			final int failedResId, String filePath, int maxWidth, int maxHeight,
			Bitmap.Config decodeConfig) {

		// The tag is set before the request is queued, so the callbacks can tell whether the view
		// has since been rebound to another URL.
		imageView.setTag(url);
		final SoftReference<ImageView> softReference = new SoftReference<ImageView>(
				imageView);

		downLoadBitmap(url, maxWidth, maxHeight, filePath, decodeConfig,
				new Listener<Bitmap>() {

					@Override
					public void onResponse(Bitmap bitmap) {
						// The soft reference can be cleared if the view is collected, and the
						// result is then dropped.
						if (null != softReference.get()) {
							ImageView iv = softReference.get();
							if (null != iv.getTag()
									&& iv.getTag().toString().equals(url)) {
								iv.setImageBitmap(bitmap);
								// Caching happens only inside the tag check, so a bitmap that
								// arrives after its view was rebound is neither shown nor cached.
								memoryCache.put(url, bitmap);
								diskCache.put(url, bitmap);
							}
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						if (null != softReference.get()) {
							ImageView iv = softReference.get();
							if (null != iv.getTag()
									&& iv.getTag().toString().equals(url)) {
								iv.setImageResource(failedResId);
							}

						}
					}
				});
	}

	private void downLoadBitmap(final ImageView imageView, final String url,
			final Bitmap loadingBitmap, final Bitmap failedBitmap,
			String filePath, int maxWidth, int maxHeight,
			Bitmap.Config decodeConfig) {

		// The placeholder is shown at once and the URL is tagged, so later callbacks can check
		// that the view still wants this image.
		imageView.setImageBitmap(loadingBitmap);
		imageView.setTag(url);
		final SoftReference<ImageView> softReference = new SoftReference<ImageView>(
				imageView);

		downLoadBitmap(url, maxWidth, maxHeight, filePath, decodeConfig,
				new Listener<Bitmap>() {

					@Override
					public void onResponse(Bitmap bitmap) {
						if (null != softReference.get()) {

							ImageView iv = softReference.get();
							if (null != iv.getTag()
									&& iv.getTag().toString().equals(url)) {
								// On success, the downloaded bitmap replaces the placeholders, so
								// neither placeholder is needed and both are recycled below.
								iv.setImageBitmap(bitmap);
								memoryCache.put(url, bitmap);
								diskCache.put(url, bitmap);
								// 回收图标
								if (null != loadingBitmap
										&& !loadingBitmap.isRecycled()) {
									loadingBitmap.recycle();
								}

								// When loadingBitmap and failedBitmap are the same object, it was
								// recycled just above, so isRecycled() skips a second recycle.
								if (null != failedBitmap
										&& !failedBitmap.isRecycled()) {
									failedBitmap.recycle();
								}
							}

						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						if (null != softReference.get()) {
							ImageView iv = softReference.get();
							if (null != iv.getTag()
									&& iv.getTag().toString().equals(url)) {
								// The failed bitmap is shown, so it is never recycled here. The
								// loading bitmap is recycled only when it is a different object,
								// which leaves a shared placeholder (as in showBitmapByUserHeader)
								// intact on screen.
								iv.setImageBitmap(failedBitmap);
							}

							// 回收图标
							if (null != loadingBitmap && loadingBitmap != failedBitmap
									&& !loadingBitmap.isRecycled()) {
								loadingBitmap.recycle();
							}
						}
					}
				});
	}

	/**
	 * download image from internet.
	 * 
	 * @param url
	 *            image url
	 * @param maxWidth
	 * @param maxHeight
	 * @param filePath
	 * @param decodeConfig
	 * @param listener
	 * @param errorListener
	 */
	private void downLoadBitmap(String url, int maxWidth, int maxHeight,
			String filePath, Bitmap.Config decodeConfig,
			Listener<Bitmap> listener, ErrorListener errorListener) {
		try {
			// Queues nothing when the helper returns a null request. An exception is only logged,
			// so neither listener is called.
			DownLoadBitmap d = new DownLoadBitmap(mContext, filePath);
			ImageRequest imageRequest = d.downLoadBitmap(url, maxWidth,
					maxHeight, listener, errorListener, decodeConfig);
			if (null != imageRequest) {
				mRequestQueue.add(imageRequest);
			}
		} catch (Exception e) {
			LogUtil.logError("bitmap manager",
					"download image failed:" + e.getMessage());
		}
	}

	/**
	 * get the instance of BitmapManager
	 * 
	 * @param context
	 * @return
	 */
	public static BitmapManager getInstance(Context context) {
		if (null == instance) {
			synchronized (BitmapManager.class) {
				if (null == instance) {
					// The instance is created once, with the application context. Later calls
					// return the same instance whatever context they pass.
					instance = new BitmapManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public void clearMemoryCache() {
		// This locks on the cache object, not on this, so it does not wait for the synchronized
		// getters below.
		synchronized (memoryCache) {
			memoryCache.clear();
		}
	}

	public void downLoadBitmap(final String url, int maxWidth, int maxHeight,
			String filePath, final Listener<Bitmap> listener,
			final ErrorListener errorListener) {
		// The listeners are called only for a fresh download. When either cache already holds the
		// URL, no request is made and neither listener is called.
		if (memoryCache.get(url) == null) {
			if (diskCache.get(url) == null) {
				downLoadBitmap(url, maxWidth, maxHeight, filePath,
						Config.RGB_565, new Listener<Bitmap>() {
							@Override
							public void onResponse(Bitmap response) {
								diskCache.put(url, response);
								if (listener != null) {
									listener.onResponse(response);
								}
							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								LogUtil.logInfo("download image:",
										"download image failed!");
								if (errorListener != null) {
									errorListener.onErrorResponse(error);
								}
							}
						});
			}
		}
	}

	/**
	 * get bitmap from memery cache or disk cache
	 * 
	 * @param url
	 * @return
	 */
	public synchronized Bitmap getCacheBitmap(String url) {
		// Memory is checked first. A disk hit is returned but not copied into memory, unlike the
		// show methods.
		Bitmap cacheBitmap = memoryCache.get(url);
		if (null == cacheBitmap) {
			cacheBitmap = diskCache.get(url);
		}
		return cacheBitmap;
	}

	/**
	 * 只从内存中获取
	 * 
	 * @param url
	 * @return
	 */
	public synchronized Bitmap getMemoryCacheBitmap(String url) {

		Bitmap cacheBitmap = memoryCache.get(url);
		return cacheBitmap;
	}

	public synchronized void put(String url, Bitmap bitmap) {
		// Writes only to the disk cache. The memory cache fills when a show method later reads the
		// entry from disk.
		diskCache.put(url, bitmap);
	}

	/**
	 * The URL is the fixed upload prefix plus fileName, and fileName also serves as the download's
	 * file path. The size limits are the view's current width and height, which are 0 before
	 * layout.
	 */
	public void showBitmap(ImageView imageView, String fileName,
			int failedPicResId) {
		// 把文件名变成网络地址
		String url = "http://images.example/static/mimages/uploads/" + fileName;
		// 到缓存找是否存在资源
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);

		} else { // cache not exist
			bitmap = diskCache.get(url);
			if (bitmap == null) { // not in disk cache, download from internet
				downLoadBitmap(imageView, url, failedPicResId, fileName,
						imageView.getWidth(), imageView.getHeight(),
						Config.RGB_565);

			} else { // in disk cache
				// The disk hit is promoted to memory, so the next call for this URL skips the disk
				// read.
				memoryCache.put(url, bitmap);
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * The caller's loading and failed bitmaps pass to the download, which recycles them.
	 */
	public void showBitmap(ImageView imageView, final String url,
			Bitmap loadingBitmap, Bitmap failedBitmap, String filePath,
			int maxWidth, int maxHeight, Config config) {
		// 到缓存找是否存在资源
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);

		} else { // cache not exist
			bitmap = diskCache.get(url);
			if (bitmap == null) { // not in disk cache, download from internet
				downLoadBitmap(imageView, url, loadingBitmap, failedBitmap,
						filePath, maxWidth, maxHeight, config);

			} else { // in disk cache
				memoryCache.put(url, bitmap);
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * 根据URL显示图片
	 * 
	 * @param imageView
	 * @param url
	 * @param failedPicResId
	 */
	public void showBitmapByUrl(ImageView imageView,
			final String url, int failedPicResId) {

		// 到缓存找是否存在资源
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);

		} else { // cache not exist
			bitmap = diskCache.get(url);
			if (bitmap == null) { // not in disk cache, download from internet
				// The URL itself is also passed as the download's file path.
				downLoadBitmap(imageView, url, failedPicResId, url,
						imageView.getWidth(), imageView.getHeight(),
						Config.RGB_565);

			} else { // in disk cache
				memoryCache.put(url, bitmap);
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * 显示用户头像图片
	 * 
	 * @param imageView
	 * @param fileName
	 * @param loadingName
	 */
	public void showBitmapByUserHeader(ImageView imageView, String fileName,
			String loadingName) {

		String url = "http://images.example/static/mimages/uploads/" + fileName;
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);

		} else { // cache not exist
			bitmap = diskCache.get(url);
			if (bitmap == null) { // not in disk cache, download from internet

				// loadingName is a cache key, so the placeholder appears only if it was cached
				// earlier. Otherwise null is passed as both placeholders and no recycling happens.
				Bitmap loadBitmap = getCacheBitmap(loadingName);
				// Each request gets its own copy, so recycling it does not touch the cached bitmap.
				loadBitmap = null == loadBitmap ? null : loadBitmap.copy(
						loadBitmap.getConfig(), false);
				// One copy serves as both loading and failed bitmap. On success it is recycled
				// once. On error it stays displayed because the two references are equal.
				downLoadBitmap(imageView, url, loadBitmap, loadBitmap, fileName,
						imageView.getWidth(), imageView.getHeight(),
						Config.RGB_565);

			} else { // in disk cache
				memoryCache.put(url, bitmap);
				imageView.setImageBitmap(bitmap);
			}
		}

	}

}
