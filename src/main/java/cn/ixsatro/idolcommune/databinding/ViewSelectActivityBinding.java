/*
 * Implements ViewBinding over one ConstraintLayout held in the public field viewSlectActivity;
 * getRoot returns that field as currently assigned.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewSelectActivityBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout viewSlectActivity;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return viewSlectActivity;
  }
}
