package com.solsatec.controller.db.dbentity;

import android.content.Context;

import com.solsatec.model.dao.DaoMaster;
import com.solsatec.model.dao.DaoSession;

/** Opens the app database once and holds the greenDAO session every DBManager works on. */
public class DBController {
    private static DBController instance;
    private final Context context;
    private final DaoSession daoSession;

    private DBController(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "solsatec.db", null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public static synchronized DBController getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DBController(context.getApplicationContext());
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
