/*
 * Holds typed references into one inflated item_child_channel layout: a RelativeLayout root, three
 * ImageViews and a TextView. Either inflate overload inflates the layout and then calls bind. bind
 * finds all four children by ID in a fixed order and builds the binding only when every one is
 * present. Callers then read the public final fields directly instead of searching the view tree.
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

public final class ItemChildChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbChildCheck;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final ImageView ivEquipment;

  @NonNull
  public final TextView tvChildTitle;

  /**
   * Private and called only from bind, so an instance exists only once all four children have been
   * found.
   */
  private ItemChildChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cbChildCheck, @NonNull ImageView ibLeft, @NonNull ImageView ivEquipment,
      @NonNull TextView tvChildTitle) {
    this.rootView = rootView;
    this.cbChildCheck = cbChildCheck;
    this.ibLeft = ibLeft;
    this.ivEquipment = ivEquipment;
    this.tvChildTitle = tvChildTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. The optional addView below
    // dereferences parent, so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildChannelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so when a lookup returns null the break leaves the
    // block with that ID, and the exception names the first missing child. For example, a layout
    // that lacks ib_left stops there and never looks for iv_equipment.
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

      id = R.id.iv_equipment;
      ImageView ivEquipment = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipment == null) {
        break missingId;
      }

      id = R.id.tv_child_title;
      TextView tvChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root of the wrong type would fail with ClassCastException.
      return new ItemChildChannelBinding((RelativeLayout) rootView, cbChildCheck, ibLeft,
          ivEquipment, tvChildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
