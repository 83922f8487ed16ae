/*
 * Stores a ConstraintLayout root in a public, non-final field, and getRoot returns that field
 * unchanged, which is all ViewBinding asks of it.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
