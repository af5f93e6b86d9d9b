/*
 * Binds the views of the dialog_normal_layout resource to typed fields. inflate builds the view
 * tree and passes its root to bind, which finds six required children by id and hands them, with
 * the root, to the private constructor. A caller either gets an instance with every field set or
 * an exception, and reaches the top view through getRoot.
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

public final class DialogNormalLayoutBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts whatever view it receives to LinearLayout, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPwdVisible;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wifiName;

  @NonNull
  public final EditText wifiPassword;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private DialogNormalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPwdVisible, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView title, @NonNull TextView wifiName,
      @NonNull EditText wifiPassword) {
    this.rootView = rootView;
    this.ivPwdVisible = ivPwdVisible;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
    this.wifiName = wifiName;
    this.wifiPassword = wifiPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent,
    // while a given parent still supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_normal_layout, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // A view that exists under this id but is not an ImageView fails with a ClassCastException
      // at the assignment, not with the missing-view message.
      id = R.id.iv_pwd_visible;
      ImageView ivPwdVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdVisible == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wifiName;
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifiPassword;
      EditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      return new DialogNormalLayoutBinding((LinearLayout) rootView, ivPwdVisible, negativeButton,
          positiveButton, title, wifiName, wifiPassword);
    }
    // getResourceName turns the numeric id back into its resource name, so a failed first lookup
    // yields a message ending in id/iv_pwd_visible.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
