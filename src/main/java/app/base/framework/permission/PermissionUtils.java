/*
 * Maps the dispatcher's three outcomes onto granted, denied and cancelled through default methods,
 * so an implementer writes only the three new methods.
 */
package app.base.framework.permission;

/**
 * Holds the callback dialect granted / denied / cancelled (never ask again, or the settings
 * dialog cancelled).
 */
public class PermissionUtils {

    public interface PermissionCallback extends PermissionResultDispatcher.PermissionCallback {
        void onGranted(Object bindObj, int deniedCount);

        void onDenied(Object bindObj, int deniedCount);

        void onCancel(Object bindObj, int deniedCount);

        @Override
        default void onSuccess(Object requestToken, int deniedCount) {
            onGranted(requestToken, deniedCount);
        }

        @Override
        default void onFailAsNeverAskAgain(Object requestToken, int deniedCount) {
            // A permanent refusal, including cancelling the forced settings dialog, arrives here
            // as onCancel.
            onCancel(requestToken, deniedCount);
        }

        @Override
        default void onFail(Object requestToken, int deniedCount) {
            onDenied(requestToken, deniedCount);
        }
    }
}
