/*
 * Binds the activity_logoff_notice layout, whose root is a LinearLayout, to four required
 * descendant views. inflate builds the tree and passes it to bind, which checks each id in field
 * order. bind constructs the instance only if none is missing; otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.CommonTitle;

public final class ActivityLogoffNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogoff;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final TextView logoffDeadline;

  @NonNull
  public final TextView logoffNoticeLookOver;

  /**
   * Private so that an instance exists only after bind has found every view.
   */
  private ActivityLogoffNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLogoff, @NonNull CommonTitle commonTitle,
      @NonNull TextView logoffDeadline, @NonNull TextView logoffNoticeLookOver) {
    this.rootView = rootView;
    this.btnLogoff = btnLogoff;
    this.commonTitle = commonTitle;
    this.logoffDeadline = logoffDeadline;
    this.logoffNoticeLookOver = logoffNoticeLookOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logoff_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With four lookups, the earliest missing one wins: if logoff_deadline and
    // logoff_notice_look_over are both absent, id holds R.id.logoff_deadline when the block is
    // left.
    missingId: {
      id = R.id.btn_logoff;
      TextView btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.common_title;
      // A view under common_title that is not a CommonTitle throws ClassCastException at this
      // assignment instead of breaking.
      CommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.logoff_deadline;
      TextView logoffDeadline = ViewBindings.findChildViewById(rootView, id);
      if (logoffDeadline == null) {
        break missingId;
      }

      id = R.id.logoff_notice_look_over;
      TextView logoffNoticeLookOver = ViewBindings.findChildViewById(rootView, id);
      if (logoffNoticeLookOver == null) {
        break missingId;
      }

      // Casting the root to LinearLayout here means a root of another class fails with
      // ClassCastException even when every child is present.
      return new ActivityLogoffNoticeBinding((LinearLayout) rootView, btnLogoff, commonTitle,
          logoffDeadline, logoffNoticeLookOver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
