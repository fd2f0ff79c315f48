/*
 * Stores memos locally through a DBManager for User_Memo. The id lookup searches all rows, while
 * getMemos returns only rows whose userId equals the application's current user id. The save,
 * save-or-update and delete variants pass a single item, a list or an array straight to the
 * manager.
 */
package com.solsatec.plugin.User.dao;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.db.DBManager;
import com.solsatec.model.User_Memo;

import java.util.List;

//本地备忘录数据库操作帮助类
public class UserMemoDbHelper {


    private DBManager<User_Memo, Long> dbManager;
    private Context context;

    public UserMemoDbHelper(Context context) {
        this.context = context.getApplicationContext();
        dbManager = new DBManager<User_Memo, Long>(this.context,User_Memo.class);
    }

    //根据id获取备忘录
    public User_Memo getMemoById(Long id){
        // This lookup does not filter by user, so it can return another user's memo.
        return dbManager.query(id);
    }

    //获取当前用户的所有备忘录
    public List<User_Memo> getMemos(){
        // The user id is quoted, so userId is matched as a string.
        String where = "where userId=\"" + AsuApplication.getInstance().getUserId() + "\"";
        return dbManager.query(where);
    }

    //保存或更新一条备忘录
    public void saveOrUpdateMemo(User_Memo memo){
        dbManager.saveOrUpdate(memo);
    }

    //删除一条备忘录
    public void delete(User_Memo memo){
        dbManager.delete(memo);
    }

    //批量删除
    public void delete(List<User_Memo> memos) {
        dbManager.delete(memos);
    }

    /**
     * The varargs form lets callers pass several memos or an array without building a list.
     */
    public void delete(User_Memo...  memos) {
        dbManager.delete(memos);
    }

    public void save(User_Memo memo) {
        dbManager.save(memo);
    }

    public void save(List<User_Memo> memos) {
        dbManager.save(memos);
    }

    public void save(User_Memo...  memos) {
        dbManager.save(memos);
    }


}
