/*
 * Binds the item_select_new_box layout with the same field set as the item_select_box binding. It
 * holds the LinearLayout root, an image view, two linear layouts, a relative layout, three text
 * views and a plain view. inflate inflates the layout and calls bind, which finds seven children
 * by id and takes lineItem from the root itself. The first child that cannot be found ends bind
 * with a NullPointerException naming its id, so no partly filled instance is ever built.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemSelectNewBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBox;

  /**
   * Always the root view itself, assigned in bind by a cast, never by a lookup.
   */
  @NonNull
  public final LinearLayout lineItem;

  @NonNull
  public final LinearLayout lineText;

  @NonNull
  public final RelativeLayout rlBox;

  @NonNull
  public final TextView tvBoxValue;

  @NonNull
  public final TextView tvParam;

  @NonNull
  public final TextView tvValue;

  /**
   * Declared as View, so callers need a cast for anything more specific.
   */
  @NonNull
  public final View view;

  private ItemSelectNewBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBox,
      @NonNull LinearLayout lineItem, @NonNull LinearLayout lineText,
      @NonNull RelativeLayout rlBox, @NonNull TextView tvBoxValue, @NonNull TextView tvParam,
      @NonNull TextView tvValue, @NonNull View view) {
    this.rootView = rootView;
    this.imgBox = imgBox;
    this.lineItem = lineItem;
    this.lineText = lineText;
    this.rlBox = rlBox;
    this.tvBoxValue = tvBoxValue;
    this.tvParam = tvParam;
    this.tvValue = tvValue;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectNewBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false, letting parent only provide layout parameters. Attaching
   * happens through addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemSelectNewBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_new_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectNewBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.img_box;
      ImageView imgBox = ViewBindings.findChildViewById(rootView, id);
      if (imgBox == null) {
        break missingId;
      }

      // Taking lineItem from the root cannot fail with a missing id. A root of another type throws
      // ClassCastException instead.
      LinearLayout lineItem = (LinearLayout) rootView;

      id = R.id.line_text;
      LinearLayout lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.rl_box;
      RelativeLayout rlBox = ViewBindings.findChildViewById(rootView, id);
      if (rlBox == null) {
        break missingId;
      }

      id = R.id.tv_box_value;
      TextView tvBoxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxValue == null) {
        break missingId;
      }

      id = R.id.tv_param;
      TextView tvParam = ViewBindings.findChildViewById(rootView, id);
      if (tvParam == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // If only this view is absent, every earlier lookup has succeeded, and id holds R.id.view
      // for the message.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemSelectNewBoxBinding((LinearLayout) rootView, imgBox, lineItem, lineText, rlBox,
          tvBoxValue, tvParam, tvValue, view);
    }
    // getResourceName turns the id of the failed lookup into its readable name. The concatenated
    // text becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
