/*
 * Routes a tap on a contact list row to the next screen. In forward mode the hosting
 * ForwardMessageActivity is given the chosen user and opens a confirmation dialog activity with
 * request code 1. Otherwise row 0 opens the group list and any other row opens that contact's
 * information screen, both with request code 10.
 */
package com.solsatec.plugin.im.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.views.ContactActivity;
import com.solsatec.plugin.im.views.ForwardMessageActivity;
import com.solsatec.plugin.im.views.GroupsActivity;
import com.solsatec.plugin.im.views.UserInformationActivity;
import com.solsatec.views.wedgets.AlertDialog;

class ContactItemClickListener implements View.OnClickListener
{
    final Suser user;
    final int position;
    final ContactListAdapter adapter;
    ContactItemClickListener(ContactListAdapter adapter,Suser user, int position)
    {
        this.adapter=adapter;
        this.user = user;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        // The context is cast to ForwardMessageActivity, so forward mode only works when the list
        // lives in that activity; any other host throws ClassCastException.
        if (adapter.forwardMode){
            
            Intent intent = new Intent(adapter.context, AlertDialog.class);
            intent.putExtra("cancel", true);
            intent.putExtra("titleIsCancel", true);
            intent.putExtra("msg",adapter.context.getString(R.string.confirm_forward_to,user.getPhone()));
            ((ForwardMessageActivity)adapter.context).setTarget(user);
            ((ForwardMessageActivity)adapter.context).startActivityForResult(intent, 1);
        }else{
                        // Row 0 is taken as the group entry whatever its data, and the context
                        // must be a ContactActivity here.
                        if (position == 0)
            {
                // 进入群聊
                Intent intent6 = new Intent(adapter.context, GroupsActivity.class);
                 ((ContactActivity)adapter.context).startActivityForResult(intent6, 10);
            } 
            else{
                //进入好友资料界面
                
        
                Intent intent = new Intent(adapter.context, UserInformationActivity.class);
                intent.putExtra("phone", adapter.getItem(position).getPhone());
            ((Activity)adapter.context).startActivityForResult(intent,10);
            }
        }
    }

}
