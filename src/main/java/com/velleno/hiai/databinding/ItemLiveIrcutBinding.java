/*
 * Wraps one inflated item_live_ircut layout, holding a check ImageView, a divider View, two
 * TextViews and the item's LinearLayout. The inflate overloads create the tree and pass it to
 * bind, which can also be given an existing root. bind looks up four children by id in order,
 * while the item layout field is simply the root. The binding is built only when all four are
 * found, otherwise the first missing id is reported in the exception.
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

public final class ItemLiveIrcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final View ircutItemDivideLine;

  @NonNull
  public final LinearLayout ircutItemLayout;

  @NonNull
  public final TextView paramName;

  @NonNull
  public final TextView paramPrompt;

  private ItemLiveIrcutBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImage,
      @NonNull View ircutItemDivideLine, @NonNull LinearLayout ircutItemLayout,
      @NonNull TextView paramName, @NonNull TextView paramPrompt) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.ircutItemDivideLine = ircutItemDivideLine;
    this.ircutItemLayout = ircutItemLayout;
    this.paramName = paramName;
    this.paramPrompt = paramPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveIrcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveIrcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params; attaching
    // then goes through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_ircut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveIrcutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.ircut_item_divide_line;
      // Declared as a plain View, so any view type carrying this id satisfies the lookup.
      View ircutItemDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (ircutItemDivideLine == null) {
        break missingId;
      }

      // The root itself serves as the item layout, so id is left unchanged here and a later
      // failure still reports param_name or param_prompt rather than this field.
      LinearLayout ircutItemLayout = (LinearLayout) rootView;

      id = R.id.param_name;
      TextView paramName = ViewBindings.findChildViewById(rootView, id);
      if (paramName == null) {
        break missingId;
      }

      id = R.id.param_prompt;
      TextView paramPrompt = ViewBindings.findChildViewById(rootView, id);
      if (paramPrompt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, both for this cast and for the earlier one.
      return new ItemLiveIrcutBinding((LinearLayout) rootView, checkImage, ircutItemDivideLine,
          ircutItemLayout, paramName, paramPrompt);
    }
    // id holds the failed lookup; with check_image present and param_prompt absent, the message
    // names param_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
