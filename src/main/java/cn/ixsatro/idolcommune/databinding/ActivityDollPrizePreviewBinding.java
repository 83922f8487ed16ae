/*
 * Binds the doll-prize preview screen: inflate produces the activity_doll_prize_preview tree, and
 * bind checks nine child ids in order, throwing on the first one that is absent. Four guidelines,
 * the cabinet image and the close background must exist for bind to succeed. The object exposes
 * the ConstraintLayout root, the close icon and two RecyclerViews.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;

import com.zhang.library.view.XMAutoHeightImageView;

public final class ActivityDollPrizePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvMarquee;

  /**
   * bind supplies all ten views in lookup order; the four Guideline arguments share one type, so
   * only their positions keep bottom, left, right and top apart.
   */
  public ActivityDollPrizePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideCloseBottom, @NonNull Guideline guideCloseLeft,
      @NonNull Guideline guideCloseRight, @NonNull Guideline guideCloseTop,
      @NonNull ImageView ivCabinet, @NonNull ImageView ivClose,
      @NonNull XMAutoHeightImageView ivCloseBg, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvMarquee) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.rvMarquee = rvMarquee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDollPrizePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is returned free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDollPrizePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so the inflater returns the layout root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.activity_doll_prize_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDollPrizePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A Guideline is a ConstraintLayout helper view, so it is found by id like any child, and a
      // missing one aborts bind.
      id = R.id.guide_close_bottom;
      Guideline guideCloseBottom = rootView.findViewById(id);
      if (guideCloseBottom == null) {
        break missingId;
      }

      id = R.id.guide_close_left;
      Guideline guideCloseLeft = rootView.findViewById(id);
      if (guideCloseLeft == null) {
        break missingId;
      }

      id = R.id.guide_close_right;
      Guideline guideCloseRight = rootView.findViewById(id);
      if (guideCloseRight == null) {
        break missingId;
      }

      id = R.id.guide_close_top;
      Guideline guideCloseTop = rootView.findViewById(id);
      if (guideCloseTop == null) {
        break missingId;
      }

      id = R.id.iv_cabinet;
      ImageView ivCabinet = rootView.findViewById(id);
      if (ivCabinet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_bg;
      // Must be the library's XMAutoHeightImageView or a subclass; another class under iv_close_bg
      // throws ClassCastException at this assignment.
      XMAutoHeightImageView ivCloseBg = rootView.findViewById(id);
      if (ivCloseBg == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_marquee;
      RecyclerView rvMarquee = rootView.findViewById(id);
      if (rvMarquee == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root cast requires a
      // ConstraintLayout.
      return new ActivityDollPrizePreviewBinding((ConstraintLayout) rootView, guideCloseBottom,
          guideCloseLeft, guideCloseRight, guideCloseTop, ivCabinet, ivClose, ivCloseBg, rvContent,
          rvMarquee);
    }
    // getResourceName gives package, type and entry, e.g. cn.ixsatro.idolcommune:id/rv_marquee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
