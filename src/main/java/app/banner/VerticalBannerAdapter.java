/*
 * An abstract adapter that feeds VerticalBannerView. Subclasses create and fill item views, and
 * setData swaps the list and asks the attached view to refresh. getCount treats a null list as
 * empty, so getItem may be called only for a position below getCount.
 */
package app.banner;

import android.view.View;

import cn.brivirix.verticalbannerview.VerticalBannerView;

import java.util.List;

/**
 * VerticalBannerView 的数据适配器，允许空列表
 */
public abstract class VerticalBannerAdapter<T> {
    private List<T> datas;
    private VerticalBannerView bannerView;

    public VerticalBannerAdapter(List<T> datas) {
        this.datas = datas;
    }

    public void setData(List<T> datas) {
        this.datas = datas;
        // If setData runs before setBannerView, the list is stored but no view is notified.
        if (bannerView != null) {
            bannerView.notifyDataChanged();
        }
    }

    public void setBannerView(VerticalBannerView bannerView) {
        this.bannerView = bannerView;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View createView(VerticalBannerView parent);

    public abstract void bindView(View view, T data);
}
