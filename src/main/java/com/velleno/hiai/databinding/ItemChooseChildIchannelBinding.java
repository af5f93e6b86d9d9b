/*
 * Gives typed access to the views of one item_choose_child_ichannel layout: a RelativeLayout root,
 * the ImageViews cb_child_check and iv_equipment, and the TextView tv_title. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every instance
 * holds three non-null children found under its root.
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

public final class ItemChooseChildIchannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbChildCheck;

  @NonNull
  public final ImageView ivEquipment;

  @NonNull
  public final TextView tvTitle;

  private ItemChooseChildIchannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cbChildCheck, @NonNull ImageView ivEquipment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbChildCheck = cbChildCheck;
    this.ivEquipment = ivEquipment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseChildIchannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseChildIchannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent set to true, the root is added to parent by hand after inflation, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_child_ichannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseChildIchannelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing child. The later lookups are skipped, and control goes to
    // the exit path after the label, which throws.
    missingId: {
      id = R.id.cb_child_check;
      ImageView cbChildCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbChildCheck == null) {
        break missingId;
      }

      id = R.id.iv_equipment;
      ImageView ivEquipment = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemChooseChildIchannelBinding((RelativeLayout) rootView, cbChildCheck,
          ivEquipment, tvTitle);
    }
    // getResourceName turns the failing integer ID back into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
