/*
 * Manages a list of VIP contact slots held by ContactManager, with their names shown through
 * ContactAdapter. A long press on a filled slot offers deletion. A Cast_VIPContact posted on the
 * EventBus fills the slot named by its indexId unless an equal contact already exists. Either edit
 * sets contactsChanged, which makes the fragment save through ContactManager when hidden or
 * paused, and showing it again reloads the contacts. Registering with EventBus in onCreateView is
 * paired with unregistering in onDestroyView.
 */
package com.solsatec.plugin.cast.views;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.util.LogUtils;
import com.solsatec.util.ToastUtils;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.plugin.cast.controller.ContactManager;

import de.greenrobot.event.EventBus;

public class VIPContactFragment extends Fragment {


    private ListView listView;


    Context context;

    ContactAdapter adapter;


    ContactManager contactManager;


    private ProgressDialog progressDialog;

    /**
     * Nothing in this class sets it back to false, so once it is set every later hide or pause
     * saves.
     */
    boolean contactsChanged = false;


    /**
     * isVip is the list position to delete. Removing the same index from both names and contacts
     * keeps the two lists aligned, and the adapter and the long-press check both index them by
     * position.
     */
    private void showDeleteDialog(final int isVip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog deleteDialog = builder.create();
        deleteDialog.setCancelable(true);
        //可同时显示界面
        deleteDialog.show();
        // The custom layout is put in after show() and replaces the dialog's own content.
        deleteDialog.getWindow().setContentView(R.layout.delete_menu);
        ((TextView) deleteDialog.getWindow().findViewById(R.id.tv_delete)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contactsChanged = true;

                        contactManager.getNames().remove(isVip);
                        contactManager.getContacts().remove(isVip);

                        adapter.notifyDataSetChanged();
                        deleteDialog.dismiss();
                    }
                }
        );
    }

    private void initViews(View rootView) {
        progressDialog = new ProgressDialog(context);
        listView = (ListView) rootView.findViewById(R.id.lv_vip_contact);

        adapter = new ContactAdapter(VIPContactFragment.this, context, contactManager.getNames());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ContactClickListener(this));

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int vipId, long id) {
                // Only slots whose contact has a non-empty header can be deleted;
                // onEventMainThread sets the header to the name, so a filled slot qualifies.
                // Returning true consumes the long press, so no click follows it.
                if (contactManager.getContacts().get(vipId) != null && !TextUtils.isEmpty(contactManager.getContacts().get(vipId).getHeader())) {
                    showDeleteDialog(vipId);
                }
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        contactManager = new ContactManager(context);
        // 注册事件总线
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.cast_fragment_vipcontact, container, false);

        initViews(rootView);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销事件总线
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted Cast_VIPContact. Duplicates are found
     * by joining name and linkers, so name A with linkers 12 compares as A12.
     */
    public void onEventMainThread(Cast_VIPContact vipContact) {
        boolean exist = false;

        for (int i = 0; i < contactManager.getContacts().size(); i++) {
            Cast_VIPContact vip = contactManager.getContacts().get(i);
            if ((vipContact.getName() + vipContact.getLinkers()).equals(vip.getName() + vip.getLinkers())) {
                exist = true;
                break;
            }
        }
        // 已经存在
        if (exist) {
            ToastUtils.show(vipContact.getName() + context.getString(R.string.vip_contact_fragment_already_vip));
        } else {
            contactsChanged = true;
            // Overwrites the existing slot at indexId instead of adding one, so indexId must be a
            // valid position in the contacts list.
            Cast_VIPContact contact = contactManager.getContacts().get(vipContact.getIndexId());
            contact.setName(vipContact.getName());
            contact.setLinkers(vipContact.getLinkers());
            contact.setContacts_id(vipContact.getContacts_id());
            contact.setHeader(contact.getName());
            contactManager.getNames().set(vipContact.getIndexId(), vipContact.getName());
            adapter.notifyDataSetChanged();

            LogUtils.debug("VIPContactFragment", vipContact.getName() + "   " + vipContact.getLinkers());

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When hidden it writes pending edits, if there are any; when shown it reloads from
        // ContactManager and redraws the list.
        if (hidden) {// 不在最前端
            if (contactsChanged) {
                contactManager.save();
            }
        } else {// 在最前端

            contactManager.load();
            adapter.notifyDataSetChanged();
        }
        LogUtils.info("VIPContactFragment", "onHiddenChanged:" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (contactsChanged) {
            contactManager.save();
        }
    }
}
