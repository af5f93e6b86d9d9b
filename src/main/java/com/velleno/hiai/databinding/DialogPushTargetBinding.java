/*
 * Binds the views of the dialog_push_target resource to typed fields. It uses the same four child
 * ids and types as DialogPushLicensePlateBinding but inflates its own layout. inflate builds the
 * tree and passes it to bind, which stops at the first missing child and throws. Otherwise it
 * hands all four to the private constructor, so each field of a returned instance is non-null.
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

public final class DialogPushTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the listView id and cast to SwipeRecyclerView; bind leaves it without an adapter.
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
   * Called only from bind, once every lookup has returned a view.
   */
  private DialogPushTargetBinding(@NonNull LinearLayout rootView,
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
  public static DialogPushTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching to the full form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root, since attachToRoot is false.
    View root = inflater.inflate(R.layout.dialog_push_target, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushTargetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.listView;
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

      // The root must be a LinearLayout; any other type throws a ClassCastException here.
      return new DialogPushTargetBinding((LinearLayout) rootView, listView, rl, rlBack, tvSignOut);
    }
    // id still holds the value of the failed lookup, so a missing tv_sign_out gives a message
    // ending in id/tv_sign_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
