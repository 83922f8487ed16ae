/*
 * Holds one ConstraintLayout root; getRoot returns the public, reassignable root field directly,
 * without checks or child lookups.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewSignInSimpleBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
