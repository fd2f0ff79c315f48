/*
 * Looks up the views of one item_movie row once, in the constructor, so MovieAdapter can rebind
 * them without repeating findViewById. It also keeps a reference to the adapter for its lifetime.
 */
package com.solsatec.plugin.cast.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatec.R;

class MovieViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView nameText;
    TextView sizeText;
    TextView dateText;
    LinearLayout headerLayout;
    TextView selectAllButton;
    ImageView choiceIcon;
    LinearLayout itemLayout;
    final MovieAdapter adapter;

    public MovieViewHolder(MovieAdapter movieAdapter, View itemView) {
        super(itemView);
        adapter = movieAdapter;

        // Each cast requires the layout to declare that id with the matching widget class; a
        // different class throws ClassCastException when the holder is built.
        icon = (ImageView) itemView.findViewById(R.id.movie_Icon);
        nameText = (TextView) itemView.findViewById(R.id.movieName);
        sizeText = (TextView) itemView.findViewById(R.id.movieSize);
        dateText = (TextView) itemView.findViewById(R.id.tv_header_time_item_movie);
        selectAllButton = (TextView) itemView.findViewById(R.id.bt_select_all_item_movie);
        choiceIcon = (ImageView) itemView.findViewById(R.id.movie_choice);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.movie_item_layout);
        headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_header_item_movie);
    }
}
