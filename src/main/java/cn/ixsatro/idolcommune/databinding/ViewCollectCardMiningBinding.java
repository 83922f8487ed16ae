/*
 * Provides one ConstraintLayout root for ViewBinding; getRoot hands back the public root field as
 * it is at call time.
 */
package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewCollectCardMiningBinding implements ViewBinding {

  @NonNull
  public ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
