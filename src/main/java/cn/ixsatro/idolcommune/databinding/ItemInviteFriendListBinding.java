package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_invite_friend_list}
 * root view: {@link #root}
 */
public final class ItemInviteFriendListBinding implements ViewBinding {
  /**
   * Mutable public field; it must hold the root layout before getRoot is used.
   */
  @NonNull
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
