package com.solsatec.plugin.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 视频网格中的缩略图
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
