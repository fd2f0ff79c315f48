/*
 * Lists the stored friend invite and notification messages and marks them all as seen on opening.
 * onCreate sets the layout, then initViews loads the messages from InviteMessageManager and binds
 * them to a FriendsMessageAdapter. It then sets each message's show state to 2 and saves it back.
 */
package com.solsatec.plugin.im.views;

import android.os.Bundle;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.model.InviteMessage;
import com.solsatec.plugin.im.adapter.FriendsMessageAdapter;
import com.solsatec.plugin.im.repository.InviteMessageManager;
import com.solsatec.views.BaseActivity;

import java.util.List;

/**
 * 申请与通知
 *
 */
public class NewFriendsMsgActivity extends BaseActivity {

    private ListView friendsListView;
	private FriendsMessageAdapter adapter;
    private List<InviteMessage> messages;

	private void initViews() {
		initTitleBar(true, getString(R.string.friends_message), 0, null, null);
		friendsListView = ((ListView) findViewById(R.id.lv_friends_message));
		messages = InviteMessageManager.getInstance(this).loadInviteMessages();
		adapter = new FriendsMessageAdapter(this, 0, messages);
		friendsListView.setAdapter(adapter);
		markMessagesRead();
	}

	/**
	 * Holds the list's lock while each message is updated and saved one by one. An empty list
	 * saves nothing.
	 */
	private void markMessagesRead(){
		synchronized(messages){
			for(InviteMessage message : messages){
				message.setIsshow(2);
				InviteMessageManager.getInstance(this).saveInviteMessage(message);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_msg);
		initViews();
	}

	/**
	 * Does no more than the base class on stop.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	
}
