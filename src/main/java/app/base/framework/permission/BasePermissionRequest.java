package app.base.framework.permission;

/**
 * Base of PermissionRequest; holds the callback dialect whose never-ask-again method is
 * onNeverAskAgain.
 */
public abstract class BasePermissionRequest {

    public interface PermissionCallback extends PermissionResultDispatcher.PermissionCallback {
        void onNeverAskAgain(Object data, int deniedCount);

        @Override
        default void onFailAsNeverAskAgain(Object requestToken, int deniedCount) {
            onNeverAskAgain(requestToken, deniedCount);
        }
    }
}
