/*
 * Holds the fourteen child views of the layout_live_preset_use layout under a RelativeLayout root:
 * five TextViews, three LinearLayouts, two RelativeLayouts, two plain Views, an EditText and a
 * RecyclerView. Both inflate overloads inflate the layout without attaching, add it to the parent
 * only when asked, and call bind. bind resolves the children one by one in alphabetical id order.
 * It either throws at the first missing id or passes all fourteen, plus the root, to the private
 * constructor, the only place the public final fields are set.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutLivePresetUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final View setPresetPointLineDown;

  @NonNull
  public final View setPresetPointLineUp;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final LinearLayout usePresetPointBtnLayout;

  @NonNull
  public final TextView usePresetPointCancelBtn;

  @NonNull
  public final RecyclerView usePresetPointList;

  @NonNull
  public final EditText usePresetPointNumberEdit;

  @NonNull
  public final TextView usePresetPointSureBtn;

  /**
   * The constructor only stores references and does no lookup or validation; bind is its only
   * caller, and it calls it only after every lookup has succeeded.
   */
  private LayoutLivePresetUseBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDelete,
      @NonNull LinearLayout linearEdit, @NonNull LinearLayout linearTop,
      @NonNull RelativeLayout rlEdit, @NonNull RelativeLayout rlSelectAll,
      @NonNull View setPresetPointLineDown, @NonNull View setPresetPointLineUp,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectAll,
      @NonNull LinearLayout usePresetPointBtnLayout, @NonNull TextView usePresetPointCancelBtn,
      @NonNull RecyclerView usePresetPointList, @NonNull EditText usePresetPointNumberEdit,
      @NonNull TextView usePresetPointSureBtn) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.linearEdit = linearEdit;
    this.linearTop = linearTop;
    this.rlEdit = rlEdit;
    this.rlSelectAll = rlSelectAll;
    this.setPresetPointLineDown = setPresetPointLineDown;
    this.setPresetPointLineUp = setPresetPointLineUp;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
    this.usePresetPointBtnLayout = usePresetPointBtnLayout;
    this.usePresetPointCancelBtn = usePresetPointCancelBtn;
    this.usePresetPointList = usePresetPointList;
    this.usePresetPointNumberEdit = usePresetPointNumberEdit;
    this.usePresetPointSureBtn = usePresetPointSureBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivePresetUseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePresetUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false while parent is passed for layout params; the manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_preset_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePresetUseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The block ends in a return, so only a break reaches the code after it, and then id still
    // holds the id whose lookup failed.
    missingId: {
      // Checks run in this fixed order, so if tv_cancel and use_preset_point_list are both absent,
      // the tv_cancel check breaks first and only tv_cancel is named. The later ids, including
      // use_preset_point_list, are never looked up.
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.linear_edit;
      LinearLayout linearEdit = ViewBindings.findChildViewById(rootView, id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      // These two plain Views are checked only for presence; their type is View, so any widget
      // under these ids is accepted.
      id = R.id.set_preset_point_line_down;
      View setPresetPointLineDown = ViewBindings.findChildViewById(rootView, id);
      if (setPresetPointLineDown == null) {
        break missingId;
      }

      id = R.id.set_preset_point_line_up;
      View setPresetPointLineUp = ViewBindings.findChildViewById(rootView, id);
      if (setPresetPointLineUp == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.use_preset_point_btn_layout;
      LinearLayout usePresetPointBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (usePresetPointBtnLayout == null) {
        break missingId;
      }

      id = R.id.use_preset_point_cancel_btn;
      TextView usePresetPointCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (usePresetPointCancelBtn == null) {
        break missingId;
      }

      id = R.id.use_preset_point_list;
      // The lookup returns a generic type, so if the view with this id is not a RecyclerView, this
      // assignment throws ClassCastException rather than breaking to the missing-view message.
      RecyclerView usePresetPointList = ViewBindings.findChildViewById(rootView, id);
      if (usePresetPointList == null) {
        break missingId;
      }

      id = R.id.use_preset_point_number_edit;
      EditText usePresetPointNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (usePresetPointNumberEdit == null) {
        break missingId;
      }

      id = R.id.use_preset_point_sure_btn;
      TextView usePresetPointSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (usePresetPointSureBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after all fourteen lookups succeeded.
      return new LayoutLivePresetUseBinding((RelativeLayout) rootView, btnDelete, linearEdit,
          linearTop, rlEdit, rlSelectAll, setPresetPointLineDown, setPresetPointLineUp, tvCancel,
          tvSelectAll, usePresetPointBtnLayout, usePresetPointCancelBtn, usePresetPointList,
          usePresetPointNumberEdit, usePresetPointSureBtn);
    }
    // The numeric id becomes a full resource name for the message, e.g.
    // com.velleno.hiai:id/use_preset_point_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; a missing child always ends in this throw, naming only the
    // first one found absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
