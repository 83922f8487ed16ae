/*
 * Keeps one ConstraintLayout as its root; getRoot returns the public root field, reflecting
 * whatever value was last stored there.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutDialogBannerBinding implements ViewBinding
{
  @NonNull
  public ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
