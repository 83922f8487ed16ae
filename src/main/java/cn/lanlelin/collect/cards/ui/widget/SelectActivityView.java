/*
 * Compound view that shows activities in a three-column grid and passes the tapped item to the
 * callback.
 */
package cn.lanlelin.collect.cards.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixsatro.idolcommune.R;
import cn.lanlelin.collect.cards.model.DebrisCollectionDto;
import cn.lanlelin.collect.cards.ui.adapter.CollectActivityAdapter;

import com.zhang.library.adapter.callback.ItemClickListener;

import java.util.List;

/**
 * 福利卡活动列表：点选一个活动即参加
 */
public class SelectActivityView extends FrameLayout {

    public interface Callback {
        void onActivitySelected(DebrisCollectionDto dto);
    }

    /**
     * The adapter is created with the view, so setActivityList works right after construction.
     */
    public CollectActivityAdapter adapter = new CollectActivityAdapter();
    public Callback callback;

    public SelectActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select_activity, this);
        RecyclerView recyclerView = findViewById(R.id.rv_activity);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        // The callback is read at click time, so it can be set after construction. Without a
        // callback, taps are ignored.
        adapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<DebrisCollectionDto>() {
            @Override
            public void onItemClick(View view, DebrisCollectionDto data, int position) {
                if (callback != null) {
                    callback.onActivitySelected(data);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the items the grid shows. Taps report items from the list given here.
     */
    public void setActivityList(List<DebrisCollectionDto> list) {
        adapter.getDataHolder().setDataList(list);
    }
}
