/*
 * Implements ViewBinding with a RelativeLayout root; getRoot returns the non-final public root
 * field exactly as stored.
 */
package cn.ixsatro.idolcommune.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShanyanDemoPhobackgroundBinding implements ViewBinding {
  @NonNull
  public RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
