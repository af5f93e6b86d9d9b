/*
 * Binds the list-item layout item_nursing_list, whose root is a RelativeLayout, to typed
 * references for the five views inside it. inflate builds the tree and passes it to bind. bind
 * finds each child by id in a fixed order and either returns the binding or throws for the first
 * missing id.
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

public final class ItemNursingListBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout, the type bind casts the root to; getRoot returns this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ptzSceneAddBtn;

  @NonNull
  public final ImageView ptzSceneImage;

  @NonNull
  public final RelativeLayout ptzSceneImageLayout;

  @NonNull
  public final TextView ptzSceneName;

  @NonNull
  public final ImageView ptzSceneSelIcon;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ItemNursingListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ptzSceneAddBtn, @NonNull ImageView ptzSceneImage,
      @NonNull RelativeLayout ptzSceneImageLayout, @NonNull TextView ptzSceneName,
      @NonNull ImageView ptzSceneSelIcon) {
    this.rootView = rootView;
    this.ptzSceneAddBtn = ptzSceneAddBtn;
    this.ptzSceneImage = ptzSceneImage;
    this.ptzSceneImageLayout = ptzSceneImageLayout;
    this.ptzSceneName = ptzSceneName;
    this.ptzSceneSelIcon = ptzSceneSelIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNursingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNursingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nursing_list, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNursingListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // On any failed lookup, id keeps the failing id and the break skips the constructor.
    missingId: {
      // Five lookups run in this order; if ptz_scene_image and ptz_scene_name are both missing,
      // only ptz_scene_image is reported.
      id = R.id.ptz_scene_add_btn;
      ImageView ptzSceneAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzSceneAddBtn == null) {
        break missingId;
      }

      id = R.id.ptz_scene_image;
      ImageView ptzSceneImage = ViewBindings.findChildViewById(rootView, id);
      if (ptzSceneImage == null) {
        break missingId;
      }

      id = R.id.ptz_scene_image_layout;
      RelativeLayout ptzSceneImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzSceneImageLayout == null) {
        break missingId;
      }

      id = R.id.ptz_scene_name;
      TextView ptzSceneName = ViewBindings.findChildViewById(rootView, id);
      if (ptzSceneName == null) {
        break missingId;
      }

      id = R.id.ptz_scene_sel_icon;
      ImageView ptzSceneSelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ptzSceneSelIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and that check
      // comes only after all five children are found.
      return new ItemNursingListBinding((RelativeLayout) rootView, ptzSceneAddBtn, ptzSceneImage,
          ptzSceneImageLayout, ptzSceneName, ptzSceneSelIcon);
    }
    // The name has the form package:id/entry, for example "com.velleno.hiai:id/ptz_scene_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, not as a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
