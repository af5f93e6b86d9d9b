/*
 * Maps the activity_register2 layout, rooted in a LinearLayout, onto eighteen public final fields:
 * four EditTexts, six ImageViews, two LinearLayouts, a Button and five TextViews. An inflate
 * overload creates the tree without letting the inflater attach it, attaches it on request, and
 * calls bind. bind resolves each id in field order and either constructs the binding or throws for
 * the first missing id. Text the user types lives in the EditText views themselves; the binding
 * only keeps references to them.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityRegister2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field name is its id in camelCase, as et_image_code gives etImageCode and register2_pwd2
   * gives register2Pwd2, so renaming an id in the layout renames the field here and at every use.
   */
  @NonNull
  public final EditText etImageCode;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final ImageView imgEyeRe;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivVerifyImage;

  @NonNull
  public final LinearLayout llImageCode;

  /**
   * Typed as Button, unlike its TextView neighbours, so bind requires a Button or a subclass of it
   * under register2_code_tv.
   */
  @NonNull
  public final Button register2CodeTv;

  @NonNull
  public final EditText register2Confirm;

  /**
   * Declared as TextView. Since Button extends TextView, a Button placed under register2_next
   * would still bind here, whereas a field typed Button would reject a plain TextView.
   */
  @NonNull
  public final TextView register2Next;

  @NonNull
  public final EditText register2Pwd;

  @NonNull
  public final EditText register2Pwd2;

  @NonNull
  public final TextView register2User;

  @NonNull
  public final TextView registerTip;

  @NonNull
  public final LinearLayout rigister2CodeLayout;

  @NonNull
  public final TextView topTvRight;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityRegister2Binding(@NonNull LinearLayout rootView, @NonNull EditText etImageCode,
      @NonNull ImageView imageView, @NonNull ImageView imgEye, @NonNull ImageView imgEyeRe,
      @NonNull ImageView ivLeftBack, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivVerifyImage, @NonNull LinearLayout llImageCode,
      @NonNull Button register2CodeTv, @NonNull EditText register2Confirm,
      @NonNull TextView register2Next, @NonNull EditText register2Pwd,
      @NonNull EditText register2Pwd2, @NonNull TextView register2User,
      @NonNull TextView registerTip, @NonNull LinearLayout rigister2CodeLayout,
      @NonNull TextView topTvRight, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.etImageCode = etImageCode;
    this.imageView = imageView;
    this.imgEye = imgEye;
    this.imgEyeRe = imgEyeRe;
    this.ivLeftBack = ivLeftBack;
    this.ivRefresh = ivRefresh;
    this.ivVerifyImage = ivVerifyImage;
    this.llImageCode = llImageCode;
    this.register2CodeTv = register2CodeTv;
    this.register2Confirm = register2Confirm;
    this.register2Next = register2Next;
    this.register2Pwd = register2Pwd;
    this.register2Pwd2 = register2Pwd2;
    this.register2User = register2User;
    this.registerTip = registerTip;
    this.rigister2CodeLayout = rigister2CodeLayout;
    this.topTvRight = topTvRight;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegister2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false). With no parent, the inflater drops the root's
    // own XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while the false argument
    // leaves attaching to the check below.
    View root = inflater.inflate(R.layout.activity_register2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegister2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order. If et_image_code is absent, the block exits before any other
      // id is tried, including ids that are also missing.
      id = R.id.et_image_code;
      EditText etImageCode = ViewBindings.findChildViewById(rootView, id);
      if (etImageCode == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_eye;
      ImageView imgEye = ViewBindings.findChildViewById(rootView, id);
      if (imgEye == null) {
        break missingId;
      }

      id = R.id.img_eye_re;
      ImageView imgEyeRe = ViewBindings.findChildViewById(rootView, id);
      if (imgEyeRe == null) {
        break missingId;
      }

      // iv_left_back and tv_top_title are also bound by the record download layout. Each binding
      // searches only its own tree, so a shared id never crosses between layouts.
      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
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

      id = R.id.register2_code_tv;
      Button register2CodeTv = ViewBindings.findChildViewById(rootView, id);
      if (register2CodeTv == null) {
        break missingId;
      }

      id = R.id.register2_confirm;
      EditText register2Confirm = ViewBindings.findChildViewById(rootView, id);
      if (register2Confirm == null) {
        break missingId;
      }

      id = R.id.register2_next;
      TextView register2Next = ViewBindings.findChildViewById(rootView, id);
      if (register2Next == null) {
        break missingId;
      }

      id = R.id.register2_pwd;
      EditText register2Pwd = ViewBindings.findChildViewById(rootView, id);
      if (register2Pwd == null) {
        break missingId;
      }

      id = R.id.register2_pwd2;
      EditText register2Pwd2 = ViewBindings.findChildViewById(rootView, id);
      if (register2Pwd2 == null) {
        break missingId;
      }

      id = R.id.register2_user;
      TextView register2User = ViewBindings.findChildViewById(rootView, id);
      if (register2User == null) {
        break missingId;
      }

      id = R.id.register_tip;
      TextView registerTip = ViewBindings.findChildViewById(rootView, id);
      if (registerTip == null) {
        break missingId;
      }

      id = R.id.rigister2_code_layout;
      LinearLayout rigister2CodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rigister2CodeLayout == null) {
        break missingId;
      }

      id = R.id.top_tv_right;
      TextView topTvRight = ViewBindings.findChildViewById(rootView, id);
      if (topTvRight == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The LinearLayout cast succeeds only when bind received a LinearLayout root, such as the
      // root of activity_register2, that holds all eighteen ids.
      return new ActivityRegister2Binding((LinearLayout) rootView, etImageCode, imageView, imgEye,
          imgEyeRe, ivLeftBack, ivRefresh, ivVerifyImage, llImageCode, register2CodeTv,
          register2Confirm, register2Next, register2Pwd, register2Pwd2, register2User, registerTip,
          rigister2CodeLayout, topTvRight, tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This throw is reached only through a break, because the block's last statement returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
