/*
 * Binds the activity_add_nomal layout, whose four required views are EditText fields, to a typed
 * holder. inflate creates the view tree, optionally attaches it, and calls bind. bind looks up
 * each id beneath the root in a fixed order and builds the instance only when all four are
 * present. Otherwise it throws a NullPointerException naming the first id that failed.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityAddNomalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addNormalNikename;

  @NonNull
  public final EditText addNormalPassword;

  @NonNull
  public final EditText addNormalUid;

  @NonNull
  public final EditText addNormalUsername;

  /**
   * Private so that bind is the only path to an instance, and each final field is set once and is
   * never null.
   */
  private ActivityAddNomalBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addNormalNikename, @NonNull EditText addNormalPassword,
      @NonNull EditText addNormalUid, @NonNull EditText addNormalUsername) {
    this.rootView = rootView;
    this.addNormalNikename = addNormalNikename;
    this.addNormalPassword = addNormalPassword;
    this.addNormalUid = addNormalUid;
    this.addNormalUsername = addNormalUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNomalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachment happens through addView. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_nomal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNomalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in the order below. If both add_normal_uid and add_normal_username are absent,
    // the block exits at add_normal_uid and the message names that id; add_normal_username is
    // never searched.
    missingId: {
      id = R.id.add_normal_nikename;
      EditText addNormalNikename = ViewBindings.findChildViewById(rootView, id);
      if (addNormalNikename == null) {
        break missingId;
      }

      id = R.id.add_normal_password;
      EditText addNormalPassword = ViewBindings.findChildViewById(rootView, id);
      if (addNormalPassword == null) {
        break missingId;
      }

      id = R.id.add_normal_uid;
      EditText addNormalUid = ViewBindings.findChildViewById(rootView, id);
      if (addNormalUid == null) {
        break missingId;
      }

      id = R.id.add_normal_username;
      EditText addNormalUsername = ViewBindings.findChildViewById(rootView, id);
      if (addNormalUsername == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddNomalBinding((LinearLayout) rootView, addNormalNikename,
          addNormalPassword, addNormalUid, addNormalUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
