/*
 * Binds the views of the activity_push_img_new layout to typed fields, including a RecyclerView, a
 * SmartRefreshLayout and a Monitor. The inflate overloads inflate R.layout.activity_push_img_new
 * and pass its root to bind. bind resolves each required child id in turn, stops at the first one
 * missing and throws an exception naming it. Only a fully resolved tree reaches the private
 * constructor. The root is stored twice: once as the private rootView behind getRoot and once as
 * the public parent field.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;

/**
 * One instance belongs to one view tree; all references are final and are never looked up again.
 */
public final class ActivityPushImgNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar cloudVideoProgress;

  @NonNull
  public final ImageView ivBackTime;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivNextTime;

  @NonNull
  public final ImageView ivPlayBack;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final RelativeLayout ivShowFullScreen;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView landIvBackScreen;

  @NonNull
  public final LinearLayout llLinkPlayBackBottomLayout;

  @NonNull
  public final LinearLayout noPlaybackControl;

  /**
   * Not found by id: bind fills it with the root itself, so parent and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout parent;

  /**
   * push_img_lv must be a RecyclerView in this layout; the generic lookup casts on assignment.
   */
  @NonNull
  public final RecyclerView pushImgLv;

  @NonNull
  public final RelativeLayout rlMonitorContent;

  @NonNull
  public final RelativeLayout rlPlayBack;

  @NonNull
  public final LinearLayout rlPushNoNotification;

  /**
   * single_monitor must inflate as a Monitor; a view of another class makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final Monitor singleMonitor;

  /**
   * Typed as SmartRefreshLayout, so the layout must declare that class at swipe_refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDataContent;

  @NonNull
  public final TextView tvDataHelp;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only caller; rootView and parent receive the same object there, and
   * the positional argument order must match that call.
   */
  private ActivityPushImgNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar cloudVideoProgress, @NonNull ImageView ivBackTime,
      @NonNull ImageView ivBackground, @NonNull ImageView ivNextTime, @NonNull ImageView ivPlayBack,
      @NonNull ImageView ivRead, @NonNull RelativeLayout ivShowFullScreen,
      @NonNull ImageView ivType, @NonNull ImageView landIvBackScreen,
      @NonNull LinearLayout llLinkPlayBackBottomLayout, @NonNull LinearLayout noPlaybackControl,
      @NonNull RelativeLayout parent, @NonNull RecyclerView pushImgLv,
      @NonNull RelativeLayout rlMonitorContent, @NonNull RelativeLayout rlPlayBack,
      @NonNull LinearLayout rlPushNoNotification, @NonNull Monitor singleMonitor,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvDataContent,
      @NonNull TextView tvDataHelp, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cloudVideoProgress = cloudVideoProgress;
    this.ivBackTime = ivBackTime;
    this.ivBackground = ivBackground;
    this.ivNextTime = ivNextTime;
    this.ivPlayBack = ivPlayBack;
    this.ivRead = ivRead;
    this.ivShowFullScreen = ivShowFullScreen;
    this.ivType = ivType;
    this.landIvBackScreen = landIvBackScreen;
    this.llLinkPlayBackBottomLayout = llLinkPlayBackBottomLayout;
    this.noPlaybackControl = noPlaybackControl;
    this.parent = parent;
    this.pushImgLv = pushImgLv;
    this.rlMonitorContent = rlMonitorContent;
    this.rlPlayBack = rlPlayBack;
    this.rlPushNoNotification = rlPushNoNotification;
    this.singleMonitor = singleMonitor;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDataContent = tvDataContent;
    this.tvDataHelp = tvDataHelp;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushImgNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushImgNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false whatever the flag says; parent only supplies layout params
    // here, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_push_img_new, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushImgNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null breaks out: if cloud_video_progress is found
      // but iv_back_time is not, id holds R.id.iv_back_time when the block is left.
      id = R.id.cloud_video_progress;
      ProgressBar cloudVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoProgress == null) {
        break missingId;
      }

      id = R.id.iv_back_time;
      ImageView ivBackTime = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTime == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_next_time;
      ImageView ivNextTime = ViewBindings.findChildViewById(rootView, id);
      if (ivNextTime == null) {
        break missingId;
      }

      id = R.id.iv_play_back;
      ImageView ivPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBack == null) {
        break missingId;
      }

      id = R.id.iv_read;
      ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.iv_show_fullScreen;
      RelativeLayout ivShowFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivShowFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.land_iv_back_screen;
      ImageView landIvBackScreen = ViewBindings.findChildViewById(rootView, id);
      if (landIvBackScreen == null) {
        break missingId;
      }

      id = R.id.ll_link_play_back_bottom_layout;
      LinearLayout llLinkPlayBackBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLinkPlayBackBottomLayout == null) {
        break missingId;
      }

      id = R.id.no_playback_control;
      LinearLayout noPlaybackControl = ViewBindings.findChildViewById(rootView, id);
      if (noPlaybackControl == null) {
        break missingId;
      }

      // The root is cast rather than searched, so no id is recorded and no null check applies; a
      // root that is not a RelativeLayout throws ClassCastException here, before the remaining
      // lookups run, instead of the named exception.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.push_img_lv;
      RecyclerView pushImgLv = ViewBindings.findChildViewById(rootView, id);
      if (pushImgLv == null) {
        break missingId;
      }

      id = R.id.rl_monitor_content;
      RelativeLayout rlMonitorContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMonitorContent == null) {
        break missingId;
      }

      id = R.id.rl_play_back;
      RelativeLayout rlPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayBack == null) {
        break missingId;
      }

      id = R.id.rl_push_no_notification;
      LinearLayout rlPushNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlPushNoNotification == null) {
        break missingId;
      }

      id = R.id.single_monitor;
      Monitor singleMonitor = ViewBindings.findChildViewById(rootView, id);
      if (singleMonitor == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_data_content;
      TextView tvDataContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDataContent == null) {
        break missingId;
      }

      id = R.id.tv_data_help;
      TextView tvDataHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvDataHelp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded, so the instance never holds a null view.
      return new ActivityPushImgNewBinding((RelativeLayout) rootView, cloudVideoProgress,
          ivBackTime, ivBackground, ivNextTime, ivPlayBack, ivRead, ivShowFullScreen, ivType,
          landIvBackScreen, llLinkPlayBackBottomLayout, noPlaybackControl, parent, pushImgLv,
          rlMonitorContent, rlPlayBack, rlPushNoNotification, singleMonitor, swipeRefreshLayout,
          tvDataContent, tvDataHelp, tvTime);
    }
    // Reached only through a break; id is the last value assigned, which is the first missing
    // view, and getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so nothing is bound and no partial instance is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
