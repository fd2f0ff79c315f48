package com.solsatec.controller;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.solsatec.model.GroupUser;
import com.solsatec.plugin.im.repository.GroupCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Helpers' raw where clauses (quoted literals) find their rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreDbTest {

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
