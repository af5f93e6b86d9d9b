/*
 * Wraps the item_images_gridview layout in a holder with one image, a second image, a text view
 * and a select image, all under a RelativeLayout root. Callers either inflate a fresh tree or bind
 * an existing one. Both paths end in bind, which fails fast on the first missing child. Once
 * built, the fields are final and stay tied to that one tree.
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

public final class ItemImagesGridviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idItemImage;

  @NonNull
  public final ImageView idItemImagePlay;

  @NonNull
  public final TextView idItemImageTime;

  @NonNull
  public final ImageView idItemSelect;

  private ItemImagesGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idItemImage, @NonNull ImageView idItemImagePlay,
      @NonNull TextView idItemImageTime, @NonNull ImageView idItemSelect) {
    this.rootView = rootView;
    this.idItemImage = idItemImage;
    this.idItemImagePlay = idItemImagePlay;
    this.idItemImageTime = idItemImageTime;
    this.idItemSelect = idItemSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagesGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload has no parent, so the root is inflated without layout params from
    // a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagesGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done unattached, and the optional addView below attaches the root. bind
    // therefore always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_images_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagesGridviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_item_image;
      ImageView idItemImage = ViewBindings.findChildViewById(rootView, id);
      if (idItemImage == null) {
        break missingId;
      }

      // The field name idItemImagePlay is derived from this id, including its capital letter.
      id = R.id.id_item_image_Play;
      ImageView idItemImagePlay = ViewBindings.findChildViewById(rootView, id);
      if (idItemImagePlay == null) {
        break missingId;
      }

      id = R.id.id_item_image_time;
      TextView idItemImageTime = ViewBindings.findChildViewById(rootView, id);
      if (idItemImageTime == null) {
        break missingId;
      }

      id = R.id.id_item_select;
      ImageView idItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (idItemSelect == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a RelativeLayout. Any other root type
      // fails here with a ClassCastException rather than through the missing-view path.
      return new ItemImagesGridviewBinding((RelativeLayout) rootView, idItemImage, idItemImagePlay,
          idItemImageTime, idItemSelect);
    }
    // Only a break reaches this point, with id left on the lookup that returned null. A layout
    // lacking id_item_select but holding the other three views is reported by that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
