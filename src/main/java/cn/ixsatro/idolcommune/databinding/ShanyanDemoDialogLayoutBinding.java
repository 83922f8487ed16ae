/*
 * Wraps a RelativeLayout root for ViewBinding; getRoot returns the public root field as currently
 * assigned, without any lookup.
 */
package cn.ixsatro.idolcommune.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShanyanDemoDialogLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
