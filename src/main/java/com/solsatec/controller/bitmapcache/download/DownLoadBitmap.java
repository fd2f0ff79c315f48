/*
 * Builds a Volley ImageRequest for a URL resolved through AppConfig.applyServer, scaled to the
 * given maximum size and decoded as RGB_565 unless another config is passed. The request is tagged
 * with the constructor's name and returned without being queued, so the caller must add it to a
 * RequestQueue.
 */
package com.solsatec.controller.bitmapcache.download;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.solsatec.util.AppConfig;

/**
 * 描述: 　　下载图片
 */
public class DownLoadBitmap {

	private static final String TAG = "DownLoadBitmap";
	private ImageRequest mRequest;
	private String name;
	private Context mContext;

	public DownLoadBitmap( Context context, String name ) {
		mContext = context;
		this.name = name;
	}

	public ImageRequest downLoadBitmap( String url, int maxWith, int maxHeight, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener, Bitmap.Config config ) {
		if ( config == null ) {
			config = Bitmap.Config.RGB_565;
		}
		mRequest = new ImageRequest( AppConfig.applyServer( url ), listener, maxWith, maxHeight, config, errorListener );
		mRequest.setTag( name );
		return mRequest;
	}
}
