/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns the public root field, which is
 * not final.
 */
package cn.ixsatro.idolcommune.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCollectTasksBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
