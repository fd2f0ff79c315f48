/*
 * Thin data-access wrapper over DBManager for Cast_CollectLocation rows. Every method forwards
 * directly, so query, delete and save behave exactly as DBManager implements them.
 */
package com.solsatec.plugin.cast.db;

import android.content.Context;

import com.solsatec.controller.db.DBManager;
import com.solsatec.model.Cast_CollectLocation;

import java.util.List;

public class CollectLocationDao {
  private Context context;
  private DBManager<Cast_CollectLocation, Long> dbManager;

  public CollectLocationDao(Context context) {
    // The application context is kept rather than the one passed in, so holding this DAO does not
    // keep an Activity alive; DBManager is built from it.
    this.context = context.getApplicationContext();
    dbManager = new DBManager<>(this.context, Cast_CollectLocation.class);
  }

  public List<Cast_CollectLocation> getAll() {
    return dbManager.queryAll();
  }

  public void delete(Cast_CollectLocation entity) {
    dbManager.delete(entity);
  }

  public void delete(List<Cast_CollectLocation> entityList) {
    dbManager.delete(entityList);
  }

  public void delete(Cast_CollectLocation... entities) {
    dbManager.delete(entities);
  }

  public void save(Cast_CollectLocation entity) {
    dbManager.save(entity);
  }

  public void save(List<Cast_CollectLocation> entityList) {
    dbManager.save(entityList);
  }

  public void save(Cast_CollectLocation... entities) {
    dbManager.save(entities);
  }
}
