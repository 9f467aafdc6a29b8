/*
 * Checks crash reports by scanning Robolectric's captured log entries under the CrashReport tag. A
 * chat error must show up as a ChatException whose message joins the tag, the release day and the
 * text. After a token login, the log line must name the user id.
 */
package com.yy.leopard.comutils.crash;

import static org.junit.Assert.assertTrue;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.user.activity.LoginActivity;
import com.yy.leopard.business.user.model.LoginModel;
import com.yy.leopard.socketio.ImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.Store;

/**
 * Job 38: the app's error reports reach the crash-report SDK (stand-in), set up at app start.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportProxyTest {

    @Test
    public void chatErrorIsPostedAsCaughtExceptionOfItsKind() {
        CrashReportProxy.reportChatException("IM", "socket lost");
        boolean reported = false;
        // Matches any entry with |= rather than only the last one, so other reports logged under
        // the tag don't fail the check.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReport")) {
            reported |= item.throwable instanceof ChatException
                    && item.throwable.getMessage().equals("IM >> 当前release版本:[" + ToolsUtil.getPublishTimeInDay() + "]socket lost");
        }
        assertTrue(reported);
    }

    @Test
    public void reportsAfterALoginCarryTheUserId() throws Exception {
        ImSession session = new ImSession();
        try {
            Store.Account account = session.account(1, "小美", "");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            LoginModel model = ViewModelProviderHelper.get(login, LoginModel.class);
            // The login runs through the model directly, with no click. Waiting for its LiveData
            // to hold a value makes sure the login has completed before the report is sent.
            model.loginByToken(account.token);
            ImSession.awaitPassingTime("login", () -> model.getLoginLiveData().getValue() != null);

            CrashReportProxy.reportChatException("IM", "socket lost");
            boolean reported = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReport")) {
                // The comma after the id keeps a longer id from matching. For example, "user 1,"
                // does not occur inside "user 12,".
                reported |= item.throwable instanceof ChatException && item.msg.contains("user " + account.userId + ",");
            }
            assertTrue(reported);
        } finally {
            session.close();
        }
    }
}
