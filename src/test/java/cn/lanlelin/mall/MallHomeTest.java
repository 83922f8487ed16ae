/*
 * Drives the mall tab of the main screen under Robolectric and checks its category tabs, the paged
 * goods grid of each category, the banner and a failed refresh. Four of the five tests open the
 * main activity with openMain(0). They find the MallFragment among the activity's fragments with
 * mall() and reach one category's MallListFragment through the pager's TabFragmentAdapter with
 * page(). Every asynchronous load is awaited with waitFor before anything is asserted. row() lays
 * a RecyclerView out so that a given position has a view holder to click or read. The last test
 * builds an AnimationSequencer by hand and drives its animation's clock directly.
 */
package cn.lanlelin.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;
import anim.sequence.AnimationSequencer;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import cn.ixsatro.idolcommune.ui.fragment.MallFragment;
import cn.lanlelin.mall.fragment.MallListFragment;
import cn.lanlelin.quicklibrary.ui.adapter.TabFragmentAdapter;
import cn.lanlelin.truntables.ui.activity.TurntableActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J16: the mall tab, its category tabs and the paged goods grid of each category. */
public class MallHomeTest extends MallTestSupport {

    /**
     * Returns the first MallFragment attached to the support fragment manager. Throwing
     * AssertionError instead of returning null makes a missing tab fail here rather than as a
     * later NullPointerException.
     */
    private static MallFragment mall(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment) return (MallFragment) f;
        }
        throw new AssertionError("no mall tab");
    }

    private static MallListFragment page(MallFragment mall, int index) {
        // The pager gets its adapter only after the tabs load, so the wait must come first. Both
        // casts assume every page of this pager is a MallListFragment.
        waitFor(() -> mall.viewPager.getAdapter() != null);
        return (MallListFragment) ((TabFragmentAdapter) mall.viewPager.getAdapter()).getItem(index);
    }

    @Test
    public void categoryGridLoadsNextPagesUntilTheShortLastOne() {
        MallFragment mall = mall(openMain(0));
        MallListFragment list = page(mall, 0);
        // The first page holds 10 goods. pageNumber already reads 2 after it, so it counts the
        // next page to ask for, not the page on screen.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(3, mall.getTabAdapter().getItemCount());
        assertEquals("1", list.type);
        assertEquals(2, list.pageNumber);

        // scrolling to the end asks for page 2: 2 goods, shorter than the page size, so the last
        row(list.recyclerView, 9);
        // Row 9 is bound first so that the last item is laid out. onScrolled is then called by
        // hand to run the end-of-list check that a real scroll would trigger.
        list.recyclerView.onScrolled(0, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The total is 10 + 2 = 12 goods, and pageNumber moves on to 3.
        assertEquals(3, list.pageNumber);

        // A one-element array lets the lambda record the call, because locals captured by a lambda
        // must be effectively final.
        boolean[] asked = {false};
        list.recyclerView.setOnLoadingListener(() -> asked[0] = true);
        // After the short page, no further load may be asked for, so reaching row 11 (the last of
        // 12) and scrolling again must leave the flag false.
        row(list.recyclerView, 11);
        list.recyclerView.onScrolled(0, 10);
        assertFalse(asked[0]);
    }

    @Test
    public void tappingATabShowsThatCategoryWithSoldOutGoodsDisabled() {
        MallFragment mall = mall(openMain(0));
        // Tabs load asynchronously. Clicking before three rows exist would find no view holder at
        // position 1.
        waitFor(() -> mall.getTabAdapter().getItemCount() == 3);
        row(mall.tabRecyclerView, 1).performClick();
        assertEquals(1, mall.viewPager.getCurrentItem());
        // The tab label shows the choice through its selected state, read from a freshly laid-out
        // row.
        assertTrue(((TextView) row(mall.tabRecyclerView, 1).findViewById(R.id.tv_text)).isSelected());

        MallListFragment list = page(mall, 1);
        // The second category holds a single good, which is sold out, so its button is disabled
        // and shows the sold-out text.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        TextView operation = row(list.recyclerView, 0).findViewById(R.id.tv_operation);
        assertFalse(operation.isEnabled());
        assertEquals("已兑完", operation.getText().toString());
    }

    @Test
    public void bannerShowsTheMallSlotAndItsTapOpensThePage() {
        // The banner reads its slot from the business global info, so that info is fetched and
        // awaited before the main screen is built.
        LaunchHelper.fetchGlobalInfo(RuntimeEnvironment.getApplication());
        waitFor(() -> GlobalDataStore.getInstance().getBusinessGlobalInfo() != null);
        MainActivity main = openMain(0);
        MallFragment mall = mall(main);
        assertEquals(View.VISIBLE, mall.banner.getVisibility());
        assertEquals(1, mall.banner.getRealCount());

        ViewPager2 pager = mall.banner.getViewPager2();
        // The banner's pages live in the RecyclerView that is ViewPager2's first child. Clicking
        // the current page must start TurntableActivity, which is read back from the activity's
        // shadow.
        row((RecyclerView) pager.getChildAt(0), pager.getCurrentItem()).performClick();
        assertEquals(TurntableActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndKeepsTheGoods() {
        MallListFragment list = page(mall(openMain(0)), 0);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // From here on, the reload is expected to fail. The spinner is switched on by hand so the
        // test can watch the failure path switch it off, while the 10 goods already shown must
        // stay.
        pointAtAStoppedServer();
        list.swipeRefreshLayout.setRefreshing(true);
        list.reloadFirstPage();
        waitFor(() -> !list.swipeRefreshLayout.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** The gift box's sequencer: stopped after its pass ended, then started again, it plays again. */
    @Test
    public void giftBoxSequenceStartsAgainAfterACancel() {
        View view = new View(RuntimeEnvironment.getApplication());
        Animation step = new AlphaAnimation(1f, 0.5f);
        step.setDuration(100);
        AnimationSequencer sequencer = new AnimationSequencer().setView(view).addAnimation(step);
        int[] starts = {0};
        sequencer.callback = new AnimationSequencer.SequenceCallback() {
            public void onStart(AnimationSequencer s) { starts[0]++; }
            public void onRepeat(AnimationSequencer s, int loopCount) { }
            public void onEnd(AnimationSequencer s) { }
        };
        Transformation frame = new Transformation();
        // getTransformation drives the step's clock: time 0 starts the 100 ms step, and time 200
        // lies past its end, so the pass is over before cancel is called.
        sequencer.start();
        step.getTransformation(0, frame);
        step.getTransformation(200, frame);
        sequencer.cancel();

        sequencer.start();
        // The restart must set the same step on the view again. The onStart count of 2 then shows
        // the sequence began twice.
        assertSame(step, view.getAnimation());
        step.getTransformation(1000, frame);
        assertEquals(2, starts[0]);
    }
}
