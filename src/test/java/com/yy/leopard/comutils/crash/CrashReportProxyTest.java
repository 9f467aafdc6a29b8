package com.yy.leopard.comutils.crash;

import static org.junit.Assert.assertTrue;

import com.yy.leopard.bizutils.ToolsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 38: the app's error reports reach the crash-report SDK (stand-in), set up at app start.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportProxyTest {

    @Test
    public void chatErrorIsPostedAsCaughtExceptionOfItsKind() {
        CrashReportProxy.reportChatException("IM", "socket lost");
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReport")) {
            reported |= item.throwable instanceof ChatException
                    && item.throwable.getMessage().equals("IM >> 当前release版本:[" + ToolsUtil.getPublishTimeInDay() + "]socket lost");
        }
        assertTrue(reported);
    }
}
