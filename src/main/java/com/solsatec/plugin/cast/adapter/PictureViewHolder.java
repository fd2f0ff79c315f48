/*
 * Holds the views of one picture row, looked up once by id in the constructor so that binding can
 * reuse them without further findViewById calls. The header views (the time text and the
 * select-all text) live in the same row layout as the picture. The back-reference ties the row to
 * the PictureAdapter that created it.
 */
package com.solsatec.plugin.cast.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatec.R;

class PictureViewHolder extends RecyclerView.ViewHolder {

    ImageView pictureIcon;
    TextView pictureName;
    TextView pictureSize;
    TextView headerTime;
    TextView selectAllText;
    ImageView choiceIcon;
    LinearLayout itemLayout;
    LinearLayout headerLayout;
    final PictureAdapter adapter;

    public PictureViewHolder(PictureAdapter adapter,View itemView) {
        super(itemView);
        this.adapter=adapter;
        pictureIcon=(ImageView)itemView.findViewById(R.id.picture_Icon);
        pictureName=(TextView)itemView.findViewById(R.id.pictureName);
        pictureSize=(TextView)itemView.findViewById(R.id.pictureSize);
        headerTime=(TextView)itemView.findViewById(R.id.tv_header_time_item_picture);
        selectAllText=(TextView)itemView.findViewById(R.id.bt_select_all_item_picture);
        choiceIcon=(ImageView)itemView.findViewById(R.id.picture_choice);
        itemLayout=(LinearLayout)itemView.findViewById(R.id.picture_item_layout);
        headerLayout=(LinearLayout)itemView.findViewById(R.id.ll_header_item_picture);
    }




}
