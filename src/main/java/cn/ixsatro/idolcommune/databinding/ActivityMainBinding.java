/*
 * Keeps a LinearLayout root in a public, reassignable field and returns it from getRoot to meet
 * ViewBinding.
 */
package cn.ixsatro.idolcommune.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
