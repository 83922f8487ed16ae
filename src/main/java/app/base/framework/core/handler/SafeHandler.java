/*
 * A Handler on a given Looper that adds postIfActive, which refuses new tasks once the public
 * released flag is set; tasks posted before that are not removed.
 */
package app.base.framework.core.handler;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {

    /**
     * 为true时，{@link #postIfActive}不再投递任何任务
     */
    public boolean released = false;

    public SafeHandler(Looper looper) {
        super(looper);
    }

    /**
     * 如果{@link #released}为true，则直接返回false，
     * 否则同{@link #post}的行为
     * @param r 需要运行的代码
     */
    public boolean postIfActive(Runnable r) {
        if (released) {
            return false;
        } else {
            return super.post(r);
        }
    }

}
