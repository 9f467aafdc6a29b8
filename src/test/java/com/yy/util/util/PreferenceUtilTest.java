package com.yy.util.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The base-domain rule that points every request and the IM socket at a server: the stored
 * domain wins over the callers' defaults, a stored scheme is kept, a bare host gets one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceUtilTest {

    @Before
    public void setUp() {
        YYKit.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void baseDomainFallsBackToDefaultKeepsStoredSchemeAndCompletesBareHost() {
        assertEquals("http://api.example", PreferenceUtil.getBaseDomainByHttps("http://api.example"));
        assertEquals("http://push.example", PreferenceUtil.getBaseDomain("http://push.example"));

        PreferenceUtil.saveString(PreferenceUtil.KEY_BASE_DOMAIN, "http://127.0.0.1:8123");
        assertEquals("http://127.0.0.1:8123", PreferenceUtil.getBaseDomainByHttps("http://api.example"));
        assertEquals("http://127.0.0.1:8123", PreferenceUtil.getBaseDomain("http://push.example"));

        PreferenceUtil.saveString(PreferenceUtil.KEY_BASE_DOMAIN, "api.local");
        assertEquals("https://api.local", PreferenceUtil.getBaseDomainByHttps("http://api.example"));
        assertEquals("http://api.local", PreferenceUtil.getBaseDomain("http://push.example"));
    }
}
