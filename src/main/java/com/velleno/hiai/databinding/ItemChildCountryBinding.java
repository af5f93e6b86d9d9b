/*
 * Binds one item_child_country layout instance to typed fields: its RelativeLayout root, two
 * ImageViews and a TextView. inflate inflates the layout and passes the root to bind. bind
 * resolves cb_child_check, ib_left and tv_child_title in that order and returns a binding only if
 * all three are found; otherwise it throws.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemChildCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbChildCheck;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final TextView tvChildTitle;

  /**
   * Private, so the only instances are those bind creates after every lookup succeeds.
   */
  private ItemChildCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cbChildCheck, @NonNull ImageView ibLeft, @NonNull TextView tvChildTitle) {
    this.rootView = rootView;
    this.cbChildCheck = cbChildCheck;
    this.ibLeft = ibLeft;
    this.tvChildTitle = tvChildTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the root is not attached. attach is false here
    // because the optional addView below does the attaching, and that step dereferences parent.
    View root = inflater.inflate(R.layout.item_child_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildCountryBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of the labeled block with id still set to the failed lookup. The
    // thrown NullPointerException therefore carries that resource's full name, such as the name of
    // tv_child_title when only that child is absent.
    missingId: {
      id = R.id.cb_child_check;
      ImageView cbChildCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbChildCheck == null) {
        break missingId;
      }

      id = R.id.ib_left;
      ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.tv_child_title;
      TextView tvChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTitle == null) {
        break missingId;
      }

      return new ItemChildCountryBinding((RelativeLayout) rootView, cbChildCheck, ibLeft,
          tvChildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
