package com.solsatec.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solsatec.model.Cast_Notice;
import com.solsatec.plugin.cast.db.NoticeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The notice switches are stored in the app database and looked up by package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreDbTest {

    @Test
    public void noticeSwitchIsReadBackByPackage() {
        NoticeDao dao = new NoticeDao(RuntimeEnvironment.getApplication());
        Cast_Notice sms = new Cast_Notice(null, "sms", "短信", true, true, "com.android.mms");
        dao.save(sms, new Cast_Notice(null, "qq", "QQ", false, false, "com.tencent.mobileqq"));
        assertTrue(dao.isOpen("com.android.mms"));
        assertFalse(dao.isOpen("com.tencent.mobileqq"));
        assertFalse(dao.isOpen("com.unknown"));

        sms.setIsOpen(false);
        dao.update(sms);
        assertFalse(dao.isOpen("com.android.mms"));
        assertEquals(2, dao.getAll().size());
    }
}
