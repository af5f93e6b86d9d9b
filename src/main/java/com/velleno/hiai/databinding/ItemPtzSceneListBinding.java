/*
 * Holds typed references to the views of the item_ptz_scene_list layout so callers avoid repeated
 * id lookups. An instance comes either from inflate, which inflates the layout and hands its root
 * to bind, or from bind called directly on a view that is already inflated. bind finds five child
 * views by id in a fixed order and builds the instance only if all of them are present. If one is
 * absent, it throws a NullPointerException naming that id. Every field is final and set once in
 * the private constructor, so an instance always refers to one fixed view tree.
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

public final class ItemPtzSceneListBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to RelativeLayout, so a root of any other type
   * fails there with a ClassCastException.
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

  private ItemPtzSceneListBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Narrows ViewBinding's View return type to RelativeLayout and returns the same root that bind
   * received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemPtzSceneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false, so parent, when given, only supplies layout
   * parameters, and attaching is done by addView afterwards. Passing attachToParent true with a
   * null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ItemPtzSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ptz_scene_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPtzSceneListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, naming its id.
    int id;
    // Lookups run in order, and the first one that returns null skips the rest. For example, if
    // ptz_scene_image is absent, id still holds R.id.ptz_scene_image when the block is left, and
    // that is the id reported.
    missingId: {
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

      return new ItemPtzSceneListBinding((RelativeLayout) rootView, ptzSceneAddBtn, ptzSceneImage,
          ptzSceneImageLayout, ptzSceneName, ptzSceneSelIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
