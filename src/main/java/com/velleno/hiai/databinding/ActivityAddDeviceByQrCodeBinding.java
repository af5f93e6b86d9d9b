/*
 * Gives typed access to the eleven named child views of the activity_add_device_by_qr_code layout,
 * under a LinearLayout root. Either inflate overload inflates the layout and hands its root to
 * bind, and bind can also be called on an existing root. bind checks the ids in the order written,
 * which here is alphabetical by id name, and stops at the first absent one. When several views are
 * missing, only the earliest in that order is reported. A returned binding never holds a null
 * view, because the private constructor is reached only after every lookup succeeds.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;

public final class ActivityAddDeviceByQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addDeviceQrcodeScanLayout;

  @NonNull
  public final TextView devQrNext;

  @NonNull
  public final LinearLayout devQrNextBtnLayout;

  @NonNull
  public final TextView devQrTitle;

  @NonNull
  public final ImageView imgScale;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView qrScanAnim;

  @NonNull
  public final ImageView qrScanQr;

  @NonNull
  public final RelativeLayout rlScale;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvNotTips;

  /**
   * Private, so instances come only from bind, which has already checked each of the eleven
   * arguments for null.
   */
  private ActivityAddDeviceByQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addDeviceQrcodeScanLayout, @NonNull TextView devQrNext,
      @NonNull LinearLayout devQrNextBtnLayout, @NonNull TextView devQrTitle,
      @NonNull ImageView imgScale, @NonNull ImageView ivBack, @NonNull ImageView qrScanAnim,
      @NonNull ImageView qrScanQr, @NonNull RelativeLayout rlScale, @NonNull SmartRefreshLayout srl,
      @NonNull TextView tvNotTips) {
    this.rootView = rootView;
    this.addDeviceQrcodeScanLayout = addDeviceQrcodeScanLayout;
    this.devQrNext = devQrNext;
    this.devQrNextBtnLayout = devQrNextBtnLayout;
    this.devQrTitle = devQrTitle;
    this.imgScale = imgScale;
    this.ivBack = ivBack;
    this.qrScanAnim = qrScanAnim;
    this.qrScanQr = qrScanQr;
    this.rlScale = rlScale;
    this.srl = srl;
    this.tvNotTips = tvNotTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceByQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceByQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the return value as the layout root instead of the parent. A
    // non-null parent still supplies LayoutParams, and the manual addView below does the
    // attaching. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_add_device_by_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceByQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if qr_scan_qr is absent, the seven lookups before it succeed and id is left at
    // R.id.qr_scan_qr when the break fires. The exception then reads "Missing required view with
    // ID: " followed by qr_scan_qr's package:id name, and rl_scale, srl and tv_not_tips are never
    // looked up.
    missingId: {
      id = R.id.add_device_qrcode_scan_layout;
      LinearLayout addDeviceQrcodeScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceQrcodeScanLayout == null) {
        break missingId;
      }

      id = R.id.dev_qr_next;
      TextView devQrNext = ViewBindings.findChildViewById(rootView, id);
      if (devQrNext == null) {
        break missingId;
      }

      id = R.id.dev_qr_next_btn_layout;
      LinearLayout devQrNextBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (devQrNextBtnLayout == null) {
        break missingId;
      }

      id = R.id.dev_qr_title;
      TextView devQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (devQrTitle == null) {
        break missingId;
      }

      id = R.id.img_scale;
      ImageView imgScale = ViewBindings.findChildViewById(rootView, id);
      if (imgScale == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.qr_scan_anim;
      ImageView qrScanAnim = ViewBindings.findChildViewById(rootView, id);
      if (qrScanAnim == null) {
        break missingId;
      }

      id = R.id.qr_scan_qr;
      ImageView qrScanQr = ViewBindings.findChildViewById(rootView, id);
      if (qrScanQr == null) {
        break missingId;
      }

      id = R.id.rl_scale;
      RelativeLayout rlScale = ViewBindings.findChildViewById(rootView, id);
      if (rlScale == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_not_tips;
      TextView tvNotTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotTips == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast can still throw
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAddDeviceByQrCodeBinding((LinearLayout) rootView,
          addDeviceQrcodeScanLayout, devQrNext, devQrNextBtnLayout, devQrTitle, imgScale, ivBack,
          qrScanAnim, qrScanQr, rlScale, srl, tvNotTips);
    }
    // Converts the int id into its package:type/entry name so the message is readable. This
    // conversion runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
