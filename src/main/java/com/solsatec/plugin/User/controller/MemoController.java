/*
 * Records voice memos, sends recordings for speech recognition, saves memos and copies them to the
 * watch. saveMemo stamps the memo with the current time and user id, stores it through
 * UserMemoDbHelper, and then calls syncMemo. syncMemo packs the memo into a one-item MemoInfo list
 * and sends the JSON through the plugin manager. startRecord and stopRecord work on the single
 * AudioRecorder this controller creates, so they are meant to be called as a pair.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.model.User_Memo;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.User.dao.UserMemoDbHelper;
import com.solsatec.plugin.cast.watch.model.MemoInfo;
import com.solsatec.util.AudioRecorder;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemoController {
    private Context context;
    private AudioRecorder audioRecorder;
    private UserMemoDbHelper memoDao;

    public MemoController(Context context) {
        this.context = context;
        audioRecorder = new AudioRecorder();
        memoDao = new UserMemoDbHelper(this.context);
    }

    public User_Memo getMemo(Long id) {
        return memoDao.getMemoById(id);
    }

    public void startRecord() {
        audioRecorder.startRecording();
    }

    /**
     * Sends one memo to the plugin as a one-element JSON list. It returns without sending when
     * AsuApplication.isWatchConnected is false. The memo must have an _id, because intValue() is
     * called on it.
     */
    public void syncMemo(User_Memo memo) {
        if (!AsuApplication.isWatchConnected) {
            LogUtil.logInfo("AddMemoController", "bt is not connected");
            return;
        }
        // This pattern matches the one saveMemo uses to write updateDate, so memos saved here
        // parse; if parsing fails, the memo is sent without setTime being called.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        List<MemoInfo> mis = new ArrayList<MemoInfo>();
        MemoInfo mi = new MemoInfo();
        mi.setMemoId("" + memo.get_id().intValue());
        // The memo content doubles as the title.
        mi.setTitle(memo.getContent());
        mi.setContent(memo.getContent());
        try {
            mi.setTime(sdf.parse(memo.getUpdateDate()).getTime());
        } catch (ParseException e) {
            LogUtil.logError("AddMemoController", "SimpleDateFormat CALENDAR_ACTION error");
        }
        mis.add(mi);
        String str = JsonUtil.toJsonString(mis);
        PluginManager2.getInstance(context).addRemindMemos(str, new AddMemoCallback(this));
    }

    public void saveMemo(Long id, String content) {
        User_Memo memo = new User_Memo();
        memo.setContent(content);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String datetime = sdf.format(new Date());
        // Id 0 marks a new memo, which gets a create date. Any other id is set on this fresh
        // object so the DAO updates that record, and createDate is left unset here. The comparison
        // unboxes id, so id must not be null.
        if (id == 0) {
            memo.setCreateDate(datetime);
        } else {
            memo.set_id(id);
        }
        memo.setUpdateDate(datetime);
        memo.setUserId(AsuApplication.getInstance().getUserId());
        memoDao.saveOrUpdateMemo(memo);
        // syncMemo calls intValue() on the memo id, so for a new memo it relies on
        // saveOrUpdateMemo having set _id.
        syncMemo(memo);
    }

    public void speechToText(String path, RequestCallback<String> callback) {
        // SpeechToTextCallback logs the recognition result and forwards it, or the failure, to
        // callback.
        PluginManager2.getInstance(context).recognizeSpeech(path, new SpeechToTextCallback(this, callback));
    }

    public String stopRecord() {
        return audioRecorder.stopRecording();
    }
}
