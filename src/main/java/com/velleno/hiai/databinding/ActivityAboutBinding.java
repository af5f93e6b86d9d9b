/*
 * Binds the about screen. inflate builds the tree from the layout resource and passes its root to
 * bind, which looks up eight required children by id and keeps them in final fields beside the
 * LinearLayout root. The lookups run in a fixed order and stop at the first absent view, so a
 * binding exists only when every field could be filled. Callers then read the public fields
 * directly instead of searching the tree again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.component.ArrowView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowView aboutFeedback;

  @NonNull
  public final ArrowView aboutPrivacy;

  @NonNull
  public final ArrowView aboutUserAgreement;

  @NonNull
  public final ArrowView aboutVersion;

  @NonNull
  public final TextView aboutVersionTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView layoutHeader;

  @NonNull
  public final LinearLayout linearLink;

  /**
   * This constructor is private, so instances come only from bind after every lookup has
   * succeeded; each argument is stored as the same reference that was found.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ArrowView aboutFeedback,
      @NonNull ArrowView aboutPrivacy, @NonNull ArrowView aboutUserAgreement,
      @NonNull ArrowView aboutVersion, @NonNull TextView aboutVersionTv, @NonNull ImageView ivBack,
      @NonNull ImageView layoutHeader, @NonNull LinearLayout linearLink) {
    this.rootView = rootView;
    this.aboutFeedback = aboutFeedback;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutUserAgreement = aboutUserAgreement;
    this.aboutVersion = aboutVersion;
    this.aboutVersionTv = aboutVersionTv;
    this.ivBack = ivBack;
    this.layoutHeader = layoutHeader;
    this.linearLink = linearLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params derived
    // from the parent but leaves adding it to the next step; passing true for attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The generic lookup returns null when the id is absent. If about_privacy is missing, id
      // still holds that view's id when control reaches the throw, so the message names
      // about_privacy rather than the first or last id.
      id = R.id.about_feedback;
      ArrowView aboutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (aboutFeedback == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      ArrowView aboutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacy == null) {
        break missingId;
      }

      id = R.id.about_user_agreement;
      ArrowView aboutUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (aboutUserAgreement == null) {
        break missingId;
      }

      id = R.id.about_version;
      ArrowView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.about_version_tv;
      TextView aboutVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // layout_header is stored as an ImageView; the generic result is cast at this assignment, so
      // a different widget type under that id throws ClassCastException here rather than a
      // missing-view error.
      ImageView layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.linear_link;
      LinearLayout linearLink = ViewBindings.findChildViewById(rootView, id);
      if (linearLink == null) {
        break missingId;
      }

      // This is reached only when all eight locals are non-null. The root cast can still throw
      // when bind is given a view that is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutFeedback, aboutPrivacy,
          aboutUserAgreement, aboutVersion, aboutVersionTv, ivBack, layoutHeader, linearLink);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message; an
    // id with no registered name would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
