/*
 * Runs one runtime-permission request for an Activity and reports the outcome through a
 * PermissionResultDispatcher.PermissionCallback. execute drops permissions that are already
 * granted and reports success at once when none are left. Otherwise it calls ask, optionally after
 * a rationale dialog whose cancel button reports onFail. ask registers this object with the
 * dispatcher under a fresh request code. The dispatcher later calls onResult, which sorts the
 * grant results into success, never-ask-again or plain failure. Every path calls the callback, so
 * it has to be set before execute.
 */
package app.base.framework.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A runtime-permission request. Already granted: success at once. Otherwise the system asks (after
 * a rationale dialog when enabled); the result comes back through PermissionResultDispatcher. With
 * force set, a permanent refusal shows a dialog that leads to the app's settings.
 */
public class PermissionRequest extends BasePermissionRequest {

    /**
     * Shared by all instances and incremented on each ask, so requests waiting in the dispatcher
     * each hold their own code.
     */
    private static int nextRequestCode = 0x3100;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private boolean rationaleEnabled;
    private boolean force;
    private String title;
    private String message;
    private PermissionResultDispatcher.PermissionCallback callback;

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public static PermissionRequest create(Activity activity) {
        return with(activity);
    }

    public PermissionRequest permissions(String... names) {
        // Appends, so repeated calls add to the list; duplicates are kept and checked again.
        Collections.addAll(permissions, names);
        return this;
    }

    public PermissionRequest addPermissions(String... names) {
        return permissions(names);
    }

    public void setRationaleEnabled(boolean enabled) {
        rationaleEnabled = enabled;
    }

    public void setShowRationale(boolean show) {
        setRationaleEnabled(show);
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRationaleTitle(String title) {
        setTitle(title);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRationaleMessage(String message) {
        setMessage(message);
    }

    public void setCallback(PermissionResultDispatcher.PermissionCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permission list also reports success here, with deniedCount 0.
        if (missing.isEmpty()) {
            callback.onSuccess(this, 0);
            return;
        }
        // On the rationale path, cancel reports onFail with the number of missing permissions and
        // never asks the system.
        if (rationaleEnabled) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton("确定", (d, w) -> ask(missing))
                    .setNegativeButton("取消", (d, w) -> callback.onFail(this, missing.size()))
                    .show();
        } else {
            ask(missing);
        }
    }

    public void request() {
        execute();
    }

    private void ask(List<String> missing) {
        // Codes are not reused while the process runs, so each registration in the dispatcher is
        // unique.
        int requestCode = nextRequestCode++;
        PermissionResultDispatcher.register(requestCode, this);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * Package-private so that PermissionResultDispatcher in this package can call it.
     */
    void onResult(Activity activity, String[] names, int[] grantResults) {
        int denied = 0;
        boolean neverAskAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied++;
                // A denied permission whose rationale the system would no longer show counts as
                // never-ask-again, and one is enough. With two denials, one still askable and one
                // not, neverAskAgain is true and deniedCount is 2.
                neverAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, names[i]);
            }
        }
        final int deniedCount = denied;
        if (deniedCount == 0) {
            callback.onSuccess(this, 0);
        } else if (neverAskAgain && force) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton("去设置", (d, w) -> activity.startActivity(new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null))))
                    .setNegativeButton("取消", (d, w) -> callback.onFailAsNeverAskAgain(this, deniedCount))
                    .show();
        } else if (neverAskAgain) {
            callback.onFailAsNeverAskAgain(this, deniedCount);
        } else {
            callback.onFail(this, deniedCount);
        }
    }
}
