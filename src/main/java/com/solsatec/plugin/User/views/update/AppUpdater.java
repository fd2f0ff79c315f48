/*
 * Checks a server for a newer app version and, if the user accepts, downloads and installs it.
 * checkForUpdate starts a VersionCheckTask on a new thread, which fills versionInfo and posts a
 * status to handler; UpdateHandler then shows the update dialog or a toast. Accepting starts a
 * DownloadTask whose DownloadCallback drives the progress dialog and notification and finally
 * calls installApk. The listener classes cooperate by reading and writing this object's
 * package-private fields.
 */
package com.solsatec.plugin.User.views.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.RemoteViews;

import com.solsatec.R;

import java.io.File;
import java.util.Arrays;

/**
 * 检查版本更新，并下载安装包安装
 */
public class AppUpdater {
	final String logTag = this.getClass().getName();
	Context context;
	VersionInfo versionInfo;
	DownloadTask downloadTask;
	ProgressDialog progressDialog;
	NotificationManager notificationManager;
	Notification notification;

	// 版本检查结果status
	private final int STATUS_LATEST = 0; // 已经是最新版
	private final int STATUS_NEED_UPDATE = 1; // 已有新版本，需要更新
	private final int STATUS_CHECK_FAILED = 2; // 检查失败
	private final int STATUS_DOWNLOADING = 3;
	private final int STATUS_DOWNLOAD_FAILED = 4;

	String currentVersion;
	boolean cancelled = false;
	boolean inBackground = false;
	boolean showResult;// 为true时提示检查结果

	private String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// 获取当前应用的版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(
				context.getPackageName(), 0);
		String version = packInfo.versionName;
		return version;
	}

	/**
	 * Created during construction, so it binds to the constructing thread's Looper; build
	 * AppUpdater on the UI thread so status messages from the check thread are handled there.
	 */
	Handler handler = new UpdateHandler(this);

	/**
	 * Builds the notification with progress 0 of 100 and fetches the manager but posts nothing;
	 * DownloadCallback.onStart calls this before its first notify.
	 */
	final void showNotification() {
		notification = new Notification();
		notification.icon = R.mipmap.logo;
		notification.tickerText = "正在下载更新...";
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.update_notification);
		notification.contentView.setProgressBar(R.id.noti_pd, 100, 0, false);
		notification.contentView.setTextViewText(R.id.noti_tv, "正在下载更新...");
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
	}
	
	/**
	 * If the version lookup throws, currentVersion stays null, so every fetched version compares
	 * unequal and the update dialog is offered.
	 */
	public AppUpdater(Context context, boolean showResult) {
		this.context = context;
		this.showResult = showResult;
		try {
			this.currentVersion = getVersionName(this.context
					.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查更新，在线程中执行
	 */
	public void checkForUpdate() {
		try {
			VersionCheckTask task = new VersionCheckTask(this);
			Thread cpt = new Thread(task);
			cpt.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isSignedLikeCurrentApp(File file) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// Refuses an unreadable archive, one without signatures, or one for a different
			// package before comparing signatures.
			if (archiveInfo == null || archiveInfo.signatures == null
					|| archiveInfo.signatures.length == 0
					|| !context.getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			PackageInfo currentInfo = packageManager.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals needs the same number and order of signatures as the installed app;
			// any exception yields false.
			return Arrays.equals(archiveInfo.signatures, currentInfo.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	protected void installApk(File file) {
		// A rejected file is deleted and reported as status 4, which UpdateHandler toasts even
		// when showResult is false.
		if (!isSignedLikeCurrentApp(file)) {
			file.delete();
			handler.sendEmptyMessage(STATUS_DOWNLOAD_FAILED);
			return;
		}
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	protected void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setTitle("版本升级");
		builder.setMessage(versionInfo.getDescription());
		builder.setPositiveButton("确定", new DownloadClickListener(this));
		builder.setNegativeButton("取消", new DismissClickListener(this));
		builder.create().show();
	}

	protected void showProgressDialog() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		// Back presses and outside touches cannot close it, so only the two buttons below leave
		// it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setButton(Dialog.BUTTON_POSITIVE, "后台下载",
				new BackgroundClickListener(this));
		progressDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消",
				new CancelClickListener(this));
		progressDialog.show();
	}
}
