/*
 * Stores bitmaps on disk as PNG files through a DiskLruCache that the constructor opens once, in a
 * subdirectory chosen by getDiskCacheDir and tied to the app's version code. Keys are never used
 * as file names directly: put, get and remove all pass them through hashKeyForDisk, which turns
 * any string into a hex MD5 digest, so the same key always reaches the same entry. Each entry
 * holds a single stream at index 0, which put writes and get decodes. IO failures are logged and
 * swallowed, so callers see a missing bitmap rather than an exception.
 */
package com.solsatec.controller.bitmapcache.cacheentity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.solsatec.controller.bitmapcache.cacheinterface.IBitmapCache;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描述: 　Disk缓存
 */
public class DiskCache implements IBitmapCache{

	private static final String TAG = "DiskCache";
	/** 硬盘缓存 */
	private DiskLruCache mDiskLruCache;

	public DiskCache( Context context, String name, long max ) {
		try {
			// The value count of 1 matches the single stream index 0 that put and get use, and max
			// is handed straight to the cache as its size limit.
			mDiskLruCache = DiskLruCache.open( getDiskCacheDir( context, name ), getAppVersion( context ), 1, max );
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns the signed byte into 0-255 before formatting, so byte -1
			// gives "ff"; a one-digit result such as "a" for 10 is padded to "0a", so every byte
			// takes exactly two characters.
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	@Override
	public void clear() {
		try {
			mDiskLruCache.delete();
		} catch (IOException e) {
			Log.i( TAG, "clear cache failed!" );
			e.printStackTrace();
		}
	}

	public void close() {
		try {
			mDiskLruCache.close();
		} catch (IOException e) {
			Log.i( TAG, "close cache failed!" );
			e.printStackTrace();
		}
	}

	public void flush() {
		try {
			mDiskLruCache.flush();
		} catch (IOException e) {
			Log.i( TAG, "flush cache failed!" );
			e.printStackTrace();
		}
	}

	@Override
	public Bitmap get( String key ) {
		try {
			DiskLruCache.Snapshot snapshot = mDiskLruCache.get( hashKeyForDisk( key ) );
			if ( snapshot != null ) {
				try {
					// The result is null on a miss, on an IO error, or when the stored data can't
					// be decoded; the finally block closes the entry's stream even when decoding
					// throws.
					return BitmapFactory.decodeStream( snapshot.getInputStream( 0 ) );
				} finally {
					snapshot.getInputStream( 0 ).close();
				}
			}
		} catch (IOException e) {
			Log.i( TAG, "get bitmap failed!" );
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取程序版本号
	 *
	 * @param context ...
	 * @return 版本号
	 */
	public int getAppVersion( Context context ) {
		// Stays 1 when the package can't be found, so the cache can still open.
		int version = 1;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 );
			version = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 获取硬盘缓存大小
	 *
	 * @return ...
	 */
	public long getCacheSize() {
		return mDiskLruCache.size();
	}

	public File getDiskCacheDir( Context context, String uniqueName ) {
		String cachePath;
		// Uses the app's external files directory when storage is mounted or not removable; if
		// that is null it falls back to internal files, and only then to a "com.solsatec" folder at
		// the external storage root.
		if ( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable() ) {
			File file = context.getExternalFilesDir( null );
			if ( file != null ) {
				cachePath = file.getPath();
			} else {
				file = context.getFilesDir();
				if ( file != null ) {
					cachePath = file.getPath();
				} else {
					cachePath = Environment.getExternalStorageDirectory() + File.separator + "com.solsatec";
					File path = new File( cachePath );
					if ( !path.exists() ) {
						path.mkdir();
					}
				}
			}
		} else {
			// Reached only when external storage is not mounted and is also removable; internal
			// storage is used instead.
			cachePath = context.getFilesDir().getPath();
		}
		// uniqueName becomes a subdirectory of the chosen path, so caches opened with different
		// names keep separate directories.
		return new File( cachePath + File.separator + uniqueName );
	}

	public String hashKeyForDisk(String key) {
		String cacheKey;
		try {
			final MessageDigest mDigest = MessageDigest.getInstance( "MD5" );
			mDigest.update( key.getBytes() );
			cacheKey = bytesToHexString( mDigest.digest() );
		} catch (NoSuchAlgorithmException e) {
			// The fallback is the decimal hashCode, which can be negative, such as "-1234"; MD5
			// normally gives 32 lowercase hex characters.
			cacheKey = String.valueOf( key.hashCode() );
		}
		return cacheKey;
	}

	@Override
	public void put( String key, Bitmap bitmap ) {
		try {
			// An empty key or a null bitmap is skipped without error, and a null editor means no
			// edit could be started for this key, so the put is dropped.
			if ( !TextUtils.isEmpty( key ) && ( bitmap != null ) ) {
				DiskLruCache.Editor editor = mDiskLruCache.edit( hashKeyForDisk( key ) );
				if( editor != null ){
					OutputStream out = editor.newOutputStream( 0 );
					try {
						bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
					} finally {
						// The stream is closed before commit, so the PNG data is fully written
						// before the entry is published.
						out.close();
					}
					editor.commit();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void remove( String key ) {
		try {
			mDiskLruCache.remove( hashKeyForDisk( key ) );
		} catch (IOException e) {
			Log.i( TAG, "remove cache failed!" );
			e.printStackTrace();
		}
	}
}
