/*
 * Binds the login_list_item layout, whose root is a RelativeLayout holding a LinearLayout with ID
 * delete and a TextView with ID tv_list_item. The inflate overloads inflate the layout and call
 * bind. bind finds the two views in that order and throws NullPointerException naming the first
 * one missing.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LoginListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final TextView tvListItem;

  private LoginListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout delete,
      @NonNull TextView tvListItem) {
    this.rootView = rootView;
    this.delete = delete;
    this.tvListItem = tvListItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item's own root is returned for bind. The parent, such as a list,
    // only provides layout parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.login_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If delete is missing, the break happens with id still equal to R.id.delete, and
      // tv_list_item is never searched.
      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tv_list_item;
      TextView tvListItem = ViewBindings.findChildViewById(rootView, id);
      if (tvListItem == null) {
        break missingId;
      }

      return new LoginListItemBinding((RelativeLayout) rootView, delete, tvListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
