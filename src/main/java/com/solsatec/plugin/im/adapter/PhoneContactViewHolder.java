package com.solsatec.plugin.im.adapter;

import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.solsatec.R;

/**
 * Caches the row's child views, found once by id when the row is inflated, so later binds skip
 * findViewById.
 */
public class PhoneContactViewHolder {
	
    final PhoneContactAdapter adapter;
	/**
	 * For holding views of list item that shows user nick
	 */
	public final TextView nickText;
	/**
	 * For holding views of list item that shows the username
	 */
	public final TextView userNameText;
	
	
	/**
	 * For holding views of list item that action text
	 */
	public final TextView actionText;
	
	/**
	 * Shown or hidden opposite to actionText, so each row shows exactly one of the two.
	 */
	public final Button actionButton;

	/**
	 * View of the list item
	 */
	public final View itemView;

	/**
	 * Constructor
	 * 
	 * @param itemView
	 *            list item view
	 */
	public PhoneContactViewHolder(PhoneContactAdapter adapter, View itemView) {
		this.adapter = adapter;
                this.nickText = (TextView) itemView.findViewById(R.id.item_tv_userNick);
		this.userNameText = (TextView) itemView.findViewById(R.id.item_tv_userName);
		this.actionText=(TextView)itemView.findViewById(R.id.item_tv_action);
		this.actionButton=(Button)itemView.findViewById(R.id.item_action_btn);
		this.itemView = itemView;
	}

}
