/*
 * Title bar built in code over a FrameLayout: a back text pinned to the start, a centered title,
 * and a right text shown only when its attribute is non-empty. The title and right text come from
 * XML attributes. Clicks on each text go to the delegate when one is set.
 */
package cn.ixsatro.idolcommune.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;

/**
 * 标题栏：左侧返回、中间标题、右侧按钮（有文字时显示）。点击交给 Delegate。
 */
public class TitleNavigationbar extends FrameLayout {
    public TextView leftView;
    public TextView titleView;
    public TextView rightView;
    public Delegate delegate;

    /**
     * 点击回调，按需覆盖
     */
    public static class Delegate {
        public void onLeftClick() {
            onBackClick();
        }

        public void onBackClick() {
        }

        public void onRightClick() {
        }

        public void onTitleClick() {
            onCenterClick();
        }

        public void onCenterClick() {
        }
    }

    public TitleNavigationbar(Context context) {
        this(context, null);
    }

    public TitleNavigationbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleNavigationbar);
        String title = attributes.getString(R.styleable.TitleNavigationbar_nav_title_text);
        String right = attributes.getString(R.styleable.TitleNavigationbar_nav_right_text);
        // Recycled only after both strings are read. The String values stay usable after
        // recycling.
        attributes.recycle();

        leftView = addText(context.getString(R.string.title_navigation_back), Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = addText(title, Gravity.CENTER);
        rightView = addText(right, Gravity.END | Gravity.CENTER_VERTICAL);
        // TextUtils.isEmpty treats a missing attribute (null) the same as empty text, so the right
        // button stays hidden in both cases.
        rightView.setVisibility(TextUtils.isEmpty(right) ? GONE : VISIBLE);
        leftView.setOnClickListener(v -> { if (delegate != null) delegate.onLeftClick(); });
        titleView.setOnClickListener(v -> { if (delegate != null) delegate.onTitleClick(); });
        rightView.setOnClickListener(v -> { if (delegate != null) delegate.onRightClick(); });
    }

    /**
     * Adds a wrap-content TextView at the given gravity, with 16sp text and 12dp padding. At
     * density 3.0 the padding is 36px.
     */
    private TextView addText(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
