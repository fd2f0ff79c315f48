/*
 * Loads a photo from a path at a given size into a PhotoView, showing a progress bar meanwhile
 * only when the file records a rotation. The bitmap is decoded in the background and cached under
 * its path, or replaced by a bundled placeholder when decoding fails.
 */
package com.solsatec.plugin.im.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.solsatec.R;
import com.solsatec.plugin.im.utils.BitmapCache;
import com.solsatec.plugin.im.views.PhotoView;

public class PhotoLoadTask extends AsyncTask<Void, Void, Bitmap> {

	private Context context = null;
	private PhotoView photoView = null;
	private ProgressBar progressBar = null;
	private String path = null;
	private int width = 0;
	private int height = 0;

	public PhotoLoadTask(Context context, String path, PhotoView photoView,
			ProgressBar progressBar, int width, int height) {
		this.context = context;
		this.path = path;
		this.photoView = photoView;
		this.progressBar = progressBar;
		this.width = width;
		this.height = height;
	}

	protected Bitmap decodeBitmap(Void... params) {
		return ImageUtils.decodeScaleImage(path, width, height);
	}

	@Override
	protected Bitmap doInBackground(Void[] params) {
		return decodeBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (ImageUtils.readPictureDegree(path) != 0) {// 如果需要旋转，则需要重新加载
			progressBar.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.INVISIBLE);
		} else {// 不需要旋转
			progressBar.setVisibility(View.INVISIBLE);
			photoView.setVisibility(View.VISIBLE);
		}
	}

	protected void showResult(Bitmap resultBitmap) {
		super.onPostExecute(resultBitmap);
		progressBar.setVisibility(View.INVISIBLE);
		photoView.setVisibility(View.VISIBLE);
		if (resultBitmap != null) {
			BitmapCache.getInstance().putBitmap(path, resultBitmap);
		} else {
			// The placeholder is not cached, so a later load of the same path tries decoding
			// again.
			resultBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.signin_local_gallry);
		}
		photoView.setImageBitmap(resultBitmap);
	}

}
