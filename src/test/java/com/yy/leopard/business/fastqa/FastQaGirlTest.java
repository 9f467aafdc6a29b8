/*
 * Tests the girl's Q&A task pages by opening TaskFastQaActivity for a task id and type. Answers go
 * through the answer field, the option list and the send button, and each step waits for the next
 * question number to show. What the server kept is read from FastQaRoutes: answers in order with
 * their type and info, and verdicts set with qa.review by user, question, status and reason. The
 * voice test swaps in ShadowMicrophone so that recording yields given bytes, which must match the
 * stored file. Other tests cover the best-answers page, the minimum-length toast, and the failure
 * reasons and other users' passed answers shown on a reopened task.
 */
package com.yy.leopard.business.fastqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.fastqa.girl.BestQaActivity;
import com.yy.leopard.business.fastqa.girl.activity.TaskFastQaActivity;
import com.yy.leopard.socketio.ImSession;
import com.yy.leopard.socketio.ShadowMicrophone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import standin.FastQaRoutes;
import standin.Store;

/**
 * Job 16 against the stand-in server: a girl answers the questions of a Q&A task (text and choice)
 * and sees her answers with their review on the best-answers page; a voice answer is uploaded and
 * sent as the stored audio's address. Then the rules it rests on:
 * the length of a text answer, an answer that did not pass coming back with its reason, passed
 * answers of others shown as examples.
 */
@RunWith(RobolectricTestRunner.class)
public class FastQaGirlTest {
    /**
     * Created in setUp, with girl as the signed-in sex-1 account.
     */
    private ImSession session;
    private Store.Account girl;

    @Before
    public void setUp() {
        session = new ImSession();
        girl = session.account(1, "小美", "");
        session.signIn(girl);
    }

    @After
    public void tearDown() {
        session.close();
    }

    private TaskFastQaActivity openTask() throws Exception {
        // Defaults to the Q&A task and its type.
        return openTask(FastQaRoutes.TASK_QA, TaskFastQaActivity.TYPE_QA);
    }

    private TaskFastQaActivity openTask(long taskId, int type) throws Exception {
        Intent intent = new Intent(LeopardApp.getInstance(), TaskFastQaActivity.class).putExtra("taskId", taskId)
                .putExtra("source", TaskFastQaActivity.SOURCE_WELFARE_CENTER).putExtra("type", type);
        TaskFastQaActivity activity = Robolectric.buildActivity(TaskFastQaActivity.class, intent).setup().get();
        // The page counts as ready once layout_content is visible, which happens after the
        // questions have loaded.
        ImSession.awaitPassingTime("questions", () -> activity.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Answers the three questions of the Q&A task (text, second choice, text) until it closes. */
    public static void answerTheQaTask(TaskFastQaActivity activity) throws Exception {
        answer(activity, "一起去海边看日落");
        // Each step waits until tv_question starts with the next number and a full-width colon, so
        // the next click lands on the new question.
        ImSession.awaitPassingTime("choice question", () -> text(activity, R.id.tv_question).startsWith("2："));
        ViewGroup options = activity.findViewById(R.id.layout_options);
        // Picks the option at index 1, which the server then stores as "1" in that answer's info.
        options.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_send).performClick();
        ImSession.awaitPassingTime("last question", () -> text(activity, R.id.tv_question).startsWith("3："));
        answer(activity, "收到了朋友的花");
        ImSession.awaitPassingTime("task done", activity::isFinishing);
    }

    private static String text(TaskFastQaActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void answer(TaskFastQaActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_answer)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void girlAnswersTheTaskAndSeesHerAnswers() throws Exception {
        TaskFastQaActivity activity = openTask();
        // Progress starts at 0 of 3.
        assertEquals("完成进度：0/3", text(activity, R.id.tv_progress));
        answerTheQaTask(activity);
        assertEquals("完成任务，等待审核", ShadowToast.getTextOfLatestToast());

        FastQaRoutes qa = FastQaRoutes.of(session.server);
        assertEquals(3, qa.answers.size());
        // The choice answer is stored as its option index.
        assertEquals("1", qa.answers.get(1).ansInfo);
        // Failing q3 with status -1 and a reason gives the best-answers page one failed answer to
        // count.
        qa.review(girl.userId, "q3", -1, "回答内容过于简单");
        BestQaActivity best = Robolectric.buildActivity(BestQaActivity.class).setup().get();
        RecyclerView list = best.findViewById(R.id.recycler_view);
        // The adapter can fill before its rows are laid out, so the item count and the child views
        // are awaited separately.
        ImSession.awaitPassingTime("answers", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("未通过 1", ((TextView) best.findViewById(R.id.tv_fail_num)).getText().toString());
        ImSession.awaitPassingTime("rows", () -> list.getChildCount() == 3);
        // Row 1, the choice answer, shows the chosen option's text rather than its index.
        assertEquals("成熟稳重型", ((TextView) list.getChildAt(1).findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowMicrophone.class)
    public void aVoiceAnswerIsUploadedAndSent() throws Exception {
        // The novice task's third question takes a voice answer.
        TaskFastQaActivity activity = openTask(FastQaRoutes.TASK_NOVICE_QA, TaskFastQaActivity.TYPE_NOVICE_TASK);
        answer(activity, "开朗 爱笑 善良");
        ImSession.awaitPassingTime("second question", () -> text(activity, R.id.tv_question).startsWith("2："));
        answer(activity, "海上钢琴师，很感人");
        ImSession.awaitPassingTime("voice question", () -> text(activity, R.id.tv_question).startsWith("3："));
        // These bytes are what the shadow microphone hands back as the recording.
        ShadowMicrophone.sound = "大家好，我是小美".getBytes(StandardCharsets.UTF_8);
        activity.findViewById(R.id.btn_record).performClick();
        // After the first press the record button must stay enabled, so that a second press can
        // stop the recording.
        assertTrue("recording can be stopped", activity.findViewById(R.id.btn_record).isEnabled());
        // Sleeps just over a second between start and stop, giving a recording longer than one
        // second.
        Thread.sleep(1100);
        activity.findViewById(R.id.btn_record).performClick();
        activity.findViewById(R.id.btn_send).performClick();

        FastQaRoutes qa = FastQaRoutes.of(session.server);
        ImSession.awaitPassingTime("task done", activity::isFinishing);
        assertEquals("完成任务，等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("完成进度：3/3", text(activity, R.id.tv_progress));
        assertEquals(3, qa.answers.size());
        // The third answer has ansType 2, and its info is a URL under the server's /files/ path.
        // The last path segment names the stored file, whose bytes must equal the recorded sound.
        assertEquals(2, qa.answers.get(2).ansType);
        String url = qa.answers.get(2).ansInfo;
        assertTrue(url.startsWith(session.server.baseUrl() + "/files/"));
        assertTrue(Arrays.equals(ShadowMicrophone.sound, session.server.store().file(url.substring(url.lastIndexOf('/') + 1)).bytes));
    }

    @Test
    public void aTooShortAnswerIsRefusedBeforeSending() throws Exception {
        TaskFastQaActivity activity = openTask();
        // A one-character answer is refused with the minimum-length toast, and /fastqa/answerQA is
        // never called.
        answer(activity, "好");
        assertEquals("最少输入2个字", ShadowToast.getTextOfLatestToast());
        assertTrue(session.server.calls().indexOf("/fastqa/answerQA") < 0);
    }

    @Test
    public void aFailedAnswerComesBackWithItsReasonAndOthersPassedAnswersAreShown() throws Exception {
        Store.Account other = session.account(1, "小丽", "");
        // Answers to q1 are posted straight to the server for two users. The other user is then
        // passed with 1, and the signed-in girl is failed with -1 and a reason.
        session.post(other, "/fastqa/answerQA", "{\"queId\":\"q1\",\"ansType\":0,\"ansInfo\":\"去游乐园坐摩天轮\"}");
        session.post(girl, "/fastqa/answerQA", "{\"queId\":\"q1\",\"ansType\":0,\"ansInfo\":\"随便\"}");
        FastQaRoutes qa = FastQaRoutes.of(session.server);
        qa.review(other.userId, "q1", 1, "");
        qa.review(girl.userId, "q1", -1, "回答内容过于简单");

        // Reopening the task shows the failure reason inside a visible failure layout.
        TaskFastQaActivity failed = openTask();
        assertEquals("回答内容过于简单", text(failed, R.id.tv_failure_reasons));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.layout_failure).getVisibility());

        // A third user who has not answered sees the other user's passed answer and nickname as
        // the example.
        Store.Account third = session.account(1, "小芳", "");
        session.signIn(third);
        TaskFastQaActivity example = openTask();
        assertEquals("去游乐园坐摩天轮", text(example, R.id.tv_good_answer));
        assertEquals("小丽", text(example, R.id.tv_good_nickname));
    }
}
