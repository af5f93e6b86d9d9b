/*
 * Binds the views of the activity_wifi_pwd layout to typed public fields so an activity can reach
 * them without repeated lookups. Callers either use inflate, which builds the view tree from the
 * layout and hands it to bind, or call bind directly on a tree that is already inflated. bind
 * looks up twelve child views in a fixed order and constructs the object only once every one is
 * found. The first missing view aborts the call with a NullPointerException that names its
 * resource, and because the constructor is private, instances come only from bind.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;

public final class ActivityWifiPwdBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the object getRoot returns; bind casts the view it is given to
   * LinearLayout, so a layout with another root type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView devChargeBtn;

  @NonNull
  public final TextView devQrChooseWifi;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final EditText edtWifi;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView knowMoreTips;

  @NonNull
  public final LinearLayout layoutWifiName;

  @NonNull
  public final LinearLayout layoutWifiPassword;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView notSupportWifiTips;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library; it is the last view bind looks
   * up.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  private ActivityWifiPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView devChargeBtn,
      @NonNull TextView devQrChooseWifi, @NonNull EditText edtPwd, @NonNull EditText edtWifi,
      @NonNull ImageView imgEye, @NonNull ImageView ivBack, @NonNull TextView knowMoreTips,
      @NonNull LinearLayout layoutWifiName, @NonNull LinearLayout layoutWifiPassword,
      @NonNull LinearLayout ll, @NonNull TextView notSupportWifiTips,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.devChargeBtn = devChargeBtn;
    this.devQrChooseWifi = devQrChooseWifi;
    this.edtPwd = edtPwd;
    this.edtWifi = edtWifi;
    this.imgEye = imgEye;
    this.ivBack = ivBack;
    this.knowMoreTips = knowMoreTips;
    this.layoutWifiName = layoutWifiName;
    this.layoutWifiPassword = layoutWifiPassword;
    this.ll = ll;
    this.notSupportWifiTips = notSupportWifiTips;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container-specific layout params and is attached nowhere, so
    // the caller must place the returned root in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Parent is still passed so the root's layout
    // params are built for that container, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_wifi_pwd, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so a
      // parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiPwdBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and breaks out of the labeled
    // block, it still holds the ID of the view that was missing.
    int id;
    missingId: {
      id = R.id.dev_charge_btn;
      // findChildViewById returns null when no view below rootView has the ID. The lookup order
      // decides which missing view is reported: if both edt_pwd and srl are absent, the error
      // names edt_pwd.
      TextView devChargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (devChargeBtn == null) {
        break missingId;
      }

      id = R.id.dev_qr_choose_wifi;
      TextView devQrChooseWifi = ViewBindings.findChildViewById(rootView, id);
      if (devQrChooseWifi == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.edt_wifi;
      EditText edtWifi = ViewBindings.findChildViewById(rootView, id);
      if (edtWifi == null) {
        break missingId;
      }

      id = R.id.img_eye;
      ImageView imgEye = ViewBindings.findChildViewById(rootView, id);
      if (imgEye == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.know_more_tips;
      TextView knowMoreTips = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreTips == null) {
        break missingId;
      }

      id = R.id.layout_wifi_name;
      LinearLayout layoutWifiName = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiName == null) {
        break missingId;
      }

      id = R.id.layout_wifi_password;
      LinearLayout layoutWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiPassword == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.not_support_wifi_tips;
      TextView notSupportWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (notSupportWifiTips == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityWifiPwdBinding((LinearLayout) rootView, devChargeBtn, devQrChooseWifi,
          edtPwd, edtWifi, imgEye, ivBack, knowMoreTips, layoutWifiName, layoutWifiPassword, ll,
          notSupportWifiTips, srl);
    }
    // Turns the numeric ID left in id into its full resource name for the message. The local
    // String may reuse the block label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, so no field of a returned
    // binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
