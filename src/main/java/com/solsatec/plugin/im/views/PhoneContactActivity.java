/*
 * Shows the phone's contacts, starting with cached ones and then loading in the background.
 * initViews sets a title bar whose sync icon click goes to PhoneContactClickListener and binds an
 * adapter over a copy of the cached contacts. It then calls loadContacts with false. loadContacts
 * shows a loading dialog and runs ContactSyncRunnable on a new thread with that dialog and the
 * isSync flag.
 */
package com.solsatec.plugin.im.views;

import android.os.Bundle;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.model.PhoneContact;
import com.solsatec.plugin.im.adapter.PhoneContactAdapter;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机联系人
 */
public class PhoneContactActivity extends BaseActivity {
    static String TAG = "PhoneContactActivity";
    private ListView contactListView;

    PhoneContactAdapter adapter;
    List<PhoneContact> contacts;

    /**
     * Each call makes its own dialog and thread, so two quick calls run two loads side by side.
     */
    void loadContacts(boolean isSync) {


        LoadingDialog progressDialog= new LoadingDialog(this,getString(R.string.loading_info));
        // Outside touches do not close the dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The runnable gets this activity, the flag and the dialog, and runs off the UI thread.
        new Thread(new ContactSyncRunnable(this, isSync, progressDialog)).start();
    }

    private void initViews() {
        initTitleBar(true, getString(R.string.phone_contact_title), R.drawable.sport_day_sync, new PhoneContactClickListener(this), null);
        contactListView = (ListView) findViewById(R.id.phoneContact_lv_users);
        // Cached contacts are shown at once, in a list of our own that the sync may refill. The
        // background load with isSync false follows.
        contacts = new ArrayList<>(ContactCache.getInstance(this).getPhoneContacts());
        adapter = new PhoneContactAdapter(this, 0, contacts);
        contactListView.setAdapter(adapter);
        loadContacts(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contact);
        initViews();
    }

}
