/*
 * Wraps a view's existing click listener so each click is logged with the view's id and then
 * handed to that listener. The listener is read by reflection from View's internal listener
 * holder.
 */
package app.util;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cn.lanlelin.adunion.R;

/**
 * 点击埋点：把视图原有的点击监听包一层，点击时先记录再交给原监听；处理过的视图打上 hook_id 标记
 */
public class ClickHookHelper {
    public static void hook(View view) {
        // The tag is set before the null check, so a view with no click listener is still marked
        // as hooked.
        view.setTag(R.id.hook_id, Boolean.TRUE);
        final View.OnClickListener original = getOnClickListener(view);
        if (original == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("click: " + v.getId());
                original.onClick(v);
            }
        });
    }

    public static View.OnClickListener getOnClickListener(View view) {
        try {
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object info = getListenerInfo.invoke(view);
            Field field = info.getClass().getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            return (View.OnClickListener) field.get(info);
        } catch (Exception e) {
            // Any reflection failure, including a null listener holder, ends here as null, which
            // hook treats as nothing to wrap.
            return null;
        }
    }
}
