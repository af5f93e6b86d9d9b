/*
 * Holds direct references to the views of the fragment_dev_mirror layout so callers avoid repeated
 * id lookups. Either inflate overload builds the layout and hands its root to bind. bind resolves
 * eleven child views in a fixed order and returns a binding whose fields are never null. If the
 * root lacks any of them, bind throws instead, and the root itself must be a LinearLayout because
 * bind casts it. All fields are final, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;

public final class FragmentDevMirrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three switches has a companion plain View whose id adds a _mask suffix, and bind
   * requires both views of every pair.
   */
  @NonNull
  public final Switch fragDevMirrorCenter;

  @NonNull
  public final View fragDevMirrorCenterMask;

  @NonNull
  public final Switch fragDevMirrorLeftRight;

  @NonNull
  public final View fragDevMirrorLeftRightMask;

  /**
   * Typed as Monitor, so the view under frag_dev_mirror_monitor must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Monitor fragDevMirrorMonitor;

  @NonNull
  public final Switch fragDevMirrorUpDown;

  @NonNull
  public final View fragDevMirrorUpDownMask;

  @NonNull
  public final LinearLayout llShakingHead;

  /**
   * The same ll_verify_info id is also bound by the OSD layout's binding; each bind searches only
   * under its own root, so the two fields refer to different views.
   */
  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvUpdown;

  private FragmentDevMirrorBinding(@NonNull LinearLayout rootView, @NonNull Switch fragDevMirrorCenter,
      @NonNull View fragDevMirrorCenterMask, @NonNull Switch fragDevMirrorLeftRight,
      @NonNull View fragDevMirrorLeftRightMask, @NonNull Monitor fragDevMirrorMonitor,
      @NonNull Switch fragDevMirrorUpDown, @NonNull View fragDevMirrorUpDownMask,
      @NonNull LinearLayout llShakingHead, @NonNull LinearLayout llVerifyInfo,
      @NonNull TextView tvCenter, @NonNull TextView tvUpdown) {
    this.rootView = rootView;
    this.fragDevMirrorCenter = fragDevMirrorCenter;
    this.fragDevMirrorCenterMask = fragDevMirrorCenterMask;
    this.fragDevMirrorLeftRight = fragDevMirrorLeftRight;
    this.fragDevMirrorLeftRightMask = fragDevMirrorLeftRightMask;
    this.fragDevMirrorMonitor = fragDevMirrorMonitor;
    this.fragDevMirrorUpDown = fragDevMirrorUpDown;
    this.fragDevMirrorUpDownMask = fragDevMirrorUpDownMask;
    this.llShakingHead = llShakingHead;
    this.llVerifyInfo = llVerifyInfo;
    this.tvCenter = tvCenter;
    this.tvUpdown = tvUpdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params from a container, so
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching, because inflate with attach true returns the parent
    // rather than the layout root, and bind needs the root. A null parent with attachToParent true
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dev_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevMirrorBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so a failed lookup leaves it naming the
    // first missing view.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below instead of
    // repeating the throw.
    missingId: {
      id = R.id.frag_dev_mirror_center;
      Switch fragDevMirrorCenter = ViewBindings.findChildViewById(rootView, id);
      if (fragDevMirrorCenter == null) {
        break missingId;
      }

      id = R.id.frag_dev_mirror_center_mask;
      View fragDevMirrorCenterMask = ViewBindings.findChildViewById(rootView, id);
      if (fragDevMirrorCenterMask == null) {
        break missingId;
      }

      id = R.id.frag_dev_mirror_left_right;
      Switch fragDevMirrorLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (fragDevMirrorLeftRight == null) {
        break missingId;
      }

      id = R.id.frag_dev_mirror_left_right_mask;
      View fragDevMirrorLeftRightMask = ViewBindings.findChildViewById(rootView, id);
      if (fragDevMirrorLeftRightMask == null) {
        break missingId;
      }

      id = R.id.frag_dev_mirror_monitor;
      Monitor fragDevMirrorMonitor = ViewBindings.findChildViewById(rootView, id);
      if (fragDevMirrorMonitor == null) {
        break missingId;
      }

      id = R.id.frag_dev_mirror_up_down;
      Switch fragDevMirrorUpDown = ViewBindings.findChildViewById(rootView, id);
      if (fragDevMirrorUpDown == null) {
        break missingId;
      }

      id = R.id.frag_dev_mirror_up_down_mask;
      View fragDevMirrorUpDownMask = ViewBindings.findChildViewById(rootView, id);
      if (fragDevMirrorUpDownMask == null) {
        break missingId;
      }

      id = R.id.ll_shaking_head;
      LinearLayout llShakingHead = ViewBindings.findChildViewById(rootView, id);
      if (llShakingHead == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_updown;
      TextView tvUpdown = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdown == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentDevMirrorBinding((LinearLayout) rootView, fragDevMirrorCenter,
          fragDevMirrorCenterMask, fragDevMirrorLeftRight, fragDevMirrorLeftRightMask,
          fragDevMirrorMonitor, fragDevMirrorUpDown, fragDevMirrorUpDownMask, llShakingHead,
          llVerifyInfo, tvCenter, tvUpdown);
    }
    // Example: if tv_center is absent while every earlier view exists, id is R.id.tv_center here,
    // and the message ends with its full resource name in package:id/entry form. Later views are
    // never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
