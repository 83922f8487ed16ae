/*
 * Wraps one ConstraintLayout for the ViewBinding contract; getRoot returns the current value of
 * the mutable public root field.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemRewardDialogBinding implements ViewBinding {

  @NonNull
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
