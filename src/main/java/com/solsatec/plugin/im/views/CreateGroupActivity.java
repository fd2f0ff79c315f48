/*
 * Lets the user name a new group and tick contacts to include in it. initViews fills a
 * SelectableContactAdapter with every cached contact and passes an empty list as its second list
 * argument. createGroup rejects a blank title and collects the ticked phones through
 * getSelectedPhones. It then shows a loading dialog that outside touches cannot dismiss, and hands
 * the phones, title and dialog to CreateGroupTask on a new thread.
 */
package com.solsatec.plugin.im.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.rey.material.widget.EditText;
import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.adapter.SelectableContactAdapter;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateGroupActivity extends BaseActivity {
    static String TAG = "CreateGroupActivity";
    ListView userList;
    EditText titleEdit;
    SelectableContactAdapter adapter;

    private void initViews() {

        initTitleBar(true, getString(R.string.create_group_title), 0, null, null);

        titleEdit = (EditText) findViewById(R.id.edit_group_title);
        userList = (ListView) findViewById(R.id.lv_users);

        HashMap<String, Suser> contacts = ContactCache.getInstance(this).getContactMap();
        List<Suser> chatAbleUsers = new ArrayList<>();

        // Copies the map's values in the map's own iteration order; this screen does no sorting.
        for (Suser c : contacts.values()) {
            chatAbleUsers.add(c);
        }

        adapter =
            new SelectableContactAdapter(this, 0, chatAbleUsers, new ArrayList<String>(), false);
        userList.setAdapter(adapter);

        userList.setOnItemClickListener(new CreateGroupItemClickListener(this));
    }

    private String[] getSelectedPhones() {
        // Pairs checked state i with adapter item i. For example, states [true, false, true]
        // return the phones of rows 0 and 2.
        int selectNums = adapter.getCheckedStates().length;
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < selectNums; i++) {
            String phone = adapter.getItem(i).getPhone();
            if (adapter.getCheckedStates()[i]) {
                phones.add(phone);
            }
        }
        return phones.toArray(new String[0]);
    }

    public void createGroup(View v) {
        // Appending "" turns the editable text into a String. Because it is trimmed before the
        // check, a title of spaces alone is rejected with a toast.
        String title = titleEdit.getText() + "";
        if (TextUtils.isEmpty(title.trim())) {
            CommonUtil.showToast(getString(R.string.group_name_not_null));
        } else {

            String[] selectPhones = getSelectedPhones();
            LoadingDialog pd =
                new LoadingDialog(this, getString(R.string.group_create_state));
            // The user cannot dismiss the dialog by touching outside it. The task is given the
            // dialog along with the phones and title.
            pd.setCanceledOnTouchOutside(false);
            pd.show();
            // The creation work runs on its own thread, off the UI thread.
            Thread thread = new Thread(new CreateGroupTask(this, selectPhones, title, pd));
            thread.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        initViews();
    }
}
