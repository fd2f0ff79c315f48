/*
 * Lists the device's audio files and registers the fragment with the file-send screen. Each
 * onCreateView inflates a fresh view, builds the list and adapter, and registers a MusicHandler in
 * FileSendActivity.handlers. It then starts an asynchronous MediaStore audio query whose results
 * go to a MusicWeakHandler; onDestroyView unregisters the handler. Item taps go to a
 * MusicItemClickListener.
 */
package com.solsatec.plugin.cast.views;

import android.app.Activity;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.QueryHandler;
import com.solsatec.plugin.cast.FileSendInThis.uientity.IInfo;
import com.solsatec.plugin.cast.adapter.MusicAdapter;

import java.util.ArrayList;

public class MusicFragment extends Fragment {
    private View rootView;
	private ListView musicList;
	ProgressBar loadingBar;
	ArrayList<IInfo> musics = new ArrayList<IInfo>();
	MusicAdapter musicAdapter;
	private MusicWeakHandler queryCallback;
	private QueryHandler queryHandler;
	private MusicHandler musicHandler;


    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The view is inflated fresh on every call, so each call also re-registers a handler and
		// re-runs the query.
		rootView = inflater.inflate(R.layout.music_fragment_layout, container, false);
		// Must be assigned before queryMusic, which passes it to the QueryHandler it creates.
		queryCallback = new MusicWeakHandler(MusicFragment.this);
		musicList = (ListView) rootView.findViewById(R.id.lv_music_fragment_layout);
		musicAdapter = new MusicAdapter(getActivity(), musics);
		musicList.setAdapter(musicAdapter);
		loadingBar = (ProgressBar)rootView.findViewById(R.id.loading_music_fragment_layout);
		musicHandler = new MusicHandler(MusicFragment.this);
		// Paired with the removal in onDestroyView; without that removal, handlers from destroyed
		// views would stay in the shared list.
		FileSendActivity.handlers.add(musicHandler);
		musicList.setOnItemClickListener(new MusicItemClickListener(MusicFragment.this));
		queryMusic();
		return rootView;
    }

    @Override
    public void onDestroyView(){
        FileSendActivity.handlers.remove(musicHandler);
        musicHandler = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

	/**
	 * The handler is built once, with the value 3 where MovieFragment passes 1, and then reused,
	 * so it keeps the MusicWeakHandler from the first call.
	 */
	private void queryMusic() {
		if (queryHandler == null) {
			queryHandler = new QueryHandler(getActivity(), queryCallback,
					3);
		}
		// Token 1. External audio files with path, id, modification time and album id, newest first.
		queryHandler.startQuery(
				1,
				null,
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.DATA,
						MediaStore.Audio.Media._ID,
						MediaStore.Audio.Media.DATE_MODIFIED,
						MediaStore.Audio.Media.ALBUM_ID },
				null,
				null,
				new StringBuilder().append(MediaStore.Audio.Media.DATE_MODIFIED)
						.append(" DESC").toString());
	}
}
