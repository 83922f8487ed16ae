package lib.app.main.util;

import android.app.Activity;

import app.util.Logger;

/**
 * Records each click on a screen (in the debug log).
 */
public class ClickTracker {

    private static final ClickTracker INSTANCE = new ClickTracker();

    private int clicks;

    public static ClickTracker getInstance() {
        return INSTANCE;
    }

    public void track(Activity activity) {
        clicks++;
        Logger.log("click " + clicks + " on " + activity.getClass().getSimpleName());
    }
}
