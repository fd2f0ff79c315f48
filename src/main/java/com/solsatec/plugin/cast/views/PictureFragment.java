package com.solsatec.plugin.cast.views;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.plugin.cast.FileSendInThis.OnSelectItemClickListener;
import com.solsatec.plugin.cast.FileSendInThis.QueryHandler;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.uientity.IInfo;
import com.solsatec.plugin.cast.FileSendInThis.uientity.PictureInfo;
import com.solsatec.plugin.cast.adapter.ItemClickListener;
import com.solsatec.plugin.cast.adapter.PictureAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureFragment extends Fragment implements
		OnSelectItemClickListener, ItemClickListener {
	private View rootView;
	private RecyclerView photoRecyclerView;

	List<IInfo> photoInfos = new ArrayList<IInfo>();
	PictureAdapter photoAdapter;
	private QueryHandler queryHandler;
	private PictureWeakHandler queryCallback;
	private PictureHandler pictureHandler;

	ProgressBar loadingBar;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.photo_fragment_layout,
					container, false);
		}
		queryCallback = new PictureWeakHandler(this);
		loadingBar = (ProgressBar) rootView
				.findViewById(R.id.loading_photo_fragment_layout);

		photoRecyclerView = (RecyclerView) rootView
				.findViewById(R.id.rv_photo_fragment_layout);
		photoRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),
				4));
		photoAdapter = new PictureAdapter(getActivity(), photoInfos,
				getActivity());
		photoAdapter.setItemClickListener(this);
		photoRecyclerView.setAdapter(photoAdapter);
		pictureHandler = new PictureHandler(this);
		FileSendActivity.handlers.add(pictureHandler);
		queryPhotos();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		FileSendActivity.handlers.remove(pictureHandler);
		pictureHandler = null;
		super.onDestroyView();
	}

	private void queryPhotos() {
		if (queryHandler == null) {
			queryHandler = new QueryHandler(getActivity(), queryCallback, 2);
		}
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[] { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATE_MODIFIED };
		String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
		queryHandler.startQuery(1, null, uri, projection, null, null, sortOrder);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onItemClicked(int pos) {

	}

	@Override
	public void onItemClick(View view, int postion) {
		PictureInfo pictureInfo = (PictureInfo) photoAdapter.getItem(postion);
		P2PFileInfo pictrueFile = new P2PFileInfo();
		pictrueFile.name = pictureInfo.getFileName();
		pictrueFile.type = 2;
		File file = new File(pictureInfo.getFilePath());
		pictrueFile.size = file.length();
		pictrueFile.path = pictureInfo.getFilePath();

		if (Cache.selectedList(0).contains(pictrueFile)) {
			Cache.selectedList(0).remove(pictrueFile);
		} else {
			Cache.selectedList(0).add(pictrueFile);
		}
		if (Cache.selectedList(3).contains(pictrueFile)) {
			Cache.selectedList(3).remove(pictrueFile);
		} else {
			Cache.selectedList(3).add(pictrueFile);
		}
		FileSendActivity.doNothing();
		Log.i("zz", "selectedlist=" + Cache.selectedList(0).size());
		photoAdapter.notifyDataSetChanged();
	}
}
