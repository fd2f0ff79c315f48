/*
 * Fetches a ThumbnailLoadTask's message in the background, then notifies that task's adapter so
 * the list rebinds its rows.
 */
package com.solsatec.plugin.im.task;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {
	final ThumbnailLoadTask loader;

	FetchMessageTask(ThumbnailLoadTask loader) {
		this.loader = loader;
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return fetchMessage(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshAdapter(result);
	}

	/**
	 * notifyDataSetChanged must run on the UI thread, which onPostExecute guarantees.
	 */
	protected void refreshAdapter(Void result) {
		loader.adapter.notifyDataSetChanged();
	}

	protected Void fetchMessage(Void... params) {
		EMChatManager.getInstance().asyncFetchMessage(loader.message);
		return null;
	}

}
