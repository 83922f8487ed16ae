/*
 * Binds one exchange record row. bind looks up two images, an inner express info layout and five
 * text views under a ConstraintLayout root, and hands them to the constructor. The fields hold the
 * icon, the inner layout, the express company, express number, price, time and title texts, and
 * getRoot returns the root.
 */
package cn.ixsatro.idolcommune.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ixsatro.idolcommune.R;

/**
 * A view binding class for the layout {@code item_exchange_record}
 * root view: {@link #root}
 */
public final class ItemExchangeRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is a separate ConstraintLayout found by id under the root. It is a different object from
   * the root field, although both share the same type.
   */
  @NonNull
  public final ConstraintLayout layoutExpressInfo;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvExpressNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public ItemExchangeRecordBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivCopy,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout layoutExpressInfo,
      @NonNull TextView tvExpressCompany, @NonNull TextView tvExpressNo, @NonNull TextView tvPrice,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.layoutExpressInfo = layoutExpressInfo;
    this.tvExpressCompany = tvExpressCompany;
    this.tvExpressNo = tvExpressNo;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemExchangeRecordBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The sequence starts with iv_copy and ends with tv_title. For example, a row whose layout has
    // every view but tv_express_no breaks with id equal to R.id.tv_express_no, and the exception
    // names that entry.
    missingId: {
      // iv_copy is the first lookup, so a layout without it fails before any other child is
      // checked.
      id = R.id.iv_copy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_express_info;
      ConstraintLayout layoutExpressInfo = rootView.findViewById(id);
      if (layoutExpressInfo == null) {
        break missingId;
      }

      id = R.id.tv_express_company;
      TextView tvExpressCompany = rootView.findViewById(id);
      if (tvExpressCompany == null) {
        break missingId;
      }

      id = R.id.tv_express_no;
      TextView tvExpressNo = rootView.findViewById(id);
      if (tvExpressNo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of another type throws ClassCastException
      // here, after all eight lookups have passed.
      return new ItemExchangeRecordBinding((ConstraintLayout) rootView, ivCopy, ivIcon,
          layoutExpressInfo, tvExpressCompany, tvExpressNo, tvPrice, tvTime, tvTitle);
    }
    // getResourceName expands id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
