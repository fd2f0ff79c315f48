package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.solsatec.R;
import com.solsatec.plugin.im.model.VideoEntity;
import com.solsatec.plugin.im.video.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机视频网格，第一格进入录像；选中后把路径和时长返回给聊天页面
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    int imageSize;
    int spacing;
    VideoGridAdapter adapter;
    ImageFetcher imageFetcher;
    List<VideoEntity> videoList = new ArrayList<VideoEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        imageSize = (int) (100 * density);
        spacing = (int) (2 * density);
        imageFetcher = new ImageFetcher(imageSize);
        loadVideos(null);
        adapter = new VideoGridAdapter(this, getActivity());
    }

    /** uri 为空时读出全部视频，否则只读这一条 */
    private void loadVideos(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri == null ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : uri,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            VideoEntity entity = new VideoEntity();
            entity.ID = cursor.getInt(0);
            entity.title = cursor.getString(1);
            entity.duration = cursor.getInt(2);
            entity.size = cursor.getInt(3);
            entity.filePath = cursor.getString(4);
            videoList.add(entity);
        }
        cursor.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_grid_fragment, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new GridScrollListener(this));
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this, gridView));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), 100);
            return;
        }
        VideoEntity video = videoList.get(position - 1);
        // 限制 10M 以内
        if (video.size > 10 * 1024 * 1024) {
            Toast.makeText(getActivity(), R.string.temporary_does_not, Toast.LENGTH_SHORT).show();
            return;
        }
        returnVideo(video);
    }

    private void returnVideo(VideoEntity video) {
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent().putExtra("path", video.filePath).putExtra("dur", video.duration));
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("uri");
            int count = videoList.size();
            if (uri != null) {
                loadVideos(uri);
            }
            if (videoList.size() > count) {
                returnVideo(videoList.get(count));
            }
        }
    }
}
