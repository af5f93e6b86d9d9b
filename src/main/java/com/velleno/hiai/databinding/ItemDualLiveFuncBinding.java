/*
 * Holds the views of one item_dual_live_func layout: an icon, a status text and a label text, plus
 * the root LinearLayout. The inflate factories inflate the layout and pass the result to bind.
 * bind finds the three children by id and throws with the missing id's resource name if any is
 * absent, so every field of a returned binding is non-null.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemDualLiveFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemLiveFuncIcon;

  @NonNull
  public final TextView itemLiveFuncStatusText;

  @NonNull
  public final TextView itemLiveFuncText;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout layoutLiveFuncItem;

  private ItemDualLiveFuncBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemLiveFuncIcon,
      @NonNull TextView itemLiveFuncStatusText, @NonNull TextView itemLiveFuncText,
      @NonNull LinearLayout layoutLiveFuncItem) {
    this.rootView = rootView;
    this.itemLiveFuncIcon = itemLiveFuncIcon;
    this.itemLiveFuncStatusText = itemLiveFuncStatusText;
    this.itemLiveFuncText = itemLiveFuncText;
    this.layoutLiveFuncItem = layoutLiveFuncItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDualLiveFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemDualLiveFuncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_dual_live_func, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemDualLiveFuncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_live_func_icon;
      ImageView itemLiveFuncIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFuncIcon == null) {
        break missingId;
      }

      id = R.id.item_live_func_status_text;
      TextView itemLiveFuncStatusText = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFuncStatusText == null) {
        break missingId;
      }

      id = R.id.item_live_func_text;
      TextView itemLiveFuncText = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFuncText == null) {
        break missingId;
      }

      // No lookup or null check is made here because the root itself serves as this view, so this
      // step can never reach the missing-view path; a root of another type fails on the cast
      // instead.
      LinearLayout layoutLiveFuncItem = (LinearLayout) rootView;

      return new ItemDualLiveFuncBinding((LinearLayout) rootView, itemLiveFuncIcon, itemLiveFuncStatusText,
          itemLiveFuncText, layoutLiveFuncItem);
    }
    // Reached only when one of the three lookups returned null; id then holds that child's id,
    // e.g. R.id.item_live_func_text if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
