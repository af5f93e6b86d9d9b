/*
 * Inflates or wraps the vw_header layout and keeps typed references to six children under a
 * LinearLayout root. The children are an ImageView, a nested RelativeLayout, two TextViews, a
 * ProgressBar and a nested LinearLayout. Both inflate overloads send the inflated root to bind,
 * which checks each child by ID in declaration order. bind throws at the first one missing, so a
 * constructed binding has no null fields.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class VwHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerArrow;

  /**
   * headerContent and headerTextLayout are containers found by ID inside the layout, distinct from
   * the private root LinearLayout.
   */
  @NonNull
  public final RelativeLayout headerContent;

  @NonNull
  public final TextView headerHintText;

  @NonNull
  public final TextView headerHintTime;

  @NonNull
  public final ProgressBar headerProgressbar;

  @NonNull
  public final LinearLayout headerTextLayout;

  private VwHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerArrow,
      @NonNull RelativeLayout headerContent, @NonNull TextView headerHintText,
      @NonNull TextView headerHintTime, @NonNull ProgressBar headerProgressbar,
      @NonNull LinearLayout headerTextLayout) {
    this.rootView = rootView;
    this.headerArrow = headerArrow;
    this.headerContent = headerContent;
    this.headerHintText = headerHintText;
    this.headerHintTime = headerHintTime;
    this.headerProgressbar = headerProgressbar;
    this.headerTextLayout = headerTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind receives the layout root rather than parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.vw_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go header_arrow, header_content, header_hint_text, header_hint_time,
    // header_progressbar, header_text_layout. A break leaves id on the missing one, so a layout
    // lacking header_hint_time reports that ID and skips the last two.
    missingId: {
      id = R.id.header_arrow;
      ImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerArrow == null) {
        break missingId;
      }

      id = R.id.header_content;
      RelativeLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.header_hint_text;
      TextView headerHintText = ViewBindings.findChildViewById(rootView, id);
      if (headerHintText == null) {
        break missingId;
      }

      id = R.id.header_hint_time;
      TextView headerHintTime = ViewBindings.findChildViewById(rootView, id);
      if (headerHintTime == null) {
        break missingId;
      }

      id = R.id.header_progressbar;
      ProgressBar headerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (headerProgressbar == null) {
        break missingId;
      }

      id = R.id.header_text_layout;
      LinearLayout headerTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerTextLayout == null) {
        break missingId;
      }

      // All six children were found at this point; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new VwHeaderBinding((LinearLayout) rootView, headerArrow, headerContent, headerHintText,
          headerHintTime, headerProgressbar, headerTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
