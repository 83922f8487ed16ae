/*
 * Runs the mall search screen: a text box, a wrapping list of hot words and a two-column result
 * grid. Hot words load when the screen is created. A search starts from the keyboard's search
 * action, from tapping a hot word, or again whenever a CurrencyChangeEvent arrives. Each search
 * goes through performSearch, which either resets the screen to its idle state or asks MallApi for
 * results; on success it fills the result adapter and reloads the hot words without changing
 * whether they are shown. When a search comes back empty, a join button opens a FeedbackDialog,
 * which an activity result can later add uploaded image URLs to.
 */
package cn.lanlelin.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.mall.adapter.MallListAdapter;
import cn.lanlelin.mall.adapter.SearchHotKeyAdapter;
import cn.lanlelin.mall.model.GoodsHotSearchListVo;
import cn.lanlelin.mall.model.GoodsListVo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.event.CurrencyChangeEvent;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.ui.activity.base.BaseEventActivity;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import framework.base.core.utils.media.UriFileUtils;
import app.base.framework.common.util.TitleBarHelper;
import core.base.framework.utils.upload.ImageUploader;
import app.ui.view.StatusBarUtil;
import app.goods.api.ExchangeHelper;
import app.goods.api.MallApi;
import app.ad.core.SdkInitializer;
import app.dialog.FeedbackDialog;
import com.zhang.library.adapter.callback.ItemClickListener;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseEventActivity {

    EditText searchInput;
    ImageView clearButton;
    RecyclerView contentList;

    RecyclerView hotKeyList;
    SearchHotKeyAdapter hotKeyAdapter;
    View hotKeyLayout;

    /**
     * Created lazily by createResultAdapter and then reused, so the grid and every later data
     * update share one instance with one click listener.
     */
    private MallListAdapter resultAdapter;
    private TextView joinButton;
    /**
     * Created on the first join tap and kept, so a later image upload adds its URLs to the same
     * dialog; it stays null until that tap.
     */
    private FeedbackDialog dialog;
    private TextView emptyView;

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Every view must be looked up before the setup calls below, since they read these fields;
     * onCreate calls this only after setContentView.
     */
    private void initView() {
        TitleBarHelper.adaptTitleBar(findViewById(R.id.view_title));
        this.searchInput = findViewById(R.id.et_input);
        this.clearButton = findViewById(R.id.iv_clear);
        this.contentList = findViewById(R.id.rv_content);
        this.emptyView = findViewById(R.id.tv_result_empty);
        this.joinButton = findViewById(R.id.tv_join);
        this.joinButton.setOnClickListener(this);
        this.hotKeyLayout = findViewById(R.id.layout_hot_key);
        this.hotKeyList = findViewById(R.id.rv_hot_key);

        setupSearchInput();
        setupResultList();
        setupHotKeyList();

        // The back button has no case of its own in onClick, so its tap falls through to the base
        // class.
        findViewById(R.id.iv_back).setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, whatever its request code.
        if (data == null) {
            return;
        }
        // Only request code 1003 is handled: the returned URI becomes a file path, which is sent
        // to ImageUploader as a one-element list.
        if (requestCode == 1003) {
            final String file = UriFileUtils.getFilePath(activity, data.getData());
            ArrayList<String> list = new ArrayList<>();
            list.add(file);
            ImageUploader.uploadImages(appContext, list, new ResponseCallback() {
                @Override
                public void onSuccessResponse(Object object) {
                    // The success payload is taken as a list of URLs; each is added to the
                    // feedback dialog, and they are dropped if the dialog was never created.
                    ArrayList<String> list = (ArrayList<String>) object;
                    for (String url : list) {
                        if (dialog != null) {
                            dialog.addImage(url);
                        }
                    }
                }

                @Override
                public void onErrorResponse(ResponseBean responseException) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join:
                if (dialog == null) {
                    dialog = new FeedbackDialog(activity, null);
                }
                dialog.show();
                break;
            case R.id.iv_clear:
                // Setting null text also fires afterTextChanged, which hides the clear button; the
                // remaining steps match the idle reset in performSearch.
                searchInput.setText(null);
                createResultAdapter().getDataHolder().setDataList(null);
                StatusBarUtil.setVisible(hotKeyLayout, true);
                StatusBarUtil.setVisible(emptyView, false);
                StatusBarUtil.setVisible(joinButton, false);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);

        // The layout must be set before initView, whose findViewById calls depend on it.
        setContentView(R.layout.activity_search);
        initView();

        // Hot words load once here with layout updates on, so their section appears only if words
        // come back.
        loadInitialHotKeys();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy.
        SdkInitializer.clearMemory(this);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // A currency change reruns the current text search with no hot-word id; if the box is
        // empty, this resets the screen instead.
        if (event instanceof CurrencyChangeEvent) {
            searchAll();
        }
    }

    private MallListAdapter createResultAdapter() {
        if (resultAdapter == null) {
            resultAdapter = new MallListAdapter();
            // The listener is registered only once, when the adapter is first built. The clicked
            // view's id picks the action, matching the two buttons MallListAdapter dispatches
            // clicks from.
            resultAdapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<GoodsListVo>() {
                @Override
                public void onItemClick(View v, GoodsListVo goodsListVo, int position) {
                    if (v.getId() == R.id.tv_operation) {
                        ExchangeHelper.exchangeGoods(activity, goodsListVo);
                    } else if (v.getId() == R.id.iv_favorite) {
                        ExchangeHelper.toggleFavorite(activity, goodsListVo, new ResponseCallback() {
                            @Override
                            public void onSuccessResponse(Object object) {
                                // After a favorite toggle succeeds, the whole grid is rebound; an
                                // error changes nothing.
                                createResultAdapter().notifyDataSetChanged();
                            }

                            @Override
                            public void onErrorResponse(ResponseBean responseException) {

                            }
                        });
                    }
                }
            });
        }
        return resultAdapter;
    }

    private SearchHotKeyAdapter createHotKeyAdapter() {
        if (hotKeyAdapter == null) {
            hotKeyAdapter = new SearchHotKeyAdapter();
            hotKeyAdapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<GoodsHotSearchListVo>() {
                @Override
                public void onItemClick(View v, GoodsHotSearchListVo goodsHotSearchListVo, int position) {
                    // The hot word fills the box with the cursor at its end (position 3 for a
                    // three-letter word, 0 when the word is empty). The search then sends both
                    // that text and the hot word's id.
                    searchInput.setText(goodsHotSearchListVo.getHotWord());
                    searchInput.setSelection(TextUtils.isEmpty(goodsHotSearchListVo.getHotWord()) ? 0 : goodsHotSearchListVo.getHotWord().length());
                    performSearch(goodsHotSearchListVo.getId());
                }
            });
        }
        return hotKeyAdapter;
    }

    private void loadInitialHotKeys() {
        loadHotKeys(true);
    }

    /**
     * updateLayout is true only for the first load; after a search it is false, so refreshed words
     * do not bring back the section that performSearch hid.
     */
    private void loadHotKeys(final boolean updateLayout) {
        MallApi.getHotWords(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object object) {
                AppResponseDto dto = (AppResponseDto) object;
                if (dto == null) {
                    return;
                }
                List<GoodsHotSearchListVo> goodsHotSearchListVoList = (List<GoodsHotSearchListVo>) dto.data;
                createHotKeyAdapter().getDataHolder().setDataList(goodsHotSearchListVoList);
                if (updateLayout) {
                    // With a null or empty list, the section stays hidden.
                    StatusBarUtil.setVisible(hotKeyLayout, goodsHotSearchListVoList != null && !goodsHotSearchListVoList.isEmpty());
                }
            }

            @Override
            public void onErrorResponse(ResponseBean responseException) {

            }
        });
    }

    private void setupSearchInput() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box holds text.
                StatusBarUtil.setVisible(clearButton, !TextUtils.isEmpty(s));
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAll();
                    return true;
                }
                return false;
            }
        });
    }

    private void setupResultList() {
        // The layout manager is set before the adapter, so
        // MallListAdapter.onAttachedToRecyclerView finds a GridLayoutManager and installs its span
        // lookup; two spans give two goods per row.
        contentList.setLayoutManager(new GridLayoutManager(activity, 2));
        // Two dividers with the same drawable, one for each direction, leave gaps both between
        // columns and between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(AppContext.getDrawable(R.drawable.decoration_transparent_5));
        contentList.addItemDecoration(itemDecoration);
        itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(AppContext.getDrawable(R.drawable.decoration_transparent_5));
        contentList.addItemDecoration(itemDecoration);
        contentList.setAdapter(createResultAdapter());
    }

    private void setupHotKeyList() {
        // Flexbox lays the hot words out in wrapping rows.
        hotKeyList.setLayoutManager(new FlexboxLayoutManager(activity));
        hotKeyList.setAdapter(createHotKeyAdapter());
    }

    /**
     * Searches by typed text only; used by the keyboard action and by currency changes.
     */
    private void searchAll() {
        performSearch(null);
    }

    /**
     * A search needs text or a hot-word id. With neither, no request is made and the screen goes
     * back to its idle state, as the clear button leaves it. Otherwise page 1 with 30 items is
     * requested. Hot keys are hidden before the request, so they stay hidden if it fails.
     */
    private void performSearch(String hotwordId) {
        // The text is read once here, and the empty-result message uses this copy, not whatever
        // the box holds when the response arrives.
        String input = searchInput.getText().toString();
        if (TextUtils.isEmpty(input) && TextUtils.isEmpty(hotwordId)) {
            createResultAdapter().getDataHolder().setDataList(null);
            StatusBarUtil.setVisible(hotKeyLayout, true);
            StatusBarUtil.setVisible(emptyView, false);
            StatusBarUtil.setVisible(joinButton, false);
            return;
        }
        StatusBarUtil.setVisible(hotKeyLayout, false);
        MallApi.searchGoods(activity, input, hotwordId, 1, 30, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object object) {
                AppResponseDto dto = (AppResponseDto) object;
                // A null response leaves the results unchanged and the hot keys hidden.
                if (dto == null) {
                    return;
                }
                List<GoodsListVo> goodsListVoList = (List<GoodsListVo>) dto.data;
                createResultAdapter().getDataHolder().setDataList(goodsListVoList);
                // One isEmpty check drives both the empty message and the join button, so here
                // they appear and disappear together.
                boolean empty = CollectionUtils.isEmpty(goodsListVoList);
                StatusBarUtil.setVisible(emptyView, empty);
                StatusBarUtil.setVisible(joinButton, empty);
                emptyView.setText(AppContext.formatString(R.string.search_result_empty, input));
                // Hot words are fetched again without touching their visibility.
                loadHotKeys(false);
            }

            @Override
            public void onErrorResponse(ResponseBean responseException) {
            }
        });
    }
}
