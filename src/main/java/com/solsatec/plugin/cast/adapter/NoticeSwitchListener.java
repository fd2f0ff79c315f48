/*
 * Handles a tap on the switch itself by copying the switch's checked state into the notice and
 * writing it through the adapter's NoticeDao.
 */
package com.solsatec.plugin.cast.adapter;

import android.view.View;

import com.rey.material.widget.Switch;
import com.solsatec.model.Cast_Notice;

class NoticeSwitchListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final Cast_Notice notice;

    NoticeSwitchListener(NoticeAdapter noticeAdapter, Cast_Notice noticeModel) {
        adapter = noticeAdapter;
        notice = noticeModel;
    }

    @Override
    public void onClick(View view) {
        // The cast relies on this listener being attached only to the switch.
        Switch swt = (Switch) view;
        notice.setIsOpen(swt.isChecked());
        adapter.storage.update(notice);
    }
}
