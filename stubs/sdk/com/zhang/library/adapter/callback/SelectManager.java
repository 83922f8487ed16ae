// Stand-in for the adapter library's selection manager (com.zhang.library.adapter.callback.SelectManager).
package com.zhang.library.adapter.callback;

import com.zhang.library.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class SelectManager<T> {

    public enum SelectMode { SINGLE, SINGLE_MUST_ONE, MULTIPLE, MULTIPLE_MUST_ONE }

    /** told of every change, selected and unselected */
    public interface OnSelectChangeListener<T> {
        void onSelectChange(T item, boolean selected);
    }

    private final BaseRecyclerAdapter<T> adapter;
    private final TreeSet<Integer> selected = new TreeSet<>();
    private final List<OnSelectChangeListener<T>> callbacks = new ArrayList<>();
    private SelectMode mode = SelectMode.SINGLE;

    public SelectManager(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setSelectMode(SelectMode mode) {
        this.mode = mode;
    }

    public void addOnSelectChangeListener(OnSelectChangeListener<T> callback) {
        callbacks.add(callback);
    }

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    /** the first selected position, -1 if none */
    public int getSelectedPosition() {
        return selected.isEmpty() ? -1 : selected.first();
    }

    public void setItemSelected(T item, boolean select) {
        setSelected(adapter.getDataHolder().getDataList().indexOf(item), select);
    }

    public void setSelected(int position, boolean select) {
        List<T> list = adapter.getDataHolder().getDataList();
        if (position < 0 || position >= list.size() || selected.contains(position) == select) {
            return;
        }
        boolean single = mode == SelectMode.SINGLE || mode == SelectMode.SINGLE_MUST_ONE;
        boolean mustOne = mode == SelectMode.SINGLE_MUST_ONE || mode == SelectMode.MULTIPLE_MUST_ONE;
        if (select) {
            if (single) {
                for (Integer old : new ArrayList<>(selected)) {
                    selected.remove(old);
                    notifyChange(list.get(old), false);
                }
            }
            selected.add(position);
            notifyChange(list.get(position), true);
        } else if (!mustOne || selected.size() > 1) {
            selected.remove(position);
            notifyChange(list.get(position), false);
        }
    }

    /** a new list starts unselected; a must-one mode selects the first row */
    public void onDataListSet() {
        selected.clear();
        if ((mode == SelectMode.SINGLE_MUST_ONE || mode == SelectMode.MULTIPLE_MUST_ONE) && !adapter.getDataHolder().getDataList().isEmpty()) {
            setSelected(0, true);
        }
    }

    private void notifyChange(T item, boolean isSelected) {
        for (OnSelectChangeListener<T> callback : callbacks) {
            callback.onSelectChange(item, isSelected);
        }
    }
}
