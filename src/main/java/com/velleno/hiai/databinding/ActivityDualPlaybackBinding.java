/*
 * Binds the twelve required child views of the activity_dual_playback layout into final typed
 * fields: a title bar of images, texts and layouts, plus two FrameLayouts, a PlaybackMonitor and a
 * RelativeLayout. Either inflate overload inflates the layout and passes its root to bind, which
 * may also be used on an already inflated view. bind searches for each id in field order and
 * returns an instance only when all twelve are found. Otherwise it throws an exception naming the
 * first missing id. Nothing is reassigned after construction.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.PlaybackMonitor;

public final class ActivityDualPlaybackBinding implements ViewBinding {
  /**
   * Root handed to bind; exposed through getRoot and never replaced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonTitleContent;

  @NonNull
  public final RelativeLayout commonTitleLayout;

  @NonNull
  public final ImageView commonTitleLeftImage;

  @NonNull
  public final LinearLayout commonTitleLeftLayout;

  @NonNull
  public final ImageView commonTitleRightImage;

  @NonNull
  public final ImageView commonTitleRightImage2;

  @NonNull
  public final RelativeLayout commonTitleRightLayout;

  @NonNull
  public final TextView commonTitleRightText;

  @NonNull
  public final FrameLayout flLand;

  /**
   * Both flLand and flPortait are required: bind throws if either is absent, so a layout lacking
   * one cannot be bound.
   */
  @NonNull
  public final FrameLayout flPortait;

  /**
   * Typed as the project's PlaybackMonitor. bind's assignment casts to it, so the view with id
   * playback_monitor must be that class or a subclass.
   */
  @NonNull
  public final PlaybackMonitor playbackMonitor;

  @NonNull
  public final RelativeLayout rlMonitorContent;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all twelve
   * children are non-null.
   */
  private ActivityDualPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonTitleContent, @NonNull RelativeLayout commonTitleLayout,
      @NonNull ImageView commonTitleLeftImage, @NonNull LinearLayout commonTitleLeftLayout,
      @NonNull ImageView commonTitleRightImage, @NonNull ImageView commonTitleRightImage2,
      @NonNull RelativeLayout commonTitleRightLayout, @NonNull TextView commonTitleRightText,
      @NonNull FrameLayout flLand, @NonNull FrameLayout flPortait,
      @NonNull PlaybackMonitor playbackMonitor, @NonNull RelativeLayout rlMonitorContent) {
    this.rootView = rootView;
    this.commonTitleContent = commonTitleContent;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitleLeftImage = commonTitleLeftImage;
    this.commonTitleLeftLayout = commonTitleLeftLayout;
    this.commonTitleRightImage = commonTitleRightImage;
    this.commonTitleRightImage2 = commonTitleRightImage2;
    this.commonTitleRightLayout = commonTitleRightLayout;
    this.commonTitleRightText = commonTitleRightText;
    this.flLand = flLand;
    this.flPortait = flPortait;
    this.playbackMonitor = playbackMonitor;
    this.rlMonitorContent = rlMonitorContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDualPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDualPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params fitted to parent while
    // deferring the add to the check below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dual_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualPlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the child that was not found. The code
    // after this block reads it to build the message.
    missingId: {
      id = R.id.common_title_content;
      TextView commonTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleContent == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      RelativeLayout commonTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.common_title_left_image;
      ImageView commonTitleLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLeftImage == null) {
        break missingId;
      }

      id = R.id.common_title_left_layout;
      LinearLayout commonTitleLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLeftLayout == null) {
        break missingId;
      }

      id = R.id.common_title_right_image;
      ImageView commonTitleRightImage = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightImage == null) {
        break missingId;
      }

      // Looked up separately from common_title_right_image, so both ids must exist. If both are
      // absent, the earlier common_title_right_image is the one reported.
      id = R.id.common_title_right_image2;
      ImageView commonTitleRightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightImage2 == null) {
        break missingId;
      }

      id = R.id.common_title_right_layout;
      RelativeLayout commonTitleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightLayout == null) {
        break missingId;
      }

      id = R.id.common_title_right_text;
      TextView commonTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightText == null) {
        break missingId;
      }

      id = R.id.fl_land;
      FrameLayout flLand = ViewBindings.findChildViewById(rootView, id);
      if (flLand == null) {
        break missingId;
      }

      id = R.id.fl_portait;
      FrameLayout flPortait = ViewBindings.findChildViewById(rootView, id);
      if (flPortait == null) {
        break missingId;
      }

      id = R.id.playback_monitor;
      PlaybackMonitor playbackMonitor = ViewBindings.findChildViewById(rootView, id);
      if (playbackMonitor == null) {
        break missingId;
      }

      id = R.id.rl_monitor_content;
      RelativeLayout rlMonitorContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMonitorContent == null) {
        break missingId;
      }

      // Throws ClassCastException if bind received a root that is not a LinearLayout, even when
      // all twelve children were found.
      return new ActivityDualPlaybackBinding((LinearLayout) rootView, commonTitleContent,
          commonTitleLayout, commonTitleLeftImage, commonTitleLeftLayout, commonTitleRightImage,
          commonTitleRightImage2, commonTitleRightLayout, commonTitleRightText, flLand, flPortait,
          playbackMonitor, rlMonitorContent);
    }
    // getResourceName turns the numeric id into its package:id/entry name, e.g. one ending in
    // id/fl_land when that frame is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
