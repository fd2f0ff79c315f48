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
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.FriendHttpApi;
import com.solsatec.plugin.im.repository.GroupHttpApi;
import com.solsatec.plugin.im.utils.ApiConfig;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.AlertDialog;

/**
 * 好友资料：发消息、修改备注、删除好友（删除或改备注后返回 11 让通讯录刷新）
 */
public class UserInformationActivity extends BaseActivity implements View.OnClickListener {
    private Suser user;
    private EditText remarkInput;
    private TextView nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        initTitleBar(true, getString(R.string.user_information), 0, null, null);
        user = ContactCache.getInstance(this).getContact(getIntent().getStringExtra("phone"));
        if (user == null) {
            finish();
            return;
        }
        nameText = (TextView) findViewById(R.id.tv_name);
        nameText.setText(ContactCache.getInstance(this).getDisplayName(user));
        ((TextView) findViewById(R.id.tv_phone)).setText(user.getPhone());
        remarkInput = (EditText) findViewById(R.id.et_remark);
        remarkInput.setText(user.getFnikeName());
        if (!TextUtils.isEmpty(user.getUserHeader())) {
            BitmapManager.getInstance(this).showBitmapByUserHeader((ImageView) findViewById(R.id.avatar), user.getUserHeader(), ApiConfig.defaultAvatarUrl);
        }
        findViewById(R.id.btn_send_message).setOnClickListener(this);
        findViewById(R.id.btn_save_remark).setOnClickListener(this);
        findViewById(R.id.btn_delete_friend).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_message) {
            startActivity(new Intent(this, ChatActivity.class).putExtra("userId", user.getPhone()).putExtra("chatType", 1));
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.btn_save_remark) {
            final String remark = remarkInput.getText().toString().trim();
            new GroupHttpApi(this).updateFriendNickname(AsuApplication.getInstance().getUserId(), user.getPhone(), remark, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    user.setFnikeName(remark);
                    ContactCache.getInstance(UserInformationActivity.this).updateContact(user);
                    nameText.setText(ContactCache.getInstance(UserInformationActivity.this).getDisplayName(user));
                    setResult(11);
                }

                @Override
                public void onFailure(int errorNo, String msg) {
                    CommonUtil.showToast(msg);
                }
            });
        } else {
            startActivityForResult(new Intent(this, AlertDialog.class).putExtra("cancel", true)
                    .putExtra("msg", getString(R.string.confirm_delete_friend)), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            new FriendHttpApi(this).deleteFriend(AsuApplication.getInstance().getUserId(), user.getPhone(), new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    ContactCache.getInstance(UserInformationActivity.this).getContactMap().remove(user.getPhone());
                    ContactCache.getInstance(UserInformationActivity.this).deleteContact(user);
                    setResult(11);
                    finish();
                }

                @Override
                public void onFailure(int errorNo, String msg) {
                    CommonUtil.showToast(msg);
                }
            });
        }
    }
}
