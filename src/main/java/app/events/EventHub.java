/*
 * Process-wide listener registry. getInstance lazily creates one shared hub that keeps separate
 * lists for tick, state, message, lifecycle and Wx-response listeners. Each notify method calls
 * every registered listener of its kind in registration order. Lifecycle listeners are only
 * stored, because nothing here notifies them. The lists are plain ArrayLists with no locking, so
 * registering and notifying belong on one thread.
 */
package app.events;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class EventHub {
    public static EventHub instance;
    public List<TickListener> tickListeners = new ArrayList<>();

    public List<StateListener> stateListeners = new ArrayList<>();

    public List<LifecycleListener> lifecycleListeners = new ArrayList<>();

    public List<MessageListener> messageListeners = new ArrayList<>();
    /**
     * This list is filled in the constructor rather than at its declaration, but it behaves like
     * the other lists.
     */
    public List<WxRespListener> wxRespListeners;

    public interface TickListener {
        void onTick();
    }

    /**
     * This interface has no methods. BaseDialog adds itself here while started and removes itself
     * on stop.
     */
    public interface LifecycleListener {

    }


    public interface StateListener {
        void onStateChanged();
    }

    public interface MessageListener {
        void onMessage(Object message);

        void onClear();
    }


    public EventHub() {
        wxRespListeners = new ArrayList<>();
    }

    /**
     * The method is synchronized on the class, so concurrent first calls still create only one
     * instance. The constructor is public, so new EventHub() gives a separate hub with its own
     * lists.
     */
    public synchronized static EventHub getInstance() {
        if (instance == null) {
            instance = new EventHub();
        }
        return instance;
    }

    // listener loop
    public void notifyTicks() {
        // If a listener adds or removes a listener of the same kind while being notified, this
        // for-each throws ConcurrentModificationException.
        for (TickListener listener : tickListeners) {
            listener.onTick();
        }
    }

    public void notifyStates() {
        for (StateListener listener : stateListeners) {
            listener.onStateChanged();
        }
    }

    public void notifyMessage(Object message) {
        for (MessageListener listener : messageListeners) {
            listener.onMessage(message);
        }
    }

    public void notifyClear() {
        for (MessageListener listener : messageListeners) {
            listener.onClear();
        }
    }

    public interface WxRespListener {
        void onWxResp(BaseResp response);
    }

    public void notifyWxResp(BaseResp response) {
        for (WxRespListener listener : wxRespListeners) {
            listener.onWxResp(response);
        }
    }

    // Add listeners
    public void addLifecycleListener(LifecycleListener listener) {
        // contains uses equals, so an equal listener is stored only once however often it is
        // added.
        if (lifecycleListeners.contains(listener)) return;
        lifecycleListeners.add(listener);
    }


    public void addStateListener(StateListener listener) {
        if (stateListeners.contains(listener)) return;
        stateListeners.add(listener);
    }


    public void addWxRespListener(WxRespListener listener) {
        if (wxRespListeners.contains(listener)) return;
        wxRespListeners.add(listener);
    }

    public void addMessageListener(MessageListener listener) {
        if (messageListeners.contains(listener)) return;
        messageListeners.add(listener);
    }


    // remove listeners
    public void removeMessageListener(MessageListener listener) {
        if (!messageListeners.contains(listener)) return;
        messageListeners.remove(listener);
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        if (!lifecycleListeners.contains(listener)) return;
        lifecycleListeners.remove(listener);
    }


    public void removeStateListener(StateListener listener) {
        // List.remove already ignores absent entries, so this behaves like the guarded removes
        // above.
        stateListeners.remove(listener);
    }

    public void removeWxRespListener(WxRespListener listener) {
        wxRespListeners.remove(listener);
    }

}
