/*
 * Handles the app server's reply to a remark change. On success the remark captured when the
 * request was sent, not the reply body, is set on the group, cached and shown. On failure a toast
 * with the server message appears, and the dialog closes in both cases.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

class ChangeRemarkCallBack extends AjaxCallBack {

    final String remark;
    final ChangeRemarkClickListener outer;

    ChangeRemarkCallBack(ChangeRemarkClickListener outer, String remark) {
        this.outer = outer;
        this.remark = remark;
    }

    public void applyRemark(String t) {
        outer.activity.group.setRemarks(remark);
        // The group is cached only after its remark is set, so the cache holds the new value.
        GroupCache.getInstance(outer.activity).addGroup(outer.activity.group);
        outer.activity.remarkView.setText(remark);
        outer.dialog.dismiss();
    }

    @Override
    public void onSuccess(Object t) {
        applyRemark((String) t);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        LogUtil.logError("GroupDetailsActivity", "changed gourp remark failed:" + strMsg);
        CommonUtil.showToast(outer.activity.getString(R.string.changed_failed) + strMsg);
        outer.dialog.dismiss();
    }
}
