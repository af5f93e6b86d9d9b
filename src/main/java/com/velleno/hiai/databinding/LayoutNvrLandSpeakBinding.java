/*
 * Binds the landscape speak layout to typed fields for its close and talk icons, the talk button
 * container and the hold-to-talk label. The layout's RelativeLayout root also serves as
 * llSpeakNvrLand. Both inflate overloads finish in bind, which resolves each child by id and stops
 * at the first absent one. The resulting holder only keeps view references and carries no other
 * state. getRoot and llSpeakNvrLand therefore return the same view.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutNvrLandSpeakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNvrSpeakCloseLand;

  @NonNull
  public final ImageView ivPlayviewTalkBtnLand;

  @NonNull
  public final ImageView ivPlayviewTalkingLand;

  @NonNull
  public final RelativeLayout llSpeakNvrLand;

  @NonNull
  public final RelativeLayout rlPlayviewTalkBtnLand;

  @NonNull
  public final TextView tvIntercomHoldTalkLand;

  /**
   * bind passes the same object as rootView and as llSpeakNvrLand, so changes through either field
   * affect one view.
   */
  private LayoutNvrLandSpeakBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNvrSpeakCloseLand, @NonNull ImageView ivPlayviewTalkBtnLand,
      @NonNull ImageView ivPlayviewTalkingLand, @NonNull RelativeLayout llSpeakNvrLand,
      @NonNull RelativeLayout rlPlayviewTalkBtnLand,
      @NonNull TextView tvIntercomHoldTalkLand) {
    this.rootView = rootView;
    this.ivNvrSpeakCloseLand = ivNvrSpeakCloseLand;
    this.ivPlayviewTalkBtnLand = ivPlayviewTalkBtnLand;
    this.ivPlayviewTalkingLand = ivPlayviewTalkingLand;
    this.llSpeakNvrLand = llSpeakNvrLand;
    this.rlPlayviewTalkBtnLand = rlPlayviewTalkBtnLand;
    this.tvIntercomHoldTalkLand = tvIntercomHoldTalkLand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNvrLandSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNvrLandSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that addView, not the inflater, does the attaching. The result
    // of inflate is then always the layout root that bind expects. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_nvr_land_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNvrLandSpeakBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that was not
    // found. The generic result of findChildViewById is cast to the declared field type at each
    // assignment, so a view of the wrong class throws ClassCastException instead of breaking out.
    missingId: {
      id = R.id.iv_nvr_speak_close_land;
      ImageView ivNvrSpeakCloseLand = ViewBindings.findChildViewById(rootView, id);
      if (ivNvrSpeakCloseLand == null) {
        break missingId;
      }

      id = R.id.iv_playview_talk_btn_land;
      ImageView ivPlayviewTalkBtnLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayviewTalkBtnLand == null) {
        break missingId;
      }

      id = R.id.iv_playview_talking_land;
      ImageView ivPlayviewTalkingLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayviewTalkingLand == null) {
        break missingId;
      }

      // The root itself is used by cast instead of a lookup, since findChildViewById searches only
      // beneath rootView. This step cannot break, so id is left unchanged.
      RelativeLayout llSpeakNvrLand = (RelativeLayout) rootView;

      id = R.id.rl_playview_talk_btn_land;
      RelativeLayout rlPlayviewTalkBtnLand = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayviewTalkBtnLand == null) {
        break missingId;
      }

      id = R.id.tv_intercom_hold_talk_land;
      TextView tvIntercomHoldTalkLand = ViewBindings.findChildViewById(rootView, id);
      if (tvIntercomHoldTalkLand == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast again for the rootView
      // parameter.
      return new LayoutNvrLandSpeakBinding((RelativeLayout) rootView, ivNvrSpeakCloseLand,
          ivPlayviewTalkBtnLand, ivPlayviewTalkingLand, llSpeakNvrLand, rlPlayviewTalkBtnLand,
          tvIntercomHoldTalkLand);
    }
    // Turns the failing int id into its full resource name, for example
    // <package>:id/rl_playview_talk_btn_land when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
