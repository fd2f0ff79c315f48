package com.solsatec.plugin.cast.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.p2pinterface.OnBackPressed_Callback;
import com.solsatec.plugin.cast.FileSendInThis.uientity.IInfo;
import com.solsatec.plugin.cast.adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Browses external storage for files. Each directory load runs on its own TextFileLoadThread and
 * fills the shared items list.
 */
public class TextFileFragment extends Fragment implements
		OnBackPressed_Callback {
	private View rootView;

	int scrollPosition;

	ListView listView;

	ArrayList<IInfo> items = new ArrayList<IInfo>();
	FileListAdapter fileAdapter;

	private String rootPath = "";

	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

	ProgressBar progressBar;

	private String lastPath = "";

	File currentDir;
	File[] files;

	TextFileUpdateHandler fileScanner;
	private TextFileSendHandler sendHandler;

	private void initList() {
		// The adapter is given the items list itself, so loaders must fill that same instance.
		fileAdapter = new FileListAdapter(getActivity(), items);
		listView.setAdapter(fileAdapter);
		listView.setOnItemClickListener(new TextFileItemClickListener(this));
		listView.setOnScrollListener(new TextFileScrollListener(this));
	}

	/**
	 * This sets the global AsuApplication.isInSubfolder to false only for the root path and true
	 * for every other path. The flag reflects the last request, not the last finished load.
	 */
	final void loadDirectory (String tempDir, boolean isBackItem) {
		if (rootPath.equals(tempDir)) {
			AsuApplication.isInSubfolder = false;
		} else {
			AsuApplication.isInSubfolder = true;
		}
		new TextFileLoadThread(this, tempDir, isBackItem).start();
	}

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

    @Override
	public void onBackPressed() {
		// 判断是否到了根目录
		if (currentDir == null
				|| (currentDir.getName().equals(""))
				|| currentDir.getName().equals("mnt")
				|| currentDir.getName().equals("storage")) {
			getActivity().finish();
		}
		// 非根目录返回上一层目录
		else {
			// The directory being left is passed with isBackItem true. currentDir moves to its
			// parent right after the thread starts, not when loading finishes.
			loadDirectory(currentDir.getAbsolutePath(), true);
			currentDir = currentDir.getParentFile();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.text_file_fragment_layout, container, false);
		fileScanner=new TextFileUpdateHandler(this, this);
		listView = (ListView) rootView.findViewById(R.id.lv_text_fragment_layout);
		progressBar = (ProgressBar) rootView.findViewById(R.id.loading_text_fragment_layout);
		// A new handler is added to the static FileSendActivity.handlers list every time the view
		// is created, and taken off again in onDestroyView.
		sendHandler = new TextFileSendHandler(this);
		FileSendActivity.handlers.add(sendHandler);
		// rootPath must be set before the first load, so that the first call matches the root and
		// clears isInSubfolder.
		rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		loadDirectory(rootPath, false);
		// The list is wired after the first load thread has already started, so the loader may run
		// before the adapter exists.
		initList();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		FileSendActivity.handlers.remove(sendHandler);
		sendHandler = null;
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
