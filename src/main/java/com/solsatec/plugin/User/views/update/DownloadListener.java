/*
 * Callbacks a download reports through: start, progress, finish with outcome, and a cancellation
 * query.
 */
package com.solsatec.plugin.User.views.update;

/**
 * 有关下载进度的接口
 */
public interface DownloadListener {
	public void onStart();

	public void onProgress(int progress);

	public void onFinish(boolean success, String path);

	public boolean isCancelled();
}
