/*
 * Callback RefreshLayout fires when a load-more is triggered at the list's end.
 */
package com.solsatec.plugin.reminder.views.wedget;

public interface LoadMoreListener {

	/**
	 * 加载更多时回调
	 */
	public void onLoadMore();
}
