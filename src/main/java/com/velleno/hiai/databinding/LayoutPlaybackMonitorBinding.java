/*
 * Inflates or wraps the playback layout and binds its two side-by-side monitor slots, each a
 * RelativeLayout container with a Monitor view. Both inflate overloads produce a detached root,
 * optionally add it to the parent, and then call bind. bind resolves four children by id and
 * throws on the first absent one. The binding keeps only references, so views reached through it
 * stay owned by the hierarchy.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;

/**
 * Binding for layout_playback_monitor. layoutEasyPlayer is the root itself, and the two Monitor
 * fields are views from com.welteren.gcd10000.core.device.custom.
 */
public final class LayoutPlaybackMonitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutEasyPlayer;

  @NonNull
  public final Monitor monitorFirst;

  @NonNull
  public final Monitor monitorSecond;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlSecond;

  /**
   * layoutEasyPlayer and rootView are the same object when built through bind.
   */
  private LayoutPlaybackMonitorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutEasyPlayer, @NonNull Monitor monitorFirst,
      @NonNull Monitor monitorSecond, @NonNull RelativeLayout rlFirst,
      @NonNull RelativeLayout rlSecond) {
    this.rootView = rootView;
    this.layoutEasyPlayer = layoutEasyPlayer;
    this.monitorFirst = monitorFirst;
    this.monitorSecond = monitorSecond;
    this.rlFirst = rlFirst;
    this.rlSecond = rlSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaybackMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind;
    // addView then attaches it when asked. A null parent combined with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.layout_playback_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaybackMonitorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before a missing child could be reported.
      RelativeLayout layoutEasyPlayer = (RelativeLayout) rootView;

      id = R.id.monitor_first;
      // The generic result is cast to Monitor at this assignment; a view of another class under
      // monitor_first throws ClassCastException rather than reaching the missing-id path.
      Monitor monitorFirst = ViewBindings.findChildViewById(rootView, id);
      if (monitorFirst == null) {
        break missingId;
      }

      id = R.id.monitor_second;
      Monitor monitorSecond = ViewBindings.findChildViewById(rootView, id);
      if (monitorSecond == null) {
        break missingId;
      }

      id = R.id.rl_first;
      RelativeLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.rl_second;
      RelativeLayout rlSecond = ViewBindings.findChildViewById(rootView, id);
      if (rlSecond == null) {
        break missingId;
      }

      // Reached only when both monitors and both containers were found.
      return new LayoutPlaybackMonitorBinding((RelativeLayout) rootView, layoutEasyPlayer,
          monitorFirst, monitorSecond, rlFirst, rlSecond);
    }
    // Only breaks arrive here, with id set to the first id not found, such as rl_first when
    // monitor_first and monitor_second exist but it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
