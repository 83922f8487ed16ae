/*
 * Exposes the FrameLayout held in the public rootLayout field as the binding's root, returned as
 * is by getRoot.
 */
package cn.ixsatro.idolcommune.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

}
