package app.base.framework.permission;

import android.app.Activity;
import android.util.SparseArray;

/**
 * Routes runtime-permission results (BaseActivity.onRequestPermissionsResult) to the
 * PermissionRequest that asked for them.
 */
public class PermissionResultDispatcher {

    /** The three outcomes; token is the PermissionRequest, deniedCount how many were refused. */
    public interface PermissionCallback {
        void onSuccess(Object requestToken, int deniedCount);

        void onFailAsNeverAskAgain(Object requestToken, int deniedCount);

        void onFail(Object requestToken, int deniedCount);
    }

    private static final SparseArray<PermissionRequest> PENDING = new SparseArray<>();

    static void register(int requestCode, PermissionRequest request) {
        PENDING.put(requestCode, request);
    }

    public static void dispatch(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = PENDING.get(requestCode);
        if (request == null) {
            return;
        }
        PENDING.remove(requestCode);
        request.onResult(activity, permissions, grantResults);
    }
}
