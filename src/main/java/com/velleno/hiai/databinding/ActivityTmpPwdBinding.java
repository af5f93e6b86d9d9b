/*
 * Binds the activity_tmp_pwd layout: a LinearLayout root holding a required EditText and TextView.
 * inflate creates the tree, and bind looks up pwd_server_info and then pwd_title, building the
 * instance only if both exist.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityTmpPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pwdServerInfo;

  @NonNull
  public final TextView pwdTitle;

  private ActivityTmpPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText pwdServerInfo,
      @NonNull TextView pwdTitle) {
    this.rootView = rootView;
    this.pwdServerInfo = pwdServerInfo;
    this.pwdTitle = pwdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmpPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmpPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tmp_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmpPwdBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the failed ID. If both views are missing, the
    // message names pwd_server_info, the first one tried.
    missingId: {
      id = R.id.pwd_server_info;
      EditText pwdServerInfo = ViewBindings.findChildViewById(rootView, id);
      if (pwdServerInfo == null) {
        break missingId;
      }

      id = R.id.pwd_title;
      TextView pwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwdTitle == null) {
        break missingId;
      }

      return new ActivityTmpPwdBinding((LinearLayout) rootView, pwdServerInfo, pwdTitle);
    }
    // getResourceName gives the ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
