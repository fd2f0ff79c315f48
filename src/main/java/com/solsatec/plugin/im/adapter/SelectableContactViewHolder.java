/*
 * Holds the views of one selectable contact row, looked up by id once so SelectableContactAdapter
 * can reuse them through the view's tag; getView touches checkBox only after a null check, since
 * it stays null if the layout lacks that id.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;
import com.solsatec.R;
import com.solsatec.views.wedgets.RoundedImageView;

public class SelectableContactViewHolder {
	
        final SelectableContactAdapter adapter;
	public final TextView headerText ;
	public final CheckBox   checkBox ;
	public final RoundedImageView avatar     ;
	public final TextView nameText  ;
    public final View itemView;
	
	public SelectableContactViewHolder(SelectableContactAdapter adapter, View itemView) 
	{   
	        this.adapter = adapter;
		headerText =(TextView)itemView.findViewById(R.id.header);
		checkBox=(CheckBox) itemView.findViewById(R.id.checkbox);
		avatar=(RoundedImageView) itemView.findViewById(R.id.avatar);
		nameText =(TextView)itemView.findViewById(R.id.name);
		this.itemView = itemView;
	}
}
