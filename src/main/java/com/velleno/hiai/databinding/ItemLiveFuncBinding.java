/*
 * Wraps one inflated item_live_func layout, exposing an icon ImageView, a TextView and the item's
 * LinearLayout. The inflate overloads build the tree and delegate to bind, which is also callable
 * on an existing root. Only the icon and text are looked up by id; the layout field is the root
 * itself, so a layout without those two ids is the only case that fails.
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

public final class ItemLiveFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemLiveFuncIcon;

  @NonNull
  public final TextView itemLiveFuncText;

  @NonNull
  public final LinearLayout layoutLiveFuncItem;

  private ItemLiveFuncBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemLiveFuncIcon,
      @NonNull TextView itemLiveFuncText, @NonNull LinearLayout layoutLiveFuncItem) {
    this.rootView = rootView;
    this.itemLiveFuncIcon = itemLiveFuncIcon;
    this.itemLiveFuncText = itemLiveFuncText;
    this.layoutLiveFuncItem = layoutLiveFuncItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveFuncBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_live_func_icon;
      ImageView itemLiveFuncIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFuncIcon == null) {
        break missingId;
      }

      id = R.id.item_live_func_text;
      TextView itemLiveFuncText = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFuncText == null) {
        break missingId;
      }

      // The item layout is the root itself rather than a child found by id, so no id is recorded
      // for it, and it and getRoot return the same LinearLayout.
      LinearLayout layoutLiveFuncItem = (LinearLayout) rootView;

      return new ItemLiveFuncBinding((LinearLayout) rootView, itemLiveFuncIcon, itemLiveFuncText,
          layoutLiveFuncItem);
    }
    // id names whichever of the two lookups returned null, the icon being checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
