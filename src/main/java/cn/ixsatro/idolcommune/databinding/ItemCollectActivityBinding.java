/*
 * Binds one collect activity item. bind checks four guidelines, a border image, an image and a
 * name text under a ConstraintLayout root, then builds the binding from them. The border, image
 * and name text are exposed as fields next to the root, which getRoot returns.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;

import com.zhang.library.view.XMAutoHeightImageView;

/**
 * A view binding class for the layout {@code item_collect_activity}
 * root view: {@link #root}
 */
public final class ItemCollectActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This is the library's auto-height image view, so whatever is found under iv_border has to be
   * that type for bind to succeed.
   */
  @NonNull
  public final XMAutoHeightImageView ivBorder;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  public ItemCollectActivityBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guideImageBottom, @NonNull Guideline guideImageLeft,
      @NonNull Guideline guideImageRight, @NonNull Guideline guideImageTop,
      @NonNull XMAutoHeightImageView ivBorder, @NonNull ImageView ivImage,
      @NonNull TextView tvName) {
    this.root = root;
    this.ivBorder = ivBorder;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCollectActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups follow a fixed sequence: the bottom, left, right and top guidelines, then the
    // border, the image and the name. With all guidelines present but iv_border absent, id stays
    // at R.id.iv_border, and the message names that entry.
    missingId: {
      id = R.id.guide_image_bottom;
      Guideline guideImageBottom = rootView.findViewById(id);
      if (guideImageBottom == null) {
        break missingId;
      }

      id = R.id.guide_image_left;
      Guideline guideImageLeft = rootView.findViewById(id);
      if (guideImageLeft == null) {
        break missingId;
      }

      id = R.id.guide_image_right;
      Guideline guideImageRight = rootView.findViewById(id);
      if (guideImageRight == null) {
        break missingId;
      }

      id = R.id.guide_image_top;
      Guideline guideImageTop = rootView.findViewById(id);
      if (guideImageTop == null) {
        break missingId;
      }

      id = R.id.iv_border;
      // The generic findViewById casts to XMAutoHeightImageView on assignment. A view of another
      // class under iv_border throws ClassCastException, not the missing-view exception.
      XMAutoHeightImageView ivBorder = rootView.findViewById(id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of another type fails here once all seven
      // lookups have passed.
      return new ItemCollectActivityBinding((ConstraintLayout) rootView, guideImageBottom,
          guideImageLeft, guideImageRight, guideImageTop, ivBorder, ivImage, tvName);
    }
    // getResourceName returns the package:type/entry form of id, which gives the exception its
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
