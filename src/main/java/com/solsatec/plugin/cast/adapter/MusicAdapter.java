/*
 * Backs a list of music items. getView reuses a row's MusicViewHolder stored in the view tag and
 * fills the name, singer, size and date text. It shows a choice mark when an equivalent
 * P2PFileInfo is in Cache.selectedList(0) and loads a center-cropped thumbnail with Glide.
 */
package com.solsatec.plugin.cast.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.uientity.IInfo;

import java.io.File;
import java.util.ArrayList;

public class MusicAdapter extends BaseAdapter {

    private final ArrayList<IInfo> infos;
    private final LayoutInflater inflater;
    private final Activity activity;

    public MusicAdapter(Activity activity, ArrayList<IInfo> infos) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change whenever items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the row's root layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.item_music, null);
            holder = new MusicViewHolder(this);
            holder.headerIcon = (ImageView) convertView.findViewById(R.id.iv_header_item_music);
            holder.choiceIcon = (ImageView) convertView.findViewById(R.id.music_choice);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_item_music);
            holder.singerText = (TextView) convertView.findViewById(R.id.tv_singer_item_music);
            holder.sizeText = (TextView) convertView.findViewById(R.id.tv_size_item_music);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time_item_music);
            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (MusicViewHolder) convertView.getTag();
        }
        IInfo musicInfo = infos.get(position);
        holder.nameText.setText(musicInfo.getFileName());
        holder.singerText.setText(musicInfo.getSinger());
        holder.sizeText.setText(musicInfo.getFileSize());
        holder.timeText.setText(musicInfo.getDateModified());
        IInfo ii = infos.get(position);
        // A fresh P2PFileInfo mirrors the item so List.contains can compare it with the selected
        // entries; the size is File.length, which is 0 for a missing file.
        P2PFileInfo file = new P2PFileInfo();
        file.name = ii.getFileName();
        file.type = ii.getFileType();
        file.size = new File(ii.getFilePath()).length();
        file.path = ii.getFilePath();
        file.tag = ii.getTag();
        file.dateModified = ii.getDateModified();
        // Both branches set visibility so a recycled row never keeps the previous item's choice
        // mark.
        if (Cache.selectedList(0).contains(file)) {
            holder.choiceIcon.setVisibility(View.VISIBLE);
        } else {
            holder.choiceIcon.setVisibility(View.GONE);
        }
        // The date line is shown only for items whose tag is true and hidden otherwise.
        if (musicInfo.getTag()) {
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        // Glide is bound to the activity, so the load is tied to that activity's lifecycle.
        Glide.with(activity).load(infos.get(position).getFileThumPath())
                .centerCrop()
                .into(holder.headerIcon);
        return convertView;
    }

}
