/*
 * Inflates or wraps the port_playback_quality layout and exposes the LinearLayout root, also as
 * llPlaybackQualityChange, together with two TextView children. bind casts the root, finds both
 * TextViews, and throws a NullPointerException naming the first missing ID. The private
 * constructor runs only when both are found.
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

public final class PortPlaybackQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final LinearLayout llPlaybackQualityChange;

  @NonNull
  public final TextView tvPlaybackQualityHigh;

  @NonNull
  public final TextView tvPlaybackQualityMid;

  private PortPlaybackQualityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPlaybackQualityChange, @NonNull TextView tvPlaybackQualityHigh,
      @NonNull TextView tvPlaybackQualityMid) {
    this.rootView = rootView;
    this.llPlaybackQualityChange = llPlaybackQualityChange;
    this.tvPlaybackQualityHigh = tvPlaybackQualityHigh;
    this.tvPlaybackQualityMid = tvPlaybackQualityMid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortPlaybackQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortPlaybackQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below does so only when asked, and then a null parent
    // makes it throw.
    View root = inflater.inflate(R.layout.port_playback_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortPlaybackQualityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast rather than searched, since findChildViewById looks only below it. A root
      // of another type throws ClassCastException.
      LinearLayout llPlaybackQualityChange = (LinearLayout) rootView;

      id = R.id.tv_playback_quality_high;
      TextView tvPlaybackQualityHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackQualityHigh == null) {
        break missingId;
      }

      // Reached only after tv_playback_quality_high was found, so a break here leaves id naming
      // tv_playback_quality_mid.
      id = R.id.tv_playback_quality_mid;
      TextView tvPlaybackQualityMid = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackQualityMid == null) {
        break missingId;
      }

      return new PortPlaybackQualityBinding((LinearLayout) rootView, llPlaybackQualityChange,
          tvPlaybackQualityHigh, tvPlaybackQualityMid);
    }
    // getResourceName turns the saved ID into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
