/*
 * Bottom tab bar inflated from a layout with four fixed tab slots. initTabs shows only the
 * requested slots, fills their icon and name, and wires their clicks. setSelectedPosition marks
 * one tab as selected. Clicking a new tab selects it before telling the delegate; clicking the
 * current tab only reports a reselect.
 */
package cn.ixsatro.idolcommune.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;

/**
 * 底部导航栏。点击一个标签先选中它，再通知 Delegate。
 */
public class NavigationbarBottom extends LinearLayout {
    public interface Delegate {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }

    /**
     * Empty until initTabs runs. Until then setSelectedPosition only stores the index.
     */
    public View[] tabs = new View[0];
    /**
     * -1 means no tab is selected, so the first click on any tab counts as a selection, not a
     * reselect.
     */
    public int selectedPosition = -1;
    public Delegate delegate;

    public NavigationbarBottom(Context context) {
        this(context, null);
    }

    public NavigationbarBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.tab_bottom, this, true);
    }

    /**
     * The three arrays are read by the same index, so iconResIds and nameResIds must be at least
     * as long as viewIds. Each view id must be one of the slots in the inflated layout.
     */
    public void initTabs(int[] viewIds, int[] iconResIds, int[] nameResIds) {
        tabs = new View[viewIds.length];
        int[] all = {R.id.view_tab1, R.id.view_tab2, R.id.view_tab3, R.id.view_tab4};
        // All four slots are hidden first, so slots not listed stay hidden even when tabs are set
        // up again.
        for (int id : all) {
            findViewById(id).setVisibility(GONE);
        }
        for (int i = 0; i < viewIds.length; i++) {
            // Position is the index in viewIds, not the slot number. Passing the ids of slots 1
            // and 3 gives positions 0 and 1.
            final int position = i;
            View tab = findViewById(viewIds[i]);
            tab.setVisibility(VISIBLE);
            ((ImageView) tab.findViewById(R.id.iv_tab_icon)).setImageResource(iconResIds[i]);
            ((TextView) tab.findViewById(R.id.tv_tab_name)).setText(nameResIds[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == selectedPosition) {
                        if (delegate != null) {
                            delegate.onTabReselected(position);
                        }
                        return;
                    }
                    setSelectedPosition(position);
                    if (delegate != null) {
                        delegate.onTabSelected(position);
                    }
                }
            });
            tabs[i] = tab;
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * An out-of-range position, such as -1, deselects every tab.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
