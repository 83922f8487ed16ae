/*
 * Base for paged list fragments. onViewCreated runs the subclass hooks in order and then refresh,
 * and a subclass passes each loaded page to setPageData. setPageData appends the page to dataList,
 * advances the page counters, pushes the list to the adapter and reports the load to
 * ListLoadHelper.
 */
package cn.ixsatro.idolcommune.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhang.library.adapter.BaseRecyclerAdapter;

import app.ad.core.ListLoadHelper;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表 Fragment：下拉刷新、上拉加载更多。每拿到一页非空数据，页码前进一页；
 * 比 pageSize 短的一页是最后一页，之后不再加载更多。
 * page / pageNumber、recyclerAdapter / baseAdapter、setPageData / bindPage 是子类用的两套名字。
 */
public abstract class AutoRefreshFragment<VH extends RecyclerView.ViewHolder, T> extends Fragment implements View.OnClickListener {
    public View rootView;
    public Activity activity;
    public MyRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView.Adapter<VH> recyclerAdapter;
    public RecyclerView.Adapter<VH> baseAdapter;
    public List<T> dataList = new ArrayList<>();
    /**
     * 下一次要请求的页码
     */
    public int page = 1;
    public int pageNumber = 1;
    public int pageSize = 10;
    /**
     * 饭团变化时是否重新加载第一页
     */
    public boolean needRefresh = true;
    /**
     * 适配器数据换成新列表时，dataList 跟着指向它
     */
    public BaseRecyclerAdapter.DataHolder.DataChangeCallback<T> dataObserver = new BaseRecyclerAdapter.DataHolder.DataChangeCallback<T>() {
        @Override
        public void onDataChanged(List<T> list) {
            dataList = list;
        }
    };

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first so the subclass can set recyclerView, swipeRefreshLayout and the
        // adapters, which the later hooks and setPageData use. setupAdapter, onPrepare, initData
        // and refresh do nothing by default.
        initViews();
        setupAdapter();
        onPrepare();
        initData();
        refresh();
    }

    /**
     * Valid only after onCreateView has set rootView.
     */
    public <V extends View> V findView(int id) {
        return rootView.findViewById(id);
    }

    public void setupAdapter() {
    }

    public void onPrepare() {
    }

    public void initData() {
    }

    /**
     * 重新加载第一页
     */
    public void refresh() {
    }

    /**
     * 把 dataList 交给适配器
     */
    @SuppressWarnings("unchecked")
    public void refreshData() {
        // Only baseAdapter is updated, and only when it is a BaseRecyclerAdapter; a
        // recyclerAdapter gets no data here.
        if (baseAdapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter<T>) baseAdapter).getDataHolder().setDataList(dataList);
        }
    }

    public void onLoadComplete() {
    }

    public void bindPage(boolean reset, List<T> items) {
        setPageData(reset, items);
    }

    public void setPageData(boolean reset, List<T> items) {
        recyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        // reset clears the list but leaves page and pageNumber unchanged, so a refresh must set
        // them back to 1 before requesting.
        if (reset) {
            dataList.clear();
        }
        if (items != null && !items.isEmpty()) {
            dataList.addAll(items);
            // Trace with pageSize 10: a full page of 10 moves page from 1 to 2 and leaves more
            // loading open. A next page of 4 moves it to 3 and is then followed by onLoadError,
            // the same call an empty page gets.
            page++;
            pageNumber++;
            refreshData();
            ListLoadHelper.onLoadSuccess(recyclerView, swipeRefreshLayout, getListAdapter());
            if (items.size() < pageSize) {
                ListLoadHelper.onLoadError(recyclerView, swipeRefreshLayout, getListAdapter(), null);
            }
        } else {
            // An empty or null page leaves the counters unchanged but still pushes dataList, so a
            // reset with no items shows an empty list.
            refreshData();
            ListLoadHelper.onLoadError(recyclerView, swipeRefreshLayout, getListAdapter(), null);
        }
        onLoadComplete();
    }

    private RecyclerView.Adapter<VH> getListAdapter() {
        // recyclerAdapter wins when both adapters are set.
        return recyclerAdapter != null ? recyclerAdapter : baseAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
