/*
 * Holds the views of the layout_normal_white_mode layout, whose root is a LinearLayout. Six
 * children are bound by id: two TextViews, two RelativeLayouts and two SeekBars, named for an off
 * and an on threshold. Both inflate overloads inflate unattached, add to the parent only when
 * asked, and call bind. bind resolves the six children in a fixed order, throws at the first
 * missing one, and otherwise builds the holder. The root is stored twice, as the private rootView
 * and as the public normalWhiteThresholdLayout.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutNormalWhiteModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView normalWhiteLightOffThreshold;

  @NonNull
  public final RelativeLayout normalWhiteLightOffThresholdLayout;

  @NonNull
  public final SeekBar normalWhiteLightOffThresholdSeekBar;

  @NonNull
  public final TextView normalWhiteLightOnThreshold;

  @NonNull
  public final RelativeLayout normalWhiteLightOnThresholdLayout;

  @NonNull
  public final SeekBar normalWhiteLightOnThresholdSeekBar;

  /**
   * This field is filled from the root itself in bind, so it is the same object that getRoot()
   * returns, not a separate child.
   */
  @NonNull
  public final LinearLayout normalWhiteThresholdLayout;

  private LayoutNormalWhiteModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView normalWhiteLightOffThreshold,
      @NonNull RelativeLayout normalWhiteLightOffThresholdLayout,
      @NonNull SeekBar normalWhiteLightOffThresholdSeekBar,
      @NonNull TextView normalWhiteLightOnThreshold,
      @NonNull RelativeLayout normalWhiteLightOnThresholdLayout,
      @NonNull SeekBar normalWhiteLightOnThresholdSeekBar,
      @NonNull LinearLayout normalWhiteThresholdLayout) {
    this.rootView = rootView;
    this.normalWhiteLightOffThreshold = normalWhiteLightOffThreshold;
    this.normalWhiteLightOffThresholdLayout = normalWhiteLightOffThresholdLayout;
    this.normalWhiteLightOffThresholdSeekBar = normalWhiteLightOffThresholdSeekBar;
    this.normalWhiteLightOnThreshold = normalWhiteLightOnThreshold;
    this.normalWhiteLightOnThresholdLayout = normalWhiteLightOnThresholdLayout;
    this.normalWhiteLightOnThresholdSeekBar = normalWhiteLightOnThresholdSeekBar;
    this.normalWhiteThresholdLayout = normalWhiteThresholdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalWhiteModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalWhiteModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here; with attachToParent true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_normal_white_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalWhiteModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return and reaches the throw, with id set to the lookup that failed.
    missingId: {
      // If normal_white_light_off_threshold and normal_white_light_on_threshold are both missing,
      // only the off one is reported, since its check runs first and the rest are skipped.
      id = R.id.normal_white_light_off_threshold;
      TextView normalWhiteLightOffThreshold = ViewBindings.findChildViewById(rootView, id);
      if (normalWhiteLightOffThreshold == null) {
        break missingId;
      }

      id = R.id.normal_white_light_off_threshold_layout;
      RelativeLayout normalWhiteLightOffThresholdLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalWhiteLightOffThresholdLayout == null) {
        break missingId;
      }

      id = R.id.normal_white_light_off_threshold_seek_bar;
      // The lookup returns a generic type, so a view with this id that is not a SeekBar throws
      // ClassCastException rather than reaching the missing-view message.
      SeekBar normalWhiteLightOffThresholdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (normalWhiteLightOffThresholdSeekBar == null) {
        break missingId;
      }

      id = R.id.normal_white_light_on_threshold;
      TextView normalWhiteLightOnThreshold = ViewBindings.findChildViewById(rootView, id);
      if (normalWhiteLightOnThreshold == null) {
        break missingId;
      }

      id = R.id.normal_white_light_on_threshold_layout;
      RelativeLayout normalWhiteLightOnThresholdLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalWhiteLightOnThresholdLayout == null) {
        break missingId;
      }

      id = R.id.normal_white_light_on_threshold_seek_bar;
      SeekBar normalWhiteLightOnThresholdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (normalWhiteLightOnThresholdSeekBar == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself fills this field, and the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout normalWhiteThresholdLayout = (LinearLayout) rootView;

      // The same root object is passed twice, as rootView and as normalWhiteThresholdLayout, so
      // changes through either reference affect one view.
      return new LayoutNormalWhiteModeBinding((LinearLayout) rootView,
          normalWhiteLightOffThreshold, normalWhiteLightOffThresholdLayout,
          normalWhiteLightOffThresholdSeekBar, normalWhiteLightOnThreshold,
          normalWhiteLightOnThresholdLayout, normalWhiteLightOnThresholdSeekBar,
          normalWhiteThresholdLayout);
    }
    // The numeric id becomes a full resource name for the message, e.g.
    // com.velleno.hiai:id/normal_white_light_on_threshold_seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing of the six children is ever named; the later lookups do not run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
