/*
 * Holds one RelativeLayout as its root; getRoot returns the public, reassignable root field
 * directly, with no checks.
 */
package cn.ixsatro.idolcommune.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShanyanDemoDialogPrivacyLandBinding implements ViewBinding {
  @NonNull
  public RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
