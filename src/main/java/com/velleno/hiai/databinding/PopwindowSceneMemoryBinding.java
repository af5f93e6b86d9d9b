/*
 * Inflates or wraps the popwindow_scene_memory layout and exposes its required child views as
 * final typed fields. Both inflate overloads end in bind, which looks up each child under the root
 * and throws a NullPointerException naming the first missing ID. Only when every child is found
 * does bind call the private constructor. The root RelativeLayout is kept privately for getRoot
 * and is also published as sceneMemoryLayout, so both refer to one object.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopwindowSceneMemoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View downLine;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final TextView ptzBottomBtn;

  @NonNull
  public final TextView ptzCancelBtn;

  @NonNull
  public final View ptzEditBtn;

  @NonNull
  public final RecyclerView ptzSceneList;

  @NonNull
  public final TextView ptzSelectAllBtn;

  @NonNull
  public final RelativeLayout sceneMemoryEditLayout;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout sceneMemoryLayout;

  @NonNull
  public final RelativeLayout sceneMemoryTitleLayout;

  @NonNull
  public final View upLine;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private PopwindowSceneMemoryBinding(@NonNull RelativeLayout rootView, @NonNull View downLine,
      @NonNull LinearLayout linearEdit, @NonNull TextView ptzBottomBtn, @NonNull TextView ptzCancelBtn,
      @NonNull View ptzEditBtn, @NonNull RecyclerView ptzSceneList, @NonNull TextView ptzSelectAllBtn,
      @NonNull RelativeLayout sceneMemoryEditLayout, @NonNull RelativeLayout sceneMemoryLayout,
      @NonNull RelativeLayout sceneMemoryTitleLayout, @NonNull View upLine) {
    this.rootView = rootView;
    this.downLine = downLine;
    this.linearEdit = linearEdit;
    this.ptzBottomBtn = ptzBottomBtn;
    this.ptzCancelBtn = ptzCancelBtn;
    this.ptzEditBtn = ptzEditBtn;
    this.ptzSceneList = ptzSceneList;
    this.ptzSelectAllBtn = ptzSelectAllBtn;
    this.sceneMemoryEditLayout = sceneMemoryEditLayout;
    this.sceneMemoryLayout = sceneMemoryLayout;
    this.sceneMemoryTitleLayout = sceneMemoryTitleLayout;
    this.upLine = upLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowSceneMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowSceneMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. The add happens below only on request, and then parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.popwindow_scene_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowSceneMemoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching, so a break leaves id on the ID that was not
    // found. The checks run in the order shown and stop at the first miss; for example, with
    // ptz_cancel_btn absent the later IDs are never searched.
    missingId: {
      id = R.id.down_line;
      View downLine = ViewBindings.findChildViewById(rootView, id);
      if (downLine == null) {
        break missingId;
      }

      id = R.id.linear_edit;
      LinearLayout linearEdit = ViewBindings.findChildViewById(rootView, id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.ptz_bottom_btn;
      TextView ptzBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzBottomBtn == null) {
        break missingId;
      }

      id = R.id.ptz_cancel_btn;
      TextView ptzCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzCancelBtn == null) {
        break missingId;
      }

      id = R.id.ptz_edit_btn;
      View ptzEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzEditBtn == null) {
        break missingId;
      }

      id = R.id.ptz_scene_list;
      RecyclerView ptzSceneList = ViewBindings.findChildViewById(rootView, id);
      if (ptzSceneList == null) {
        break missingId;
      }

      id = R.id.ptz_select_all_btn;
      TextView ptzSelectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzSelectAllBtn == null) {
        break missingId;
      }

      id = R.id.scene_memory_edit_layout;
      RelativeLayout sceneMemoryEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneMemoryEditLayout == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, not the root itself, so the root
      // is cast instead. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout sceneMemoryLayout = (RelativeLayout) rootView;

      id = R.id.scene_memory_title_layout;
      RelativeLayout sceneMemoryTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneMemoryTitleLayout == null) {
        break missingId;
      }

      id = R.id.up_line;
      View upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      return new PopwindowSceneMemoryBinding((RelativeLayout) rootView, downLine, linearEdit,
          ptzBottomBtn, ptzCancelBtn, ptzEditBtn, ptzSceneList, ptzSelectAllBtn,
          sceneMemoryEditLayout, sceneMemoryLayout, sceneMemoryTitleLayout, upLine);
    }
    // Reached only by a break. getResourceName turns the saved ID into its full package:type/entry
    // name, such as one ending in id/down_line, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
