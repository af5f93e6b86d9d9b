/*
 * Gives typed access to the six required views of the fragment_about layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes it to bind, which looks each id up in turn
 * and either returns a complete binding or throws naming the first id it could not find.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final RelativeLayout rlVersionUpdate;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvTermsService;

  @NonNull
  public final TextView tvVesion;

  @NonNull
  public final TextView tvVesionUpdate;

  /**
   * Used only by bind after all six lookups succeed.
   */
  private FragmentAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutVersion,
      @NonNull RelativeLayout rlVersionUpdate, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvTermsService, @NonNull TextView tvVesion,
      @NonNull TextView tvVesionUpdate) {
    this.rootView = rootView;
    this.aboutVersion = aboutVersion;
    this.rlVersionUpdate = rlVersionUpdate;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvTermsService = tvTermsService;
    this.tvVesion = tvVesion;
    this.tvVesionUpdate = tvVesionUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, so root stays the layout's
    // own top view.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the id that failed.
      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.rl_version_update;
      RelativeLayout rlVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlVersionUpdate == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_terms_service;
      TextView tvTermsService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsService == null) {
        break missingId;
      }

      id = R.id.tv_vesion;
      TextView tvVesion = ViewBindings.findChildViewById(rootView, id);
      if (tvVesion == null) {
        break missingId;
      }

      id = R.id.tv_vesion_update;
      TextView tvVesionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvVesionUpdate == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this one requires the root to be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new FragmentAboutBinding((RelativeLayout) rootView, aboutVersion, rlVersionUpdate,
          tvPrivacyAgreement, tvTermsService, tvVesion, tvVesionUpdate);
    }
    // Reached only by a break; if, say, tv_terms_service is missing, the message names it in
    // package:id/tv_terms_service form and the last two ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
