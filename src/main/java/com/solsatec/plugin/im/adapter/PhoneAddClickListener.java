/*
 * Sends a friend request for one phone contact when its action button is tapped, passing the phone
 * to PhoneContactAdapter.addFriend2, which does the self and duplicate checks.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;

import com.solsatec.model.PhoneContact;

class PhoneAddClickListener implements View.OnClickListener
{

    final PhoneContact contact;
    final PhoneContactAdapter adapter;
    
    PhoneAddClickListener(PhoneContactAdapter adapter, PhoneContact contact)
    {
        this.adapter = adapter;
        this.contact = contact;
        
    }
    
    public void onClick(View v)
    {
        adapter.addFriend2(contact.getPhone());
        
    }
    
}
