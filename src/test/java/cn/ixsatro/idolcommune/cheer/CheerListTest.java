/*
 * Tests CheerListFragment, hosted in a bare FragmentActivity, against the call_active/page data.
 * The field page holds the next page to request: it starts at 1 and reads 2 after the first reply,
 * whatever the page size. A page size of 1 splits the two cheers over two pages to exercise
 * load-more, while 10 fetches both at once for the refresh and row tests.
 */
package cn.ixsatro.idolcommune.cheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.CheerDetailActivity;
import cn.ixsatro.idolcommune.ui.fragment.CheerListFragment;

import org.junit.Test;

/** J21: the cheer tab pages through call_active/page and opens a cheer. */
public class CheerListTest extends AppTestBase {

    /**
     * pageSize is set before hosting, because hosting creates the views and sends the first
     * request with that size.
     */
    private CheerListFragment open(int pageSize) {
        CheerListFragment fragment = new CheerListFragment();
        fragment.pageSize = pageSize;
        return CheerTestSupport.host(fragment);
    }

    @Test
    public void listPagesForwardAndOpensTheTappedCheer() {
        CheerListFragment fragment = open(1);
        waitFor(() -> fragment.obtainAdapter().getItemCount() == 1);
        assertEquals(2, fragment.page);

        // load-more asks for the next page and appends it
        CheerTestSupport.layout(fragment.recyclerView);
        // After layout, a downward scroll triggers load-more. The second page is appended, and
        // page moves from 2 to 3.
        fragment.recyclerView.onScrolled(0, 10);
        waitFor(() -> fragment.obtainAdapter().getItemCount() == 2);
        assertEquals(3, fragment.page);

        CheerTestSupport.clickRow(fragment.recyclerView, 1);
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(CheerDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 belongs to the cheer with id "2", and its id is passed on in the same extra the
        // detail screen reads.
        assertEquals("2", next.getStringExtra("key_cheer_info_id"));
    }

    @Test
    public void refreshReplacesTheListWithTheFirstPage() {
        CheerListFragment fragment = open(10);
        waitFor(() -> fragment.obtainAdapter().getItemCount() == 2);

        // what the swipe listener does
        fragment.page = 1;
        // page is reset to 1 before the request. Afterwards page reads 2 again and the list still
        // holds 2 rows, so the first page replaced the old rows instead of being appended.
        fragment.requestCheerList();
        waitFor(() -> fragment.page == 2);
        assertEquals(2, fragment.obtainAdapter().getItemCount());
    }

    @Test
    public void rowsShowGoingAndEndedStateAndPrizeNames() {
        CheerListFragment fragment = open(10);
        waitFor(() -> fragment.obtainAdapter().getItemCount() == 2);
        CheerTestSupport.layout(fragment.recyclerView);
        TextView going = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reward_label);
        TextView over = fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_reward_label);
        assertEquals("进行中", going.getText().toString());
        // The running cheer's label is also drawn in its selected state, while the ended one shows
        // a different text.
        assertTrue(going.isSelected());
        assertEquals("已结束", over.getText().toString());
        TextView rewards = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reward);
        // A row lists the prize names of its cheer, one per line.
        assertEquals("签名照\n定制抱枕", rewards.getText().toString());
    }
}
