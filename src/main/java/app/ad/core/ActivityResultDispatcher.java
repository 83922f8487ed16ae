/*
 * A process-wide singleton that keeps the registered result listeners and forwards each activity
 * result to every one of them. A caller registers with addListener and drops out with
 * removeListener.
 */
package app.ad.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面结果分发：分享、选图等在这里登记，BaseActivity 收到结果后转给它们
 */
public class ActivityResultDispatcher {
    public interface ResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final ActivityResultDispatcher instance = new ActivityResultDispatcher();

    public final List<ResultListener> listeners = new ArrayList<>();

    public static ActivityResultDispatcher getInstance() {
        return instance;
    }

    public void addListener(ResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ResultListener listener) {
        listeners.remove(listener);
    }

    public void dispatchResult(int requestCode, int resultCode, Intent data) {
        // The loop walks a copy of the list, so a listener may remove itself or add another during
        // dispatch without a ConcurrentModificationException. A listener added during the loop is
        // first called on the next result.
        for (ResultListener listener : new ArrayList<>(listeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
