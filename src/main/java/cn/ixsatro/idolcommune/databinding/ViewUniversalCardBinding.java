/*
 * Keeps a single ConstraintLayout as its root; getRoot returns the public, non-final root field
 * exactly as currently assigned.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewUniversalCardBinding implements ViewBinding {

  @NonNull
  public ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
