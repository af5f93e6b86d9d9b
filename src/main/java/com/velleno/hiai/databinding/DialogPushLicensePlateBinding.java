/*
 * Binds the views of the dialog_push_license_plate resource to typed fields, including a
 * SwipeRecyclerView from the com.yanzhenjie library. inflate builds the tree and passes it to
 * bind, which checks four required ids in order and throws at the first one absent. A returned
 * instance therefore holds a non-null view in every field, with the LinearLayout root available
 * through getRoot.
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

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;

public final class DialogPushLicensePlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SwipeRecyclerView found by id; bind attaches no adapter or layout manager to it.
   */
  @NonNull
  public final SwipeRecyclerView listView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvSignOut;

  /**
   * Only bind calls this, after the four lookups succeed.
   */
  private DialogPushLicensePlateBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView listView, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvSignOut) {
    this.rootView = rootView;
    this.listView = listView;
    this.rl = rl;
    this.rlBack = rlBack;
    this.tvSignOut = tvSignOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushLicensePlateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_push_license_plate, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushLicensePlateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.listView;
      // The lookup casts to SwipeRecyclerView at this assignment, so a view of another class under
      // listView throws a ClassCastException.
      SwipeRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a wrong root type surfaces
      // here.
      return new DialogPushLicensePlateBinding((LinearLayout) rootView, listView, rl, rlBack,
          tvSignOut);
    }
    // The message names the view whose lookup failed, e.g. one ending in id/rl_back if the third
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
