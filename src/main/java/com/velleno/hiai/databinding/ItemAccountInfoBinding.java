/*
 * Binds one row of the item_account_info layout, a LinearLayout root with four TextViews: attr1,
 * attr2, attr3 and login_time. inflate creates the row and passes its root to bind, which checks
 * those ids in that order and constructs the binding only if all four exist. A missing view ends
 * binding with a NullPointerException whose message names the first absent id, so the layout must
 * keep every one of these ids to be usable here.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attr1;

  @NonNull
  public final TextView attr2;

  @NonNull
  public final TextView attr3;

  @NonNull
  public final TextView loginTime;

  private ItemAccountInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView attr1,
      @NonNull TextView attr2, @NonNull TextView attr3, @NonNull TextView loginTime) {
    this.rootView = rootView;
    this.attr1 = attr1;
    this.attr2 = attr2;
    this.attr3 = attr3;
    this.loginTime = loginTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use attachToParent false when the caller adds the row itself; with true, the row is added to
   * parent before bind runs, and parent must not be null.
   */
  @NonNull
  public static ItemAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // For example, if attr3 is absent but the others exist, attr1 and attr2 pass, the break
    // happens with id set to R.id.attr3, and login_time is never searched.
    missingId: {
      id = R.id.attr1;
      TextView attr1 = ViewBindings.findChildViewById(rootView, id);
      if (attr1 == null) {
        break missingId;
      }

      id = R.id.attr2;
      TextView attr2 = ViewBindings.findChildViewById(rootView, id);
      if (attr2 == null) {
        break missingId;
      }

      id = R.id.attr3;
      TextView attr3 = ViewBindings.findChildViewById(rootView, id);
      if (attr3 == null) {
        break missingId;
      }

      id = R.id.login_time;
      TextView loginTime = ViewBindings.findChildViewById(rootView, id);
      if (loginTime == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other root type throws ClassCastException even
      // though all four children were found.
      return new ItemAccountInfoBinding((LinearLayout) rootView, attr1, attr2, attr3, loginTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
