/*
 * Binds the item_hvr_sub layout to typed view fields. inflate builds the view tree and passes it
 * to bind. bind looks up each required child by id and calls the private constructor, so every
 * instance holds non-null views from a single tree. getRoot returns the outer LinearLayout.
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

public final class ItemHvrSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView devImageNext;

  @NonNull
  public final TextView devSetHvrTv;

  @NonNull
  public final LinearLayout hvrLayoutSub;

  @NonNull
  public final TextView hvrSubTv;

  @NonNull
  public final ImageView img;

  private ItemHvrSubBinding(@NonNull LinearLayout rootView, @NonNull ImageView devImageNext,
      @NonNull TextView devSetHvrTv, @NonNull LinearLayout hvrLayoutSub, @NonNull TextView hvrSubTv,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.devImageNext = devImageNext;
    this.devSetHvrTv = devSetHvrTv;
    this.hvrLayoutSub = hvrLayoutSub;
    this.hvrSubTv = hvrSubTv;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHvrSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHvrSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the parent supply the root's layout
    // params. Attaching happens separately below, so the view that gets bound is always the
    // inflated root.
    View root = inflater.inflate(R.layout.item_hvr_sub, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHvrSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dev_image_next;
      ImageView devImageNext = ViewBindings.findChildViewById(rootView, id);
      if (devImageNext == null) {
        break missingId;
      }

      id = R.id.dev_set_hvr_tv;
      TextView devSetHvrTv = ViewBindings.findChildViewById(rootView, id);
      if (devSetHvrTv == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as hvrLayoutSub, so this field and
      // getRoot() return the same view. The cast requires the layout's outermost element to be a
      // LinearLayout.
      LinearLayout hvrLayoutSub = (LinearLayout) rootView;

      id = R.id.hvr_sub_tv;
      TextView hvrSubTv = ViewBindings.findChildViewById(rootView, id);
      if (hvrSubTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new ItemHvrSubBinding((LinearLayout) rootView, devImageNext, devSetHvrTv,
          hvrLayoutSub, hvrSubTv, img);
    }
    // This line is reached only through a break, and id then holds the first id in lookup order
    // that was not found. For example, if only img is missing, the three earlier lookups pass and
    // id is R.id.img. getResourceName then turns that id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
