/*
 * Turns a parsed voice command into a prefilled text message. sendSmsFromSpeech takes the target
 * name and the message content from semantic.slots, findPhoneByName finds the number through the
 * contacts provider, and sendSms opens a messaging app with both filled in. The message is not
 * sent here; the user sends it from that app. A failed lookup or any exception shows a toast and
 * sends the failure broadcast.
 */
package com.solsatec.plugin.speech.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

/**
 * 跳转到默认短信应用，填入号码和内容
 */
public class SmsSender {

    Context context;
    JSONObject semanticJson;
    private final Resources resources;

    public SmsSender(Context context, JSONObject semanticJson) {
        this.context = context;
        this.semanticJson = semanticJson;
        this.resources = this.context.getResources();
    }

    /**
     * 查询匹配姓名，找到电话
     *
     * @param name 匹配姓名
     * @return 电话号码，存在多个返回第一个非空号码，如果查找失败返回null
     */
    private String findPhoneByName(String name) {
        String phone = null;// 电话
        ContentResolver resolver = context.getContentResolver();// 内容解析者
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,// 查询联系人数据库
                null,// 查询所有
                null,
                null, null);
        // 转换匹配参数(汉字转拼音)
        String pinyin = CommonUtil.toPinyin(name);
        // Each display name is converted to pinyin and compared with the target's pinyin, so names
        // that sound the same match too. The loop stops at the first matched contact whose first
        // number is non-empty; otherwise it goes on with later contacts and may end with null.
        while (cursor.moveToNext()) {
            String matchName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            matchName = CommonUtil.toPinyin(matchName);
            if (pinyin.equals(matchName)) {// 联系人匹配成功
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor cursor_phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,// 查询电话数据库
                        null,// 查询所有
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,// 联系人条件
                        null, null);
                // 获取电话号码(默认取第一项)
                while (cursor_phone.moveToNext()) {
                    // Only the first phone row is read. The break leaves the inner loop even when
                    // that number is empty.
                    phone = cursor_phone.getString(cursor_phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    break;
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

    /**
     * 发送短信
     *
     * @param phone 手机号码
     * @param msg   短信内容
     */
    private void sendSms(String phone, String msg) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to this number, and the
        // sms_body extra supplies the draft text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
                + phone));
        intent.putExtra("sms_body", msg);
        context.startActivity(intent);
    }

    // 发送启动失败广播
    private void sendFailedBroadcast() {
        Intent intent = new Intent("com.action.VOICEHELPFAILED");
        context.sendBroadcast(intent);
    }

    /**
     * 执行发送短信
     * 语义示例：{"rc":4,"operation":"CALL","service":"telephone","text":"给张三发送短信 你好","semantic":{"slots":{"name":"张三","content":"你好","target":"张三"}}}
     */
    public void sendSmsFromSpeech() {
        try {
            JSONObject slots = semanticJson.getJSONObject("semantic").getJSONObject("slots");
            // The contact comes from the target slot and the text from the content slot, both read
            // directly from semantic.slots.
            String target = slots.getString("target");
            String content = slots.getString("content");
            String phone = findPhoneByName(target);
            Log.i("zz", "phone=" + phone);
            // Only null counts as not found here, which is what the lookup returns when no contact
            // name matches.
            if (phone != null) {
                sendSms(phone, content);
            } else {
                CommonUtil.showToast(resources.getString(R.string.no_target_contact) + target);
                sendFailedBroadcast();
            }
        } catch (Exception e) {
            // Missing slots, a failed contacts query and a failure to start the activity all end
            // here, with two log lines, a send-failure toast and the failure broadcast.
            LogUtil.logInfo("zz", resources.getString(R.string.msg_send_fail) + e.getMessage());
            LogUtil.logInfo("zz", resources.getString(R.string.no_target_contact));
            CommonUtil.showToast(resources.getString(R.string.msg_send_fail));
            sendFailedBroadcast();
        }
    }
}
