package com.solsatec.controller.db;

import android.content.Context;

import com.solsatec.controller.db.dbentity.DBController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.dao.AbstractDao;

/**
 * CRUD on the table of one entity class. query(where, args) appends the SQL suffix to
 * "SELECT T.* FROM table T " (e.g. "where userId = ?" or "order by remindTime"). Lists come back as
 * copies the caller may change (greenDAO answers an empty table with a read-only list).
 */
public class DBManager<T, K> {
    private final AbstractDao<T, K> dao;

    @SuppressWarnings("unchecked")
    public DBManager(Context context, Class<T> entityClass) {
        dao = (AbstractDao<T, K>) DBController.getInstance(context).getDaoSession().getDao(entityClass);
    }

    public List<T> query(String where, String... args) {
        return new ArrayList<T>(dao.queryRaw(where, args));
    }

    public T query(K id) {
        return dao.load(id);
    }

    public List<T> queryAll() {
        return new ArrayList<T>(dao.loadAll());
    }

    public void save(T entity) {
        dao.insert(entity);
    }

    public void save(List<T> entities) {
        dao.insertInTx(entities);
    }

    public void save(T... entities) {
        dao.insertInTx(Arrays.asList(entities));
    }

    public void saveOrUpdate(T entity) {
        dao.insertOrReplace(entity);
    }

    public void update(T entity) {
        dao.update(entity);
    }

    public void update(List<T> entities) {
        dao.updateInTx(entities);
    }

    public void delete(T entity) {
        dao.delete(entity);
    }

    public void delete(List<T> entities) {
        dao.deleteInTx(entities);
    }

    public void delete(T... entities) {
        dao.deleteInTx(Arrays.asList(entities));
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
