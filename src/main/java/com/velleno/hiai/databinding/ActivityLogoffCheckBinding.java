/*
 * Binds the activity_logoff_check layout's root and its fourteen required descendants to typed
 * fields. The inflate overloads build the view tree and pass its root to bind, which resolves each
 * id in field order and calls the private constructor only when all are found. The first missing
 * id ends the lookups with a NullPointerException naming it. Two fields hold the project's own
 * view classes, CommonTitle and CountDownTextView, so the layout must declare those classes or
 * subclasses under their ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.CommonTitle;
import com.velleno.hiai.view.CountDownTextView;

public final class ActivityLogoffCheckBinding implements ViewBinding {
  /**
   * Cast to RelativeLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogoffComplete;

  @NonNull
  public final TextView checkPhoneFirst;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final EditText etImageCode;

  @NonNull
  public final EditText etInputVerifyCode;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivVerifyImage;

  @NonNull
  public final LinearLayout llImageCode;

  @NonNull
  public final TextView logoffArea;

  @NonNull
  public final ImageView logoffAreaArrowRightIcon;

  @NonNull
  public final TextView logoffAreaCode;

  @NonNull
  public final RelativeLayout logoffAreaLayout;

  @NonNull
  public final CountDownTextView logoffGetVerifyCode;

  @NonNull
  public final TextView verifyCodeSend;

  /**
   * Stores the references as given; it is reachable only from bind, which has already rejected
   * nulls.
   */
  private ActivityLogoffCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnLogoffComplete, @NonNull TextView checkPhoneFirst,
      @NonNull CommonTitle commonTitle, @NonNull EditText etImageCode,
      @NonNull EditText etInputVerifyCode, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivVerifyImage, @NonNull LinearLayout llImageCode,
      @NonNull TextView logoffArea, @NonNull ImageView logoffAreaArrowRightIcon,
      @NonNull TextView logoffAreaCode, @NonNull RelativeLayout logoffAreaLayout,
      @NonNull CountDownTextView logoffGetVerifyCode, @NonNull TextView verifyCodeSend) {
    this.rootView = rootView;
    this.btnLogoffComplete = btnLogoffComplete;
    this.checkPhoneFirst = checkPhoneFirst;
    this.commonTitle = commonTitle;
    this.etImageCode = etImageCode;
    this.etInputVerifyCode = etInputVerifyCode;
    this.ivRefresh = ivRefresh;
    this.ivVerifyImage = ivVerifyImage;
    this.llImageCode = llImageCode;
    this.logoffArea = logoffArea;
    this.logoffAreaArrowRightIcon = logoffAreaArrowRightIcon;
    this.logoffAreaCode = logoffAreaCode;
    this.logoffAreaLayout = logoffAreaLayout;
    this.logoffGetVerifyCode = logoffGetVerifyCode;
    this.verifyCodeSend = verifyCodeSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logoff_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view is reported after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each null check breaks out of this block, so the code after it runs only on a missing view.
    // For example, a tree lacking et_image_code passes the first three lookups and leaves with id
    // set to R.id.et_image_code.
    missingId: {
      id = R.id.btn_logoff_complete;
      TextView btnLogoffComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoffComplete == null) {
        break missingId;
      }

      id = R.id.check_phone_first;
      TextView checkPhoneFirst = ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneFirst == null) {
        break missingId;
      }

      id = R.id.common_title;
      // A view under common_title whose class is not CommonTitle makes this assignment throw
      // ClassCastException, not the missing-view error.
      CommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.et_image_code;
      EditText etImageCode = ViewBindings.findChildViewById(rootView, id);
      if (etImageCode == null) {
        break missingId;
      }

      id = R.id.et_input_verify_code;
      EditText etInputVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_verify_image;
      ImageView ivVerifyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyImage == null) {
        break missingId;
      }

      id = R.id.ll_image_code;
      LinearLayout llImageCode = ViewBindings.findChildViewById(rootView, id);
      if (llImageCode == null) {
        break missingId;
      }

      id = R.id.logoff_area;
      TextView logoffArea = ViewBindings.findChildViewById(rootView, id);
      if (logoffArea == null) {
        break missingId;
      }

      id = R.id.logoff_area_arrow_right_icon;
      ImageView logoffAreaArrowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoffAreaArrowRightIcon == null) {
        break missingId;
      }

      id = R.id.logoff_area_code;
      TextView logoffAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (logoffAreaCode == null) {
        break missingId;
      }

      id = R.id.logoff_area_layout;
      RelativeLayout logoffAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoffAreaLayout == null) {
        break missingId;
      }

      id = R.id.logoff_get_verify_code;
      // The same type rule holds here: the view under logoff_get_verify_code must be a
      // CountDownTextView or the assignment throws ClassCastException.
      CountDownTextView logoffGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (logoffGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.verify_code_send;
      TextView verifyCodeSend = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeSend == null) {
        break missingId;
      }

      // All fourteen locals are non-null here. The root cast happens only now, so a root that is
      // not a RelativeLayout throws ClassCastException even with every id present.
      return new ActivityLogoffCheckBinding((RelativeLayout) rootView, btnLogoffComplete,
          checkPhoneFirst, commonTitle, etImageCode, etInputVerifyCode, ivRefresh, ivVerifyImage,
          llImageCode, logoffArea, logoffAreaArrowRightIcon, logoffAreaCode, logoffAreaLayout,
          logoffGetVerifyCode, verifyCodeSend);
    }
    // Converts the failed id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
