/*
 * Binds the activity_ircut_setting layout, whose root is a ConstraintLayout. inflate builds the
 * tree and calls bind, and bind resolves seventeen required children before calling the private
 * constructor, which only stores them. The children include a SmartRefreshLayout from an outside
 * library and a SwitchNewView from this app, so a layout edit that swaps either for another class
 * breaks the typed lookup. Each field is final, so a binding always points at the views found when
 * it was built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.component.SwitchNewView;

public final class ActivityIrcutSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clModeDouble;

  @NonNull
  public final ConstraintLayout clModeFullColor;

  @NonNull
  public final ConstraintLayout clModeInfrared;

  @NonNull
  public final ImageView ivBack;

  /**
   * Kept as a plain View, so the layout may use any view class for this ID without bind failing.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Bound to the layout's srl ID; its declared type comes from the refresh library imported above.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final SwitchNewView switchFace;

  @NonNull
  public final TextView tv1;

  /**
   * Field names drop the underscores of their IDs: tv11 holds R.id.tv1_1, tv12 holds R.id.tv1_2,
   * and so on through tv32.
   */
  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvSave;

  private ActivityIrcutSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clModeDouble,
      @NonNull ConstraintLayout clModeFullColor, @NonNull ConstraintLayout clModeInfrared,
      @NonNull ImageView ivBack, @NonNull View line1, @NonNull RelativeLayout rlTitle,
      @NonNull SmartRefreshLayout srl, @NonNull SwitchNewView switchFace, @NonNull TextView tv1,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv21,
      @NonNull TextView tv22, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clModeDouble = clModeDouble;
    this.clModeFullColor = clModeFullColor;
    this.clModeInfrared = clModeInfrared;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.rlTitle = rlTitle;
    this.srl = srl;
    this.switchFace = switchFace;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIrcutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIrcutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ircut_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIrcutSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Every failed find breaks out of this block with id still set to the ID just tried. Lookups
    // follow alphabetical order of ID name, so if both tv2_2 and tv_save were missing, tv2_2 would
    // be the one reported.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_mode_double;
      ConstraintLayout clModeDouble = ViewBindings.findChildViewById(rootView, id);
      if (clModeDouble == null) {
        break missingId;
      }

      id = R.id.cl_mode_full_color;
      ConstraintLayout clModeFullColor = ViewBindings.findChildViewById(rootView, id);
      if (clModeFullColor == null) {
        break missingId;
      }

      id = R.id.cl_mode_infrared;
      ConstraintLayout clModeInfrared = ViewBindings.findChildViewById(rootView, id);
      if (clModeInfrared == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.switch_face;
      SwitchNewView switchFace = ViewBindings.findChildViewById(rootView, id);
      if (switchFace == null) {
        break missingId;
      }

      // The tv1, tv1_1 and tv1_2 IDs are distinct resources and are checked separately, and the
      // same holds for the tv2 and tv3 groups.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv1_1;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv1_2;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv2_1;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv2_2;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv3_1;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv3_2;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups return non-null; the cast needs the root to be a
      // ConstraintLayout.
      return new ActivityIrcutSettingBinding((ConstraintLayout) rootView, cl1, clModeDouble,
          clModeFullColor, clModeInfrared, ivBack, line1, rlTitle, srl, switchFace, tv1, tv11,
          tv12, tv21, tv22, tv31, tv32, tvSave);
    }
    // Turns the last ID tried into its resource name so the exception text names the missing view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
