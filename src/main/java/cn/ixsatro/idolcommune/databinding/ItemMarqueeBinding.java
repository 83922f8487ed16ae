/*
 * Binds one marquee item. bind finds a logo image and a title text under a ConstraintLayout root,
 * and the constructor stores both with the root in final fields. getRoot returns the root that was
 * passed to bind.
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
 * A view binding class for the layout {@code item_marquee}
 * root view: {@link #root}
 */
public final class ItemMarqueeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  public ItemMarqueeBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivLogo,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMarqueeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup and survives the break. If iv_logo is found but tv_title is
    // not, id equals R.id.tv_title, and the thrown message names that resource.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other type throws ClassCastException here,
      // even when both children exist.
      return new ItemMarqueeBinding((ConstraintLayout) rootView, ivLogo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
