/*
 * Binds the views of the dialog_obs_remove resource to typed fields. inflate creates the view tree
 * and passes its root to bind. bind looks up four required children by id and gives them to the
 * private constructor, throwing if any is absent, so a returned instance has every field filled.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogObsRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, unlike rootView, which bind receives directly; getRoot returns
   * rootView, not this field.
   */
  @NonNull
  public final LinearLayout dialogObsRemove;

  @NonNull
  public final Button obsRemoveCancel;

  @NonNull
  public final ImageView obsRemoveIv;

  @NonNull
  public final Button obsRemoveSure;

  /**
   * Called only from bind, once all four lookups have succeeded.
   */
  private DialogObsRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogObsRemove, @NonNull Button obsRemoveCancel,
      @NonNull ImageView obsRemoveIv, @NonNull Button obsRemoveSure) {
    this.rootView = rootView;
    this.dialogObsRemove = dialogObsRemove;
    this.obsRemoveCancel = obsRemoveCancel;
    this.obsRemoveIv = obsRemoveIv;
    this.obsRemoveSure = obsRemoveSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogObsRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogObsRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_obs_remove, parent, false);
    // Attaching needs a non-null parent; with a null one addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogObsRemoveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dialog_obs_remove;
      LinearLayout dialogObsRemove = ViewBindings.findChildViewById(rootView, id);
      if (dialogObsRemove == null) {
        break missingId;
      }

      id = R.id.obs_remove_cancel;
      Button obsRemoveCancel = ViewBindings.findChildViewById(rootView, id);
      if (obsRemoveCancel == null) {
        break missingId;
      }

      id = R.id.obs_remove_iv;
      ImageView obsRemoveIv = ViewBindings.findChildViewById(rootView, id);
      if (obsRemoveIv == null) {
        break missingId;
      }

      id = R.id.obs_remove_sure;
      Button obsRemoveSure = ViewBindings.findChildViewById(rootView, id);
      if (obsRemoveSure == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here after all lookups pass.
      return new DialogObsRemoveBinding((LinearLayout) rootView, dialogObsRemove, obsRemoveCancel,
          obsRemoveIv, obsRemoveSure);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view, e.g. one ending in id/obs_remove_cancel when the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
