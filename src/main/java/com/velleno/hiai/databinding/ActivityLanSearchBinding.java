/*
 * Binds the activity_lan_search layout, whose root is a RelativeLayout. inflate builds the tree
 * and passes it to bind, which resolves six required children: a count text, a list, a progress
 * bar and three views for a scan-result mask. The constructor is private and runs only after every
 * lookup succeeds, so all fields are non-null.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityLanSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actiLanSearchCount;

  @NonNull
  public final ImageView ivScanResultMask;

  @NonNull
  public final ListView lanSearchListview;

  @NonNull
  public final RelativeLayout rlScanResultMask;

  @NonNull
  public final TextView tvScanResultMask;

  @NonNull
  public final ProgressBar windowProgressbar;

  private ActivityLanSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actiLanSearchCount, @NonNull ImageView ivScanResultMask,
      @NonNull ListView lanSearchListview, @NonNull RelativeLayout rlScanResultMask,
      @NonNull TextView tvScanResultMask, @NonNull ProgressBar windowProgressbar) {
    this.rootView = rootView;
    this.actiLanSearchCount = actiLanSearchCount;
    this.ivScanResultMask = ivScanResultMask;
    this.lanSearchListview = lanSearchListview;
    this.rlScanResultMask = rlScanResultMask;
    this.tvScanResultMask = tvScanResultMask;
    this.windowProgressbar = windowProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the view is added
    // explicitly and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_lan_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Lookups follow alphabetical order of ID name, so if both lan_search_listview and
    // window_progressbar are missing, id stops at R.id.lan_search_listview and that one is
    // reported.
    missingId: {
      id = R.id.acti_lan_search_count;
      TextView actiLanSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (actiLanSearchCount == null) {
        break missingId;
      }

      id = R.id.iv_scan_result_mask;
      ImageView ivScanResultMask = ViewBindings.findChildViewById(rootView, id);
      if (ivScanResultMask == null) {
        break missingId;
      }

      id = R.id.lan_search_listview;
      ListView lanSearchListview = ViewBindings.findChildViewById(rootView, id);
      if (lanSearchListview == null) {
        break missingId;
      }

      id = R.id.rl_scan_result_mask;
      RelativeLayout rlScanResultMask = ViewBindings.findChildViewById(rootView, id);
      if (rlScanResultMask == null) {
        break missingId;
      }

      id = R.id.tv_scan_result_mask;
      TextView tvScanResultMask = ViewBindings.findChildViewById(rootView, id);
      if (tvScanResultMask == null) {
        break missingId;
      }

      id = R.id.window_progressbar;
      ProgressBar windowProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (windowProgressbar == null) {
        break missingId;
      }

      // Reached only when all six finds succeeded; the cast requires a RelativeLayout root.
      return new ActivityLanSearchBinding((RelativeLayout) rootView, actiLanSearchCount,
          ivScanResultMask, lanSearchListview, rlScanResultMask, tvScanResultMask,
          windowProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the bind with the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
