/*
 * Lists and deletes memos. getMemos and delete work only on the local memo table, while deleteMemo
 * asks the watch through PluginManager2 to remove a memo by id. The two deletions are separate
 * calls, so removing a memo both locally and on the watch needs both.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.model.User_Memo;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.User.dao.UserMemoDbHelper;
import com.solsatec.util.LogUtil;

import java.util.List;

public class MemoListController {

    private Context context;
    private UserMemoDbHelper memoDao;

    public MemoListController(Context context) {
        this.context = context;
        memoDao = new UserMemoDbHelper(this.context);
    }

    public List<User_Memo> getMemos() {
        return memoDao.getMemos();
    }

    public void deleteMemo(int memoId) {
        // With no watch link, the request is dropped and only logged, and the caller gets no
        // signal.
        if (AsuApplication.isWatchConnected) {
            PluginManager2.getInstance(context).removeMemo(memoId, new DeleteMemoCallBack(MemoListController.this));
        } else {
            LogUtil.logInfo("MemoListController", "bt is not connected");
        }
    }

    public void delete(User_Memo memo) {
        memoDao.delete(memo);
    }
}
