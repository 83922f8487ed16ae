/*
 * Binds one cheer draw result row. bind looks up an image child and a text child under the given
 * root, and the constructor stores them with that root in final fields, so callers can reach the
 * views without looking them up again. getRoot returns the same view that bind was given.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;

/**
 * A view binding class for the layout {@code item_cheer_draw_result}
 * root view: {@link #root}
 */
public final class ItemCheerDrawResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvDrawCode;

  public ItemCheerDrawResultBinding(
      @NonNull ConstraintLayout root,
      @NonNull ImageView ivHead,
      @NonNull TextView tvDrawCode) {
    this.root = root;
    this.ivHead = ivHead;
    this.tvDrawCode = tvDrawCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCheerDrawResultBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the return below. Control reaches the throw only
    // after a lookup returns null, and at that point id still holds the resource that failed.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_draw_code;
      TextView tvDrawCode = rootView.findViewById(id);
      if (tvDrawCode == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when both children were found.
      return new ItemCheerDrawResultBinding((ConstraintLayout) rootView, ivHead, tvDrawCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
