/*
 * Maps the frag_system_set layout, rooted at a LinearLayout, onto seventeen typed final fields.
 * inflate creates the tree and forwards it to bind; bind searches for each id in a fixed order and
 * builds the binding through the private constructor only when all seventeen are found. If any
 * lookup fails, bind throws with the resource name of the first failing id, so the caller never
 * receives a partly filled binding. getRoot returns the root view that bind was given.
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

public final class FragSystemSetBinding implements ViewBinding {
  /**
   * Private root reference, identical to the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView devUnbindingIv;

  /**
   * Declared as a LinearLayout; the layout's dev_unbinding_layout view must be that type or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout devUnbindingLayout;

  @NonNull
  public final TextView devUnbindingTv;

  @NonNull
  public final ImageView ivAboutNext;

  @NonNull
  public final LinearLayout localPtz;

  @NonNull
  public final ImageView superPasswordIv;

  @NonNull
  public final LinearLayout superPasswordLl;

  @NonNull
  public final TextView superPasswordTv;

  /**
   * Declared here as a RelativeLayout. The frag_buttom_system binding declares a view with the
   * same system_about id as a TextView, so each layout must give the view the type its own binding
   * expects.
   */
  @NonNull
  public final RelativeLayout systemAbout;

  @NonNull
  public final LinearLayout systemLanguage;

  @NonNull
  public final ImageView systemLanguageIv;

  @NonNull
  public final TextView systemLanguageTv;

  @NonNull
  public final ImageView systemPtzIv;

  @NonNull
  public final TextView systemPtzTv;

  /**
   * A plain TextView; its text and visibility are left as the layout defines them until a caller
   * changes them.
   */
  @NonNull
  public final TextView tvNew;

  @NonNull
  public final LinearLayout usingHelp;

  @NonNull
  public final ImageView usingHelpIv;

  /**
   * Only bind calls this, with seventeen references already confirmed non-null, so no check is
   * repeated.
   */
  private FragSystemSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView devUnbindingIv,
      @NonNull LinearLayout devUnbindingLayout, @NonNull TextView devUnbindingTv,
      @NonNull ImageView ivAboutNext, @NonNull LinearLayout localPtz,
      @NonNull ImageView superPasswordIv, @NonNull LinearLayout superPasswordLl,
      @NonNull TextView superPasswordTv, @NonNull RelativeLayout systemAbout,
      @NonNull LinearLayout systemLanguage, @NonNull ImageView systemLanguageIv,
      @NonNull TextView systemLanguageTv, @NonNull ImageView systemPtzIv,
      @NonNull TextView systemPtzTv, @NonNull TextView tvNew, @NonNull LinearLayout usingHelp,
      @NonNull ImageView usingHelpIv) {
    this.rootView = rootView;
    this.devUnbindingIv = devUnbindingIv;
    this.devUnbindingLayout = devUnbindingLayout;
    this.devUnbindingTv = devUnbindingTv;
    this.ivAboutNext = ivAboutNext;
    this.localPtz = localPtz;
    this.superPasswordIv = superPasswordIv;
    this.superPasswordLl = superPasswordLl;
    this.superPasswordTv = superPasswordTv;
    this.systemAbout = systemAbout;
    this.systemLanguage = systemLanguage;
    this.systemLanguageIv = systemLanguageIv;
    this.systemLanguageTv = systemLanguageTv;
    this.systemPtzIv = systemPtzIv;
    this.systemPtzTv = systemPtzTv;
    this.tvNew = tvNew;
    this.usingHelp = usingHelp;
    this.usingHelpIv = usingHelpIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSystemSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root ends up detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSystemSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params while still returning the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.frag_system_set, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent would fail at this call, so a parent is
      // needed in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSystemSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Setting id before each search keeps it equal to the id being looked up, so a break leaves
      // it naming the view that was not found.
      id = R.id.dev_unbinding_iv;
      ImageView devUnbindingIv = ViewBindings.findChildViewById(rootView, id);
      if (devUnbindingIv == null) {
        break missingId;
      }

      id = R.id.dev_unbinding_layout;
      LinearLayout devUnbindingLayout = ViewBindings.findChildViewById(rootView, id);
      if (devUnbindingLayout == null) {
        break missingId;
      }

      id = R.id.dev_unbinding_tv;
      TextView devUnbindingTv = ViewBindings.findChildViewById(rootView, id);
      if (devUnbindingTv == null) {
        break missingId;
      }

      id = R.id.iv_about_next;
      ImageView ivAboutNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutNext == null) {
        break missingId;
      }

      id = R.id.local_ptz;
      LinearLayout localPtz = ViewBindings.findChildViewById(rootView, id);
      if (localPtz == null) {
        break missingId;
      }

      id = R.id.super_password_iv;
      ImageView superPasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (superPasswordIv == null) {
        break missingId;
      }

      id = R.id.super_password_ll;
      LinearLayout superPasswordLl = ViewBindings.findChildViewById(rootView, id);
      if (superPasswordLl == null) {
        break missingId;
      }

      id = R.id.super_password_tv;
      TextView superPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (superPasswordTv == null) {
        break missingId;
      }

      // system_about must be a RelativeLayout in this layout; if the view with this id has another
      // type, the assignment throws ClassCastException.
      id = R.id.system_about;
      RelativeLayout systemAbout = ViewBindings.findChildViewById(rootView, id);
      if (systemAbout == null) {
        break missingId;
      }

      id = R.id.system_language;
      LinearLayout systemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (systemLanguage == null) {
        break missingId;
      }

      id = R.id.system_language_iv;
      ImageView systemLanguageIv = ViewBindings.findChildViewById(rootView, id);
      if (systemLanguageIv == null) {
        break missingId;
      }

      id = R.id.system_language_tv;
      TextView systemLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (systemLanguageTv == null) {
        break missingId;
      }

      id = R.id.system_ptz_iv;
      ImageView systemPtzIv = ViewBindings.findChildViewById(rootView, id);
      if (systemPtzIv == null) {
        break missingId;
      }

      id = R.id.system_ptz_tv;
      TextView systemPtzTv = ViewBindings.findChildViewById(rootView, id);
      if (systemPtzTv == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.using_help;
      LinearLayout usingHelp = ViewBindings.findChildViewById(rootView, id);
      if (usingHelp == null) {
        break missingId;
      }

      id = R.id.using_help_iv;
      ImageView usingHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (usingHelpIv == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found. The root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new FragSystemSetBinding((LinearLayout) rootView, devUnbindingIv, devUnbindingLayout,
          devUnbindingTv, ivAboutNext, localPtz, superPasswordIv, superPasswordLl, superPasswordTv,
          systemAbout, systemLanguage, systemLanguageIv, systemLanguageTv, systemPtzIv, systemPtzTv,
          tvNew, usingHelp, usingHelpIv);
    }
    // Runs only through a break. For example, if tv_new is missing, the message ends in id/tv_new,
    // and using_help and using_help_iv are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
