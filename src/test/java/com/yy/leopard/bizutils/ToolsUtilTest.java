/*
 * Drives ToolsUtil's decision methods by setting static AppConfig switches, the cached current
 * user and ShareUtil entries, then reading the boolean answer. These inputs are process-wide, so
 * restoreConfig sets the switches to 1, 1 and null and clears the cached user after each test. The
 * popup test builds real activities, because the answer depends on the page's class and on whether
 * the page is finishing.
 */
package com.yy.leopard.bizutils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.entities.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * ToolsUtil rules that the chat, publish and popup paths rest on: when a phone mark is required
 * before sending, which channels skip the pay interception, and which pages take popups.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsUtilTest {

    @After
    public void restoreConfig() {
        AppConfig.isManNeedPhoneMark = 1;
        AppConfig.isWomanNeedPhoneMark = 1;
        AppConfig.unInterceptFid = null;
        UserInfoCache.getInstance().updateUser(null);
    }

    /**
     * The one-argument updateUser makes user 7, with the given sex and mobile number, the cached
     * user that isNeedPhoneMark reads.
     */
    private static void signIn(int sex, String mobileNo) {
        User user = new User();
        user.setUserId(7);
        user.setSex(sex);
        user.setMobileNo(mobileNo);
        UserInfoCache.getInstance().updateUser(user);
    }

    @Test
    public void phoneMarkIsNeededWhileTheSwitchForTheUsersSexIsOnAndNoPhoneIsKnown() {
        // Sex 0 with a null number needs the mark; the same sex with a number does not.
        signIn(0, null);
        assertTrue(ToolsUtil.isNeedPhoneMark());

        signIn(0, "13800000000");
        assertFalse(ToolsUtil.isNeedPhoneMark());

        // Sex 1 with an empty number follows isWomanNeedPhoneMark: false at 0 and true at 1, so an
        // empty string counts as no phone.
        signIn(1, "");
        AppConfig.isWomanNeedPhoneMark = 0;
        assertFalse(ToolsUtil.isNeedPhoneMark());
        AppConfig.isWomanNeedPhoneMark = 1;
        assertTrue(ToolsUtil.isNeedPhoneMark());
    }

    @Test
    public void onlyListedChannelsSkipThePayInterception() {
        // With unInterceptFid null the check is false.
        assertFalse(ToolsUtil.isUnInterceptFid());

        // The list, the WangNengPackState flag and the saved FID are all set. "store-a" is in the
        // list and passes, while "store-b" does not.
        AppConfig.unInterceptFid = Arrays.asList("store-a");
        ShareUtil.saveBoolean("WangNengPackState", true);
        ShareUtil.saveString(ShareUtil.FID, "store-a");
        assertTrue(ToolsUtil.isUnInterceptFid());

        ShareUtil.saveString(ShareUtil.FID, "store-b");
        assertFalse(ToolsUtil.isUnInterceptFid());
    }

    @Test
    public void popupsStayOffStartAndPayPagesFinishingPagesAndUntypedMessages() {
        // On an open plain FragmentActivity, type "-10000" is not intercepted, an empty type is
        // intercepted, and dialogs may show.
        Activity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertFalse(ToolsUtil.isInterceptMsg(page, "-10000"));
        assertTrue(ToolsUtil.isInterceptMsg(page, ""));
        assertTrue(ToolsUtil.canShowDialog(page));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On SplashActivity both answers flip for the same type.
        assertTrue(ToolsUtil.isInterceptMsg(splash, "-10000"));
        assertFalse(ToolsUtil.canShowDialog(splash));

        // After finish(), the plain page answers like the splash page on both checks.
        page.finish();
        assertTrue(ToolsUtil.isInterceptMsg(page, "-10000"));
        assertFalse(ToolsUtil.canShowDialog(page));
    }

    /**
     * Stands for the launcher page: the rule goes by the page's class name.
     */
    public static class SplashActivity extends FragmentActivity {
    }
}
