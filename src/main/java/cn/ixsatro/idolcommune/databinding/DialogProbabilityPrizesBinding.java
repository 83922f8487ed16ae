/*
 * Gives typed access to the views of the dialog_probability_prizes layout. inflate loads the
 * layout without attaching it and passes the root to bind, which finds each required child by ID
 * and either builds the binding or throws naming the first view it could not find. Of the ten
 * views the constructor receives, it keeps the root, the close image, the prize image and the two
 * text views as fields; the guidelines and the background image are only checked to be present.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;

import com.zhang.library.view.XMAutoHeightImageView;

public final class DialogProbabilityPrizesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOperation;

  /**
   * Parameters follow the lookup order in bind; only five of the ten are stored, so the four
   * guidelines and ivBg are not reachable from the binding.
   */
  public DialogProbabilityPrizesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Guideline guideDescTop, @NonNull Guideline guideImageVertical,
      @NonNull Guideline guideNameTop, @NonNull Guideline guideOperationTop,
      @NonNull XMAutoHeightImageView ivBg, @NonNull XMAutoHeightImageView ivClose,
      @NonNull ImageView ivImage, @NonNull TextView tvName, @NonNull TextView tvOperation) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogProbabilityPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProbabilityPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root itself, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_probability_prizes, parent, false);
    // Attaching requires a non-null parent; a null parent here makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProbabilityPrizesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first view that was null;
    // later views are not searched once one is missing.
    missingId: {
      id = R.id.guide_desc_top;
      Guideline guideDescTop = rootView.findViewById(id);
      if (guideDescTop == null) {
        break missingId;
      }

      id = R.id.guide_image_vertical;
      Guideline guideImageVertical = rootView.findViewById(id);
      if (guideImageVertical == null) {
        break missingId;
      }

      id = R.id.guide_name_top;
      Guideline guideNameTop = rootView.findViewById(id);
      if (guideNameTop == null) {
        break missingId;
      }

      id = R.id.guide_operation_top;
      Guideline guideOperationTop = rootView.findViewById(id);
      if (guideOperationTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      XMAutoHeightImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      XMAutoHeightImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      id = R.id.tv_operation;
      TextView tvOperation = rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, else a ClassCastException is
      // thrown.
      return new DialogProbabilityPrizesBinding((ConstraintLayout) rootView, guideDescTop,
          guideImageVertical, guideNameTop, guideOperationTop, ivBg, ivClose, ivImage, tvName,
          tvOperation);
    }
    // Only reached through a break; the recorded ID becomes a name such as package:id/iv_close if
    // iv_close is absent, which goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
