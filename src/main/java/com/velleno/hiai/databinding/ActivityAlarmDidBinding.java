/*
 * Binds a layout with a RelativeLayout root and a single required child, the LinearLayout with id
 * acti_alarm_content. Both inflate overloads hand the inflated tree to bind, which returns the
 * binding when that child exists and otherwise throws a NullPointerException naming the id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityAlarmDidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actiAlarmContent;

  private ActivityAlarmDidBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actiAlarmContent) {
    this.rootView = rootView;
    this.actiAlarmContent = actiAlarmContent;
  }

  /**
   * The RelativeLayout return type narrows ViewBinding's View, so callers get the root's own type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmDidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is valid only when attachToParent is false; the root is added to the parent by
   * hand after inflation.
   */
  @NonNull
  public static ActivityAlarmDidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarm_did, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmDidBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.acti_alarm_content;
      LinearLayout actiAlarmContent = ViewBindings.findChildViewById(rootView, id);
      if (actiAlarmContent == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new ActivityAlarmDidBinding((RelativeLayout) rootView, actiAlarmContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
