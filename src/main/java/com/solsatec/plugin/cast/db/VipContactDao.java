/*
 * Manages the current user's VIP contact list: it looks up phone numbers by name, looks up a name
 * by number, and replaces the whole list as numbered slots padded to 20 entries. User-scoped
 * queries take the user id from AsuApplication at call time.
 */
package com.solsatec.plugin.cast.db;

import android.content.Context;
import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.controller.db.DBManager;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class VipContactDao {
  private Context context;
  private DBManager<Cast_VIPContact, Long> dbManager;

  public VipContactDao(Context context) {
    this.context = context.getApplicationContext();
    dbManager = new DBManager<>(this.context, Cast_VIPContact.class);
  }

  /**
   * 获取指定名字的联系人电话
   */
  public String getLinkers(String name) {
    List<Cast_VIPContact> contacts = query("where userId = ?",
        AsuApplication.getInstance().getUserId());
    String linkers = "";
    // The requested name and each stored name both go through CommonUtil.toPinyin before
    // comparing, so names that convert to the same text match.
    name = CommonUtil.toPinyin(name);
    if (contacts != null && contacts.size() != 0) {
      for (int i = 0; i < contacts.size(); i++) {
        Cast_VIPContact contact = contacts.get(i);
        if (name.equals(CommonUtil.toPinyin(contact.getName())) && contact.getLinkers() != null) {
          // Spaces are stripped from each matching contact's linkers and the results are
          // comma-joined. For example, "138 0000" and "139" give "1380000,139,", and the trailing
          // comma is cut below.
          linkers += contact.getLinkers().replace(" ", "") + ",";
        }
      }
      // Removes the single trailing comma; when nothing matched, the string stays empty.
      if (!linkers.equals("") && linkers.lastIndexOf(",") == linkers.length() - 1) {
        linkers = linkers.substring(0, linkers.length() - 1);
      }
    } else {
      linkers = "";
    }
    return linkers;
  }

  public List<Cast_VIPContact> getAll() {
    return query("where userId = ?", AsuApplication.getInstance().getUserId());
  }

  public List<Cast_VIPContact> query(String where, String... params) {
    return dbManager.query(where, params);
  }

  public void replaceAll(List<Cast_VIPContact> entityList, String userId) {
    // 清空已有的联系人列表
    List<Cast_VIPContact> oldContacts = query("where userId = ?", userId);
    if (oldContacts != null) {
      delete(oldContacts);
    }

    // Holds the next slot number. Contacts whose name and linkers are both empty are skipped and
    // do not use up a slot.
    int tempLenght = 0;
    for (int i = 0; i < entityList.size(); i++) {
      Cast_VIPContact contact = entityList.get(i);
      if (!TextUtils.isEmpty(contact.getName()) || !TextUtils.isEmpty(contact.getLinkers())) {
        contact.setUserId(userId);
        // Kept contacts get consecutive slots; for example, three kept contacts become index 0 to
        // 2, labelled VIP1 to VIP3.
        contact.setIndexId(tempLenght);
        contact.setVipIndex("VIP" + (tempLenght + 1));
        save(contact);
        tempLenght++;
      }
    }
    // 剩余位置补齐为空联系人，共20个
    List<Cast_VIPContact> tempList = new ArrayList<>();
    // Pads slots from tempLenght up to 19 with blank contacts, so three kept contacts give padding
    // VIP4 to VIP20. With 20 or more kept contacts nothing is added, and all kept contacts are
    // still saved.
    for (int j = tempLenght; j < 20; j++) {
      Cast_VIPContact vipCt = new Cast_VIPContact();
      vipCt.setIndexId(j);
      vipCt.setUserId(userId);

      vipCt.setVipIndex("VIP" + (j + 1));
      tempList.add(vipCt);
    }
    save(tempList);
  }

  public String getNameByLinkers(String linkers) {
    // Matches the linkers string exactly, so a number stored with spaces or inside a
    // comma-separated list will not match. Returns the first match's name, or "" when there is
    // none.
    List<Cast_VIPContact> contacts = query("where userId = ? and linkers = ?",
        AsuApplication.getInstance().getUserId(), linkers);
    String name = "";
    if (contacts != null && contacts.size() != 0) {
      Cast_VIPContact contact = contacts.get(0);
      name = contact.getName();
    } else {
      name = "";
    }
    return name;
  }

  public void delete(Cast_VIPContact entity) {
    dbManager.delete(entity);
  }

  public void delete(List<Cast_VIPContact> entityList) {
    dbManager.delete(entityList);
  }

  public void delete(Cast_VIPContact... entities) {
    dbManager.delete(entities);
  }

  public void save(Cast_VIPContact entity) {
    dbManager.save(entity);
  }

  public void save(List<Cast_VIPContact> entityList) {
    dbManager.save(entityList);
  }

  public void save(Cast_VIPContact... entities) {
    dbManager.save(entities);
  }
}
