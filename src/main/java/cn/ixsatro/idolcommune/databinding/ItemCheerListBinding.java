/*
 * Binds one cheer list card. bind resolves fourteen children of the card: three reward cards,
 * three reward images, a background image, a time container, five text views and a plain view. It
 * passes them with the root card to the constructor, and getRoot returns that card. The lookups
 * run in a fixed order and stop at the first missing child, so each failure names one absent view.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;

import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMAutoSizeTextView;

/**
 * A view binding class for the layout {@code item_cheer_list}
 * root view: {@link #rootCard}
 */
public final class ItemCheerListBinding implements ViewBinding {
  /**
   * This is the card passed to bind. getRoot returns it, so the binding's root and the inflated
   * card are the same object.
   */
  @NonNull
  public final CardView rootCard;

  /**
   * The three reward cards pair with the three reward images by number, in the order bind looks
   * them up: card_reward_1 with iv_image_1, and so on.
   */
  @NonNull
  public final CardView rewardCard1;

  @NonNull
  public final CardView rewardCard2;

  @NonNull
  public final CardView rewardCard3;

  @NonNull
  public final XMAutoHeightImageView background;

  @NonNull
  public final ImageView rewardImage1;

  @NonNull
  public final ImageView rewardImage2;

  @NonNull
  public final ImageView rewardImage3;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardLabel;

  @NonNull
  public final TextView tvStatus;

  /**
   * The field is typed as the library's auto-size text view, so the view found under tv_time must
   * be that class or a subclass of it.
   */
  @NonNull
  public final XMAutoSizeTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public ItemCheerListBinding(@NonNull CardView rootCard, @NonNull CardView rewardCard1,
      @NonNull CardView rewardCard2, @NonNull CardView rewardCard3,
      @NonNull XMAutoHeightImageView background, @NonNull ImageView rewardImage1,
      @NonNull ImageView rewardImage2, @NonNull ImageView rewardImage3,
      @NonNull ConstraintLayout layoutTime, @NonNull TextView tvReward, @NonNull TextView tvRewardLabel,
      @NonNull TextView tvStatus, @NonNull XMAutoSizeTextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewBg) {
    this.rootCard = rootCard;
    this.rewardCard1 = rewardCard1;
    this.rewardCard2 = rewardCard2;
    this.rewardCard3 = rewardCard3;
    this.background = background;
    this.rewardImage1 = rewardImage1;
    this.rewardImage2 = rewardImage2;
    this.rewardImage3 = rewardImage3;
    this.layoutTime = layoutTime;
    this.tvReward = tvReward;
    this.tvRewardLabel = tvRewardLabel;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemCheerListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its resource id in id before the lookup and breaks out on null, and the
    // throw after the block turns that id into a name. For example, if the three cards and the
    // background exist but iv_image_1 does not, id holds R.id.iv_image_1 when control leaves the
    // block, and the message ends with that entry.
    missingId: {
      id = R.id.card_reward_1;
      CardView rewardCard1 = rootView.findViewById(id);
      if (rewardCard1 == null) {
        break missingId;
      }

      id = R.id.card_reward_2;
      CardView rewardCard2 = rootView.findViewById(id);
      if (rewardCard2 == null) {
        break missingId;
      }

      id = R.id.card_reward_3;
      CardView rewardCard3 = rootView.findViewById(id);
      if (rewardCard3 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // findViewById casts its result to the declared type. A view under iv_bg that is not an
      // XMAutoHeightImageView therefore throws ClassCastException instead of taking the
      // missing-view path.
      XMAutoHeightImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_image_1;
      ImageView rewardImage1 = rootView.findViewById(id);
      if (rewardImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      ImageView rewardImage2 = rootView.findViewById(id);
      if (rewardImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image_3;
      ImageView rewardImage3 = rootView.findViewById(id);
      if (rewardImage3 == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_label;
      TextView tvRewardLabel = rootView.findViewById(id);
      if (tvRewardLabel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      XMAutoSizeTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // view_bg is looked up as a plain View, so a view of any type under that id passes this
      // check.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast to CardView. A root of another type fails with ClassCastException, but
      // only after all fourteen lookups have succeeded.
      return new ItemCheerListBinding((CardView) rootView, rewardCard1, rewardCard2, rewardCard3,
          background, rewardImage1, rewardImage2, rewardImage3, layoutTime, tvReward, tvRewardLabel,
          tvStatus, tvTime, tvTitle, viewBg);
    }
    // getResourceName returns the full package:type/entry form, so the exception names the exact
    // id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
