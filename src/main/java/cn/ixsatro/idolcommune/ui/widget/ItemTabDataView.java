/*
 * Row view built in code: a title on the left, a right-aligned content text that takes the
 * remaining width, and a trailing more label. A click anywhere on the row goes to the delegate if
 * one is set.
 */
package cn.ixsatro.idolcommune.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;

/**
 * 资料行：标题、内容、更多箭头；点击整行交给 Delegate。
 */
public class ItemTabDataView extends LinearLayout {
    public TextView titleView;
    public TextView contentView;
    public TextView moreView;
    public Delegate delegate;

    public interface Delegate {
        void onItemClick();
    }

    public ItemTabDataView(Context context) {
        this(context, null);
    }

    public ItemTabDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 14dp converted to pixels. At density 2.0 this is 28px on every side.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.END);
        moreView = new TextView(context);
        moreView.setText(R.string.item_tab_data_more);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the content fill whatever space the title and the more
        // label leave.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The delegate is read at click time, so setDelegate may be called after construction.
        // With no delegate, clicks are ignored.
        setOnClickListener(v -> { if (delegate != null) delegate.onItemClick(); });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setMoreVisibility(boolean visible) {
        moreView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the text currently shown, converted from the CharSequence the TextView holds.
     */
    public String getContentText() {
        return contentView.getText().toString();
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }
}
