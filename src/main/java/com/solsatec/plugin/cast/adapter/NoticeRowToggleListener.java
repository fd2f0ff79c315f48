/*
 * Toggles a notice when its row is tapped. The new state is the inverse of the model's state, not
 * the switch's. The switch is then moved, the model updated and the change written through the
 * adapter's NoticeDao.
 */
package com.solsatec.plugin.cast.adapter;

import android.view.View;

import com.rey.material.widget.Switch;
import com.solsatec.model.Cast_Notice;

class NoticeRowToggleListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final Cast_Notice notice;
    final Switch switchView;

    NoticeRowToggleListener(NoticeAdapter noticeAdapter, Cast_Notice noticeModel, Switch switchon) {
        adapter = noticeAdapter;
        notice = noticeModel;
        switchView = switchon;
    }

    @Override
    public void onClick(View v) {
        boolean open = !notice.getIsOpen();
        switchView.setChecked(open);
        notice.setIsOpen(open);
        adapter.storage.update(notice);
    }
}
