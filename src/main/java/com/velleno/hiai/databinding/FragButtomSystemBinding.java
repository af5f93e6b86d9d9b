/*
 * Holds typed references to the views of the frag_buttom_system layout, whose root is a
 * LinearLayout, so callers reach each view through a final field instead of looking it up by id.
 * Either inflate overload inflates that layout and hands the new tree to bind, which resolves
 * twelve ids in a fixed order and passes the results to the private constructor. bind can also be
 * called directly on a tree inflated elsewhere. If any id is absent, bind throws before an
 * instance exists, so every field of a returned binding is non-null.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.CircleImageView;

public final class FragButtomSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView devSysUserIcon;

  @NonNull
  public final ImageView gotoAppStoreIv;

  @NonNull
  public final RelativeLayout layoutGotoAppStore;

  @NonNull
  public final TextView layoutLang;

  @NonNull
  public final TextView layoutMyCollection;

  @NonNull
  public final TextView layoutPermissionSettings;

  @NonNull
  public final TextView layoutSystemUser;

  @NonNull
  public final TextView layoutWelcomePage;

  @NonNull
  public final Button localLogout;

  @NonNull
  public final TextView systemAbout;

  @NonNull
  public final TextView systemLocalSet;

  @NonNull
  public final TextView systemUser;

  /**
   * Only bind calls this, after every lookup has succeeded, so the references are stored without
   * being checked again.
   */
  private FragButtomSystemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView devSysUserIcon, @NonNull ImageView gotoAppStoreIv,
      @NonNull RelativeLayout layoutGotoAppStore, @NonNull TextView layoutLang,
      @NonNull TextView layoutMyCollection, @NonNull TextView layoutPermissionSettings,
      @NonNull TextView layoutSystemUser, @NonNull TextView layoutWelcomePage,
      @NonNull Button localLogout, @NonNull TextView systemAbout,
      @NonNull TextView systemLocalSet, @NonNull TextView systemUser) {
    this.rootView = rootView;
    this.devSysUserIcon = devSysUserIcon;
    this.gotoAppStoreIv = gotoAppStoreIv;
    this.layoutGotoAppStore = layoutGotoAppStore;
    this.layoutLang = layoutLang;
    this.layoutMyCollection = layoutMyCollection;
    this.layoutPermissionSettings = layoutPermissionSettings;
    this.layoutSystemUser = layoutSystemUser;
    this.layoutWelcomePage = layoutWelcomePage;
    this.localLogout = localLogout;
    this.systemAbout = systemAbout;
    this.systemLocalSet = systemLocalSet;
    this.systemUser = systemUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragButtomSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragButtomSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater so that layout params for the root can be built from it.
    // Attaching stays false so that inflate returns the layout's own root rather than the parent,
    // because bind needs that root.
    View root = inflater.inflate(R.layout.frag_buttom_system, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since this call is made on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragButtomSystemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still holds
      // the id whose view was not found.
      id = R.id.dev_sys_user_icon;
      CircleImageView devSysUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (devSysUserIcon == null) {
        break missingId;
      }

      id = R.id.gotoAppStore_iv;
      ImageView gotoAppStoreIv = ViewBindings.findChildViewById(rootView, id);
      if (gotoAppStoreIv == null) {
        break missingId;
      }

      id = R.id.layout_gotoAppStore;
      RelativeLayout layoutGotoAppStore = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoAppStore == null) {
        break missingId;
      }

      id = R.id.layout_lang;
      TextView layoutLang = ViewBindings.findChildViewById(rootView, id);
      if (layoutLang == null) {
        break missingId;
      }

      id = R.id.layout_my_collection;
      TextView layoutMyCollection = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyCollection == null) {
        break missingId;
      }

      id = R.id.layout_permission_settings;
      TextView layoutPermissionSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionSettings == null) {
        break missingId;
      }

      id = R.id.layout_system_user;
      TextView layoutSystemUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemUser == null) {
        break missingId;
      }

      id = R.id.layout_welcome_page;
      TextView layoutWelcomePage = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcomePage == null) {
        break missingId;
      }

      id = R.id.local_logout;
      Button localLogout = ViewBindings.findChildViewById(rootView, id);
      if (localLogout == null) {
        break missingId;
      }

      id = R.id.system_about;
      TextView systemAbout = ViewBindings.findChildViewById(rootView, id);
      if (systemAbout == null) {
        break missingId;
      }

      id = R.id.system_local_set;
      TextView systemLocalSet = ViewBindings.findChildViewById(rootView, id);
      if (systemLocalSet == null) {
        break missingId;
      }

      id = R.id.system_user;
      TextView systemUser = ViewBindings.findChildViewById(rootView, id);
      if (systemUser == null) {
        break missingId;
      }

      // Runs only when all twelve lookups found a view. The cast requires rootView to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FragButtomSystemBinding((LinearLayout) rootView, devSysUserIcon, gotoAppStoreIv,
          layoutGotoAppStore, layoutLang, layoutMyCollection, layoutPermissionSettings,
          layoutSystemUser, layoutWelcomePage, localLogout, systemAbout, systemLocalSet,
          systemUser);
    }
    // Reached only through a break, because a successful pass returns inside the block.
    // getResourceName gives the full package:id/entry name, so a missing system_user gives a
    // message ending in id/system_user. Only the first missing id in lookup order is named, even
    // if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
