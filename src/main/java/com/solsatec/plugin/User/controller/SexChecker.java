/*
 * Reads the current user's sex from the local user table and treats every value except the string
 * "1" as female or unset.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.model.Suser;
import com.solsatec.plugin.User.dao.SuserDbHelper;

import java.util.List;

public class SexChecker {

    private Context context;
    private SuserDbHelper suserDao;

    public SexChecker(Context context) {
        this.context = context;
        this.suserDao = new SuserDbHelper(this.context);
    }

    /**
     * 性别为女或未设置时为true
     */
    public boolean isFemaleOrUnset() {
        StringBuilder builder = new StringBuilder();
        builder.append("where id = \"").append(AsuApplication.getInstance().getUserId()).append("\"");
        List<Suser> users = suserDao.queryUsers(builder.toString(), new String[0]);
        // A missing row, a null sex, "0" and any other value all return true, and only "1" returns
        // false; for example, "2" gives true.
        if (users == null || users.size() == 0) {
            return true;
        }
        Suser user = users.get(0);
        if (user.getSex() == null) {
            return true;
        }
        if ("0".equals(user.getSex())) {
            return true;
        }
        if ("1".equals(user.getSex())) {
            return false;
        }
        return true;
    }
}
