/*
 * Holds the views of one contact row, looked up by id once so ContactListAdapter.getView can reuse
 * them through the view's tag. A field stays null when the layout has no view with that id, which
 * getView checks for unreadText.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.views.wedgets.RoundedImageView;

public class ContactViewHolder {
	
        final ContactListAdapter adapter;
	public final TextView headerText ;
	public final RoundedImageView avatar     ;
	public final TextView nameText  ;
	public final TextView signatureText ;
	public final TextView unreadText;
        public final View itemView;
	
	public ContactViewHolder(ContactListAdapter adapter, View itemView) 
	{   
	        this.adapter = adapter;
		headerText =(TextView)itemView.findViewById(R.id.header);
		avatar=(RoundedImageView) itemView.findViewById(R.id.avatar);
		nameText =(TextView)itemView.findViewById(R.id.name);
		signatureText =(TextView)itemView.findViewById(R.id.signature);
		unreadText=(TextView)itemView.findViewById(R.id.unread_msg_number);
		this.itemView = itemView;
	}
}
