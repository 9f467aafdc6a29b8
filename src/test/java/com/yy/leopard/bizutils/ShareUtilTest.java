/*
 * Checks that per-user preference entries follow the signed-in user. signIn replaces the cached
 * current user, and the test then writes and reads through ShareUtil's user methods. Values stored
 * under one id must be hidden under another id and must return when the first id signs in again.
 */
package com.yy.leopard.bizutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.entities.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's shared preferences (ShareUtil): per-user entries are kept apart by the signed-in
 * user's id, and apart from the plain entries of the same key.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    @Test
    public void userEntriesFollowTheSignedInUser() {
        // User 11 writes an int and a boolean. The plain getInt2 read of the same key still
        // returns its default of 0, so the user write did not land in the plain entry.
        signIn(11);
        ShareUtil.saveUserInt(ShareUtil.SHOW_FIRST_INTEGRAL_GUIDE_DIALOG_COUNT, 2);
        ShareUtil.saveUserBoolean(ShareUtil.USER_IS_CLICK_DYNAMIC, true);
        assertEquals(2, ShareUtil.getUserInt(ShareUtil.SHOW_FIRST_INTEGRAL_GUIDE_DIALOG_COUNT, 0));
        assertEquals(0, ShareUtil.getInt2(ShareUtil.SHOW_FIRST_INTEGRAL_GUIDE_DIALOG_COUNT, 0));

        signIn(12);
        // Under user 12 both keys fall back to the defaults passed in.
        assertEquals(0, ShareUtil.getUserInt(ShareUtil.SHOW_FIRST_INTEGRAL_GUIDE_DIALOG_COUNT, 0));
        assertFalse(ShareUtil.getUserBoolean(ShareUtil.USER_IS_CLICK_DYNAMIC, false));

        signIn(11);
        assertTrue(ShareUtil.getUserBoolean(ShareUtil.USER_IS_CLICK_DYNAMIC, false));
    }

    /**
     * Marks the user as current with isCurrentUser 1 and pushes it into UserInfoCache, whose user
     * the user-scoped ShareUtil calls then read.
     */
    private static void signIn(long userId) {
        User user = new User();
        user.setUserId(userId);
        user.setIsCurrentUser(1);
        UserInfoCache.getInstance().updateUser(user, null);
    }
}
