/*
 * Keeps bitmaps in memory in an LruCache of soft references, keyed by the same MD5 hex digest that
 * DiskCache uses, so both caches accept the same keys. The cache budget is counted in bytes: each
 * value is a SizedReference that records its bitmap's byte count, which sizeOf reports. When the
 * garbage collector clears a bitmap its entry stays in place, get returns null for it, and the
 * next put fills it again.
 */
package com.solsatec.controller.bitmapcache.cacheentity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.solsatec.controller.bitmapcache.cacheinterface.IBitmapCache;

import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描述: 　内存缓存
 */
public class MemoryCache implements IBitmapCache{

	/** 内存缓存 */
	private LruCache<String,SoftReference<Bitmap>> mLruCache;

	public MemoryCache(){
		// One eighth of the heap limit in bytes; for a 256 MB heap that is 33554432 bytes, or 32
		// MB.
		int max = (int) Runtime.getRuntime().maxMemory() / 8;
		mLruCache = new LruCache<String,SoftReference<Bitmap>>( max ){
			@Override
			protected int sizeOf( String key, SoftReference<Bitmap> bitmap ) {
				// Each entry counts its bitmap's byte size as it was when cached, also after the
				// bitmap has been cleared, so that removing it takes away what putting it added.
				return ( (SizedReference) bitmap ).size;
			}
		};
	}

	/** A soft reference that keeps the byte size of its bitmap. */
	private static class SizedReference extends SoftReference<Bitmap> {
		final int size;

		SizedReference( Bitmap bitmap ) {
			super( bitmap );
			// A null bitmap gives size 0, so such an entry uses none of the budget.
			size = bitmap != null ? bitmap.getByteCount() : 0;
		}
	}

	private String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	@Override
	public synchronized void clear() {
		try {
			if( mLruCache.size() > 0 )
				mLruCache.evictAll();
		} catch (Exception e) {
			Log.i( "clear", "clear is finish!" );
		}
	}

	@Override
	public Bitmap get( String key ) {
		Bitmap bitmap = null;
		if ( !TextUtils.isEmpty( key ) ) {
			SoftReference<Bitmap> reference = mLruCache.get( hashKeyForDisk( key ) );
			if ( reference != null ) {
				bitmap = reference.get();
			}
		}
		return bitmap;
	}

	public String hashKeyForDisk(String key) {
		String cacheKey;
		try {
			final MessageDigest mDigest = MessageDigest.getInstance( "MD5" );
			mDigest.update( key.getBytes() );
			cacheKey = bytesToHexString( mDigest.digest() );
		} catch (NoSuchAlgorithmException e) {
			cacheKey = String.valueOf( key.hashCode() );
		}
		return cacheKey;
	}

	@Override
	public void put( String key, Bitmap bitmap ) {
		if ( !TextUtils.isEmpty( key ) ) {
			SoftReference<Bitmap> reference = mLruCache.get( hashKeyForDisk( key ) );
			// A live bitmap under the same key is kept, not replaced; only a missing or cleared
			// entry is filled. The key is hashed twice, once for the lookup and once for the
			// insert.
			if ( reference == null || reference.get() == null ) {
				mLruCache.put( hashKeyForDisk( key ), new SizedReference( bitmap ) );
			}
		}
	}

	@Override
	public synchronized void remove( String key ) {
		if( !TextUtils.isEmpty( key ) ){
			mLruCache.remove( hashKeyForDisk( key ) );
		}
	}
}
