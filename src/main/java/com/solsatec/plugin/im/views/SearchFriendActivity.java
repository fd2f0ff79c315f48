package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.FriendHttpApi;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.LoadingDialog;

/**
 * 按手机号查找用户并加为好友
 */
public class SearchFriendActivity extends BaseActivity {
    EditText searchInput;
    View clearButton;
    View resultLayout;
    View addButton;
    TextView nameText;
    ImageView avatarView;
    Suser selectedUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        initTitleBar(true, getString(R.string.add_friend), 0, null, null);
        searchInput = (EditText) findViewById(R.id.et_search);
        clearButton = findViewById(R.id.search_clear);
        resultLayout = findViewById(R.id.ll_user);
        addButton = findViewById(R.id.indicator);
        nameText = (TextView) findViewById(R.id.name);
        avatarView = (ImageView) findViewById(R.id.avatar);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        findViewById(R.id.btn_search).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.ll_search_action).setOnClickListener(new SearchActionClickListener(this));
        addButton.setOnClickListener(new AddFriendClickListener(this));
        findViewById(R.id.rl_phone_contact).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(SearchFriendActivity.this, PhoneContactActivity.class));
            }
        });
        findViewById(R.id.rl_scan).setOnClickListener(new UpdateLaterClickListener(this));
    }

    void performSearch() {
        searchUser(searchInput.getText().toString().trim());
    }

    void searchUser(String phone) {
        if (TextUtils.isEmpty(phone) || !CommonUtil.isValidPhone(phone)) {
            CommonUtil.showToast(getString(R.string.please_input_valid_phone));
            return;
        }
        LoadingDialog progressDialog = new LoadingDialog(this, getString(R.string.searching));
        progressDialog.show();
        new FriendHttpApi(this).queryUserByPhone(phone, new SearchUserCallback(this, progressDialog));
    }

    void addFriend() {
        String phone = selectedUser.getPhone();
        if (phone.equals(AsuApplication.getInstance().getUserName())) {
            CommonUtil.showToast(getString(R.string.add_friend_self_failed));
            return;
        }
        if (ContactCache.getInstance(this).containsContact(phone)) {
            CommonUtil.showToast(getString(R.string.already_add_friend));
            return;
        }
        LoadingDialog progressDialog = new LoadingDialog(this, getString(R.string.message_send_state));
        progressDialog.show();
        new FriendHttpApi(this).addFriend(phone, "2", new AddFriendCallback(this, phone, progressDialog));
    }
}
