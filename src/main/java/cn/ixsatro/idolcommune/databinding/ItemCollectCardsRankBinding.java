package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_collect_cards_rank}
 * root view: {@link #root}
 */
public final class ItemCollectCardsRankBinding implements ViewBinding {
  /**
   * Public and not final; root must be assigned before getRoot is used.
   */
  @NonNull
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
