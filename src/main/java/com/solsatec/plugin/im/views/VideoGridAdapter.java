/*
 * Backs the video picker grid. Position 0 is a camera item for a new video, and each later
 * position shows fragment.videoList at index position - 1, with its duration, size and a thumbnail
 * from the fragment's image fetcher. Once the column width is known, GridLayoutListener calls
 * setItemHeight. The adapter then rebuilds the shared layout params, resizes the fetcher's images
 * and redraws, and getView reapplies the params to any cell whose height differs.
 */
package com.solsatec.plugin.im.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.DateUtils;
import com.easemob.util.TextFormater;
import com.solsatec.R;
import com.solsatec.plugin.im.model.VideoEntity;

class VideoGridAdapter extends BaseAdapter {
	
	final ImageGridFragment fragment;
	
    private final Context mContext;
    /**
     * Cell height in pixels. It is 0 until setItemHeight is first called, so until then cells use
     * the MATCH_PARENT params.
     */
    private int height = 0;
    private RelativeLayout.LayoutParams itemLayoutParams;

    public VideoGridAdapter(ImageGridFragment fragment,Context context) {
        super();
        this.fragment=fragment;
        mContext = context;
        itemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Sets the item height. Useful for when we know the column width so the height can be set
     * to match.
     */
    public void setItemHeight(int height) {
        // An unchanged height returns early, which avoids rebuilding the params and redrawing the
        // whole grid.
        if (height == this.height) {
            return;
        }
        this.height = height;
        itemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.height);
        fragment.imageFetcher.setImageSize(height);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Video count plus the leading camera item
        return fragment.videoList.size()+1;
    }

    @Override
    public Object getItem(int position) {
    	 // Position 0 is the camera item and has no video, so it returns null. Position 3 maps to
    	 // videoList index 2.
    	 return position == 0 ? null : fragment.videoList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        VideoGridViewHolder gridViewHolder;

        // A new cell is inflated and its child views are cached in a holder set as its tag; a
        // recycled cell reads the holder back.
        if(convertView==null){
        	gridViewHolder = new VideoGridViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_griditem,
                    container, false);
            gridViewHolder.thumbnail = (RecyclingImageView) convertView
                    .findViewById(R.id.imageView);
            gridViewHolder.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
            gridViewHolder.durationText = (TextView) convertView.findViewById(R.id.chatting_length_iv);
            gridViewHolder.sizeText = (TextView) convertView.findViewById(R.id.chatting_size_iv);
            gridViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gridViewHolder.thumbnail.setLayoutParams(itemLayoutParams);
            convertView.setTag(gridViewHolder);
        }else{
        	gridViewHolder = (VideoGridViewHolder) convertView.getTag();
        }
        
        // A recycled cell may still carry params from an earlier height, so it is given the
        // current ones.
        if (gridViewHolder.thumbnail.getLayoutParams().height != height) {
            gridViewHolder.thumbnail.setLayoutParams(itemLayoutParams);
        }
        
        if(position==0){
        	// The camera cell hides the video icon and duration, and reuses sizeText for the
        	// create label.
        	gridViewHolder.videoIcon.setVisibility(View.GONE);
            gridViewHolder.durationText.setVisibility(View.GONE);
            gridViewHolder.sizeText.setText(R.string.create_video);
            gridViewHolder.thumbnail.setImageResource(R.drawable.actionbar_camera_icon);
        }else{
        	// Visibility is reset here because a recycled cell may have been the camera cell
        	// before.
        	gridViewHolder.videoIcon.setVisibility(View.VISIBLE);
        	VideoEntity video = fragment.videoList.get(position - 1);
            gridViewHolder.durationText.setVisibility(View.VISIBLE);
            gridViewHolder.durationText.setText(DateUtils.toTime(video.duration));
            gridViewHolder.sizeText.setText(TextFormater.getDataSize(video.size));
            // The placeholder is set first so that, during the load, a recycled cell does not keep
            // showing its previous image.
            gridViewHolder.thumbnail.setImageResource(R.drawable.empty_photo);
            fragment.imageFetcher.loadImage(video.filePath, gridViewHolder.thumbnail);
        }
        
        return convertView;
    }
}
