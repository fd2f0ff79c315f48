package com.solsatec.plugin.im.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rey.material.widget.FrameLayout;
import com.solsatec.plugin.im.views.SquareProgressView;

/**
 * A helper class to hold views of a conversation message.
 */
public class ChatItemViewHolder
{
    /**
     * The fields are package-private, mutable and assigned outside this class, which only groups
     * the views of one message row.
     */
    ImageView      avatar   ;
    TextView       nameText;
    TextView       contentText;
    /**
     * For holding the view shown when sending the message failed
     */
    ImageView      failImage;
    FrameLayout frameView ;
    SquareProgressView progressView;
    /**
     * For holding views of message sending progress
     */
    ProgressBar progressBar;
    /**
     * For holding views of message sending progress
     */
    TextView progressText;
    ImageView voiceIcon;
    ImageView readImage;
    TextView  durationText;
    ImageView playIcon;
    TextView  statusText;
    
    LinearLayout leftLayout ;
    LinearLayout rightLayout;
    
    TextView dateText;
    TextView readStatusText;
    
    TextView timeText;
    
    TextView unreadText;
    
}
