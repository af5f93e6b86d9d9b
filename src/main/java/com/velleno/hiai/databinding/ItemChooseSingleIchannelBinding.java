/*
 * Binds one item_choose_single_ichannel layout: a RelativeLayout root, the ImageViews ib_left and
 * iv_equipment, and the TextView tv_title. inflate creates the view tree and passes its root to
 * bind. bind looks up each child once, in that order, and returns an instance whose public fields
 * stay fixed for its lifetime.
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

public final class ItemChooseSingleIchannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final ImageView ivEquipment;

  @NonNull
  public final TextView tvTitle;

  private ItemChooseSingleIchannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ibLeft, @NonNull ImageView ivEquipment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibLeft = ibLeft;
    this.ivEquipment = ivEquipment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseSingleIchannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseSingleIchannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens in the branch below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_choose_single_ichannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseSingleIchannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ViewBindings lookup is generic, so each result is cast to the declared widget type on
      // assignment. A child with a matching ID but a different class fails with ClassCastException
      // instead of taking the missing-ID path.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemChooseSingleIchannelBinding((RelativeLayout) rootView, ibLeft, ivEquipment,
          tvTitle);
    }
    // Reached only after a lookup returned null. id still holds that child's ID, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
