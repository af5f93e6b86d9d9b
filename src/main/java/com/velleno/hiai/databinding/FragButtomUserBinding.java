/*
 * Binds the frag_buttom_user layout, a LinearLayout root holding thirteen required views, to typed
 * final fields. The inflate overloads build the view tree and pass it to bind. bind looks the ids
 * up one by one, stops at the first one it cannot find and throws, and otherwise hands all
 * thirteen references to the private constructor. A returned binding therefore never holds a null
 * view.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragButtomUserBinding implements ViewBinding {
  /**
   * The view given to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountLogoff;

  /**
   * The only bound view declared as a LinearLayout, so the layout must give layout_unbind that
   * type or a subclass.
   */
  @NonNull
  public final LinearLayout layoutUnbind;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final RelativeLayout userAccountInfo;

  @NonNull
  public final Button userLogout;

  @NonNull
  public final RelativeLayout userModifypwd;

  @NonNull
  public final RelativeLayout userMyDevice;

  @NonNull
  public final RelativeLayout userRegion;

  @NonNull
  public final RelativeLayout userServer;

  @NonNull
  public final TextView userUsername;

  @NonNull
  public final RelativeLayout userUsernameLayout;

  /**
   * Called only from bind once all thirteen views exist, so it stores them as given.
   */
  private FragButtomUserBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountLogoff, @NonNull LinearLayout layoutUnbind,
      @NonNull TextView tvPhone, @NonNull TextView tvRegion, @NonNull TextView tvServer,
      @NonNull RelativeLayout userAccountInfo, @NonNull Button userLogout,
      @NonNull RelativeLayout userModifypwd, @NonNull RelativeLayout userMyDevice,
      @NonNull RelativeLayout userRegion, @NonNull RelativeLayout userServer,
      @NonNull TextView userUsername, @NonNull RelativeLayout userUsernameLayout) {
    this.rootView = rootView;
    this.accountLogoff = accountLogoff;
    this.layoutUnbind = layoutUnbind;
    this.tvPhone = tvPhone;
    this.tvRegion = tvRegion;
    this.tvServer = tvServer;
    this.userAccountInfo = userAccountInfo;
    this.userLogout = userLogout;
    this.userModifypwd = userModifypwd;
    this.userMyDevice = userMyDevice;
    this.userRegion = userRegion;
    this.userServer = userServer;
    this.userUsername = userUsername;
    this.userUsernameLayout = userUsernameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragButtomUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragButtomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and attaching is done below so that root stays the layout's own top view for bind.
    View root = inflater.inflate(R.layout.frag_buttom_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragButtomUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before searching, which is what lets the break below carry the id
      // of the view that failed.
      id = R.id.account_logoff;
      RelativeLayout accountLogoff = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoff == null) {
        break missingId;
      }

      id = R.id.layout_unbind;
      LinearLayout layoutUnbind = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnbind == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.user_account_info;
      RelativeLayout userAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (userAccountInfo == null) {
        break missingId;
      }

      id = R.id.user_logout;
      Button userLogout = ViewBindings.findChildViewById(rootView, id);
      if (userLogout == null) {
        break missingId;
      }

      id = R.id.user_modifypwd;
      RelativeLayout userModifypwd = ViewBindings.findChildViewById(rootView, id);
      if (userModifypwd == null) {
        break missingId;
      }

      id = R.id.user_myDevice;
      RelativeLayout userMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (userMyDevice == null) {
        break missingId;
      }

      id = R.id.user_region;
      RelativeLayout userRegion = ViewBindings.findChildViewById(rootView, id);
      if (userRegion == null) {
        break missingId;
      }

      id = R.id.user_server;
      RelativeLayout userServer = ViewBindings.findChildViewById(rootView, id);
      if (userServer == null) {
        break missingId;
      }

      id = R.id.user_username;
      TextView userUsername = ViewBindings.findChildViewById(rootView, id);
      if (userUsername == null) {
        break missingId;
      }

      id = R.id.user_username_layout;
      RelativeLayout userUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userUsernameLayout == null) {
        break missingId;
      }

      // Reached only after every lookup found its view. rootView must be a LinearLayout or this
      // cast throws ClassCastException.
      return new FragButtomUserBinding((LinearLayout) rootView, accountLogoff, layoutUnbind,
          tvPhone, tvRegion, tvServer, userAccountInfo, userLogout, userModifypwd, userMyDevice,
          userRegion, userServer, userUsername, userUsernameLayout);
    }
    // Runs only after a break. For example, if user_region is absent, the message names that id in
    // package:id/user_region form, and user_server, user_username and user_username_layout are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
