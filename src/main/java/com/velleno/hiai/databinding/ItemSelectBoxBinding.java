/*
 * Binds the item_select_box layout. It keeps the LinearLayout root plus an image view, a linear
 * layout, a relative layout, three text views and a plain view, each found by id. lineItem is not
 * searched for: bind takes it from the root, so it is the same object getRoot returns. inflate
 * inflates the layout and delegates to bind. bind stops at the first missing child and throws a
 * NullPointerException naming it.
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

public final class ItemSelectBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBox;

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
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private ItemSelectBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBox,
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
  public static ItemSelectBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters only, since attachToRoot is false. addView runs afterwards
   * when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ItemSelectBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.img_box;
      ImageView imgBox = ViewBindings.findChildViewById(rootView, id);
      if (imgBox == null) {
        break missingId;
      }

      // Cast rather than looked up, so this step never takes the break. A root that is not a
      // LinearLayout throws ClassCastException here, after img_box was already found.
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

      // The last lookup. Passing it means all seven searched views exist.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemSelectBoxBinding((LinearLayout) rootView, imgBox, lineItem, lineText, rlBox,
          tvBoxValue, tvParam, tvValue, view);
    }
    // For example, if tv_param is absent, the block is left with id equal to R.id.tv_param, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
