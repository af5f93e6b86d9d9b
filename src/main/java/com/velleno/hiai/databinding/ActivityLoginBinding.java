/*
 * Connects the views of the activity_login layout to typed fields, so callers reach them without
 * their own id lookups. Either inflate overload turns the layout resource into a view tree and
 * hands its root to bind. bind looks up thirty-two required child ids one by one, in the same
 * order as the fields, and builds the object through the private constructor only when every
 * lookup succeeds. The instance holds only final references, so its fields stay tied to the one
 * tree that was bound; binding another tree takes a new call to bind.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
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

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. The only
 * constructor is private and is reached only from bind after all lookups succeed, so every public
 * final field is non-null once an instance exists.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The tree's top view, typed as RelativeLayout because bind casts the root to that type; it
   * stays private and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below references a descendant of rootView found under its matching R.id
   * entry, so callers need no null checks after bind returns.
   */
  @NonNull
  public final LinearLayout btnLocalDevice;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivRememberPwd;

  @NonNull
  public final TextView ivRightBack;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout llDownArrow;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final RelativeLayout llUsername;

  @NonNull
  public final LinearLayout loginBtnQq;

  @NonNull
  public final LinearLayout loginBtnTwitter;

  @NonNull
  public final LinearLayout loginBtnWeixin;

  @NonNull
  public final TextView loginCode;

  @NonNull
  public final TextView loginForget;

  @NonNull
  public final ImageView loginIvEye;

  @NonNull
  public final LinearLayout loginLocal;

  @NonNull
  public final TextView loginLogin;

  @NonNull
  public final EditText loginPwd;

  @NonNull
  public final LinearLayout loginPwdEye;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final EditText loginUser;

  @NonNull
  public final WebView loginWeb;

  @NonNull
  public final TextView readPrivacy;

  @NonNull
  public final CheckBox readPrivacyCheckBox;

  @NonNull
  public final LinearLayout readPrivacyLayout;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Only stores references and does no lookup or validation. It relies on bind to pass views that
   * were all found, and outside code cannot call it.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLocalDevice, @NonNull ImageView downArrow,
      @NonNull ImageView imageView, @NonNull ImageView imageView1, @NonNull ImageView ivRememberPwd,
      @NonNull TextView ivRightBack, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout llDownArrow, @NonNull LinearLayout llOther,
      @NonNull LinearLayout llPassword, @NonNull RelativeLayout llUsername,
      @NonNull LinearLayout loginBtnQq, @NonNull LinearLayout loginBtnTwitter,
      @NonNull LinearLayout loginBtnWeixin, @NonNull TextView loginCode,
      @NonNull TextView loginForget, @NonNull ImageView loginIvEye,
      @NonNull LinearLayout loginLocal, @NonNull TextView loginLogin, @NonNull EditText loginPwd,
      @NonNull LinearLayout loginPwdEye, @NonNull TextView loginRegister,
      @NonNull EditText loginUser, @NonNull WebView loginWeb, @NonNull TextView readPrivacy,
      @NonNull CheckBox readPrivacyCheckBox, @NonNull LinearLayout readPrivacyLayout,
      @NonNull RelativeLayout rlArea, @NonNull TextView tvArea, @NonNull TextView tvTopTitle,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnLocalDevice = btnLocalDevice;
    this.downArrow = downArrow;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.ivRememberPwd = ivRememberPwd;
    this.ivRightBack = ivRightBack;
    this.layoutHeader = layoutHeader;
    this.llDownArrow = llDownArrow;
    this.llOther = llOther;
    this.llPassword = llPassword;
    this.llUsername = llUsername;
    this.loginBtnQq = loginBtnQq;
    this.loginBtnTwitter = loginBtnTwitter;
    this.loginBtnWeixin = loginBtnWeixin;
    this.loginCode = loginCode;
    this.loginForget = loginForget;
    this.loginIvEye = loginIvEye;
    this.loginLocal = loginLocal;
    this.loginLogin = loginLogin;
    this.loginPwd = loginPwd;
    this.loginPwdEye = loginPwdEye;
    this.loginRegister = loginRegister;
    this.loginUser = loginUser;
    this.loginWeb = loginWeb;
    this.readPrivacy = readPrivacy;
    this.readPrivacyCheckBox = readPrivacyCheckBox;
    this.readPrivacyLayout = readPrivacyLayout;
    this.rlArea = rlArea;
    this.tvArea = tvArea;
    this.tvTopTitle = tvTopTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than parent, which
    // is the view bind must receive and cast to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a lookup failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block turns each null check into a single break. The return at its end is
    // reached only when all lookups succeed, so falling out of the block always means one view was
    // missing, and id names it.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if login_web is absent, the first twenty-three lookups succeed and id equals
      // R.id.login_web when the block is left.
      id = R.id.btn_local_device;
      // findChildViewById searches the root's descendants. A view found under the id but of
      // another class makes this assignment throw ClassCastException instead of taking the break.
      LinearLayout btnLocalDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalDevice == null) {
        break missingId;
      }

      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_remember_pwd;
      ImageView ivRememberPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivRememberPwd == null) {
        break missingId;
      }

      id = R.id.iv_right_back;
      TextView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.ll_down_arrow;
      LinearLayout llDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (llDownArrow == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_username;
      RelativeLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.login_btn_qq;
      LinearLayout loginBtnQq = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnQq == null) {
        break missingId;
      }

      id = R.id.login_btn_twitter;
      LinearLayout loginBtnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTwitter == null) {
        break missingId;
      }

      id = R.id.login_btn_weixin;
      LinearLayout loginBtnWeixin = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWeixin == null) {
        break missingId;
      }

      id = R.id.login_code;
      TextView loginCode = ViewBindings.findChildViewById(rootView, id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_forget;
      TextView loginForget = ViewBindings.findChildViewById(rootView, id);
      if (loginForget == null) {
        break missingId;
      }

      id = R.id.login_iv_eye;
      ImageView loginIvEye = ViewBindings.findChildViewById(rootView, id);
      if (loginIvEye == null) {
        break missingId;
      }

      id = R.id.login_local;
      LinearLayout loginLocal = ViewBindings.findChildViewById(rootView, id);
      if (loginLocal == null) {
        break missingId;
      }

      id = R.id.login_login;
      TextView loginLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginLogin == null) {
        break missingId;
      }

      id = R.id.login_pwd;
      // Only the first missing id is reported: if login_pwd and a later id such as login_user are
      // both missing, the message names login_pwd alone, because the block stops here.
      EditText loginPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginPwd == null) {
        break missingId;
      }

      id = R.id.login_pwd_eye;
      LinearLayout loginPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEye == null) {
        break missingId;
      }

      id = R.id.login_register;
      TextView loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.login_user;
      EditText loginUser = ViewBindings.findChildViewById(rootView, id);
      if (loginUser == null) {
        break missingId;
      }

      id = R.id.login_web;
      WebView loginWeb = ViewBindings.findChildViewById(rootView, id);
      if (loginWeb == null) {
        break missingId;
      }

      id = R.id.read_privacy;
      TextView readPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (readPrivacy == null) {
        break missingId;
      }

      id = R.id.read_privacy_check_box;
      CheckBox readPrivacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (readPrivacyCheckBox == null) {
        break missingId;
      }

      id = R.id.read_privacy_layout;
      LinearLayout readPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (readPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.rl_area;
      RelativeLayout rlArea = ViewBindings.findChildViewById(rootView, id);
      if (rlArea == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      // This is the last lookup; once it passes, every local is non-null, so the constructor below
      // receives no null argument.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than with the missing-view message.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLocalDevice, downArrow,
          imageView, imageView1, ivRememberPwd, ivRightBack, layoutHeader, llDownArrow, llOther,
          llPassword, llUsername, loginBtnQq, loginBtnTwitter, loginBtnWeixin, loginCode,
          loginForget, loginIvEye, loginLocal, loginLogin, loginPwd, loginPwdEye, loginRegister,
          loginUser, loginWeb, readPrivacy, readPrivacyCheckBox, readPrivacyLayout, rlArea, tvArea,
          tvTopTitle, view1, view2);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message names the id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partly bound when this throws, because an instance is created only inside the
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
