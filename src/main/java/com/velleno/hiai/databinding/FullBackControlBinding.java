/*
 * Binds the full_back_control layout, a RelativeLayout root with one ZFTimeLine child, for typed
 * access. inflate creates the tree and passes its root to bind, which checks for the ZFTimeLine
 * and then builds the binding. rlPlaybackControlLand and the private rootView hold the same
 * RelativeLayout, so the root is reachable both through getRoot and as a named field.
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

public final class FullBackControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZFTimeLine remoteRuleviewLand;

  @NonNull
  public final RelativeLayout rlPlaybackControlLand;

  private FullBackControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ZFTimeLine remoteRuleviewLand,
      @NonNull RelativeLayout rlPlaybackControlLand) {
    this.rootView = rootView;
    this.remoteRuleviewLand = remoteRuleviewLand;
    this.rlPlaybackControlLand = rlPlaybackControlLand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullBackControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the new root itself, then attaches by
   * hand when asked; attachToParent true with a null parent fails in addView.
   */
  @NonNull
  public static FullBackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_back_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullBackControlBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Only remote_ruleview_land is looked up, so a failure here can only report that id.
    missingId: {
      id = R.id.remote_ruleview_land;
      ZFTimeLine remoteRuleviewLand = ViewBindings.findChildViewById(rootView, id);
      if (remoteRuleviewLand == null) {
        break missingId;
      }

      // Not searched by id: this is the root itself, and the cast requires the passed root to be a
      // RelativeLayout.
      RelativeLayout rlPlaybackControlLand = (RelativeLayout) rootView;

      return new FullBackControlBinding((RelativeLayout) rootView, remoteRuleviewLand,
          rlPlaybackControlLand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
