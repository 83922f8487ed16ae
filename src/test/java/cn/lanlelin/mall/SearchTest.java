/*
 * Opens SearchActivity directly and checks search by hot word, search by typed text, and the
 * empty-result path, all judged by the result list's size. open() waits until the hot-word list
 * shows two entries, so each test starts with the hot words loaded. input() and results() read the
 * query field and the result adapter's item count.
 */
package cn.lanlelin.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FeedbackDialog;
import cn.ixsatro.idolcommune.R;
import cn.lanlelin.mall.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J17: hot words, a search by hot word and by text, and "apply for goods" on an empty result. */
public class SearchTest extends MallTestSupport {

    private static SearchActivity open() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.rv_hot_key)).getAdapter().getItemCount() == 2);
        return search;
    }

    private static EditText input(SearchActivity search) {
        return search.findViewById(R.id.et_input);
    }

    private static int results(SearchActivity search) {
        return ((RecyclerView) search.findViewById(R.id.rv_content)).getAdapter().getItemCount();
    }

    @Test
    public void searchByHotWordAndByText() {
        SearchActivity search = open();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_hot_key).getVisibility());

        // Clicking the first hot word fills the field with that word and searches at once. The
        // hot-word block is gone once the five results are in.
        row(search.findViewById(R.id.rv_hot_key), 0).performClick();
        assertEquals("应援", input(search).getText().toString());
        waitFor(() -> results(search) == 5);
        assertEquals(View.GONE, search.findViewById(R.id.layout_hot_key).getVisibility());

        input(search).setText("保温");
        // onEditorAction with the search action imitates the keyboard's search key, which is the
        // path a typed query takes.
        input(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results(search) == 1);
        // When there is a result, the apply-for-goods link stays hidden.
        assertEquals(View.GONE, search.findViewById(R.id.tv_join).getVisibility());
    }

    @Test
    public void emptyResultOffersApplyingForGoodsAndClearGoesBack() {
        SearchActivity search = open();
        input(search).setText("天文望远镜");
        input(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The empty result is recognised by the link appearing, and the empty message must quote
        // the query.
        waitFor(() -> search.findViewById(R.id.tv_join).getVisibility() == View.VISIBLE);
        assertEquals(0, results(search));
        assertTrue(((TextView) search.findViewById(R.id.tv_result_empty)).getText().toString().contains("天文望远镜"));

        // The link opens a FeedbackDialog. The clear button then brings back the hot-word block
        // and hides the link again.
        search.findViewById(R.id.tv_join).performClick();
        assertNotNull(showing(FeedbackDialog.class));

        search.findViewById(R.id.iv_clear).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_hot_key).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_join).getVisibility());
    }
}
