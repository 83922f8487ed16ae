/*
 * Exposes one ConstraintLayout as the ViewBinding root; getRoot performs no lookup and returns the
 * public root field, whose value can be replaced at any time.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * cn.ixsatro.idolcommune.databinding.ViewTurntablePanelBinding
 */
public final class ViewTurntablePanelBinding implements ViewBinding {

  @NonNull
  public ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
