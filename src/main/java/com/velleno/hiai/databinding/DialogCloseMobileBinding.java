/*
 * Binds the dialog_close_mobile layout: two buttons and a title text view under a LinearLayout
 * root. inflate builds the tree and hands it to bind. bind resolves the three children, or throws
 * before any binding object exists.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogCloseMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mobileNot;

  @NonNull
  public final Button mobileSet;

  @NonNull
  public final TextView tvFeatureTitle;

  private DialogCloseMobileBinding(@NonNull LinearLayout rootView, @NonNull Button mobileNot,
      @NonNull Button mobileSet, @NonNull TextView tvFeatureTitle) {
    this.rootView = rootView;
    this.mobileNot = mobileNot;
    this.mobileSet = mobileSet;
    this.tvFeatureTitle = tvFeatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters from a container are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately from inflation. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_close_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseMobileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mobile_not;
      Button mobileNot = ViewBindings.findChildViewById(rootView, id);
      if (mobileNot == null) {
        break missingId;
      }

      id = R.id.mobile_set;
      Button mobileSet = ViewBindings.findChildViewById(rootView, id);
      if (mobileSet == null) {
        break missingId;
      }

      id = R.id.tv_feature_title;
      TextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      // Reached only after mobile_not, mobile_set and tv_feature_title are all found. The root
      // must itself be a LinearLayout for this cast to succeed.
      return new DialogCloseMobileBinding((LinearLayout) rootView, mobileNot, mobileSet,
          tvFeatureTitle);
    }
    // Example: if mobile_set is missing, id was last set to R.id.mobile_set. The thrown message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
