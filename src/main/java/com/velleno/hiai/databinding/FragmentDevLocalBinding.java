/*
 * Holds typed references to the views of the fragment_dev_local layout. An inflate method creates
 * the tree, then bind looks up each required id under the root in a fixed order and hands the
 * views to the private constructor. A missing id stops binding with a NullPointerException that
 * names it, so a returned binding has every field set. A view found under the right id but of the
 * wrong class fails its cast instead.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentDevLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch localBackSmoothSwitch;

  @NonNull
  public final LinearLayout localBackSound;

  @NonNull
  public final LinearLayout localLiveSmooth;

  @NonNull
  public final Switch localLiveSmoothSwitch;

  @NonNull
  public final LinearLayout localLiveSound;

  @NonNull
  public final LinearLayout localPtz;

  @NonNull
  public final TextView localSmoothTv;

  @NonNull
  public final ImageView systemPtzIv;

  @NonNull
  public final TextView systemPtzTv;

  /**
   * Private, so bind is the only caller. The several LinearLayout parameters are positional, so
   * reordering them here or in bind's call still compiles but swaps which view each field holds.
   */
  private FragmentDevLocalBinding(@NonNull LinearLayout rootView,
      @NonNull Switch localBackSmoothSwitch, @NonNull LinearLayout localBackSound,
      @NonNull LinearLayout localLiveSmooth, @NonNull Switch localLiveSmoothSwitch,
      @NonNull LinearLayout localLiveSound, @NonNull LinearLayout localPtz,
      @NonNull TextView localSmoothTv, @NonNull ImageView systemPtzIv,
      @NonNull TextView systemPtzTv) {
    this.rootView = rootView;
    this.localBackSmoothSwitch = localBackSmoothSwitch;
    this.localBackSound = localBackSound;
    this.localLiveSmooth = localLiveSmooth;
    this.localLiveSmoothSwitch = localLiveSmoothSwitch;
    this.localLiveSound = localLiveSound;
    this.localPtz = localPtz;
    this.localSmoothTv = localSmoothTv;
    this.systemPtzIv = systemPtzIv;
    this.systemPtzTv = systemPtzTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that the inflater returns the layout root, which bind needs. The
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_dev_local, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevLocalBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Each null lookup breaks to the error path below, with id still holding the id that failed.
    // For example, if local_ptz is missing, the five earlier views are found and the message names
    // local_ptz.
    missingId: {
      id = R.id.local_back_smooth_switch;
      Switch localBackSmoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (localBackSmoothSwitch == null) {
        break missingId;
      }

      id = R.id.local_back_sound;
      LinearLayout localBackSound = ViewBindings.findChildViewById(rootView, id);
      if (localBackSound == null) {
        break missingId;
      }

      id = R.id.local_live_smooth;
      LinearLayout localLiveSmooth = ViewBindings.findChildViewById(rootView, id);
      if (localLiveSmooth == null) {
        break missingId;
      }

      id = R.id.local_live_smooth_switch;
      Switch localLiveSmoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (localLiveSmoothSwitch == null) {
        break missingId;
      }

      id = R.id.local_live_sound;
      LinearLayout localLiveSound = ViewBindings.findChildViewById(rootView, id);
      if (localLiveSound == null) {
        break missingId;
      }

      id = R.id.local_ptz;
      LinearLayout localPtz = ViewBindings.findChildViewById(rootView, id);
      if (localPtz == null) {
        break missingId;
      }

      id = R.id.local_smooth_tv;
      TextView localSmoothTv = ViewBindings.findChildViewById(rootView, id);
      if (localSmoothTv == null) {
        break missingId;
      }

      id = R.id.system_ptz_iv;
      ImageView systemPtzIv = ViewBindings.findChildViewById(rootView, id);
      if (systemPtzIv == null) {
        break missingId;
      }

      id = R.id.system_ptz_tv;
      TextView systemPtzTv = ViewBindings.findChildViewById(rootView, id);
      if (systemPtzTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException; it runs only
      // after all nine lookups pass.
      return new FragmentDevLocalBinding((LinearLayout) rootView, localBackSmoothSwitch,
          localBackSound, localLiveSmooth, localLiveSmoothSwitch, localLiveSound, localPtz,
          localSmoothTv, systemPtzIv, systemPtzTv);
    }
    // Resolves the numeric id to its resource name, only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
