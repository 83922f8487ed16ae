/*
 * Shows a list of doll-machine prizes above a horizontal strip of recent winners that scrolls by
 * itself. onCreate inflates the view binding, sets up both RecyclerViews in initView, and then
 * starts two separate network requests whose results replace each adapter's data list. Both
 * adapters are created lazily by their getters, so the view setup and the response callbacks share
 * the same instances. The scroll is a runnable that reposts itself on AppContext's handler:
 * onResume starts it, and onPause and onDestroy remove it, so it runs only between resume and
 * pause.
 */
package cn.lanlelin.probability.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lanlelin.probability.adapter.DollMarqueeAdapter;
import cn.lanlelin.probability.adapter.DollPrizeAdapter;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.DollMachinePrizeInfo;
import cn.ixsatro.idolcommune.data.model.DollMarqueeModel;
import cn.ixsatro.idolcommune.databinding.ActivityDollPrizePreviewBinding;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.base.framework.common.util.TitleBarHelper;
import app.account.AccountApi;

import java.util.List;

public class DollPrizePreviewActivity extends BaseActivity {

    // Scrolls the marquee list by one pixel every 10 ms
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run moves the strip 1 pixel and schedules the next run, at most about 100
            // pixels per second. The strip never hits an end because DollMarqueeAdapter reports
            // Integer.MAX_VALUE items once it has data.
            binding.rvMarquee.scrollBy(1, 0);
            AppContext.getHandler().postDelayed(scrollRunnable, 10);
        }
    };
    /**
     * Assigned in onCreate before initView. scrollRunnable also reads it, which is safe because
     * the runnable is first posted in onResume, after onCreate.
     */
    public ActivityDollPrizePreviewBinding binding;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DollPrizePreviewActivity.class));
    }

    public DollPrizeAdapter prizeAdapter;

    public final void initView() {
        TitleBarHelper.apply(binding.rvMarquee);
        binding.rvContent.setAdapter(getPrizeAdapter());
        Drawable drawable = AppContext.getDrawable(R.mipmap.guizi_jiazi_hong);
        // Replaces the default divider between prize rows with the drawable loaded just above.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(drawable);
        binding.rvContent.addItemDecoration(dividerItemDecoration);

        binding.rvMarquee.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rvMarquee.setAdapter(getMarqueeAdapter());
        // Returning true consumes every touch event, so the user cannot drag or fling the strip.
        // Only scrollRunnable moves it.
        binding.rvMarquee.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Taps on the close icon go to this activity's onClick, which it inherits from
        // BaseActivity.
        binding.ivClose.setOnClickListener(this);
    }

    /**
     * Created on the first call and reused after that, so initView and the response callback work
     * on the same adapter.
     */
    public final DollPrizeAdapter getPrizeAdapter() {
        if (null == prizeAdapter)
            this.prizeAdapter = new DollPrizeAdapter();
        return this.prizeAdapter;
    }

    public DollMarqueeAdapter marqueeAdapter;

    public final DollMarqueeAdapter getMarqueeAdapter() {
        if (null == marqueeAdapter)
            this.marqueeAdapter = new DollMarqueeAdapter();
        return this.marqueeAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(true);
        this.binding = ActivityDollPrizePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        loadData();
    }

    public final void loadData() {
        loadPrizeData();
        loadMarqueeData();
    }

    public final void loadMarqueeData() {
        AccountApi.fetchDollMarquee(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object data) {
                // A null result leaves the strip's current list unchanged. Errors are ignored in
                // the same way, so the adapter keeps whatever data it already had.
                if(data == null){
                    return;
                }
                // The cast is unchecked, so the response must be an AppResponseDto holding a list
                // of DollMarqueeModel. Its data list replaces the whole marquee list.
                AppResponseDto<List<DollMarqueeModel>> appData = (AppResponseDto<List<DollMarqueeModel>>) data;
                getMarqueeAdapter().getDataHolder().setDataList(appData.data);
            }

            @Override
            public void onErrorResponse(ResponseBean bean) {

            }
        });
    }

    public final void loadPrizeData() {
        AccountApi.fetchDollMachineList(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object data) {
                if(data == null){
                    return;
                }
                // The same unchecked cast applies here. The prize list is replaced as a whole, not
                // merged with earlier data.
                AppResponseDto<List<DollMachinePrizeInfo>> appData = (AppResponseDto<List<DollMachinePrizeInfo>>) data;
                getPrizeAdapter().getDataHolder().setDataList(appData.data);
            }

            @Override
            public void onErrorResponse(ResponseBean bean) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Removing the pending run before super.onDestroy keeps the runnable from touching the
        // binding after the screen is gone.
        AppContext.getHandler().removeCallbacks(scrollRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AppContext.getHandler().removeCallbacks(scrollRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause already removed any pending run, so posting here starts a single loop, not a
        // second one alongside the first.
        AppContext.getHandler().postDelayed(scrollRunnable, 10);
    }
}
