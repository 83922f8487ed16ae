/*
 * Gives typed access to the views of the activity_turntable layout. inflate loads that layout and
 * hands its root to bind, which looks up each required child by ID and either builds the binding
 * or throws naming the first missing view. The constructor receives every looked-up view but keeps
 * only the root, the back image, the two text views and the turntable panel as public fields; the
 * rest are only checked to be present. The layout root must be a ConstraintLayout, because bind
 * casts rootView to that type.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.lanlelin.truntables.ui.widget.TurntablePanelView;
import cn.ixsatro.idolcommune.R;

public final class ActivityTurntableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TurntablePanelView turntablePanel;

  /**
   * Takes all twelve views in the order bind finds them, but stores only five; the guidelines, the
   * inner constraintLayout, ivBg, ivDizuo, ivTitle and spaceBaseTarget are not kept.
   */
  public ActivityTurntableBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline glH1,
      @NonNull Guideline glH2, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivDizuo, @NonNull ImageView ivTitle, @NonNull Space spaceBaseTarget,
      @NonNull TextView tvCount, @NonNull TextView tvDes,
      @NonNull TurntablePanelView turntablePanel) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.tvCount = tvCount;
    this.tvDes = tvDes;
    this.turntablePanel = turntablePanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTurntableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTurntableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so bind always gets the inflated root rather than
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_turntable, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTurntableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id holding the first missing view; lookups run in this fixed order and stop at the
    // first null.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.gl_h1;
      Guideline glH1 = rootView.findViewById(id);
      if (glH1 == null) {
        break missingId;
      }

      id = R.id.gl_h2;
      Guideline glH2 = rootView.findViewById(id);
      if (glH2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_dizuo;
      ImageView ivDizuo = rootView.findViewById(id);
      if (ivDizuo == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.space_base_target;
      Space spaceBaseTarget = rootView.findViewById(id);
      if (spaceBaseTarget == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The turntablePanel field is found under the view_turntable ID.
      id = R.id.view_turntable;
      TurntablePanelView turntablePanel = rootView.findViewById(id);
      if (turntablePanel == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityTurntableBinding((ConstraintLayout) rootView, constraintLayout, glH1, glH2,
          ivBack, ivBg, ivDizuo, ivTitle, spaceBaseTarget, tvCount, tvDes, turntablePanel);
    }
    // Reached only through a break; converts the recorded ID to its resource name, of the form
    // package:id/tv_des when tv_des is absent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
