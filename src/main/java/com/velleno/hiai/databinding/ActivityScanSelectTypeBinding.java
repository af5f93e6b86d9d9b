/*
 * Binds the activity_scan_select_type layout, a LinearLayout holding two CheckBoxes, two
 * LinearLayout rows, a SmartRefreshLayout, a back ImageView and two TextViews. inflate creates the
 * views from the layout resource, and bind checks eight ids in turn and stores the views through
 * the private constructor in public final fields. The first id that resolves to null ends binding
 * with a NullPointerException naming that id, so a returned binding always holds all eight views.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;

public final class ActivityScanSelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addWifiContent;

  @NonNull
  public final TextView btnNext;

  /**
   * Bound as a CheckBox, not an ImageView, and imgQrSelect is bound the same way.
   */
  @NonNull
  public final CheckBox imgApSelect;

  @NonNull
  public final CheckBox imgQrSelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTypeAp;

  @NonNull
  public final LinearLayout llTypeQr;

  @NonNull
  public final SmartRefreshLayout srl;

  private ActivityScanSelectTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addWifiContent, @NonNull TextView btnNext, @NonNull CheckBox imgApSelect,
      @NonNull CheckBox imgQrSelect, @NonNull ImageView ivBack, @NonNull LinearLayout llTypeAp,
      @NonNull LinearLayout llTypeQr, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.addWifiContent = addWifiContent;
    this.btnNext = btnNext;
    this.imgApSelect = imgApSelect;
    this.imgQrSelect = imgQrSelect;
    this.ivBack = ivBack;
    this.llTypeAp = llTypeAp;
    this.llTypeQr = llTypeQr;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the result is the layout root. Passing parent still lets the
    // inflater give the root layout params that suit that parent.
    View root = inflater.inflate(R.layout.activity_scan_select_type, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanSelectTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order, and the first failure breaks out with id still set to the id
    // that failed.
    missingId: {
      id = R.id.add_wifi_content;
      TextView addWifiContent = ViewBindings.findChildViewById(rootView, id);
      if (addWifiContent == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // This id uses camel case rather than underscores, so an error for it reads
      // package:id/imgApSelect.
      id = R.id.imgApSelect;
      CheckBox imgApSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgApSelect == null) {
        break missingId;
      }

      id = R.id.imgQrSelect;
      CheckBox imgQrSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgQrSelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_type_ap;
      LinearLayout llTypeAp = ViewBindings.findChildViewById(rootView, id);
      if (llTypeAp == null) {
        break missingId;
      }

      id = R.id.ll_type_qr;
      LinearLayout llTypeQr = ViewBindings.findChildViewById(rootView, id);
      if (llTypeQr == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a LinearLayout; any other type throws a
      // ClassCastException.
      return new ActivityScanSelectTypeBinding((LinearLayout) rootView, addWifiContent, btnNext,
          imgApSelect, imgQrSelect, ivBack, llTypeAp, llTypeQr, srl);
    }
    // Suppose every view is present except ll_type_qr. The six lookups before it succeed, id is
    // R.id.ll_type_qr, and the message reads "Missing required view with ID: " followed by
    // package:id/ll_type_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
