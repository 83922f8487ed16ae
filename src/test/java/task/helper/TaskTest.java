/*
 * Checks the task list on the mine tab: a watched-video task paying into the balance, a task at
 * its daily limit, receiving a completed task's reward from its row, clearing the user cache, and
 * the WeChat bind task. Before each test, TaskCache.instance is cleared so no list from an earlier
 * test survives. The main activity then opens on the mine tab, and set-up waits for the task
 * RecyclerView to fill and for pending requests to end. position() finds a task's row by keyId in
 * the cached list, which the tests treat as matching the adapter's order. reloadList() refills
 * that cache from the server.
 */
package task.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.core.RewardDialogs;
import app.dialog.TipDialog;
import app.events.EventHub;
import cn.ixsatro.idolcommune.GamesTestSupport;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import cn.ixsatro.idolcommune.ui.activity.WeChatBindActivity;
import cn.lanlelin.task.model.TaskListVo;
import cn.lanlelin.task.view.TaskView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J28 the task list of the mine tab on the backend stand-in.
 */
public class TaskTest extends GamesTestSupport {

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void openMineTab() {
        TaskCache.instance = null;
        main = openMain(-1);
        waitFor(() -> main.findViewById(R.id.view_task) != null);
        list = main.findViewById(R.id.view_task).findViewById(R.id.rv_content);
        // This waits for an adapter and at least one row. awaitRequests then lets the remaining
        // calls from the opening finish before the test starts changing state.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        awaitRequests();
    }

    private int position(String keyId) {
        List<TaskListVo> tasks = TaskCache.getInstance().getTaskList();
        for (int i = 0; i < tasks.size(); i++) {
            if (keyId.equals(tasks.get(i).getKeyId())) {
                return i;
            }
        }
        throw new AssertionError("no task " + keyId);
    }

    private String operationText(int position) {
        // The view holder must exist, so that position has to be laid out already.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_task_operation)).getText().toString();
    }

    /** Reloads the list as the tab does and shows it in the task view. */
    private void reloadList() {
        TaskHelper.loadTaskList(main, null);
        // The wait ends on any non-empty cache. Callers therefore clear TaskCache.instance first;
        // otherwise the old list would end the wait at once.
        waitFor(() -> !TaskCache.getInstance().getTaskList().isEmpty());
    }

    @Test
    public void aWatchedVideoTaskPaysItsRewardIntoTheBalance() {
        // the mall's watch task is kept apart from the list
        assertEquals("watch_mall_tv", TaskCache.getInstance().getWatchMallTask().getKeyId());
        long before = balance();
        clickItem(list, position("watch_tv"));
        ((TipDialog) showing(TipDialog.class)).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> showing(RewardDialogs.RewardListDialog.class) != null);
        assertEquals(before + 10, balance());
        // TaskRefreshEvent reloads the list: one of five done today
        waitFor(() -> TaskCache.getInstance().getTaskList().get(position("watch_tv")).getComplateNum() == 1);
    }

    @Test
    public void aTaskAtItsDailyLimitCannotBeStartedAgain() {
        // Five do-and-receive pairs fill the day's allowance of task 2, which the rows below read
        // as watch_tv. A sixth do_task is refused with 400.
        for (int i = 0; i < 5; i++) {
            int id = api("/mapi/task/do_task", "{\"taskId\":\"2\"}").getAsJsonObject("data").get("taskCompleteId").getAsInt();
            api("/mapi/task/receive_task_reward", "{\"taskCompleteId\":\"" + id + "\"}");
        }
        assertEquals(400, api("/mapi/task/do_task", "{\"taskId\":\"2\"}").get("res_code").getAsInt());
        TaskCache.instance = null;
        reloadList();
        ((TaskView) main.findViewById(R.id.view_task)).setTaskList(TaskCache.getInstance().getTaskList());
        int row = position("watch_tv");
        clickItem(list, row);
        // At the limit the row reads 已完成, and the click opens no TipDialog.
        assertEquals("已完成", operationText(row));
        assertNull(showing(TipDialog.class));
    }

    @Test
    public void aCompletedTaskIsReceivedFromItsRow() {
        // Signing in directly through the API completes the daily sign-in task. The row then
        // offers 领取, and clicking it pays 5 into the balance.
        api("/mapi/sign/sign_in", "{\"signDay\":1}");
        TaskCache.instance = null;
        reloadList();
        ((TaskView) main.findViewById(R.id.view_task)).setTaskList(TaskCache.getInstance().getTaskList());
        int row = position("sign_daily");
        long before = balance();
        clickItem(list, row);
        assertEquals("领取", operationText(row));
        waitFor(() -> showing(RewardDialogs.RewardListDialog.class) != null);
        assertEquals(before + 5, balance());
        // The same completion cannot be paid twice: a second receive call gets a res_code other
        // than 200.
        assertFalse(api("/mapi/task/receive_task_reward", "{\"taskCompleteId\":\""
                + TaskCache.getInstance().getTaskList().get(row).getTaskCompleteId() + "\"}").get("res_code").getAsInt() == 200);
    }

    @Test
    public void aClearedTaskListKeepsNoWatchTaskOfTheLastUser() {
        // Clearing the user cache must also drop the mall's watch task that is kept apart from the
        // list.
        app.ad.core.AppDataManager.clearUserCache();
        assertNull(TaskCache.getInstance().getWatchMallTask());
    }

    @Test
    public void theBindWeChatTaskBindsTheGuestThroughTheBindScreen() {
        clickItem(list, position("bind_wx"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeChatBindActivity.class.getName(), next.getComponent().getClassName());
        // The bind screen is built from the started intent so that it is alive to receive the
        // authorisation reply.
        Robolectric.buildActivity(WeChatBindActivity.class, next).setup();

        SendAuth.Resp reply = new SendAuth.Resp();
        reply.code = "task-code";
        // A SendAuth.Resp carrying a code, posted through EventHub, plays the WeChat SDK's answer.
        // The server must then report the account bound, and the mine tab's name must change from
        // the guest label.
        EventHub.getInstance().notifyMessage(reply);
        waitFor(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, api("/mapi/userinfo/get_use_info", "{}").getAsJsonObject("data").get("isBindingWechatAccount").getAsInt());
        TextView name = main.findViewById(R.id.tv_name);
        waitFor(() -> !"游客".equals(name.getText().toString()));
    }
}
