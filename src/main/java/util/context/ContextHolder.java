package util.context;

import android.content.Context;
import android.content.res.Resources;

/**
 * Keeps the reference of the Application Context so we can grab it whenever necessary
 */
public class ContextHolder {

    public static Context appContext;

    public static final Context getContext() {
        return appContext;
    }

    public static final void init(Context context) {
        if (context != null) {
            // Stores the application context, not the passed one, so no shorter-lived context is
            // kept. A null argument leaves the previous value.
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Grabs the current Application's resources.
     */
    public static Resources getResources() {
        // init() must have run with a non-null context first, or getContext() returns null here.
        return getContext().getResources();
    }
}
