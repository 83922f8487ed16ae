/*
 * Binds the cheer-detail screen: inflate turns R.layout.activity_cheer_detail into a view tree and
 * passes it to bind, which looks up thirty child ids in a fixed order and throws on the first one
 * that is absent. A binding is built only after every lookup succeeds, so callers get either all
 * public view fields filled or an exception, never a partial object. The root must be a
 * ConstraintLayout, and the final public fields point at views that belong to that one tree.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;

import com.zhang.library.view.XMAutoSizeTextView;

public final class ActivityCheerDetailBinding implements ViewBinding {
  /**
   * The same view that was inflated or handed to bind, cast to ConstraintLayout; getRoot returns
   * it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout layoutCheerResult;

  @NonNull
  public final LinearLayout layoutDrawResult;

  @NonNull
  public final ConstraintLayout layoutLightStick;

  @NonNull
  public final ConstraintLayout layoutLuckInfo;

  @NonNull
  public final ProgressBar pbProgressLuck;

  @NonNull
  public final ProgressBar pbProgressReward;

  @NonNull
  public final RecyclerView rvDrawResult;

  @NonNull
  public final RecyclerView rvLightStick;

  @NonNull
  public final RecyclerView rvPrize;

  @NonNull
  public final RecyclerView rvUserRecord;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvCompleteDesc;

  @NonNull
  public final TextView tvCompletePercent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftDesc;

  @NonNull
  public final TextView tvLeftPercent;

  /**
   * Typed as the library's XMAutoSizeTextView, so the view with id tv_light_stick_num must be that
   * class or a subclass, else bind fails with a ClassCastException.
   */
  @NonNull
  public final XMAutoSizeTextView tvLightStickNum;

  @NonNull
  public final TextView tvLuck;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvStatus;

  /**
   * The title bar is looked up last in bind, so its absence is reported only after all other ids
   * were found.
   */
  @NonNull
  public final TitleNavigationbar viewTitle;

  /**
   * Arguments arrive from bind in lookup order; because they are positional and many share the
   * TextView type, swapping two would still compile yet wire fields to the wrong views.
   */
  public ActivityCheerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContent, @NonNull LinearLayout layoutCheerResult,
      @NonNull LinearLayout layoutDrawResult, @NonNull ConstraintLayout layoutLightStick,
      @NonNull ConstraintLayout layoutLuckInfo, @NonNull LinearLayout layoutPrizeInfo,
      @NonNull ProgressBar pbProgressLuck, @NonNull ProgressBar pbProgressReward,
      @NonNull RecyclerView rvDrawResult, @NonNull RecyclerView rvLightStick,
      @NonNull RecyclerView rvPrize, @NonNull RecyclerView rvUserRecord,
      @NonNull NestedScrollView scrollView, @NonNull Space spaceTarget, @NonNull TextView tvComplete,
      @NonNull TextView tvCompleteDesc, @NonNull TextView tvCompletePercent,
      @NonNull TextView tvLeft, @NonNull TextView tvLeftDesc, @NonNull TextView tvLeftPercent,
      @NonNull TextView tvLightDesc, @NonNull TextView tvLightStickLabel,
      @NonNull XMAutoSizeTextView tvLightStickNum, @NonNull TextView tvLuck,
      @NonNull TextView tvLuckLabel, @NonNull TextView tvName, @NonNull TextView tvRule,
      @NonNull TextView tvStatus, @NonNull TextView tvSubtitle,
      @NonNull TitleNavigationbar viewTitle) {
    // Assignments only: nothing is looked up or checked here, so code calling this public
    // constructor directly must pass views from the same tree itself.
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.layoutCheerResult = layoutCheerResult;
    this.layoutDrawResult = layoutDrawResult;
    this.layoutLightStick = layoutLightStick;
    this.layoutLuckInfo = layoutLuckInfo;
    this.pbProgressLuck = pbProgressLuck;
    this.pbProgressReward = pbProgressReward;
    this.rvDrawResult = rvDrawResult;
    this.rvLightStick = rvLightStick;
    this.rvPrize = rvPrize;
    this.rvUserRecord = rvUserRecord;
    this.scrollView = scrollView;
    this.tvComplete = tvComplete;
    this.tvCompleteDesc = tvCompleteDesc;
    this.tvCompletePercent = tvCompletePercent;
    this.tvLeft = tvLeft;
    this.tvLeftDesc = tvLeftDesc;
    this.tvLeftPercent = tvLeftPercent;
    this.tvLightStickNum = tvLightStickNum;
    this.tvLuck = tvLuck;
    this.tvName = tvName;
    this.tvRule = tvRule;
    this.tvStatus = tvStatus;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root with no lookup, so repeated calls cost nothing.
    return rootView;
  }

  @NonNull
  public static ActivityCheerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater returns the layout root itself,
    // which bind needs, rather than the parent it returns when attaching.
    View root = inflater.inflate(R.layout.activity_cheer_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent; with attachToParent true and parent null,
      // addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheerDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A labelled block replaces thirty separate throw sites: any null lookup breaks to the code
    // after the block.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.layout_cheer_result;
      LinearLayout layoutCheerResult = rootView.findViewById(id);
      if (layoutCheerResult == null) {
        break missingId;
      }

      id = R.id.layout_draw_result;
      LinearLayout layoutDrawResult = rootView.findViewById(id);
      if (layoutDrawResult == null) {
        break missingId;
      }

      id = R.id.layout_light_stick;
      ConstraintLayout layoutLightStick = rootView.findViewById(id);
      if (layoutLightStick == null) {
        break missingId;
      }

      id = R.id.layout_luck_info;
      ConstraintLayout layoutLuckInfo = rootView.findViewById(id);
      if (layoutLuckInfo == null) {
        break missingId;
      }

      // Every id in this block gates the binding, including container and spacer ids such as this
      // one and space_target; removing any of them from the layout makes bind throw.
      id = R.id.layout_prize_info;
      LinearLayout layoutPrizeInfo = rootView.findViewById(id);
      if (layoutPrizeInfo == null) {
        break missingId;
      }

      id = R.id.pb_progress_luck;
      ProgressBar pbProgressLuck = rootView.findViewById(id);
      if (pbProgressLuck == null) {
        break missingId;
      }

      id = R.id.pb_progress_reward;
      ProgressBar pbProgressReward = rootView.findViewById(id);
      if (pbProgressReward == null) {
        break missingId;
      }

      id = R.id.rv_draw_result;
      RecyclerView rvDrawResult = rootView.findViewById(id);
      if (rvDrawResult == null) {
        break missingId;
      }

      id = R.id.rv_light_stick;
      RecyclerView rvLightStick = rootView.findViewById(id);
      if (rvLightStick == null) {
        break missingId;
      }

      id = R.id.rv_prize;
      RecyclerView rvPrize = rootView.findViewById(id);
      if (rvPrize == null) {
        break missingId;
      }

      id = R.id.rv_user_record;
      RecyclerView rvUserRecord = rootView.findViewById(id);
      if (rvUserRecord == null) {
        break missingId;
      }

      // This id is camelCase, R.id.scrollView, so a missing view is reported as
      // cn.ixsatro.idolcommune:id/scrollView, unlike the snake-case names of the other ids.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_target;
      // android.widget.Space draws nothing, but bind still requires a view with this id to be
      // present.
      Space spaceTarget = rootView.findViewById(id);
      if (spaceTarget == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_complete_desc;
      TextView tvCompleteDesc = rootView.findViewById(id);
      if (tvCompleteDesc == null) {
        break missingId;
      }

      id = R.id.tv_complete_percent;
      TextView tvCompletePercent = rootView.findViewById(id);
      if (tvCompletePercent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_desc;
      TextView tvLeftDesc = rootView.findViewById(id);
      if (tvLeftDesc == null) {
        break missingId;
      }

      id = R.id.tv_left_percent;
      TextView tvLeftPercent = rootView.findViewById(id);
      if (tvLeftPercent == null) {
        break missingId;
      }

      id = R.id.tv_light_desc;
      TextView tvLightDesc = rootView.findViewById(id);
      if (tvLightDesc == null) {
        break missingId;
      }

      id = R.id.tv_light_stick_label;
      TextView tvLightStickLabel = rootView.findViewById(id);
      if (tvLightStickLabel == null) {
        break missingId;
      }

      id = R.id.tv_light_stick_num;
      // findViewById takes its return type from this assignment, so a view of another class under
      // this id throws ClassCastException here instead of yielding null.
      XMAutoSizeTextView tvLightStickNum = rootView.findViewById(id);
      if (tvLightStickNum == null) {
        break missingId;
      }

      id = R.id.tv_luck;
      TextView tvLuck = rootView.findViewById(id);
      if (tvLuck == null) {
        break missingId;
      }

      id = R.id.tv_luck_label;
      TextView tvLuckLabel = rootView.findViewById(id);
      if (tvLuckLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.view_title;
      // Last lookup: reaching the constructor below proves all thirty ids resolved to non-null
      // views.
      TitleNavigationbar viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element of activity_cheer_detail is not
      // a ConstraintLayout, including when bind is called directly on some other view.
      return new ActivityCheerDetailBinding((ConstraintLayout) rootView, ivContent,
          layoutCheerResult, layoutDrawResult, layoutLightStick, layoutLuckInfo, layoutPrizeInfo,
          pbProgressLuck, pbProgressReward, rvDrawResult, rvLightStick, rvPrize, rvUserRecord,
          scrollView, spaceTarget, tvComplete, tvCompleteDesc, tvCompletePercent, tvLeft, tvLeftDesc,
          tvLeftPercent, tvLightDesc, tvLightStickLabel, tvLightStickNum, tvLuck, tvLuckLabel,
          tvName, tvRule, tvStatus, tvSubtitle, viewTitle);
    }
    // Turns the failing id into its full name for the message, e.g.
    // "cn.ixsatro.idolcommune:id/view_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of inflate to the caller, and no binding object is returned
    // on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
