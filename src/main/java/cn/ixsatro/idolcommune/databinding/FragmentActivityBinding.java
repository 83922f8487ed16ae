/*
 * Looks up the views of the fragment_activity layout once and keeps them in final fields. inflate
 * builds the layout and passes its root to bind. bind looks up fourteen ids in a fixed order and
 * throws NullPointerException naming the first missing one. It then passes the found views to the
 * constructor by position, cast to their declared types.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * A view binding class for the layout {@code fragment_activity}; fields in id order.
 */
public final class FragmentActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  /** iv_collect */
  @NonNull
  public final View ivCollect;
  /** iv_direction_left */
  @NonNull
  public final View ivDirectionLeft;
  /** iv_direction_right */
  @NonNull
  public final View ivDirectionRight;
  /** iv_doll_catch: the draw animation */
  @NonNull
  public final SVGAImageView ivDollCatch;
  /** iv_doll_machine: shown while the animation is hidden */
  @NonNull
  public final ImageView ivDollMachine;
  /** iv_prize_more */
  @NonNull
  public final View ivPrizeMore;
  /** iv_receive_coin */
  @NonNull
  public final View ivReceiveCoin;
  /** iv_start */
  @NonNull
  public final View ivStart;
  /** iv_turntable */
  @NonNull
  public final View ivTurntable;
  /** layout_indicator */
  @NonNull
  public final View layoutIndicator;
  /** layout_title */
  @NonNull
  public final View layoutTitle;
  /** rv_marquee */
  @NonNull
  public final RecyclerView rvMarquee;
  /** rv_prize */
  @NonNull
  public final RecyclerView rvPrize;
  /** tv_draw_count */
  @NonNull
  public final TextView tvDrawCount;

  /**
   * Only stores the references; null checks happen in bind.
   */
  public FragmentActivityBinding(@NonNull ConstraintLayout root, @NonNull View ivCollect,
      @NonNull View ivDirectionLeft, @NonNull View ivDirectionRight, @NonNull SVGAImageView ivDollCatch, @NonNull ImageView ivDollMachine,
      @NonNull View ivPrizeMore, @NonNull View ivReceiveCoin, @NonNull View ivStart, @NonNull View ivTurntable,
      @NonNull View layoutIndicator, @NonNull View layoutTitle, @NonNull RecyclerView rvMarquee, @NonNull RecyclerView rvPrize,
      @NonNull TextView tvDrawCount) {
    this.root = root;
    this.ivCollect = ivCollect;
    this.ivDirectionLeft = ivDirectionLeft;
    this.ivDirectionRight = ivDirectionRight;
    this.ivDollCatch = ivDollCatch;
    this.ivDollMachine = ivDollMachine;
    this.ivPrizeMore = ivPrizeMore;
    this.ivReceiveCoin = ivReceiveCoin;
    this.ivStart = ivStart;
    this.ivTurntable = ivTurntable;
    this.layoutIndicator = layoutIndicator;
    this.layoutTitle = layoutTitle;
    this.rvMarquee = rvMarquee;
    this.rvPrize = rvPrize;
    this.tvDrawCount = tvDrawCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout root that bind needs.
    // It is added to parent afterwards when asked, so parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityBinding bind(@NonNull View rootView) {
    // The array order is the constructor's argument order. views[3] is cast to SVGAImageView,
    // views[4] to ImageView, views[11] and views[12] to RecyclerView, and views[13] to TextView. A
    // new id must therefore go in at the matching index in both places.
    int[] ids = {R.id.iv_collect, R.id.iv_direction_left, R.id.iv_direction_right,
        R.id.iv_doll_catch, R.id.iv_doll_machine, R.id.iv_prize_more, R.id.iv_receive_coin,
        R.id.iv_start, R.id.iv_turntable, R.id.layout_indicator, R.id.layout_title,
        R.id.rv_marquee, R.id.rv_prize, R.id.tv_draw_count};
    View[] views = new View[ids.length];
    // The loop stops at the first missing id in array order: if both iv_start and rv_prize are
    // absent, only iv_start is reported.
    for (int x = 0; x < ids.length; x++) {
      views[x] = rootView.findViewById(ids[x]);
      if (views[x] == null) {
        String missingId = rootView.getResources().getResourceName(ids[x]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast throws ClassCastException if the layout declares a different view type for that
    // id, and the root must be a ConstraintLayout.
    return new FragmentActivityBinding((ConstraintLayout) rootView, views[0],
        views[1], views[2], (SVGAImageView) views[3], (ImageView) views[4],
        views[5], views[6], views[7], views[8],
        views[9], views[10], (RecyclerView) views[11], (RecyclerView) views[12],
        (TextView) views[13]);
  }
}
