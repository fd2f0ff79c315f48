/*
 * Shows send progress for the files in Cache.selectedList(2), read again on every count, item and
 * bind call so the list follows the cache live. Each row shows a name, a size from
 * DeviceUtils.convertByte, a progress bar and an icon chosen by file type. Below 100 percent a row
 * shows its percentage, with connecting or waiting text at 0. At 100 percent a row shows the done
 * image, except the last row: it stays at 99% until AsuApplication.isSendConfirmed is true. Every
 * branch sets both progress bar and detail visibility, since rows are recycled.
 */
package com.solsatec.plugin.cast.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.utils.DeviceUtils;

public class SendProgressAdapter extends BaseAdapter {

	LayoutInflater inflater;
	/**
	 * Passed to Cache.selectedList in every method, so all four calls read the same list.
	 */
	int selectionType = 2;
	private final Context context;

	public SendProgressAdapter(Context context) {
		this.context = context;
		inflater = inflater;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return Cache.selectedList(selectionType).size();
	}

	@Override
	public Object getItem(int position) {
		return Cache.selectedList(selectionType).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView =inflater.inflate(R.layout.item_asufile_send_progress_layout,null);
			holder = new ItemViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.iv_photo_item_asufile_send_progress_layout);
			holder.titleText = (TextView)convertView.findViewById(R.id.tv_name_item_asufile_send_progress_layout);
			holder.subtitleText = (TextView)convertView.findViewById(R.id.tv_size_item_asufile_send_progress_layout);
			holder.detailText = (TextView)convertView.findViewById(R.id.tv_tag_item_asufile_send_progress_layout);
			holder.statusText = (TextView)convertView.findViewById(R.id.tv_percent_item_asufile_send_progress_layout);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_item_asufile_send_progress_layout);
			convertView.setTag(holder);
		}
		else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		P2PFileInfo file = (P2PFileInfo) Cache.selectedList(selectionType).get(position);
		// A null entry leaves the recycled row showing whatever it displayed before.
		if(file!=null){
			holder.titleText.setText(file.name);
			holder.subtitleText.setText(DeviceUtils.convertByte(file.size));
			holder.progressBar.setProgress(file.percent);
			Log.i("zz", "file.type="+file.type);
			// Only types 1, 2, 3 and 5 set an icon. Other types have their background cleared.
			if(file.type==1){
				holder.icon.setBackgroundResource(R.drawable.movie_icon_item);
			}else if(file.type==2){
				holder.icon.setBackgroundResource(R.drawable.picture_icon_item);
			}else if(file.type==3){
				holder.icon.setBackgroundResource(R.drawable.music_icon_item);
			}else if(file.type==5){
				holder.icon.setBackgroundResource(R.drawable.text_icon_item);
			}else{
				holder.icon.setBackgroundResource(0);
			}
			//发送成功状态
			if(file.percent>=100){
				
				//判断是否处于最后一个位置
				if(Cache.selectedList(selectionType).size()-1==position){
					// Only the last row waits for confirmation. For example, with three files all
					// at 100 and the flag false, rows 0 and 1 show done and row 2 shows 99%.
					if(AsuApplication.isSendConfirmed){
						holder.progressBar.setVisibility(View.INVISIBLE);
						holder.statusText.setText("");
						holder.detailText.setBackgroundResource(R.drawable.senddone);
						holder.detailText.setVisibility(View.VISIBLE);
					}else{
						
						// The percent is capped in the text at 99% and the bar stays visible until
						// the send is confirmed.
						holder.statusText.setText("99%");
						holder.progressBar.setVisibility(View.VISIBLE);
						holder.detailText.setVisibility(View.INVISIBLE);
					}
					
				}else{
					
					// Every finished row before the last is shown as done without waiting for
					// confirmation.
					holder.progressBar.setVisibility(View.INVISIBLE);
					holder.statusText.setText("");
					holder.detailText.setBackgroundResource(R.drawable.senddone);
					holder.detailText.setVisibility(View.VISIBLE);
				}
			}else{
				// The detail view is hidden here so a recycled row that previously showed done
				// does not keep its image visible.
				holder.statusText.setText(file.percent+"%");
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.detailText.setVisibility(View.INVISIBLE);
				if(file.percent==0){
					// At 0 percent the first row is treated as the one currently connecting, and
					// the rest as queued; this text replaces the "0%" set above.
					if(position==0){
						holder.statusText.setText(context.getString(R.string.connecting));
					}else{
						holder.statusText.setText(context.getString(R.string.waiting));
					}					
				}
			}
		}
		return convertView;
	}
	
}
