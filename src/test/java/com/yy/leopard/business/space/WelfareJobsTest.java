/*
 * Robolectric tests drive the welfare centre, the sign-in page and the main screen's welfare
 * guide, and check both what the screens show and the points the server holds for the signed-in
 * account. Each test gets its own session and account, made in setUp and closed in tearDown.
 * points() reads the balance from the server data under the store lock, shown() looks for a dialog
 * fragment by type, and taskRow() finds a task row by its title and scrolls it into view so its
 * button can be clicked. Posts come from SpaceJobsTest.publish, and taps that need spacing wait
 * through SpaceJobsTest.afterClickInterval.
 */
package com.yy.leopard.business.space;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.fastqa.FastQaGirlTest;
import com.yy.leopard.business.fastqa.girl.activity.TaskFastQaActivity;
import com.yy.leopard.business.gift.activity.GetIntegralActivity;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.space.activity.SignInActivity;
import com.yy.leopard.business.space.activity.WelfareActivity;
import com.yy.leopard.business.space.adapter.TaskAdapter;
import com.yy.leopard.business.space.dialog.SignInGetPointDialog;
import com.yy.leopard.business.space.dialog.WelfareGetPointDialog;
import com.yy.leopard.business.space.dialog.WelfareGuideDialog;
import com.yy.leopard.business.space.fragment.TaskQuickFragment;
import com.yy.leopard.event.AddSquareDynamicDataEvent;
import com.yy.leopard.socketio.ImSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.FastQaRoutes;
import standin.SpaceRoutes;
import standin.Store;

/**
 * Jobs 25 and 26 against the stand-in server: the welfare centre signs in on opening and pays a
 * finished task's reward, and opens a woman's Q&A tasks (job 16), which pay once answered; the
 * sign-in page signs in and doubles the day's reward after a post.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobsTest {
    private ImSession session;
    private Store.Account me;

    @Before
    public void setUp() {
        session = new ImSession();
        me = session.account(1, "小美", "");
        session.signIn(me);
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Reads the account's balance from the server under the store lock, so the amount paid is
     * checked apart from what the screen shows.
     */
    private int points() {
        synchronized (session.server.store()) {
            return SpaceRoutes.of(session.server).points(me.userId);
        }
    }

    /**
     * Matches with isInstance, so a subclass of the given type also counts; only fragments
     * currently in the manager are seen.
     */
    private static boolean shown(android.support.v4.app.FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls to the row of the task titled title; returns it, or null while it is not listed. */
    private static View taskRow(RecyclerView list, String title) {
        // Data indexes leave out the adapter's header rows, so the header count is added: with one
        // header, the task at i = 2 sits at adapter position 3.
        TaskAdapter adapter = (TaskAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (title.equals(adapter.getData().get(i).getTitle())) {
                int position = i + adapter.getHeaderLayoutCount();
                list.scrollToPosition(position);
                // Idling lets the scroll lay the row out before its view holder is asked for.
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                // A null holder means the row is not laid out yet; callers retry inside their
                // wait.
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    @Test
    public void welfareCentreSignsInAndPaysAFinishedTask() throws Exception {
        // A post made before the page opens puts the post task in the state where its reward can
        // be claimed.
        SpaceJobsTest.publish(session, me, "第一条动态");
        WelfareActivity page = Robolectric.buildActivity(WelfareActivity.class,
                new Intent(LeopardApp.getInstance(), WelfareActivity.class)).setup().get();
        ImSession.awaitPassingTime("sign-in dialog", () -> shown(page.getSupportFragmentManager(), SignInGetPointDialog.class));
        // Opening the centre signs in, and the server credits 10 points.
        assertEquals(10, points());
        TextView total = page.findViewById(R.id.tv_point);
        ImSession.awaitPassingTime("head", () -> "10".equals(total.getText().toString()));

        RecyclerView list = page.findViewById(R.id.recycler_view);
        ImSession.awaitPassingTime("tasks", () -> taskRow(list, "发布一条动态") != null);
        TextView claim = taskRow(list, "发布一条动态").findViewById(R.id.task_btn);
        assertEquals("领取奖励", claim.getText().toString());
        claim.performClick();
        ImSession.awaitPassingTime("reward", () -> shown(page.getSupportFragmentManager(), WelfareGetPointDialog.class));
        // Claiming the post task adds 30 points to the 10 from signing in, giving 40.
        assertEquals(40, points());
        ImSession.awaitPassingTime("head again", () -> "40".equals(total.getText().toString()));
    }

    @Test
    public void mainScreenOffersTheDaysWelfareAndListsQuickTasks() throws Exception {
        // The FROM_LOGIN extra is passed when the main screen is opened, and the welfare guide
        // dialog is then expected to appear.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(LeopardApp.getInstance(), MainActivity.class)
                .putExtra("KEY_FROM", MainActivity.FROM_LOGIN)).setup().get();
        ImSession.awaitPassingTime("welfare guide", () -> shown(main.getSupportFragmentManager(), WelfareGuideDialog.class));
        WelfareGuideDialog guide = ImSession.find(main.getSupportFragmentManager(), WelfareGuideDialog.class);
        // The guide shows the day's sign-in reward, 10积分.
        assertEquals("10积分", ((TextView) guide.getView().findViewById(R.id.number_tv)).getText().toString());
        guide.getView().findViewById(R.id.go_extract_btn).performClick();
        Intent welfare = shadowOf(main).getNextStartedActivity();
        assertEquals(WelfareActivity.class.getName(), welfare.getComponent().getClassName());

        // 去完成 on 首页开聊 sends her to tab 0, which then shows the quick tasks
        RecyclerView quick = ImSession.find(main.getSupportFragmentManager(), TaskQuickFragment.class).getView().findViewById(R.id.recycler);
        // Before the tab switch, the quick-task list is hidden.
        assertEquals(View.GONE, quick.getVisibility());
        // The welfare intent recorded from the guide is built into a real activity here, so its
        // task list can be used.
        RecyclerView list = Robolectric.buildActivity(WelfareActivity.class, welfare).setup().get().findViewById(R.id.recycler_view);
        ImSession.awaitPassingTime("tasks", () -> taskRow(list, "首页开聊") != null);
        taskRow(list, "首页开聊").findViewById(R.id.task_btn).performClick();
        // awaitStarted returns the started intent; its TAB extra must be 0.
        assertEquals(0, ImSession.awaitStarted(MainActivity.class).getIntExtra("TAB", -1));
        // After the switch, the list becomes visible with three quick tasks.
        ImSession.awaitPassingTime("quick tasks", () -> quick.getVisibility() == View.VISIBLE && quick.getAdapter().getItemCount() == 3);
    }

    @Test
    public void noticeTaskCompletesOnReturnWithNotificationsOn() throws Exception {
        NotificationManager notifications = LeopardApp.getInstance().getSystemService(NotificationManager.class);
        // Notifications are turned off first, so the notice task is still open when the page
        // loads.
        shadowOf(notifications).setNotificationsEnabled(false);
        ActivityController<WelfareActivity> controller = Robolectric.buildActivity(WelfareActivity.class,
                new Intent(LeopardApp.getInstance(), WelfareActivity.class)).setup();
        WelfareActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        ImSession.awaitPassingTime("tasks", () -> taskRow(list, "开启消息通知") != null);
        taskRow(list, "开启消息通知").findViewById(R.id.task_btn).performClick();
        // The task button opens the system notification settings for the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());

        // notifications turned on in the settings, then back to the welfare centre
        shadowOf(notifications).setNotificationsEnabled(true);
        // Pausing and resuming stands for coming back from settings, and the test expects
        // completion to be reported on that return.
        controller.pause().resume();
        ImSession.awaitPassingTime("task completed", () -> {
            synchronized (session.server.store()) {
                // Task id 3 must appear in the account's done set on the server.
                return SpaceRoutes.of(session.server).user(me.userId).done.contains(3L);
            }
        });
    }

    @Test
    public void womanAnswersTheQaTaskFromTheWelfareCentreAndItIsDone() throws Exception {
        ActivityController<WelfareActivity> controller = Robolectric.buildActivity(WelfareActivity.class,
                new Intent(LeopardApp.getInstance(), WelfareActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        ImSession.awaitPassingTime("novice Q&A task", () -> taskRow(list, "新人答题") != null);
        taskRow(list, "新人答题").findViewById(R.id.task_btn).performClick();
        Intent novice = ImSession.awaitStarted(TaskFastQaActivity.class);
        // The novice Q&A task is started with the TASK_NOVICE_QA id and the novice task type.
        assertEquals(FastQaRoutes.TASK_NOVICE_QA, novice.getLongExtra("taskId", 0));
        assertEquals(TaskFastQaActivity.TYPE_NOVICE_TASK, novice.getIntExtra("type", -1));
        TextView go = taskRow(list, "趣味问答").findViewById(R.id.task_btn);
        // Before answering, the trivia task's button still reads 去完成.
        assertEquals("去完成", go.getText().toString());
        go.performClick();
        // The centre is paused while the Q&A page runs, as it would be when the user leaves it.
        controller.pause();
        TaskFastQaActivity task = Robolectric.buildActivity(TaskFastQaActivity.class, ImSession.awaitStarted(TaskFastQaActivity.class)).setup().get();
        ImSession.awaitPassingTime("questions", () -> task.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        // The shared helper answers every question on the page.
        FastQaGirlTest.answerTheQaTask(task);
        // back in the welfare centre, the answered task pays its reward
        controller.resume();
        // After the resume, the refreshed row shows 领取奖励 and can be claimed.
        ImSession.awaitPassingTime("reward to claim", () -> "领取奖励".equals(((TextView) taskRow(list, "趣味问答").findViewById(R.id.task_btn)).getText().toString()));
        taskRow(list, "趣味问答").findViewById(R.id.task_btn).performClick();
        ImSession.awaitPassingTime("reward", () -> shown(controller.get().getSupportFragmentManager(), WelfareGetPointDialog.class));
    }

    @Test
    public void signInThenDoubleAfterPosting() throws Exception {
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class,
                new Intent(LeopardApp.getInstance(), SignInActivity.class)).setup().get();
        RecyclerView days = page.findViewById(R.id.recycler_view);
        // The week shows as seven day cells once the sign-in data load.
        ImSession.awaitPassingTime("week", () -> days.getChildCount() == 7);
        TextView first = days.getChildAt(0).findViewById(R.id.tv_state);
        assertEquals("签到", first.getText().toString());

        // Waits out the tap guard so the sign-in tap is not dropped as a double tap.
        SpaceJobsTest.afterClickInterval();
        days.getChildAt(0).findViewById(R.id.cl_main).performClick();
        ImSession.awaitPassingTime("signed", () -> "发动态领更多".equals(
                ((TextView) days.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));
        // Signing in also starts GetIntegralActivity.
        assertEquals(GetIntegralActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The first sign-in of the day pays 10 points.
        assertEquals(10, points());

        SpaceJobsTest.publish(session, me, "签到后发一条");
        // The event tells the page a post was made, because publishing over HTTP does not post it.
        EventBus.getDefault().post(new AddSquareDynamicDataEvent(null));
        ImSession.awaitPassingTime("double offered", () -> "奖励翻倍".equals(
                ((TextView) days.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));
        // The guard is waited out again before the second tap on the same cell.
        SpaceJobsTest.afterClickInterval();
        days.getChildAt(0).findViewById(R.id.cl_main).performClick();
        ImSession.awaitPassingTime("doubled", () -> "已签到".equals(
                ((TextView) days.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));
        // Doubling pays another 10 points: 10 + 10 = 20.
        assertEquals(20, points());
    }
}
