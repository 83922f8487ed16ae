/*
 * Exposes a RelativeLayout root; getRoot returns the public root field, so any reassignment shows
 * up on the next call.
 */
package cn.ixsatro.idolcommune.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShanyanDemoOtherLoginItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
