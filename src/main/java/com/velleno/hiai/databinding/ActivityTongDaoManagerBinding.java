/*
 * Binds the activity_tong_dao_manager layout to typed final fields: a RelativeLayout root with
 * nine required child views, including an XListView, two Buttons and three ImageViews. inflate
 * inflates the layout and passes the root to bind. bind looks up each ID in a fixed order and
 * constructs the instance only when all are present. A missing view aborts with a
 * NullPointerException carrying its resource name, and no partly filled instance is returned.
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

public final class ActivityTongDaoManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the btn prefix this field is an ImageView, and bind assigns it as one. A view of
   * another class under that ID would fail with ClassCastException during binding.
   */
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
   * Typed as XListView so its own methods are reachable without a cast.
   */
  @NonNull
  public final XListView lvDevManager;

  @NonNull
  public final LinearLayout mChannelManager;

  @NonNull
  public final TextView tvTopTitle;

  private ActivityTongDaoManagerBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityTongDaoManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The root is attached by hand when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityTongDaoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tong_dao_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTongDaoManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btnDeleteAll to tvTopTitle, and the first null breaks out with id left at
    // that view's ID. For example, if lv_dev_manager and tv_top_title are both absent, the error
    // names lv_dev_manager.
    missingId: {
      // btnDeleteAll and mChannelManager keep their IDs' exact spelling as field names, unlike the
      // snake_case IDs.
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

      // Reached only after all nine lookups succeed. The cast requires a RelativeLayout root.
      return new ActivityTongDaoManagerBinding((RelativeLayout) rootView, btnDeleteAll,
          btnInverseAll, btnSelectAll, ivLeftBack, ivRightBack, llEditToolBar, lvDevManager,
          mChannelManager, tvTopTitle);
    }
    // Converts the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
