/*
 * Screen helpers for converting dp to pixels and reading the screen width.
 */
package util.context;

import android.content.Context;

public class DisplayUtils extends ContextHolder {

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds positive results to nearest, e.g. 3 dp at density 1.5 gives 4.5, which
        // becomes 5.
        return (int) ((dp * ContextHolder.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
