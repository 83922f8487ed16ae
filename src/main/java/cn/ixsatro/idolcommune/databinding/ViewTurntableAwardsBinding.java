/*
 * Implements ViewBinding over one ConstraintLayout; getRoot returns the public root field, which
 * is not final, so callers get whatever was last stored there.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * cn.ixsatro.idolcommune.databinding.ViewTurntableAwardsBinding
 */
public final class ViewTurntableAwardsBinding implements ViewBinding {

  @NonNull
  public ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
