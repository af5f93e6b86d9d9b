/*
 * Binds the landspace_shakehead_control_bar layout. inflate builds the tree and passes its root to
 * bind, which requires two ImageViews by ID and returns them with the root in one instance. The
 * root LinearLayout also serves as landShakeheadControlBar.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LandspaceShakeheadControlBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout landShakeheadControlBar;

  @NonNull
  public final ImageView liveviewMirrorIvLand;

  @NonNull
  public final ImageView liveviewPeopleIvLand;

  private LandspaceShakeheadControlBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout landShakeheadControlBar, @NonNull ImageView liveviewMirrorIvLand,
      @NonNull ImageView liveviewPeopleIvLand) {
    this.rootView = rootView;
    this.landShakeheadControlBar = landShakeheadControlBar;
    this.liveviewMirrorIvLand = liveviewMirrorIvLand;
    this.liveviewPeopleIvLand = liveviewPeopleIvLand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandspaceShakeheadControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandspaceShakeheadControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. When attachToParent is true,
    // parent must be non-null because the root is added to it afterwards.
    View root = inflater.inflate(R.layout.landspace_shakehead_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandspaceShakeheadControlBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when the child IDs are present. After this line, both fields name
      // the same view.
      LinearLayout landShakeheadControlBar = (LinearLayout) rootView;

      id = R.id.liveview_mirror_iv_land;
      ImageView liveviewMirrorIvLand = ViewBindings.findChildViewById(rootView, id);
      if (liveviewMirrorIvLand == null) {
        break missingId;
      }

      id = R.id.liveview_people_iv_land;
      ImageView liveviewPeopleIvLand = ViewBindings.findChildViewById(rootView, id);
      if (liveviewPeopleIvLand == null) {
        break missingId;
      }

      return new LandspaceShakeheadControlBarBinding((LinearLayout) rootView,
          landShakeheadControlBar, liveviewMirrorIvLand, liveviewPeopleIvLand);
    }
    // Reached only by a break, with id still set to the lookup that returned null. getResourceName
    // turns it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
