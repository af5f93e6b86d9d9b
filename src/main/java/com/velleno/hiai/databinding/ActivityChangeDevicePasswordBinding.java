/*
 * Holds typed references to the views of the activity_change_device_password layout so callers can
 * reach them without repeated lookups. Either inflate overload loads the layout and hands the new
 * root to bind, which looks up each required child by ID and feeds the results to the private
 * constructor. bind can also be called directly on a view tree built elsewhere. A finished
 * instance is immutable, and every field is non-null because bind throws before construction if
 * any child is absent.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;

public final class ActivityChangeDevicePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtNewPwd;

  @NonNull
  public final EditText edtOldPwd;

  @NonNull
  public final EditText edtPwdRe;

  @NonNull
  public final ImageView imgEyeRe;

  @NonNull
  public final ImageView imgNewEye;

  @NonNull
  public final ImageView imgOldEye;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llOldPwd;

  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvApply;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityChangeDevicePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtNewPwd, @NonNull EditText edtOldPwd, @NonNull EditText edtPwdRe,
      @NonNull ImageView imgEyeRe, @NonNull ImageView imgNewEye, @NonNull ImageView imgOldEye,
      @NonNull ImageView ivBack, @NonNull LinearLayout llOldPwd, @NonNull LinearLayout llVerifyInfo,
      @NonNull RelativeLayout rlTitle, @NonNull SmartRefreshLayout srl, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.edtNewPwd = edtNewPwd;
    this.edtOldPwd = edtOldPwd;
    this.edtPwdRe = edtPwdRe;
    this.imgEyeRe = imgEyeRe;
    this.imgNewEye = imgNewEye;
    this.imgOldEye = imgOldEye;
    this.ivBack = ivBack;
    this.llOldPwd = llOldPwd;
    this.llVerifyInfo = llVerifyInfo;
    this.rlTitle = rlTitle;
    this.srl = srl;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeDevicePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeDevicePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets LayoutInflater build the root's layout params
    // from the parent without attaching it. Attaching is done explicitly below, because inflating
    // with attach true would return the parent rather than the layout root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_change_device_password, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeDevicePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id holding the first required view that was not found. For example, if edt_new_pwd is
    // present but edt_old_pwd is not, the exception names edt_old_pwd and the later lookups never
    // run.
    missingId: {
      id = R.id.edt_new_pwd;
      EditText edtNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPwd == null) {
        break missingId;
      }

      id = R.id.edt_old_pwd;
      EditText edtOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtOldPwd == null) {
        break missingId;
      }

      id = R.id.edt_pwd_re;
      EditText edtPwdRe = ViewBindings.findChildViewById(rootView, id);
      if (edtPwdRe == null) {
        break missingId;
      }

      id = R.id.img_eye_re;
      ImageView imgEyeRe = ViewBindings.findChildViewById(rootView, id);
      if (imgEyeRe == null) {
        break missingId;
      }

      id = R.id.img_new_eye;
      ImageView imgNewEye = ViewBindings.findChildViewById(rootView, id);
      if (imgNewEye == null) {
        break missingId;
      }

      id = R.id.img_old_eye;
      ImageView imgOldEye = ViewBindings.findChildViewById(rootView, id);
      if (imgOldEye == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_old_pwd;
      LinearLayout llOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (llOldPwd == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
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

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      return new ActivityChangeDevicePasswordBinding((ConstraintLayout) rootView, edtNewPwd,
          edtOldPwd, edtPwdRe, imgEyeRe, imgNewEye, imgOldEye, ivBack, llOldPwd, llVerifyInfo,
          rlTitle, srl, tvApply);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
