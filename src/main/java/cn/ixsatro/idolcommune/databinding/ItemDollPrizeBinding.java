/*
 * Binds one doll prize item. bind resolves a box image, a doll image, a name background image and
 * a name text under a ConstraintLayout root. The box image, doll image and name text are kept as
 * fields with the root, and getRoot returns the root.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;

import com.zhang.library.view.XMAutoHeightImageView;

/**
 * A view binding class for the layout {@code item_doll_prize}
 * root view: {@link #root}
 */
public final class ItemDollPrizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final XMAutoHeightImageView ivBox;

  @NonNull
  public final XMAutoHeightImageView ivDoll;

  @NonNull
  public final TextView tvName;

  public ItemDollPrizeBinding(@NonNull ConstraintLayout root,
      @NonNull XMAutoHeightImageView ivBox, @NonNull XMAutoHeightImageView ivDoll,
      @NonNull XMAutoHeightImageView ivNameBg, @NonNull TextView tvName) {
    this.root = root;
    this.ivBox = ivBox;
    this.ivDoll = ivDoll;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDollPrizeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id records each resource just before its lookup. If iv_box and iv_doll exist but iv_name_bg
    // is missing, the break leaves id at R.id.iv_name_bg, and the thrown message carries that
    // name.
    missingId: {
      id = R.id.iv_box;
      XMAutoHeightImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_doll;
      XMAutoHeightImageView ivDoll = rootView.findViewById(id);
      if (ivDoll == null) {
        break missingId;
      }

      id = R.id.iv_name_bg;
      // iv_name_bg must exist and be an XMAutoHeightImageView for bind to succeed. Otherwise bind
      // either throws the missing-view exception or a ClassCastException on this assignment.
      XMAutoHeightImageView ivNameBg = rootView.findViewById(id);
      if (ivNameBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other root type throws ClassCastException after
      // the four lookups.
      return new ItemDollPrizeBinding((ConstraintLayout) rootView, ivBox, ivDoll, ivNameBg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
