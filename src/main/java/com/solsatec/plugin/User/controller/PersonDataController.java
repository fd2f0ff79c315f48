/*
 * Manages the signed-in user's profile. It reads that user from the local SuserDbHelper table,
 * sends nickname, sex, area, interests and avatar changes through UserAction, and builds the crop
 * Intent for the avatar picture. Each network call gets a callback that updates the same local
 * table through the package-visible suserDao field after the server answers, then reports to the
 * caller. Interest labels are loaded from resources once, in the constructor.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.http.net.UserAction;
import com.solsatec.model.Suser;
import com.solsatec.plugin.User.dao.SuserDbHelper;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PersonDataController {
    private Context context;
    private UserAction userAction;
    /**
     * This field is package-private so the callbacks in this package can update the local user
     * row.
     */
    SuserDbHelper suserDao;
    private ArrayList<String> interests;

    public PersonDataController(Context context) {
        this.context = context;
        this.userAction = new UserAction(this.context);
        this.suserDao = new SuserDbHelper(this.context);
        interests = new ArrayList<String>();
        String[] strings = this.context.getResources().getStringArray(R.array.user_interests);
        for (String str : strings) {
            interests.add(str);
        }
    }

    public Intent buildCropIntent(Uri uri) {
        // uri must not be null, because toString is called on it for this log line.
        LogUtil.logInfo("PersonDataController", "Uri = " + uri.toString());
        // 剪切图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data asks the crop screen to return the 300 by 300 bitmap inside the result
        // Intent.
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        LogUtil.logInfo("PersonDataController", "裁剪结束。。。。");
        return intent;
    }

    /**
     * 获取当前用户
     */
    public Suser getCurrentUser() {
        // Returns the first row whose id equals the current user id, or null when the query
        // returns null or no rows.
        StringBuilder builder = new StringBuilder();
        builder.append("where id=\"").append(AsuApplication.getInstance().getUserId()).append("\"");
        List<Suser> users = suserDao.queryUsers(builder.toString(), new String[0]);
        if (users == null || users.size() == 0) {
            return null;
        }
        return users.get(0);
    }

    public String truncateToBytes(String str, int size) {
        // Cuts str to at most size bytes in GBK without splitting a character, by adding up each
        // char's own GBK length and returning the prefix before the char that would go past size.
        // Example: with size 5, "ab中文" is 6 bytes (1+1+2+2), so "ab中" (4 bytes) is returned. If
        // the GBK charset is missing, the length stays 0 and str comes back whole.
        byte[] buffer = new byte[0];
        try {
            buffer = str.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
        }

        String st = "";
        if (buffer.length > size) {
            char[] chars = str.toCharArray();
            int len = 0;
            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                byte[] buffer0 = new byte[0];
                try {
                    buffer0 = ("" + ch).getBytes("gbk");
                } catch (UnsupportedEncodingException e) {
                }
                len += buffer0.length;
                // Once the running total passes size the method returns at once, so shorter chars
                // later in the string are never tried.
                if (len > size) {
                    return st;
                } else {
                    st += ch;
                }
            }
        } else {
            st = str;
        }
        return st;
    }

    public void uploadUserHeader(String path, RequestCallback<Boolean> callback) {
        // PersonUploadCallback stores the returned header and reports true to callback for any
        // successful server reply.
        userAction.uploadUserHeader(AsuApplication.getInstance().getUserId(), "", path, new PersonUploadCallback(this,
                callback));
    }

    /**
     * 保存昵称和性别 (first-login profile)
     */
    public void updateNickNameAndSex(String nickName, String sex, RequestCallback<String> callback) {
        // Sends nickname and sex; NickNameUpdateCallback copies them into the local row only after
        // the server reports success.
        userAction.update(AsuApplication.getInstance().getUserId(), nickName, sex,
                new NickNameUpdateCallback(this, sex, nickName, callback));
    }

    /**
     * 保存用户信息
     */
    public void updateUserInfo(String nickName, String area, String interests,
            RequestCallback<String> callback) {
        // Uses the four-field update overload, and PersonUpdateCallback writes area, nickname and
        // interests locally on success. The interests parameter shadows the field of the same
        // name.
        userAction.update(AsuApplication.getInstance().getUserId(), nickName, area, interests,
                new PersonUpdateCallback(this, area, nickName, interests, callback));
    }
}
