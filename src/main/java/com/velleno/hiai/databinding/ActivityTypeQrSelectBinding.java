/*
 * Binds the thirteen required child views of the activity_type_qr_select layout, which has a
 * RelativeLayout root, to final typed fields, including two EditText fields and a plain View. Both
 * inflate overloads end in bind, which looks the views up by id in a fixed order. bind calls the
 * private constructor only when every lookup returns non-null. The first missing id aborts the
 * whole bind with a NullPointerException, so a partial binding with null fields never exists.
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

public final class ActivityTypeQrSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout devQrChooseWifi;

  @NonNull
  public final TextView devQrMsg;

  @NonNull
  public final TextView devQrMsg2;

  @NonNull
  public final TextView devQrNext;

  @NonNull
  public final EditText devQrPwd;

  @NonNull
  public final LinearLayout devQrPwdEye;

  @NonNull
  public final TextView devQrTitle;

  @NonNull
  public final EditText devQrWifi;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final LinearLayout llDownArrow;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final ImageView loginIvEye;

  /**
   * Typed only as View, so any widget with the view1 id passes bind; code that needs a subtype
   * must cast it itself.
   */
  @NonNull
  public final View view1;

  private ActivityTypeQrSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout devQrChooseWifi, @NonNull TextView devQrMsg,
      @NonNull TextView devQrMsg2, @NonNull TextView devQrNext, @NonNull EditText devQrPwd,
      @NonNull LinearLayout devQrPwdEye, @NonNull TextView devQrTitle, @NonNull EditText devQrWifi,
      @NonNull ImageView downArrow, @NonNull LinearLayout llDownArrow,
      @NonNull LinearLayout llPassword, @NonNull ImageView loginIvEye, @NonNull View view1) {
    this.rootView = rootView;
    this.devQrChooseWifi = devQrChooseWifi;
    this.devQrMsg = devQrMsg;
    this.devQrMsg2 = devQrMsg2;
    this.devQrNext = devQrNext;
    this.devQrPwd = devQrPwd;
    this.devQrPwdEye = devQrPwdEye;
    this.devQrTitle = devQrTitle;
    this.devQrWifi = devQrWifi;
    this.downArrow = downArrow;
    this.llDownArrow = llDownArrow;
    this.llPassword = llPassword;
    this.loginIvEye = loginIvEye;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeQrSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only for layout params; the root is added to it separately,
   * and only when attachToParent is true.
   */
  @NonNull
  public static ActivityTypeQrSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_type_qr_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose subtree holds the thirteen ids; lookups run in field order, so an
   * earlier missing view hides later ones.
   */
  @NonNull
  public static ActivityTypeQrSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of the labeled block leaves id at the failed lookup; e.g. when dev_qr_pwd is
    // missing, the first four ids resolve, the fifth fails, and the message names dev_qr_pwd.
    missingId: {
      id = R.id.dev_qr_choose_wifi;
      LinearLayout devQrChooseWifi = ViewBindings.findChildViewById(rootView, id);
      if (devQrChooseWifi == null) {
        break missingId;
      }

      id = R.id.dev_qr_msg;
      TextView devQrMsg = ViewBindings.findChildViewById(rootView, id);
      if (devQrMsg == null) {
        break missingId;
      }

      id = R.id.dev_qr_msg2;
      TextView devQrMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (devQrMsg2 == null) {
        break missingId;
      }

      id = R.id.dev_qr_next;
      TextView devQrNext = ViewBindings.findChildViewById(rootView, id);
      if (devQrNext == null) {
        break missingId;
      }

      id = R.id.dev_qr_pwd;
      EditText devQrPwd = ViewBindings.findChildViewById(rootView, id);
      if (devQrPwd == null) {
        break missingId;
      }

      id = R.id.dev_qr_pwd_eye;
      LinearLayout devQrPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (devQrPwdEye == null) {
        break missingId;
      }

      id = R.id.dev_qr_title;
      TextView devQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (devQrTitle == null) {
        break missingId;
      }

      id = R.id.dev_qr_wifi;
      EditText devQrWifi = ViewBindings.findChildViewById(rootView, id);
      if (devQrWifi == null) {
        break missingId;
      }

      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.ll_down_arrow;
      LinearLayout llDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (llDownArrow == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.login_iv_eye;
      ImageView loginIvEye = ViewBindings.findChildViewById(rootView, id);
      if (loginIvEye == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all thirteen lookups, so a root of the
      // wrong type is reported only once every child was found.
      return new ActivityTypeQrSelectBinding((RelativeLayout) rootView, devQrChooseWifi, devQrMsg,
          devQrMsg2, devQrNext, devQrPwd, devQrPwdEye, devQrTitle, devQrWifi, downArrow,
          llDownArrow, llPassword, loginIvEye, view1);
    }
    // Resolves the numeric id recorded before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
