/*
 * Binds the single-ichannel row layout: two image views, a title text view and the RelativeLayout
 * root, which also serves as rlLayoutBg. Callers inflate it or pass an existing root to bind,
 * which resolves ib_left, iv_equipment and tv_title in that order and throws, naming the first
 * that is absent.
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

public final class ItemSingleIchannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final ImageView ivEquipment;

  @NonNull
  public final RelativeLayout rlLayoutBg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null.
   */
  private ItemSingleIchannelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibLeft,
      @NonNull ImageView ivEquipment, @NonNull RelativeLayout rlLayoutBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibLeft = ibLeft;
    this.ivEquipment = ivEquipment;
    this.rlLayoutBg = rlLayoutBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleIchannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleIchannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params while leaving attachment
    // to the addView call below.
    View root = inflater.inflate(R.layout.item_single_ichannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleIchannelBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block; the return is reached only when all three
    // views exist.
    missingId: {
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

      // No lookup is needed here: the background layout is the root, cast to RelativeLayout.
      RelativeLayout rlLayoutBg = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSingleIchannelBinding((RelativeLayout) rootView, ibLeft, ivEquipment,
          rlLayoutBg, tvTitle);
    }
    // Example: ib_left is found and iv_equipment is missing, so id is R.id.iv_equipment and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
