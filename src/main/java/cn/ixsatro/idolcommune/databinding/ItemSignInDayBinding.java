/*
 * Binds one ConstraintLayout as the root view; getRoot returns the public root field directly,
 * reflecting any later reassignment of it.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 签到每日项
 */
public final class ItemSignInDayBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
