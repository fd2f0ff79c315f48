package com.solsatec.plugin.cast.views;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solsatec.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareScreenFragment extends Fragment{
	private Button shareButton;
	private View rootView;
	final Handler uiHandler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.share_screen_fragment,
					container, false);
			findViews();
			bindListeners();
		}
		return rootView;
	}
	
	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		shareButton.setOnClickListener(new PluginLaunchClickListener(this));
	}

	private void copyStream(InputStream inputStream, File outFile) {
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(outFile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			byte[] b = new byte[1024];
			int read;
			while ((read = inputStream.read(b)) != -1) {
				outputStream.write(b, 0, read);
			}
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void scanApkFile(String file) {
		Thread thread = new PluginInstallThread(this, file);
		thread.start();

	}

	private void findViews() {
		shareButton = (Button) rootView.findViewById(R.id.bt_share_share_screen_fragment);
	}

	final void extractApk() {
		AssetManager assetManager = getActivity().getAssets();
		InputStream in;
		try {
			in = assetManager.open("happycast.mp3");
			if (in != null) {
				File sdcardFile = new File("/mnt/sdcard/");
				if (!sdcardFile.exists())
					sdcardFile.mkdir();
				sdcardFile = new File("/mnt/sdcard/happycast.apk");
				sdcardFile.createNewFile();
				copyStream(in, sdcardFile);
				scanApkFile("/mnt/sdcard/happycast.apk");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	final void startApkScanner() {
		Thread thread = new PluginLaunchThread(this, 
				"ApkScanner");
		thread.start();
	}
}
