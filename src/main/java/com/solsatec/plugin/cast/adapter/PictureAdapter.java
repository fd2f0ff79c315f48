/*
 * Binds a list of IInfo file entries to square picture rows in a RecyclerView. onCreateViewHolder
 * and onBindViewHolder delegate to createPictureViewHolder and bindPictureViewHolder. Each bind
 * loads a thumbnail, shows the selection mark taken from Cache.selectedList(0), and attaches fresh
 * click listeners. Row clicks reach the listener given to setItemClickListener through
 * PictureClickListener. That class reads the package-private itemClickListener field at click
 * time, so the listener can be set or changed after rows are bound.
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

public class PictureAdapter extends RecyclerView.Adapter {
    private Context context;
    private final Activity activity;
    private List<IInfo> items;

    ItemClickListener itemClickListener;

    public PictureAdapter(Context context,List<IInfo> items, Activity activity) {
        this.context = context;
        this.activity=activity;
        this.items = items;
    }


    public IInfo getItem(int i) {
        return items.get(i);
    }

    public PictureViewHolder createPictureViewHolder(ViewGroup parent,int type){
        // Inflates with a null parent, so the layout params on the row XML's root are not applied
        // against the RecyclerView.
        PictureViewHolder holder=new PictureViewHolder(this,LayoutInflater.from(context).inflate(R.layout.item_picture,null));
        return holder;
    }
    /**
     * 绑定ItemClickListener
     */
    public void setItemClickListener(ItemClickListener listener){
        itemClickListener=listener;
    }

    public void bindPictureViewHolder(final PictureViewHolder holder,final int position){
        /**
         * 计算view需要的尺寸
         */
        int width= ViewUtils.getWAndHOfView(activity);
        // Both sides are overridden to the same width, so thumbnails are decoded as center-cropped
        // squares; thumbnail(0.1f) shows a tenth-size image first.
        Glide.with(context).load(items.get(position).getFileThumPath()).thumbnail(0.1f).centerCrop().override(width,width).into(holder.pictureIcon);
        IInfo option1=items.get(position);
        // A temporary P2PFileInfo is built only to test whether this file is already selected. The
        // contains check relies on P2PFileInfo's equality, and File.length() gives 0 when the path
        // does not exist.
        P2PFileInfo info=new P2PFileInfo();
        info.name=(option1.getFileName());
        info.type=(option1.getFileType());
        info.size=(new File(option1.getFilePath()).length());
        info.path=(option1.getFilePath());
        info.tag=(option1.getTag());
        info.dateModified=(option1.getDateModified());

        if(Cache.selectedList(0).contains(info)) holder.choiceIcon.setVisibility(View.VISIBLE);
        else holder.choiceIcon.setVisibility(View.GONE);
        /**
         * 设置标题修改时间，等操作
         */
        holder.headerTime.setText(info.getDateModified());
        holder.selectAllText.setOnClickListener(new SelectAllListener(this));

        holder.itemLayout.setOnClickListener(new PictureClickListener(this,holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindPictureViewHolder((PictureViewHolder)viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPictureViewHolder(viewGroup, i);
    }
}
