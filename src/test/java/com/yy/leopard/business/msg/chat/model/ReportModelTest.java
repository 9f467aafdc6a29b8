/*
 * Robolectric test of reporting a user from ChatActivity's menu against the in-process server. The
 * menu first starts the report page for the chat partner; the test then uses the ReportModel
 * obtained for the chat activity to load the reasons from the server and send a report. After that
 * it checks the report the server recorded and the id remembered in ShareUtil, and checks that a
 * second menu click only shows a toast and starts nothing.
 */
package com.yy.leopard.business.msg.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.business.msg.chat.bean.ReportItemBean;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import standin.ChatRoutes;
import standin.Store;

/**
 * Job 29, the ReportModel side: the chat page's menu opens the report page for a user not yet
 * reported; the reasons come from the server, the picked ones and the text are reported, the user
 * is remembered as reported, and the menu then only says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportModelTest {
    /**
     * A new session for each test; her account is the one that gets reported, and setUp signs in
     * as me.
     */
    private ImSession session;
    private Store.Account me;
    private Store.Account her;

    @Before
    public void setUp() {
        session = new ImSession();
        me = session.account(0, "阿明", "");
        her = session.account(1, "小雨", "");
        session.signIn(me);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void menuOpensReportAndAReportIsSentAndRemembered() throws Exception {
        Intent intent = new Intent(LeopardApp.getInstance(), ChatActivity.class)
                .putExtra("MSG", new MessageInboxBean(her.userId + "", her.nickName, ""));
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        clickReportInMenu(activity);
        // peekNextStartedActivity leaves the started intent in place on each poll, so the
        // getNextStartedActivity call after it can take and check it.
        ImSession.await("report page opened", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("ReportActivity");
        });
        // Taking the intent here clears it, so the null check at the end only sees activities
        // started by the second click.
        assertEquals(her.userId + "", shadowOf(activity).getNextStartedActivity().getStringExtra("targetId"));

        // The model is obtained with the chat activity as its owner and called directly, without
        // going through the report page's screen.
        ReportModel model = ViewModelProviderHelper.of(activity, ReportModel.class);
        model.getReportContent();
        ImSession.await("reasons", () -> model.getReportContentData().getValue() != null);
        ArrayList<ReportItemBean> reasons = model.getReportContentData().getValue();
        assertTrue(reasons.size() > 2);
        // A select status of 1 marks the third reason as picked.
        reasons.get(2).setSelectStatus(1);
        model.goReport(her.userId + "", reasons, "他找我借钱", Collections.<String>emptyList(), 0);
        ImSession.await("reported", () -> model.getReportStatusData().getValue() != null);
        assertEquals(0, model.getReportStatusData().getValue().getReportStatus());
        synchronized (session.server.store()) {
            ChatRoutes.Report report = ChatRoutes.of(session.server).reports.get(0);
            assertEquals(her.userId, report.target);
            // The server joins the picked reason's content and the typed text with "- ".
            assertEquals(reasons.get(2).getContent() + "- 他找我借钱", report.content);
        }
        // Her id is remembered under REPORT_USER_ID_INFO, and a second click of the menu entry
        // checks that stored value.
        assertTrue(ShareUtil.getUserString("REPORT_USER_ID_INFO", "").contains(her.userId + ""));

        clickReportInMenu(activity);
        // Reporting the same user again only shows the toast and starts no page.
        ImSession.await("told it is reported", () -> "你已举报过TA，我们会尽快处理".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Child 2 of the popup's content view is taken as the report entry, so this depends on the
     * order of the menu items.
     */
    private static void clickReportInMenu(ChatActivity activity) {
        activity.findViewById(R.id.iv_chat_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(2).performClick();
    }
}
