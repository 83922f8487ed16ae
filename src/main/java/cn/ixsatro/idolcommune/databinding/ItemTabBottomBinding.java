/*
 * Uses a LinearLayout as its root; getRoot returns the public root field, which any code can
 * reassign.
 */
package cn.ixsatro.idolcommune.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTabBottomBinding implements ViewBinding {

  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
