/*
 * Inflates or wraps the port_back_control layout, exposing its one required child, a ZFTimeLine,
 * plus the RelativeLayout root under two names. bind looks up the timeline and throws a
 * NullPointerException naming remote_ruleview if it is absent; otherwise it builds the binding.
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

import com.velleno.hiai.R;
import com.velleno.hiai.view.ZFTimeLine;

public final class PortBackControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZFTimeLine remoteRuleview;

  /**
   * Same object as rootView and getRoot, since bind assigns it from the root.
   */
  @NonNull
  public final RelativeLayout rlPlaybackControl;

  private PortBackControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ZFTimeLine remoteRuleview, @NonNull RelativeLayout rlPlaybackControl) {
    this.rootView = rootView;
    this.remoteRuleview = remoteRuleview;
    this.rlPlaybackControl = rlPlaybackControl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortBackControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortBackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below does so only on request, and then it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.port_back_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortBackControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break can only leave id set to remote_ruleview.
    missingId: {
      id = R.id.remote_ruleview;
      ZFTimeLine remoteRuleview = ViewBindings.findChildViewById(rootView, id);
      if (remoteRuleview == null) {
        break missingId;
      }

      // The root is cast rather than searched because findChildViewById looks only below the root.
      // A root of another type throws ClassCastException.
      RelativeLayout rlPlaybackControl = (RelativeLayout) rootView;

      return new PortBackControlBinding((RelativeLayout) rootView, remoteRuleview,
          rlPlaybackControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
