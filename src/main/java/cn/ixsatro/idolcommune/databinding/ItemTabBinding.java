/*
 * Provides the ViewBinding root as a ConstraintLayout; getRoot returns the public root field
 * exactly as it is currently assigned.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
