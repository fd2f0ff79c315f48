/*
 * Stores per-user, per-device Cast_Config rows through DBManager and supplies a default
 * configuration when none exists yet.
 */
package com.solsatec.plugin.cast.db;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.db.DBManager;
import com.solsatec.model.Cast_Config;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;

import java.util.List;

public class ConfigDao {
  private Context context;
  private DBManager<Cast_Config, Long> dbManager;

  public ConfigDao(Context context) {
    this.context = context.getApplicationContext();
    dbManager = new DBManager<>(this.context, Cast_Config.class);
  }

  /**
   * 获取设备对应的配置信息
   * @param psn 设备号
   */
  public Cast_Config getConfig(String psn) {
    // Rows are matched on the current user from AsuApplication together with the psn, so the same
    // device under another user gets a separate config.
    String userId = AsuApplication.getInstance().getUserId();
    List<Cast_Config> configs = query("where userId = ? and psn = ?", userId, psn);
    Cast_Config config;
    // When no row matches, the default config (current user, stored Bluetooth device name, psn,
    // language "zh") is only built, not saved; call saveOrUpdate to persist it.
    if (configs == null || configs.size() == 0) {
      config = new Cast_Config();
      config.setUserId(userId);
      config.setBluetoothName(BtDeviceStore.getInstance(context).getDeviceName());
      config.setPsn(psn);
      config.setSystemLanguage("zh");
    } else {
      // If several rows match, the first one returned by the query is used.
      config = configs.get(0);
    }
    return config;
  }

  public List<Cast_Config> query(String where, String... args) {
    return dbManager.query(where, args);
  }

  public void saveOrUpdate(Cast_Config entity) {
    dbManager.saveOrUpdate(entity);
  }

  public void delete(Cast_Config entity) {
    dbManager.delete(entity);
  }

  public void delete(List<Cast_Config> entityList) {
    dbManager.delete(entityList);
  }

  public void delete(Cast_Config... entities) {
    dbManager.delete(entities);
  }

  public void save(Cast_Config entity) {
    dbManager.save(entity);
  }

  public void save(List<Cast_Config> entityList) {
    dbManager.save(entityList);
  }

  public void save(Cast_Config... entities) {
    dbManager.save(entities);
  }
}
