package cn.ixsatro.idolcommune.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_collect_card_vertical_banner}
 * root view: {@link #root}
 */
public final class ItemCollectCardVerticalBannerBinding implements ViewBinding {
  /**
   * Public and mutable; whoever creates this binding must assign root before getRoot is called.
   */
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
