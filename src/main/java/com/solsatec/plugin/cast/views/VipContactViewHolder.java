/*
 * Holds a contact row's root view and its name TextView. The name view is looked up once at
 * construction, so the adapter can reuse it without repeated findViewById calls.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;
import android.widget.TextView;

import com.solsatec.R;

public class VipContactViewHolder {
    final ContactAdapter owner;
    public final TextView nameText;
    public final View itemView;

    public VipContactViewHolder(ContactAdapter adapter, View itemView) {
        owner = adapter;
        nameText = (TextView) itemView.findViewById(R.id.tv_vip_contact_name);
        this.itemView = itemView;
    }
}
