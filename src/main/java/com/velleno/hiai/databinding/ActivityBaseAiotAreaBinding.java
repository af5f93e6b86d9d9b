/*
 * Inflates the activity_base_aiot_area layout with a ConstraintLayout root and keeps typed
 * references to nine views under it. These include views from the app's own view package, a
 * Monitor from an outside package and a SmartRefreshLayout. Both inflate overloads funnel into
 * bind, which resolves the ids one by one. It builds the instance only when every id was found,
 * and otherwise throws with the name of the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.DetectionAreaGridView;
import com.velleno.hiai.view.LeftImageButton;

public final class ActivityBaseAiotAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LeftImageButton btnClearArea;

  @NonNull
  public final LeftImageButton btnSelAllArea;

  @NonNull
  public final DetectionAreaGridView dialogMoveView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutMonitorAreaAiot;

  @NonNull
  public final Monitor monitorAreaAiot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvSave;

  /**
   * Only bind calls this, after each of the nine lookups returned a view, so none of the stored
   * references is null.
   */
  private ActivityBaseAiotAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeftImageButton btnClearArea, @NonNull LeftImageButton btnSelAllArea,
      @NonNull DetectionAreaGridView dialogMoveView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layoutMonitorAreaAiot, @NonNull Monitor monitorAreaAiot,
      @NonNull RelativeLayout rlTitle, @NonNull SmartRefreshLayout srl, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnClearArea = btnClearArea;
    this.btnSelAllArea = btnSelAllArea;
    this.dialogMoveView = dialogMoveView;
    this.ivBack = ivBack;
    this.layoutMonitorAreaAiot = layoutMonitorAreaAiot;
    this.monitorAreaAiot = monitorAreaAiot;
    this.rlTitle = rlTitle;
    this.srl = srl;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the returned root has no parent and its layout_
   * attributes are not applied.
   */
  @NonNull
  public static ActivityBaseAiotAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseAiotAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true and adds the view afterwards, so bind
    // always receives the layout's own root; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_base_aiot_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout whose subtree holds all nine ids; lookups go in
   * a fixed order and the first miss ends the search.
   */
  @NonNull
  public static ActivityBaseAiotAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_clear_area;
      LeftImageButton btnClearArea = ViewBindings.findChildViewById(rootView, id);
      if (btnClearArea == null) {
        break missingId;
      }

      id = R.id.btn_sel_all_area;
      LeftImageButton btnSelAllArea = ViewBindings.findChildViewById(rootView, id);
      if (btnSelAllArea == null) {
        break missingId;
      }

      id = R.id.dialog_move_view;
      DetectionAreaGridView dialogMoveView = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_monitor_area_aiot;
      RelativeLayout layoutMonitorAreaAiot = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonitorAreaAiot == null) {
        break missingId;
      }

      id = R.id.monitor_area_aiot;
      // The view under monitor_area_aiot must be a Monitor or a subclass of it, or the implicit
      // cast on assignment throws ClassCastException rather than breaking out.
      Monitor monitorAreaAiot = ViewBindings.findChildViewById(rootView, id);
      if (monitorAreaAiot == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException here even though every child was found.
      return new ActivityBaseAiotAreaBinding((ConstraintLayout) rootView, btnClearArea,
          btnSelAllArea, dialogMoveView, ivBack, layoutMonitorAreaAiot, monitorAreaAiot, rlTitle,
          srl, tvSave);
    }
    // id still holds the value set just before the failed lookup, so a tree missing both srl and
    // tv_save reports srl, which is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
