/*
 * Binds one cheer prize item. bind finds two guidelines, an image, an inner layout and a status
 * text under a ConstraintLayout root, then passes all of them to the constructor. The root, image,
 * inner layout and status text are kept as fields, and getRoot returns the root the binding was
 * built from.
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

/**
 * A view binding class for the layout {@code item_cheer_prize}
 * root view: {@link #root}
 */
public final class ItemCheerPrizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout layoutPrimary;

  @NonNull
  public final TextView tvStatus;

  public ItemCheerPrizeBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guideImageHorizontal, @NonNull Guideline guideStatusHorizontal,
      @NonNull ImageView ivImage, @NonNull ConstraintLayout layoutPrimary,
      @NonNull TextView tvStatus) {
    this.root = root;
    this.ivImage = ivImage;
    this.layoutPrimary = layoutPrimary;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCheerPrizeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The two guidelines are checked before the image, so a layout missing both a guideline and
    // the image reports the guideline. id keeps the last resource tried, and the throw below
    // converts it to that resource's name.
    missingId: {
      id = R.id.guide_image_horizontal;
      Guideline guideImageHorizontal = rootView.findViewById(id);
      if (guideImageHorizontal == null) {
        break missingId;
      }

      id = R.id.guide_status_honrizontal;
      Guideline guideStatusHorizontal = rootView.findViewById(id);
      if (guideStatusHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_primary;
      ConstraintLayout layoutPrimary = rootView.findViewById(id);
      if (layoutPrimary == null) {
        break missingId;
      }

      // tv_status is the last lookup, so its absence is reported only when every earlier child was
      // found.
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of another type throws ClassCastException
      // here, even after all five children were found.
      return new ItemCheerPrizeBinding((ConstraintLayout) rootView, guideImageHorizontal,
          guideStatusHorizontal, ivImage, layoutPrimary, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
