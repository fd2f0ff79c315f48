/*
 * Feeds a RecyclerView of video items. Each bind loads a square, center-cropped thumbnail with
 * Glide and shows a choice mark when an equivalent P2PFileInfo is in Cache.selectedList(0). It
 * also attaches fresh click listeners. Item clicks reach the callback set through
 * setItemClickCallback via MovieItemClickListener, which reads the holder's position at click
 * time.
 */
package com.solsatec.plugin.cast.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.uientity.IInfo;
import com.solsatec.plugin.cast.FileSendInThis.utils.ViewUtils;

import java.io.File;
import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter {

    private Context context;
    private final Activity activity;
    private List<IInfo> items;

    /**
     * May stay null, in which case MovieItemClickListener ignores item clicks.
     */
    MovieClickCallback clickCallback;
    public MovieAdapter(Context context, List<IInfo> items, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    public IInfo getInfo(int position) {
        return items.get(position);
    }


    public MovieViewHolder createMovieHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the root's layout parameters from item_movie are not
        // resolved against the RecyclerView.
        View root = LayoutInflater.from(context).inflate(R.layout.item_movie,null);
        return new MovieViewHolder(this,root);
    }

    public void bindMovieHolder(MovieViewHolder holder, int position) {
        // The same value is passed as width and height, so every thumbnail is decoded square.
        int wAndHOfView = ViewUtils.getWAndHOfView(activity);
        Glide.with(context).load(items.get(position).getFileThumPath())
                .centerCrop()
                .override(wAndHOfView, wAndHOfView)
                .into(holder.icon);

        IInfo info = items.get(position);
        // A fresh P2PFileInfo copies the item's fields so List.contains can compare it with the
        // selected entries; a match therefore depends on P2PFileInfo's equals. The size comes from
        // File.length, which is 0 for a missing file.
        P2PFileInfo file = new P2PFileInfo();
        file.name = info.getFileName();
        file.type = info.getFileType();
        file.size = new File(info.getFilePath()).length();
        file.path = info.getFilePath();
        file.tag = info.getTag();
        file.dateModified = info.getDateModified();
        // Visibility is set on both branches so a recycled holder never keeps the previous item's
        // mark.
        if (Cache.selectedList(0).contains(file)) {
            holder.choiceIcon.setVisibility(View.VISIBLE);
        } else {
            holder.choiceIcon.setVisibility(View.GONE);
        }
        holder.dateText.setText(file.getDateModified());
        // New listener objects are created on every bind, replacing the ones left from the
        // holder's previous item.
        holder.selectAllButton.setOnClickListener(new SelectAllClickListener(this));

        holder.itemLayout.setOnClickListener(new MovieItemClickListener(this,holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMovieHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMovieHolder((MovieViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickCallback(MovieClickCallback callback){
        this.clickCallback = callback;
    }
}
