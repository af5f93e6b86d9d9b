/*
 * Wraps the dual_playback_view_land layout in typed references: a RelativeLayout root holding five
 * ImageViews, a LinearLayout, a nested RelativeLayout, a ZFTimeLineView and three TextViews. The
 * inflate overloads create the tree and pass its root to bind. bind resolves eleven children by
 * id, takes rlAllView from the root itself, and builds the holder only once every lookup succeeds.
 * As a result, getRoot and rlAllView return the same object.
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
import com.velleno.hiai.view.ZFTimeLineView;

public final class DualPlaybackViewLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView img1x;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgSound;

  @NonNull
  public final LinearLayout noPlaybackControl;

  /**
   * Holds the same object as rootView, because bind assigns it from the root cast rather than from
   * an id lookup.
   */
  @NonNull
  public final RelativeLayout rlAllView;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final ZFTimeLineView timeLineView;

  @NonNull
  public final TextView tvDataContent;

  @NonNull
  public final TextView tvDataHelp;

  @NonNull
  public final TextView tvTime;

  private DualPlaybackViewLandBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView img1x, @NonNull ImageView imgPhoto,
      @NonNull ImageView imgPlay, @NonNull ImageView imgSound,
      @NonNull LinearLayout noPlaybackControl, @NonNull RelativeLayout rlAllView,
      @NonNull RelativeLayout rlLayout, @NonNull ZFTimeLineView timeLineView,
      @NonNull TextView tvDataContent, @NonNull TextView tvDataHelp, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.img1x = img1x;
    this.imgPhoto = imgPhoto;
    this.imgPlay = imgPlay;
    this.imgSound = imgSound;
    this.noPlaybackControl = noPlaybackControl;
    this.rlAllView = rlAllView;
    this.rlLayout = rlLayout;
    this.timeLineView = timeLineView;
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
  public static DualPlaybackViewLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied as LayoutParams at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualPlaybackViewLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false and addView is called by hand, so bind always receives the layout's own
    // root rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dual_playback_view_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualPlaybackViewLandBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null with id naming that view. For example, if img_photo is
    // absent, btn_back and img_1x were already found, the later views are never searched, and the
    // message names img_photo.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_1x;
      ImageView img1x = ViewBindings.findChildViewById(rootView, id);
      if (img1x == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_sound;
      ImageView imgSound = ViewBindings.findChildViewById(rootView, id);
      if (imgSound == null) {
        break missingId;
      }

      id = R.id.no_playback_control;
      LinearLayout noPlaybackControl = ViewBindings.findChildViewById(rootView, id);
      if (noPlaybackControl == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only the root's descendants
      // and would not return the root itself. No id is set for this step, so it cannot reach the
      // missing-id path. The cast throws ClassCastException before the remaining lookups run if
      // the root is not a RelativeLayout.
      RelativeLayout rlAllView = (RelativeLayout) rootView;

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.time_line_view;
      // Assigning the generic result casts it, so a view with this id that is not a ZFTimeLineView
      // throws ClassCastException rather than being reported as missing.
      ZFTimeLineView timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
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

      return new DualPlaybackViewLandBinding((RelativeLayout) rootView, btnBack, img1x, imgPhoto,
          imgPlay, imgSound, noPlaybackControl, rlAllView, rlLayout, timeLineView, tvDataContent,
          tvDataHelp, tvTime);
    }
    // getResourceName yields the package:type/entry form, so the exception names the id entry
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
