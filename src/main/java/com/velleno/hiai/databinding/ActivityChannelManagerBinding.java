/*
 * Gives typed access to the views of the activity_channel_manager layout, whose root is a
 * RelativeLayout. inflate loads the layout and passes its root to bind. bind resolves nine
 * required children, including the project's XListView, and only then builds the immutable
 * binding. A missing child stops bind with an exception naming its resource, so callers never see
 * a partially bound instance.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.widget.XListView;

public final class ActivityChannelManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDeleteAll;

  @NonNull
  public final Button btnInverseAll;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivRightBack;

  @NonNull
  public final LinearLayout llEditToolBar;

  /**
   * The layout element with ID lv_dev_manager must be an XListView, since bind assigns the found
   * view to that type.
   */
  @NonNull
  public final XListView lvDevManager;

  @NonNull
  public final LinearLayout mChannelManager;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityChannelManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnDeleteAll, @NonNull Button btnInverseAll, @NonNull Button btnSelectAll,
      @NonNull ImageView ivLeftBack, @NonNull ImageView ivRightBack,
      @NonNull LinearLayout llEditToolBar, @NonNull XListView lvDevManager,
      @NonNull LinearLayout mChannelManager, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.btnDeleteAll = btnDeleteAll;
    this.btnInverseAll = btnInverseAll;
    this.btnSelectAll = btnSelectAll;
    this.ivLeftBack = ivLeftBack;
    this.ivRightBack = ivRightBack;
    this.llEditToolBar = llEditToolBar;
    this.lvDevManager = lvDevManager;
    this.mChannelManager = mChannelManager;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, no layout params are derived
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root suitable layout params while
    // keeping it detached. The explicit addView below then attaches it if asked, and bind still
    // receives the root itself.
    View root = inflater.inflate(R.layout.activity_channel_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so breaking out leaves the ID of the first missing
    // child. With all nine present, control returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.btnDeleteAll;
      ImageView btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.btn_inverse_all;
      Button btnInverseAll = ViewBindings.findChildViewById(rootView, id);
      if (btnInverseAll == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      Button btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_right_back;
      ImageView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.ll_edit_tool_bar;
      LinearLayout llEditToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llEditToolBar == null) {
        break missingId;
      }

      id = R.id.lv_dev_manager;
      XListView lvDevManager = ViewBindings.findChildViewById(rootView, id);
      if (lvDevManager == null) {
        break missingId;
      }

      id = R.id.mChannelManager;
      LinearLayout mChannelManager = ViewBindings.findChildViewById(rootView, id);
      if (mChannelManager == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new ActivityChannelManagerBinding((RelativeLayout) rootView, btnDeleteAll,
          btnInverseAll, btnSelectAll, ivLeftBack, ivRightBack, llEditToolBar, lvDevManager,
          mChannelManager, tvTopTitle);
    }
    // Converts the failing ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
