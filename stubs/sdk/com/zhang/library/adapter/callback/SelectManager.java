// Stand-in for the adapter library's selection manager (com.zhang.library.adapter.callback.SelectManager), under the names its callers use.
package com.zhang.library.adapter.callback;

import com.zhang.library.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class SelectManager<T> {

    public enum SelectMode { SINGLE, SINGLE_MUST_ONE, MULTIPLE, MULTIPLE_MUST_ONE }

    /** told of every change, selected and unselected */
    public interface a_2<T> {
        void a(T item, boolean selected);
    }

    private final BaseRecyclerAdapter<T> adapter;
    private final TreeSet<Integer> selected = new TreeSet<>();
    private final List<a_2<T>> callbacks = new ArrayList<>();
    private SelectMode mode = SelectMode.SINGLE;

    public SelectManager(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void f(SelectMode mode) {
        this.mode = mode;
    }

    public void c(a_2<T> callback) {
        callbacks.add(callback);
    }

    public boolean g(int position) {
        return selected.contains(position);
    }

    /** the first selected position, -1 if none */
    public int a() {
        return selected.isEmpty() ? -1 : selected.first();
    }

    public void e(T item, boolean select) {
        setSelected(adapter.b().b().indexOf(item), select);
    }

    public void d(int position, boolean select) {
        setSelected(position, select);
    }

    public void setSelected(int position, boolean select) {
        List<T> list = adapter.b().b();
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
        if ((mode == SelectMode.SINGLE_MUST_ONE || mode == SelectMode.MULTIPLE_MUST_ONE) && !adapter.b().b().isEmpty()) {
            setSelected(0, true);
        }
    }

    private void notifyChange(T item, boolean isSelected) {
        for (a_2<T> callback : callbacks) {
            callback.a(item, isSelected);
        }
    }
}
