/*
 * Binds item_nvr_sub, a layout with a LinearLayout root, to an image, an inner layout, a Switch
 * and a text view found inside it. inflate creates the tree and calls bind, which searches for the
 * four ids in order and throws, naming the first one it cannot find.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemNvrSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemNvrSubIv;

  /**
   * Inner LinearLayout found by id below the root, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout itemNvrSubLayout;

  @NonNull
  public final Switch itemNvrSubSv;

  @NonNull
  public final TextView itemNvrSubTv;

  private ItemNvrSubBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemNvrSubIv,
      @NonNull LinearLayout itemNvrSubLayout, @NonNull Switch itemNvrSubSv,
      @NonNull TextView itemNvrSubTv) {
    this.rootView = rootView;
    this.itemNvrSubIv = itemNvrSubIv;
    this.itemNvrSubLayout = itemNvrSubLayout;
    this.itemNvrSubSv = itemNvrSubSv;
    this.itemNvrSubTv = itemNvrSubTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNvrSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNvrSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.item_nvr_sub, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNvrSubBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // A failed lookup breaks out here with id still set, so the code after the block knows which
    // view was missing.
    missingId: {
      // Checked in this order: for example, with both the Switch and the text view missing, the
      // error names item_nvr_sub_sv.
      id = R.id.item_nvr_sub_iv;
      ImageView itemNvrSubIv = ViewBindings.findChildViewById(rootView, id);
      if (itemNvrSubIv == null) {
        break missingId;
      }

      id = R.id.item_nvr_sub_layout;
      LinearLayout itemNvrSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemNvrSubLayout == null) {
        break missingId;
      }

      id = R.id.item_nvr_sub_sv;
      Switch itemNvrSubSv = ViewBindings.findChildViewById(rootView, id);
      if (itemNvrSubSv == null) {
        break missingId;
      }

      id = R.id.item_nvr_sub_tv;
      TextView itemNvrSubTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNvrSubTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children have been found.
      return new ItemNvrSubBinding((LinearLayout) rootView, itemNvrSubIv, itemNvrSubLayout,
          itemNvrSubSv, itemNvrSubTv);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
