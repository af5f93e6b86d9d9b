/*
 * Wraps the dialog_version_update layout, a RelativeLayout root holding two Buttons, a CheckBox, a
 * LinearLayout, three TextViews and a plain View, in typed references. The inflate overloads build
 * the tree and hand its root to bind. bind checks all eight ids in declaration order and returns a
 * holder only if each one resolves. The first missing id ends the search with a
 * NullPointerException that names it.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button appUpdateLater;

  @NonNull
  public final Button appUpdateNow;

  @NonNull
  public final CheckBox cbNoPrompt;

  @NonNull
  public final LinearLayout llNoPrompt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFeatureTitle;

  @NonNull
  public final TextView tvVersionFeature;

  /**
   * Typed only as View, so its lookup accepts a widget of any class that carries this id and can
   * never fail a type cast.
   */
  @NonNull
  public final View view;

  private DialogVersionUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button appUpdateLater, @NonNull Button appUpdateNow,
      @NonNull CheckBox cbNoPrompt, @NonNull LinearLayout llNoPrompt,
      @NonNull TextView title, @NonNull TextView tvFeatureTitle,
      @NonNull TextView tvVersionFeature, @NonNull View view) {
    this.rootView = rootView;
    this.appUpdateLater = appUpdateLater;
    this.appUpdateNow = appUpdateNow;
    this.cbNoPrompt = cbNoPrompt;
    this.llNoPrompt = llNoPrompt;
    this.title = title;
    this.tvFeatureTitle = tvFeatureTitle;
    this.tvVersionFeature = tvVersionFeature;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes are not turned into LayoutParams at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false and the view is added by hand, so bind always receives the layout's own
    // root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id still naming that view. For example, if cb_no_prompt
    // is missing, both buttons have already been found, ll_no_prompt onward is never searched, and
    // the message names cb_no_prompt.
    missingId: {
      id = R.id.app_update_later;
      Button appUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateLater == null) {
        break missingId;
      }

      id = R.id.app_update_now;
      Button appUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateNow == null) {
        break missingId;
      }

      id = R.id.cb_no_prompt;
      CheckBox cbNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cbNoPrompt == null) {
        break missingId;
      }

      id = R.id.ll_no_prompt;
      LinearLayout llNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llNoPrompt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_feature_title;
      TextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_feature;
      TextView tvVersionFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionFeature == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the given view is a RelativeLayout, even
      // when all eight children were found.
      return new DialogVersionUpdateBinding((RelativeLayout) rootView, appUpdateLater,
          appUpdateNow, cbNoPrompt, llNoPrompt, title, tvFeatureTitle, tvVersionFeature, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
