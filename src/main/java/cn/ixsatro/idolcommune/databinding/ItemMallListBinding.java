package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_mall_list}
 * root view: {@link #root}
 */
public final class ItemMallListBinding implements ViewBinding {
  /**
   * Public and not final; set root before getRoot is called.
   */
  @NonNull
  public CardView root;

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
