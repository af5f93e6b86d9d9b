/*
 * Binds the layout_check_view layout, a LinearLayout root holding a CheckBox and a TextView.
 * inflate builds the tree and passes its root to bind, which finds the two children by ID, stores
 * the root both as rootView and as layoutCheckView, and throws a NullPointerException naming the
 * first missing ID.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutCheckViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkViewCheckBox;

  @NonNull
  public final TextView checkViewName;

  @NonNull
  public final LinearLayout layoutCheckView;

  private LayoutCheckViewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkViewCheckBox, @NonNull TextView checkViewName,
      @NonNull LinearLayout layoutCheckView) {
    this.rootView = rootView;
    this.checkViewCheckBox = checkViewCheckBox;
    this.checkViewName = checkViewName;
    this.layoutCheckView = layoutCheckView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attachToParent is
    // true the root is added by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.layout_check_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_view_check_box;
      CheckBox checkViewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (checkViewCheckBox == null) {
        break missingId;
      }

      id = R.id.check_view_name;
      TextView checkViewName = ViewBindings.findChildViewById(rootView, id);
      if (checkViewName == null) {
        break missingId;
      }

      // Cast after both lookups succeed, so a missing child is reported before a wrong root type
      // would throw ClassCastException.
      LinearLayout layoutCheckView = (LinearLayout) rootView;

      return new LayoutCheckViewBinding((LinearLayout) rootView, checkViewCheckBox, checkViewName,
          layoutCheckView);
    }
    // Only reached by a break; id still names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
