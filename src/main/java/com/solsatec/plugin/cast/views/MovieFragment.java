/*
 * Shows the device's videos in a four-column grid and toggles them in shared selection lists for
 * sending. onActivityCreated builds the grid and adapter and registers a MovieHandler in
 * FileSendActivity.handlers. It then starts an asynchronous MediaStore query through QueryHandler,
 * whose results go to a MovieWeakHandler; onDestroyView unregisters the handler again. A tap
 * builds a P2PFileInfo from the video's name, path and current file length, toggles it in
 * Cache.selectedList(0) and Cache.selectedList(3), and redraws the grid.
 */
package com.solsatec.plugin.cast.views;

import android.app.Activity;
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
import com.solsatec.plugin.cast.FileSendInThis.uientity.MovieInfo;
import com.solsatec.plugin.cast.adapter.MovieAdapter;
import com.solsatec.plugin.cast.adapter.MovieClickCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MovieFragment extends Fragment implements OnSelectItemClickListener,MovieClickCallback {
    private View rootView;
    private RecyclerView movieList;
    ProgressBar loadingBar;
    MovieAdapter movieAdapter;
    /**
     * Starts empty and is the list the adapter is created with in onActivityCreated.
     */
    List<IInfo> movies = new ArrayList<IInfo>();
    private MovieWeakHandler queryCallback;
    private QueryHandler queryHandler;
    private MovieHandler movieHandler;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The inflated view is kept in the field and returned again on later calls instead of
        // being inflated anew.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.movie_fragment_layout,
                    container, false);
        }
        return rootView;
    }

    /**
     * The QueryHandler is created lazily, using queryCallback, so onActivityCreated must assign
     * queryCallback before calling this. Once created, the handler is reused and keeps the
     * callback it was first given, even if onActivityCreated later makes a new MovieWeakHandler.
     */
    private void queryMovies() {
        if (queryHandler == null) {
            queryHandler = new QueryHandler(getActivity(), queryCallback,
                    1);
        }
        // Token 1 asks for path, id and modification time of all external videos, with no
        // selection. The sort string is built as the DATE_MODIFIED column name plus " DESC", so
        // the newest files come first.
        queryHandler.startQuery(
                1,
                null,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATE_MODIFIED },
                null,
                null,
                new StringBuilder()
                        .append(MediaStore.Video.Media.DATE_MODIFIED)
                        .append(" DESC").toString());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before queryMovies, because the QueryHandler built there takes this object as
        // its result target.
        queryCallback = new MovieWeakHandler(MovieFragment.this);

        movieList = (RecyclerView) getView().findViewById(
                R.id.rv_movie_fragment_layout);
        // Four cells per row.
        movieList.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        movieAdapter = new MovieAdapter(getActivity(), movies, getActivity());
        movieAdapter.setItemClickCallback(MovieFragment.this);
        movieList.setAdapter(movieAdapter);

        loadingBar = (ProgressBar) getView().findViewById(R.id.loading_movie_fragment_layout);

        // Runs on every activity creation; onDestroyView takes this MovieHandler off the shared
        // list again.
        movieHandler = new MovieHandler(this);
        FileSendActivity.handlers.add(movieHandler);
        queryMovies();
    }

    @Override
    public void onDestroyView(){
        // Removes exactly the handler added in onActivityCreated and drops the reference, so the
        // shared list no longer holds this fragment's handler.
        FileSendActivity.handlers.remove(movieHandler);
        movieHandler = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The cast assumes every adapter item is a MovieInfo; any other IInfo at pos would throw
        // ClassCastException.
        MovieInfo mIStageItemInfo = (MovieInfo)movieAdapter.getInfo(pos);
        P2PFileInfo userData = new P2PFileInfo();
        userData.name = mIStageItemInfo.getFileName();
        userData.type = 1;
        File tempFile = new File(mIStageItemInfo.getFilePath());
        // File.length() returns 0 when the path no longer exists, so a deleted video is recorded
        // with size 0 rather than failing.
        userData.size = tempFile.length();
        userData.path = mIStageItemInfo.getFilePath();
        // A new P2PFileInfo is built on every tap, so contains and remove find the earlier entry
        // only if P2PFileInfo equality compares field values. The first tap on a video adds it
        // here, the second removes it.
        if (Cache.selectedList(0).contains(userData)) {
            Cache.selectedList(0).remove(userData);
        } else {
            Cache.selectedList(0).add(userData);
        }
        // The same toggle is applied to list 3 independently of list 0, so both lists gain or lose
        // the item together only while they start out in step.
        if (Cache.selectedList(3).contains(userData)) {
            Cache.selectedList(3).remove(userData);
        } else {
            Cache.selectedList(3).add(userData);
        }
        FileSendActivity.doNothing();
        // Logs the size of list 2, which this method does not change.
        Log.i("zz", "selectedlist=" + Cache.selectedList(2).size());
        // Full redraw so that cells can reflect the changed selection state.
        movieAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(int id) {
    }

}
