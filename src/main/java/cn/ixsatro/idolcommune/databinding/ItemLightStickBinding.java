/*
 * Binds one light stick item. bind finds an availability image and an auto-size text under a
 * ConstraintLayout root, and the constructor keeps both with the root. getRoot returns that root,
 * and the two fields give callers direct access to the image and the text.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;

import com.zhang.library.view.XMAutoSizeTextView;

/**
 * A view binding class for the layout {@code item_light_stick}
 * root view: {@link #root}
 */
public final class ItemLightStickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivReceiveAvailable;

  @NonNull
  public final XMAutoSizeTextView tvText;

  public ItemLightStickBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivReceiveAvailable, @NonNull XMAutoSizeTextView tvText) {
    this.root = root;
    this.ivReceiveAvailable = ivReceiveAvailable;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLightStickBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup. If iv_receive_available exists but tv_text does not, the
    // break leaves id at R.id.tv_text, and the message after the block names it.
    missingId: {
      id = R.id.iv_receive_available;
      ImageView ivReceiveAvailable = rootView.findViewById(id);
      if (ivReceiveAvailable == null) {
        break missingId;
      }

      id = R.id.tv_text;
      // The assignment casts to XMAutoSizeTextView. A view of another class under tv_text throws
      // ClassCastException instead of the missing-view exception.
      XMAutoSizeTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemLightStickBinding((ConstraintLayout) rootView, ivReceiveAvailable, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
