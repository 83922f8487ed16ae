// Stand-in for the adapter library's item-click callback (com.zhang.library.adapter.callback).
package com.zhang.library.adapter.callback;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T data, int position);
}
