/*
 * List adapter for friend-request and notification messages. getView chooses the row text and
 * which controls are visible from the message status, and it binds the accept and refuse listeners
 * only to visible buttons. A click calls handleInvite, which shows a loading dialog and sends the
 * decision to the server. AgreeCallBack and AgreeRunnable then finish the work and post row
 * updates back through this adapter's handler.
 */
package com.solsatec.plugin.im.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.InviteMessage;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.FriendHttpApi;
import com.solsatec.views.wedgets.LoadingDialog;

import java.util.List;

/**
 * 申请与通知消息adapter
 * 
 */
public class FriendsMessageAdapter extends ArrayAdapter<InviteMessage> {

    private LayoutInflater inflater;
    Context context;
    /**
     * Created in the constructor, so it posts to the thread that built the adapter. The status
     * updaters posted here change views, so the adapter must be built on the main thread.
     */
    Handler handler;
    /**
     * Log tag shared by the invite callback and runnable classes.
     */
    static String TAG = "FriendsMessageAdapter";

    public FriendsMessageAdapter(Context context, int textViewResourceId, List<InviteMessage> objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
        this.context = context;
        handler = new Handler();
    }

    /**
     * 同意或拒绝好友请求
     */
    final void handleInvite(final int agree, String fromJson, final int position, final InviteItemViewHolder holder) {
        final LoadingDialog loadingDialog = new LoadingDialog(getContext(), getContext().getString(
                R.string.group_action_state));
        loadingDialog.show();
        FriendHttpApi friendHttpApi = new FriendHttpApi(getContext());
        friendHttpApi.checkPhoneContact(AsuApplication.getInstance().getUserId(), fromJson, "" + agree,
                new AgreeCallBack(this, agree, fromJson, position, holder, loadingDialog));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_friends_message, parent, false);
            convertView.setTag(new InviteItemViewHolder(this, convertView));
        }
        InviteItemViewHolder holder = (InviteItemViewHolder) convertView.getTag();
        final InviteMessage msg = getItem(position);
        String msgContent = null;
        // Status 0 is a pending request with both buttons shown. Status 2 shows an agreed message
        // with no controls, and 4 and 5 show the added or refused text. Any other status leaves
        // msgContent null and keeps the visibility a recycled row had before.
        switch (msg.getMsgStatus()) {
        case 0:
            msgContent = ContactCache.getInstance(context).getDisplayNameByPhone(msg.getMsgfrom())
                    + context.getString(R.string.get_apply_message);
            holder.actionText.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            break;
        case 2:
            msgContent = ContactCache.getInstance(context).getDisplayNameByPhone(msg.getMsgfrom())
                    + context.getString(R.string.get_agree_message);
            holder.actionText.setVisibility(View.GONE);

            holder.actionButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            break;
        case 4:
            msgContent = ContactCache.getInstance(context).getDisplayNameByPhone(msg.getMsgfrom())
                    + context.getString(R.string.get_apply_message);
            holder.actionText.setText(R.string.user_is_add);
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            break;
        case 5:
            msgContent = ContactCache.getInstance(context).getDisplayNameByPhone(msg.getMsgfrom())
                    + context.getString(R.string.get_apply_message);
            holder.actionText.setText(R.string.is_refaused);
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            break;
        default:
            break;
        }
        holder.userName.setText(msgContent);

        // Listeners are recreated on every bind because a recycled row can carry a different
        // message and position.
        if (holder.actionButton.getVisibility() == View.VISIBLE) {
            holder.actionButton.setOnClickListener(new AcceptClickListener(this, msg, position, holder));
        }
        if (holder.cancelButton.getVisibility() == View.VISIBLE) {
            holder.cancelButton.setOnClickListener(new RefuseClickListener(this, msg, position, holder));
        }
        return convertView;
    }

}
