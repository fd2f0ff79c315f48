package com.solsatec.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solsatec.model.Cast_Notice;
import com.solsatec.model.GroupUser;
import com.solsatec.plugin.cast.db.NoticeDao;
import com.solsatec.plugin.im.repository.GroupCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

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

    @Test
    public void groupMembersAreFoundByTheQuotedGroupId() {
        GroupCache.getInstance(RuntimeEnvironment.getApplication()).reset();
        GroupCache cache = GroupCache.getInstance(RuntimeEnvironment.getApplication());
        cache.saveGroupUsers(Arrays.asList(new GroupUser(null, "13800000001", "g\"1", null, "甲", "u1", "1"),
                new GroupUser(null, "13800000002", "g2", null, "乙", "u2", "0")));
        List<GroupUser> users = cache.getGroupUsers("g\"1");
        assertEquals(1, users.size());
        assertEquals("甲", users.get(0).getUserNick());
    }
}
