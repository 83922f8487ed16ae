/*
 * Looks up the views of the receive-debris dialog once and keeps them in final fields. inflate
 * creates the layout and passes its root to bind. bind finds each required child by id and throws
 * NullPointerException naming the first one it cannot find, so a layout missing a view fails at
 * bind time rather than at first use.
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
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;

/**
 * Holds the views of R.layout.dialog_receive_debris.
 */
public final class DialogReceiveDebrisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDebris;

  @NonNull
  public final TextView tvDebrisNumber;

  @NonNull
  public final TextView tvExchangeTip;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvRewardName;

  /**
   * Only stores the references; checking for missing views happens in bind.
   */
  public DialogReceiveDebrisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivDebris, @NonNull TextView tvDebrisNumber,
      @NonNull TextView tvExchangeTip, @NonNull TextView tvOperation,
      @NonNull TextView tvRewardName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDebris = ivDebris;
    this.tvDebrisNumber = tvDebrisNumber;
    this.tvExchangeTip = tvExchangeTip;
    this.tvOperation = tvOperation;
    this.tvRewardName = tvRewardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveDebrisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveDebrisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs. The
    // root is then added by hand when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_receive_debris, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveDebrisBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById, so when a lookup breaks out of the block,
    // id still names the view that was missing.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_debris;
      ImageView ivDebris = rootView.findViewById(id);
      if (ivDebris == null) {
        break missingId;
      }

      id = R.id.tv_debris_number;
      TextView tvDebrisNumber = rootView.findViewById(id);
      if (tvDebrisNumber == null) {
        break missingId;
      }

      id = R.id.tv_exchange_tip;
      TextView tvExchangeTip = rootView.findViewById(id);
      if (tvExchangeTip == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_reward_name;
      TextView tvRewardName = rootView.findViewById(id);
      if (tvRewardName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogReceiveDebrisBinding((ConstraintLayout) rootView, ivClose, ivDebris,
          tvDebrisNumber, tvExchangeTip, tvOperation, tvRewardName);
    }
    // getResourceName gives the package:type/entry form, for example
    // cn.ixsatro.idolcommune:id/tv_operation when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
