/*
 * Shows a list of IInfo entries as file rows with a name, size and an icon for directory or file.
 * It also shows a check mark when the entry's path is in Cache.selectedName, and a time field when
 * the entry's tag is true. Rows are recycled through FileViewHolder stored as the view tag. Every
 * visibility is set on each bind so recycled rows don't keep stale state.
 */
package com.solsatec.plugin.cast.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.uientity.IInfo;

import java.io.File;
import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {
	private final Activity activity;
	/**
	 * Held by reference, so changes to the caller's list appear on the next notifyDataSetChanged.
	 */
	private ArrayList<IInfo> infos;
	private final LayoutInflater inflater;

	public FileListAdapter(Activity activity, ArrayList<IInfo> infos) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FileViewHolder holder;
		if (convertView != null) {
			// A recycled row already carries its holder, so the lookups below only run once per
			// created row.
			holder = (FileViewHolder) convertView.getTag();
		} else {

			convertView = inflater.inflate(R.layout.item_text_file, null);
			holder = new FileViewHolder(this);
			holder.headerImage = (ImageView) convertView
					.findViewById(R.id.iv_header_item_text_file);
			holder.choiceImage = (ImageView) convertView
					.findViewById(R.id.text_choice);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name_item_text_file);
			holder.singerView = (TextView) convertView
					.findViewById(R.id.tv_singer_item_text_file);
			holder.sizeView = (TextView) convertView
					.findViewById(R.id.tv_size_item_text_file);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time_item_text_file);

			convertView.setTag(holder);
		}
		IInfo file = infos.get(position);
		holder.nameView.setText(file.getFileName());
		holder.sizeView.setText(file.getFileSize());
		if (file.isDirectory()) {
			holder.headerImage.setBackgroundResource(R.drawable.directory_icon);
		} else {
			holder.headerImage.setBackgroundResource(R.drawable.text_file_icon);
		}

		IInfo info = infos.get(position);
		// Each bind builds a file record from the entry. Its size comes from File.length, which
		// reads the disk on every bind and gives 0 for a missing path.
		P2PFileInfo sendfile = new P2PFileInfo();
		sendfile.name = info.getFileName();
		sendfile.type = info.getFileType();
		sendfile.size = new File(info.getFilePath()).length();
		sendfile.path = info.getFilePath();
		sendfile.tag = info.getTag();

		// Selection is decided by path string, so two entries with the same path show the same
		// check state.
		if (Cache.selectedName.contains(sendfile.path)) {
			holder.choiceImage.setVisibility(View.VISIBLE);
		} else {
			holder.choiceImage.setVisibility(View.GONE);
		}

		// Both branches set visibility explicitly because a recycled row may still show the
		// previous entry's time field.
		if (file.getTag()) {
			holder.timeView.setVisibility(View.VISIBLE);
		} else {
			holder.timeView.setVisibility(View.GONE);
		}

		return convertView;

	}
}
