/*
 * Binds the views of the dialog_ptz_more resource to typed fields. inflate builds the tree and
 * passes the root to bind, which finds seven required children by id and uses the root itself as
 * an eighth field. The private constructor receives them only when every lookup succeeds, so each
 * field of a returned instance is non-null.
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

public final class DialogPtzMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBack;

  /**
   * Refers to the same object as rootView; bind sets it by casting the root, not through a lookup,
   * so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout layoutPtzMorePopup;

  @NonNull
  public final LinearLayout rlCruise;

  @NonNull
  public final LinearLayout rlPreset;

  @NonNull
  public final LinearLayout rlWatch;

  @NonNull
  public final TextView tvCruiseStart;

  @NonNull
  public final TextView tvCruiseStop;

  @NonNull
  public final TextView tvWatchStart;

  @NonNull
  public final TextView tvWatchStop;

  /**
   * Called only from bind; the first two arguments are the same view.
   */
  private DialogPtzMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBack, @NonNull RelativeLayout layoutPtzMorePopup,
      @NonNull LinearLayout rlCruise, @NonNull LinearLayout rlPreset,
      @NonNull LinearLayout rlWatch, @NonNull TextView tvCruiseStart,
      @NonNull TextView tvCruiseStop, @NonNull TextView tvWatchStart,
      @NonNull TextView tvWatchStop) {
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.layoutPtzMorePopup = layoutPtzMorePopup;
    this.rlCruise = rlCruise;
    this.rlPreset = rlPreset;
    this.rlWatch = rlWatch;
    this.tvCruiseStart = tvCruiseStart;
    this.tvCruiseStop = tvCruiseStop;
    this.tvWatchStart = tvWatchStart;
    this.tvWatchStop = tvWatchStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPtzMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPtzMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root; a parent, if given, only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_ptz_more, parent, false);
    // Attaching needs a non-null parent; a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPtzMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.layout_back;
      LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      // This step leaves id unchanged and never breaks out: a root that is not a RelativeLayout
      // throws a ClassCastException here, after layout_back was found but before rl_cruise is
      // checked.
      RelativeLayout layoutPtzMorePopup = (RelativeLayout) rootView;

      // From here on, the lookups resume, and a later failure reports its own id, not the root's.
      id = R.id.rl_cruise;
      LinearLayout rlCruise = ViewBindings.findChildViewById(rootView, id);
      if (rlCruise == null) {
        break missingId;
      }

      id = R.id.rl_preset;
      LinearLayout rlPreset = ViewBindings.findChildViewById(rootView, id);
      if (rlPreset == null) {
        break missingId;
      }

      id = R.id.rl_watch;
      LinearLayout rlWatch = ViewBindings.findChildViewById(rootView, id);
      if (rlWatch == null) {
        break missingId;
      }

      id = R.id.tv_cruise_start;
      TextView tvCruiseStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCruiseStart == null) {
        break missingId;
      }

      id = R.id.tv_cruise_stop;
      TextView tvCruiseStop = ViewBindings.findChildViewById(rootView, id);
      if (tvCruiseStop == null) {
        break missingId;
      }

      id = R.id.tv_watch_start;
      TextView tvWatchStart = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchStart == null) {
        break missingId;
      }

      id = R.id.tv_watch_stop;
      TextView tvWatchStop = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchStop == null) {
        break missingId;
      }

      // The second cast of rootView matches the one at the earlier assignment, so both constructor
      // arguments point to the same RelativeLayout.
      return new DialogPtzMoreBinding((RelativeLayout) rootView, layoutBack, layoutPtzMorePopup,
          rlCruise, rlPreset, rlWatch, tvCruiseStart, tvCruiseStop, tvWatchStart, tvWatchStop);
    }
    // If tv_watch_stop is the only view missing, the last lookup breaks out and the message ends
    // in id/tv_watch_stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
