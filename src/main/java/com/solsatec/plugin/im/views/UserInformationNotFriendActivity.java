package com.solsatec.plugin.im.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.plugin.im.repository.FriendHttpApi;
import com.solsatec.plugin.im.utils.ApiConfig;
import com.solsatec.plugin.im.utils.ChatPathUtils;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.LoadingDialog;

/**
 * 陌生人资料：显示昵称、头像，可加为好友
 */
public class UserInformationNotFriendActivity extends BaseActivity implements View.OnClickListener {
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information_not_friend);
        initTitleBar(true, getString(R.string.user_information), 0, null, null);
        phone = getIntent().getStringExtra("phone");
        String nick = getIntent().getStringExtra("nick");
        ((TextView) findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(nick) ? ChatPathUtils.maskPhone(phone) : nick);
        ((TextView) findViewById(R.id.tv_phone)).setText(ChatPathUtils.maskPhone(phone));
        String image = getIntent().getStringExtra("image");
        if (!TextUtils.isEmpty(image)) {
            BitmapManager.getInstance(this).showBitmapByUserHeader((ImageView) findViewById(R.id.avatar), image, ApiConfig.defaultAvatarUrl);
        }
        findViewById(R.id.btn_add_friend).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LoadingDialog progressDialog = new LoadingDialog(this, getString(R.string.message_send_state));
        progressDialog.show();
        new FriendHttpApi(this).addFriend(phone, "2", new AddFriendCallback(this, phone, progressDialog));
    }
}
