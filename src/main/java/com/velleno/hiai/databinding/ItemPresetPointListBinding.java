/*
 * Binds item_preset_point_list, whose root is a RelativeLayout, to a border image, a delete
 * button, a preview image, an inner layout, a name text and a selection icon. inflate creates the
 * tree and hands it to bind. bind finds the six children in a fixed order and either builds the
 * binding or throws, naming the first id it did not find.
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

public final class ItemPresetPointListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView borderPresetPointItem;

  @NonNull
  public final TextView presetPointDeleteBtn;

  @NonNull
  public final ImageView presetPointImage;

  /**
   * Found by id below the root, so it is a different view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout presetPointItemLayout;

  @NonNull
  public final TextView presetPointName;

  @NonNull
  public final ImageView ptzSceneSelIcon;

  /**
   * Invoked only from bind, once all six lookups have succeeded.
   */
  private ItemPresetPointListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView borderPresetPointItem, @NonNull TextView presetPointDeleteBtn,
      @NonNull ImageView presetPointImage, @NonNull RelativeLayout presetPointItemLayout,
      @NonNull TextView presetPointName, @NonNull ImageView ptzSceneSelIcon) {
    this.rootView = rootView;
    this.borderPresetPointItem = borderPresetPointItem;
    this.presetPointDeleteBtn = presetPointDeleteBtn;
    this.presetPointImage = presetPointImage;
    this.presetPointItemLayout = presetPointItemLayout;
    this.presetPointName = presetPointName;
    this.ptzSceneSelIcon = ptzSceneSelIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPresetPointListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPresetPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the caller decide, through attachToParent,
    // whether addView runs.
    View root = inflater.inflate(R.layout.item_preset_point_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPresetPointListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // A null result from any lookup exits here, leaving id at the failing id and skipping the
    // constructor.
    missingId: {
      // The order sets which id the error names: with preset_point_image and preset_point_name
      // both missing, the message names preset_point_image.
      id = R.id.border_preset_point_item;
      ImageView borderPresetPointItem = ViewBindings.findChildViewById(rootView, id);
      if (borderPresetPointItem == null) {
        break missingId;
      }

      id = R.id.preset_point_delete_btn;
      TextView presetPointDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (presetPointDeleteBtn == null) {
        break missingId;
      }

      id = R.id.preset_point_image;
      ImageView presetPointImage = ViewBindings.findChildViewById(rootView, id);
      if (presetPointImage == null) {
        break missingId;
      }

      id = R.id.preset_point_item_layout;
      RelativeLayout presetPointItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetPointItemLayout == null) {
        break missingId;
      }

      id = R.id.preset_point_name;
      TextView presetPointName = ViewBindings.findChildViewById(rootView, id);
      if (presetPointName == null) {
        break missingId;
      }

      // ItemNursingListBinding looks up the same R.id.ptz_scene_sel_icon constant, so both item
      // layouts declare a view with this id.
      id = R.id.ptz_scene_sel_icon;
      ImageView ptzSceneSelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ptzSceneSelIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, after all six child views have been found.
      return new ItemPresetPointListBinding((RelativeLayout) rootView, borderPresetPointItem,
          presetPointDeleteBtn, presetPointImage, presetPointItemLayout, presetPointName,
          ptzSceneSelIcon);
    }
    // The name reads like "com.velleno.hiai:id/preset_point_name" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, not as a
    // dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
