package com.yy.leopard.bizutils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.yy.leopard.bizutils.singleclick.XClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The repeat-tap guards in front of requests (sign-in, report, follow, 1v1 match): a tap within
 * the interval of the last accepted one is dropped; rejected taps don't extend the interval.
 */
@RunWith(RobolectricTestRunner.class)
public class UIUtilsTest {

    @Test
    public void tapsWithinASecondOfTheLastAcceptedTapAreDropped() {
        // the guard's last tap is static: step past any tap of an earlier test
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        assertTrue(UIUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertFalse(UIUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        assertTrue(UIUtils.isFastClick());
    }

    @Test
    public void aSecondTapOnTheSameViewWithinTheIntervalIsAFastDoubleClick() {
        View match = new View(RuntimeEnvironment.getApplication());
        match.setId(1);
        View other = new View(RuntimeEnvironment.getApplication());
        other.setId(2);

        assertFalse(XClickUtil.isFastDoubleClick(match, 1000));
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        assertTrue(XClickUtil.isFastDoubleClick(match, 1000));
        assertFalse(XClickUtil.isFastDoubleClick(other, 1000));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertFalse(XClickUtil.isFastDoubleClick(other, 1000));
    }
}
