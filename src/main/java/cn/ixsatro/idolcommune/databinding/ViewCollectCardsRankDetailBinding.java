/*
 * Wraps one ConstraintLayout for the ViewBinding contract; getRoot returns the public root field,
 * reflecting any value later stored in it.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewCollectCardsRankDetailBinding implements ViewBinding {

  @NonNull
  public ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
