/*
 * Persists Cast_Notice rows through DBManager, looks them up by package name, and answers whether
 * notices for a given package are switched on.
 */
package com.solsatec.plugin.cast.db;

import android.content.Context;

import com.solsatec.controller.db.DBManager;
import com.solsatec.model.Cast_Notice;

import java.util.List;

public class NoticeDao {
  private Context context;
  private DBManager<Cast_Notice, Long> dbManager;

  public NoticeDao(Context context) {
    // Keeps the application context rather than the caller's, and builds the DBManager for
    // Cast_Notice from it.
    this.context = context.getApplicationContext();
    dbManager = new DBManager<>(this.context, Cast_Notice.class);
  }

  public List<Cast_Notice> getAll() {
    return dbManager.queryAll();
  }

  /**
   * 更新数据
   */
  public void update(Cast_Notice entity) {
    dbManager.update(entity);
  }

  /**
   * Returns false when no row has this package name; if several rows match, only the first row's
   * flag counts.
   */
  public boolean isOpen(String pkgName) {
    boolean isOpen = false;
    List<Cast_Notice> notices = dbManager.query("where packageName = ?", pkgName);
    if (0 < notices.size()) {
      isOpen = notices.get(0).getIsOpen();
    }
    return isOpen;
  }

  public void delete(Cast_Notice entity) {
    dbManager.delete(entity);
  }

  public void delete(List<Cast_Notice> entityList) {
    dbManager.delete(entityList);
  }

  public void delete(Cast_Notice... entities) {
    dbManager.delete(entities);
  }

  public void save(Cast_Notice entity) {
    dbManager.save(entity);
  }

  public void save(List<Cast_Notice> entityList) {
    dbManager.save(entityList);
  }

  public void save(Cast_Notice... entities) {
    dbManager.save(entities);
  }
}
