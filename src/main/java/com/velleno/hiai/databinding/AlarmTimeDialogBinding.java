/*
 * Exposes the views of the alarm_time_dialog layout: a save Button, two WheelView pickers from the
 * app's own view package, and a title TextView under a RelativeLayout root. Either inflate variant
 * ends in bind, which looks the four children up one by one and builds the binding only when none
 * is missing. A missing view raises a NullPointerException carrying its resource name, and no
 * partly filled binding is ever returned.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.stringwheel.WheelView;

public final class AlarmTimeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Looked up before startTime, so if both wheels are absent the error reports end_time.
   */
  @NonNull
  public final WheelView endTime;

  @NonNull
  public final WheelView startTime;

  @NonNull
  public final TextView tvTitle;

  private AlarmTimeDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull WheelView endTime, @NonNull WheelView startTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.endTime = endTime;
    this.startTime = startTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root, for example as a dialog's
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true, parent must be
    // non-null or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmTimeDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value, the ID that failed, is still readable
    // after a break.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.end_time;
      WheelView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.start_time;
      WheelView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new AlarmTimeDialogBinding((RelativeLayout) rootView, btnSave, endTime, startTime,
          tvTitle);
    }
    // Converts the failed numeric ID into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
