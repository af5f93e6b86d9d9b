/*
 * Binds the fragment_language_selection layout, whose root is a ConstraintLayout, to typed child
 * references. These are seven row-and-icon pairs numbered 0 to 6, a SmartRefreshLayout and an
 * apply TextView. inflate builds the tree and passes the root to bind. bind resolves each id in
 * field order and either calls the private constructor with all sixteen children or throws naming
 * the first id that is absent. The holder only stores references and adds no behaviour of its own.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;

/**
 * Created solely through bind; the private constructor and final fields fix each instance to one
 * tree.
 */
public final class FragmentLanguageSelectionBinding implements ViewBinding {
  /**
   * getRoot returns this with the narrower ConstraintLayout type; bind casts the incoming view to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields come in pairs: devSetPtzSpeedN is a LinearLayout and devSetPtzSpeedNIv the ImageView
   * bound from the id with an _iv suffix. Each pair, from 0 through 6, is resolved from its own
   * ids.
   */
  @NonNull
  public final LinearLayout devSetPtzSpeed0;

  @NonNull
  public final ImageView devSetPtzSpeed0Iv;

  @NonNull
  public final LinearLayout devSetPtzSpeed1;

  @NonNull
  public final ImageView devSetPtzSpeed1Iv;

  @NonNull
  public final LinearLayout devSetPtzSpeed2;

  @NonNull
  public final ImageView devSetPtzSpeed2Iv;

  @NonNull
  public final LinearLayout devSetPtzSpeed3;

  @NonNull
  public final ImageView devSetPtzSpeed3Iv;

  @NonNull
  public final LinearLayout devSetPtzSpeed4;

  @NonNull
  public final ImageView devSetPtzSpeed4Iv;

  @NonNull
  public final LinearLayout devSetPtzSpeed5;

  @NonNull
  public final ImageView devSetPtzSpeed5Iv;

  @NonNull
  public final LinearLayout devSetPtzSpeed6;

  @NonNull
  public final ImageView devSetPtzSpeed6Iv;

  /**
   * Typed as SmartRefreshLayout, so the view under id srl must be that class or a subclass, or the
   * generic lookup's implicit cast fails.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvApply;

  /**
   * Parameters alternate LinearLayout and ImageView for speeds 0 to 6. A shift by one position
   * would not compile, but swapping two same-typed pairs would, so keep the order aligned with the
   * call in bind.
   */
  private FragmentLanguageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout devSetPtzSpeed0, @NonNull ImageView devSetPtzSpeed0Iv,
      @NonNull LinearLayout devSetPtzSpeed1, @NonNull ImageView devSetPtzSpeed1Iv,
      @NonNull LinearLayout devSetPtzSpeed2, @NonNull ImageView devSetPtzSpeed2Iv,
      @NonNull LinearLayout devSetPtzSpeed3, @NonNull ImageView devSetPtzSpeed3Iv,
      @NonNull LinearLayout devSetPtzSpeed4, @NonNull ImageView devSetPtzSpeed4Iv,
      @NonNull LinearLayout devSetPtzSpeed5, @NonNull ImageView devSetPtzSpeed5Iv,
      @NonNull LinearLayout devSetPtzSpeed6, @NonNull ImageView devSetPtzSpeed6Iv,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.devSetPtzSpeed0 = devSetPtzSpeed0;
    this.devSetPtzSpeed0Iv = devSetPtzSpeed0Iv;
    this.devSetPtzSpeed1 = devSetPtzSpeed1;
    this.devSetPtzSpeed1Iv = devSetPtzSpeed1Iv;
    this.devSetPtzSpeed2 = devSetPtzSpeed2;
    this.devSetPtzSpeed2Iv = devSetPtzSpeed2Iv;
    this.devSetPtzSpeed3 = devSetPtzSpeed3;
    this.devSetPtzSpeed3Iv = devSetPtzSpeed3Iv;
    this.devSetPtzSpeed4 = devSetPtzSpeed4;
    this.devSetPtzSpeed4Iv = devSetPtzSpeed4Iv;
    this.devSetPtzSpeed5 = devSetPtzSpeed5;
    this.devSetPtzSpeed5Iv = devSetPtzSpeed5Iv;
    this.devSetPtzSpeed6 = devSetPtzSpeed6;
    this.devSetPtzSpeed6Iv = devSetPtzSpeed6Iv;
    this.srl = srl;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attaching, the only valid combination when no container
    // exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false, so the inflater
    // returns the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_language_selection, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching first means a missing child still leaves the root in parent when bind throws.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast to succeed; any other type throws
   * ClassCastException after all sixteen lookups pass.
   */
  @NonNull
  public static FragmentLanguageSelectionBinding bind(@NonNull View rootView) {
    // Each missing child records its id and leaves the block to report it.
    int id;
    missingId: {
      // Checked in pair order, row before icon, so if dev_set_ptz_speed_3 and
      // dev_set_ptz_speed_3_iv are both absent the row id is reported. If both rows 2 and 5 are
      // missing, only dev_set_ptz_speed_2 is named.
      LinearLayout devSetPtzSpeed0 = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_0);
      if (devSetPtzSpeed0 == null) {
        id = R.id.dev_set_ptz_speed_0;
        break missingId;
      }

      ImageView devSetPtzSpeed0Iv = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_0_iv);
      if (devSetPtzSpeed0Iv == null) {
        id = R.id.dev_set_ptz_speed_0_iv;
        break missingId;
      }

      LinearLayout devSetPtzSpeed1 = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_1);
      if (devSetPtzSpeed1 == null) {
        id = R.id.dev_set_ptz_speed_1;
        break missingId;
      }

      ImageView devSetPtzSpeed1Iv = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_1_iv);
      if (devSetPtzSpeed1Iv == null) {
        id = R.id.dev_set_ptz_speed_1_iv;
        break missingId;
      }

      LinearLayout devSetPtzSpeed2 = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_2);
      if (devSetPtzSpeed2 == null) {
        id = R.id.dev_set_ptz_speed_2;
        break missingId;
      }

      ImageView devSetPtzSpeed2Iv = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_2_iv);
      if (devSetPtzSpeed2Iv == null) {
        id = R.id.dev_set_ptz_speed_2_iv;
        break missingId;
      }

      LinearLayout devSetPtzSpeed3 = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_3);
      if (devSetPtzSpeed3 == null) {
        id = R.id.dev_set_ptz_speed_3;
        break missingId;
      }

      ImageView devSetPtzSpeed3Iv = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_3_iv);
      if (devSetPtzSpeed3Iv == null) {
        id = R.id.dev_set_ptz_speed_3_iv;
        break missingId;
      }

      LinearLayout devSetPtzSpeed4 = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_4);
      if (devSetPtzSpeed4 == null) {
        id = R.id.dev_set_ptz_speed_4;
        break missingId;
      }

      ImageView devSetPtzSpeed4Iv = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_4_iv);
      if (devSetPtzSpeed4Iv == null) {
        id = R.id.dev_set_ptz_speed_4_iv;
        break missingId;
      }

      LinearLayout devSetPtzSpeed5 = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_5);
      if (devSetPtzSpeed5 == null) {
        id = R.id.dev_set_ptz_speed_5;
        break missingId;
      }

      ImageView devSetPtzSpeed5Iv = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_5_iv);
      if (devSetPtzSpeed5Iv == null) {
        id = R.id.dev_set_ptz_speed_5_iv;
        break missingId;
      }

      LinearLayout devSetPtzSpeed6 = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_6);
      if (devSetPtzSpeed6 == null) {
        id = R.id.dev_set_ptz_speed_6;
        break missingId;
      }

      ImageView devSetPtzSpeed6Iv = ViewBindings.findChildViewById(rootView, R.id.dev_set_ptz_speed_6_iv);
      if (devSetPtzSpeed6Iv == null) {
        id = R.id.dev_set_ptz_speed_6_iv;
        break missingId;
      }

      // Looked up after all fourteen speed views, so a missing srl is only reported when every row
      // and icon was found.
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, R.id.srl);
      if (srl == null) {
        id = R.id.srl;
        break missingId;
      }

      TextView tvApply = ViewBindings.findChildViewById(rootView, R.id.tv_apply);
      if (tvApply == null) {
        id = R.id.tv_apply;
        break missingId;
      }

      // Reached only after every null check passed, so each argument is a found view.
      return new FragmentLanguageSelectionBinding((ConstraintLayout) rootView, devSetPtzSpeed0,
          devSetPtzSpeed0Iv, devSetPtzSpeed1, devSetPtzSpeed1Iv, devSetPtzSpeed2, devSetPtzSpeed2Iv,
          devSetPtzSpeed3, devSetPtzSpeed3Iv, devSetPtzSpeed4, devSetPtzSpeed4Iv, devSetPtzSpeed5,
          devSetPtzSpeed5Iv, devSetPtzSpeed6, devSetPtzSpeed6Iv, srl, tvApply);
    }
    // The break that reached this line always assigned id. getResourceName gives a
    // package:id/entry string, or throws Resources.NotFoundException for an id these resources
    // lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
