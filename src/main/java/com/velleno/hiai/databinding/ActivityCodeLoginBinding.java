/*
 * Binds the activity_code_login layout to typed fields for its two EditText inputs, its text and
 * image views and a LinearLayout container. Callers either inflate, which creates the
 * RelativeLayout root and passes it to bind, or call bind on an existing tree. bind checks nine
 * children in declaration order and constructs the binding only when all of them exist.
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

public final class ActivityCodeLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final TextView loginCodeTv;

  @NonNull
  public final TextView register2Next;

  @NonNull
  public final LinearLayout rigister2CodeLayout;

  @NonNull
  public final TextView topTvRight;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Accepts already-verified views; keeping it private means no instance can hold a null field.
   */
  private ActivityCodeLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText etLoginCode,
      @NonNull EditText etLoginName, @NonNull ImageView imageView, @NonNull ImageView ivLeftBack,
      @NonNull TextView loginCodeTv, @NonNull TextView register2Next,
      @NonNull LinearLayout rigister2CodeLayout, @NonNull TextView topTvRight,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.etLoginCode = etLoginCode;
    this.etLoginName = etLoginName;
    this.imageView = imageView;
    this.ivLeftBack = ivLeftBack;
    this.loginCodeTv = loginCodeTv;
    this.register2Next = register2Next;
    this.rigister2CodeLayout = rigister2CodeLayout;
    this.topTvRight = topTvRight;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, because attaching through inflate would make it return parent
    // instead of the root. addView below handles attachment, and bind gets the root.
    View root = inflater.inflate(R.layout.activity_code_login, parent, false);
    // Requires a non-null parent, since addView is called on it when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If et_login_code and et_login_name resolve but imageView does not, id still holds
    // R.id.imageView at the break. The throw below then names that resource, and the later lookups
    // are skipped.
    missingId: {
      id = R.id.et_login_code;
      EditText etLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.et_login_name;
      EditText etLoginName = ViewBindings.findChildViewById(rootView, id);
      if (etLoginName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.login_code_tv;
      TextView loginCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeTv == null) {
        break missingId;
      }

      id = R.id.register2_next;
      TextView register2Next = ViewBindings.findChildViewById(rootView, id);
      if (register2Next == null) {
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

      return new ActivityCodeLoginBinding((RelativeLayout) rootView, etLoginCode, etLoginName,
          imageView, ivLeftBack, loginCodeTv, register2Next, rigister2CodeLayout, topTvRight,
          tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message combines the fixed prefix with the resource name of the first missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
