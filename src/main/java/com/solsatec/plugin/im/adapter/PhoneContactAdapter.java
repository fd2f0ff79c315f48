package com.solsatec.plugin.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.PhoneContact;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.FriendHttpApi;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.wedgets.LoadingDialog;

import java.util.List;

/**
 * Customized adapter for displaying phone contacts and support addding friend operation on them
 */
public class PhoneContactAdapter extends ArrayAdapter<PhoneContact>{
	
	private LayoutInflater	inflater;
	 Context context;

	/**
	 * Customized adapter for displaying phone contacts and support
	 * adding friend operation on them
	 * 
	 * @param context
	 * @param resource
	 *            layout file
	 * @param objects
	 *            list of Contacts
	 */
	public PhoneContactAdapter(Context context, int resource,List<PhoneContact> objects) 
	{
		super(context, resource, objects);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	
	/**
	 * Send a friend request to the given phone number.
	 * 
	 * @param address
	 */
	final void addFriend2(String address)
	{
		// Phone numbers act as user names here, so adding one's own number is refused before any
		// lookup or request. address must not be null.
		if (address.equals(AsuApplication.getInstance().getUserName()))
        {
            CommonUtil.showToast(context.getString(R.string.add_friend_self_failed));
            return;
        }
		// Check if the contact already exists
		if (ContactCache.getInstance(context).containsContact(address)) {
			String st1 = context.getString(R.string.already_add_friend);
			CommonUtil.showToast(st1);
			return;
		}
		// Send the friend request through the API; the callback then adds the contact on the Easemob server
		
		final LoadingDialog progressDialog = new LoadingDialog(context, context.getString(R.string.message_send_state));
		// Only AddFriendCallBack dismisses this dialog, on both success and failure of the
		// request.
		progressDialog.show();
		new FriendHttpApi(context).addFriend(address, "2", new AddFriendCallBack(this, address, progressDialog));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		PhoneContactViewHolder holder = null;

		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.item_phone_contact, parent, false);
			// The holder is created once per inflated row and read back from the tag when the list
			// recycles that view.
			convertView.setTag(new PhoneContactViewHolder(this, convertView));

		}
		holder = (PhoneContactViewHolder) convertView.getTag();
		final PhoneContact contact = getItem(position);

		holder.userNameText.setText(contact.getPhone());
		holder.nickText.setText(contact.getName());
		
		// Unregistered numbers only show a notice. Registered ones show the add button unless
		// already added. The click listener is replaced on every bind, so a recycled row never
		// keeps the previous contact.
		if(!contact.getIsRegister())
		{
			holder.actionText.setText(R.string.user_not_resgister);
			holder.actionText.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.GONE);
		}
		else
		{
			// Both registered states set the same text; only which of text and button is visible
			// differs.
			holder.actionText.setText(R.string.user_is_add);
			if(contact.getIsAdd())
			{
				holder.actionText.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE);
			}
			else
			{
				holder.actionText.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
			}
		}

		// Add the contact as a friend when the action button is clicked
		holder.actionButton.setOnClickListener(new PhoneAddClickListener(this,contact));
		return convertView;
	}


}
