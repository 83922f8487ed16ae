/*
 * Connects the cancellation-confirm layout to code: inflate builds the view tree and passes it to
 * bind, which finds the title bar and the tv_cancellation text view by id and fails fast if either
 * is absent. The resulting object exposes the LinearLayout root and the title bar.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;

public final class ActivityCancellationConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleNavigationbar titlebar;

  public ActivityCancellationConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TitleNavigationbar titlebar, @NonNull TextView tvCancellation) {
    this.rootView = rootView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancellation_confirm, parent, false);
    // With attachToParent true and a null parent, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so the message names the
    // first one missing.
    missingId: {
      id = R.id.titlebar;
      TitleNavigationbar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_cancellation;
      TextView tvCancellation = rootView.findViewById(id);
      if (tvCancellation == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCancellationConfirmBinding((LinearLayout) rootView, titlebar,
          tvCancellation);
    }
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // cn.ixsatro.idolcommune:id/titlebar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
