/*
 * Holds typed references into the activity_record_download layout, whose root is a RelativeLayout.
 * Its ten children are two ImageViews, a RelativeLayout, a LinearLayout, an XListView, four
 * TextViews and a plain View. inflate creates the tree and delegates to bind, which checks the
 * children one after another in the order they are passed to the constructor and builds the
 * binding only when none is missing. Callers reach the views through the public final fields and
 * the tree through getRoot.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.widget.XListView;

public final class ActivityRecordDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivRightBack;

  /**
   * Looked up among the root's descendants, so it is a different view from rootView even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout llSearchTimeArea;

  /**
   * Typed as the app's own XListView, so bind fails with ClassCastException if the layout puts
   * another view class under lv_remote_image.
   */
  @NonNull
  public final XListView lvRemoteImage;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSearchTimeArea;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final View view1;

  private ActivityRecordDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeftBack, @NonNull ImageView ivRightBack,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout llSearchTimeArea,
      @NonNull XListView lvRemoteImage, @NonNull TextView tvEndTime,
      @NonNull TextView tvSearchTimeArea, @NonNull TextView tvStartTime,
      @NonNull TextView tvTopTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.ivLeftBack = ivLeftBack;
    this.ivRightBack = ivRightBack;
    this.layoutHeader = layoutHeader;
    this.llSearchTimeArea = llSearchTimeArea;
    this.lvRemoteImage = lvRemoteImage;
    this.tvEndTime = tvEndTime;
    this.tvSearchTimeArea = tvSearchTimeArea;
    this.tvStartTime = tvStartTime;
    this.tvTopTitle = tvTopTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but is never allowed to attach, so the root receives layout params
    // generated by parent, and the addView below attaches it at most once.
    View root = inflater.inflate(R.layout.activity_record_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_right_back;
      ImageView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.ll_search_time_area;
      LinearLayout llSearchTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTimeArea == null) {
        break missingId;
      }

      id = R.id.lv_remote_image;
      XListView lvRemoteImage = ViewBindings.findChildViewById(rootView, id);
      if (lvRemoteImage == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_search_time_area;
      TextView tvSearchTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTimeArea == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The variable is typed View, which accepts any view class, so unlike the typed lookups
      // above this one can fail only by absence, not by type.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast assumes bind was given the layout's root. A tree whose root is another view type
      // throws ClassCastException here, after all ten lookups have succeeded.
      return new ActivityRecordDownloadBinding((RelativeLayout) rootView, ivLeftBack, ivRightBack,
          layoutHeader, llSearchTimeArea, lvRemoteImage, tvEndTime, tvSearchTimeArea, tvStartTime,
          tvTopTitle, view1);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_top_title is reported
    // with a name ending in id/tv_top_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
