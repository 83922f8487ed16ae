package cn.ixsatro.idolcommune.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_feedback_image}
 * root view: {@link #root}
 */
public final class ItemFeedbackImageBinding implements ViewBinding {
  /**
   * Public and not final; callers must assign root before getRoot is called.
   */
  @NonNull
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
