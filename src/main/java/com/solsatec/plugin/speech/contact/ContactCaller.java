/*
 * Turns a parsed voice command into a phone call. callContact reads the contact name from the
 * semantic JSON, dialNumber turns it into a number and starts a call intent, and findPhoneByName
 * does the lookup by comparing the pinyin of the spoken name with the pinyin of each contact's
 * display name. Every failure (a missing name, an unknown contact or an exception) shows a toast
 * and then sends the same failure broadcast.
 */
package com.solsatec.plugin.speech.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONObject;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

/**
 * 通过语义拨打电话
 * 如：打电话给张三
 */
public class ContactCaller {

    private JSONObject semanticJson;// 语义
    private Context context;// 调用者上下文
    private final Resources resources;

    public ContactCaller(JSONObject semanticJson, Context context) {
        this.semanticJson = semanticJson;
        this.context = context;
        // Resources are kept here so each failure path can build its toast text without going back
        // through the context.
        this.resources = this.context.getResources();
    }

    private void dialNumber(String name) {
        String phone = findPhoneByName(name);
        // 采用隐式意图拨打
        if (!CommonUtil.isNullOrEmpty(phone)) {
            // ACTION_CALL places the call at once rather than opening a dialer. A null or empty
            // number never reaches this point, because the check above sends it to the toast and
            // failure broadcast instead.
            Intent intent = new Intent(Intent.ACTION_CALL, android.net.Uri.parse("tel://"
                    + phone));
            context.startActivity(intent);
        } else {
            // The spoken name is appended to the message so the user sees which name found no
            // match.
            CommonUtil.showToast(resources.getString(R.string.no_contact) + name);
            sendFailedBroadcast();
        }
    }

    /**
     * 查询匹配姓名，找到电话
     * 存在多个结果时，默认取第一项
     * 返回 null 表示失败
     */
    private String findPhoneByName(String name) {
        String phone = null;// 电话
        ContentResolver resolver = context.getContentResolver();// 内容解析者
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null,
                null, null, null);
        // 转换匹配参数(汉字转拼音)
        String pinyin = CommonUtil.toPinyin(name);
        // Every contact is scanned. Because names are compared as pinyin, names written with
        // different characters but the same pinyin also match. The first matching contact whose
        // first number is non-empty wins; a matched contact with no number lets the scan go on to
        // later contacts.
        while (cursor.moveToNext()) {
            String matchName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            matchName = CommonUtil.toPinyin(matchName);
            if (matchName.equals(pinyin)) {// 联系人匹配成功
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // Phone rows are filtered by the matched contact's _ID. A contact with several
                // numbers yields several rows, and only the first is read.
                Cursor cursor_phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,// 查询电话数据库
                        null,// 查询所有
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                        null, null);
                // 获取电话号码(默认取第一项)
                while (cursor_phone.moveToNext()) {
                    phone = cursor_phone.getString(cursor_phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    break;// 只取第一个结果
                }
                cursor_phone.close();
                if (!CommonUtil.isNullOrEmpty(phone)) {
                    break;
                }
            }
        }
        cursor.close();
        return phone;
    }

    // 发送启动失败广播
    private void sendFailedBroadcast() {
        Intent intent = new Intent("com.action.VOICEHELPFAILED");
        context.sendBroadcast(intent);
    }

    /**
     * 执行打电话
     */
    public void callContact() {
        // dialNumber runs inside this try, so an exception from the lookup or from starting the
        // call also ends in the toast and failure broadcast below.
        try {
            JSONObject semantic = semanticJson.getJSONObject("semantic");
            JSONObject slots = semantic.getJSONObject("slots");
            // Reads semantic.slots.name. A missing semantic or slots object makes one of these
            // calls fail, and control goes to the catch.
            String name = slots.getString("name");
            if (!CommonUtil.isNullOrEmpty(name)) {
                dialNumber(name);
            } else {
                CommonUtil.showToast(resources.getString(R.string.no_target_contact));
                sendFailedBroadcast();
            }
        } catch (Exception e) {
            CommonUtil.showToast(resources.getString(R.string.no_target_contact));
            LogUtil.logInfo("zz",  "error=" + e.toString());
            sendFailedBroadcast();
        }
    }


}
