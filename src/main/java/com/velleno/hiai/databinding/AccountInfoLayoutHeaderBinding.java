/*
 * Gives a typed handle on the account info header layout, whose root must be a LinearLayout and
 * whose children are never looked up. Both inflate overloads build the tree and end in bind, which
 * only checks for null and wraps the root.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleno.hiai.R;

public final class AccountInfoLayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AccountInfoLayoutHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the root is added only
    // by the step below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_info_layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoLayoutHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view handed in is not a LinearLayout.
    return new AccountInfoLayoutHeaderBinding((LinearLayout) rootView);
  }
}
