/*
 * Binds the frag_buttom_camera layout to thirteen typed child references, including a
 * SwipeRecyclerView from an external library and an androidx SwipeRefreshLayout. inflate produces
 * the view tree and hands it to bind. bind resolves the ids one after another. It either passes
 * all of them to the private constructor or throws a NullPointerException carrying the resource
 * name of the first absent id. The resulting object only holds references and sets no listeners or
 * adapters on any view.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;

public final class FragButtomCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceAddIv;

  @NonNull
  public final LinearLayout deviceNoLayout;

  /**
   * The layout must declare SwipeRecyclerView, or a subclass, under device_recycler_view. A plain
   * RecyclerView there fails the implicit cast in bind.
   */
  @NonNull
  public final SwipeRecyclerView deviceRecyclerView;

  /**
   * Handed over as found, with no refresh listener attached.
   */
  @NonNull
  public final SwipeRefreshLayout deviceRefreshLayout;

  @NonNull
  public final ImageView ivShareMessages;

  @NonNull
  public final RelativeLayout rlShareMessages;

  @NonNull
  public final ImageView topIvLeft;

  @NonNull
  public final ImageView topIvObs;

  @NonNull
  public final ImageView topIvRefresh;

  @NonNull
  public final ImageView topIvRight;

  @NonNull
  public final LinearLayout topRlLeft;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final TextView tvShareMessages;

  /**
   * Private, so instances come only from bind after all thirteen lookups returned non-null. The
   * argument order there must follow this parameter list.
   */
  private FragButtomCameraBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceAddIv,
      @NonNull LinearLayout deviceNoLayout, @NonNull SwipeRecyclerView deviceRecyclerView,
      @NonNull SwipeRefreshLayout deviceRefreshLayout, @NonNull ImageView ivShareMessages,
      @NonNull RelativeLayout rlShareMessages, @NonNull ImageView topIvLeft,
      @NonNull ImageView topIvObs, @NonNull ImageView topIvRefresh, @NonNull ImageView topIvRight,
      @NonNull LinearLayout topRlLeft, @NonNull TextView topTv, @NonNull TextView tvShareMessages) {
    this.rootView = rootView;
    this.deviceAddIv = deviceAddIv;
    this.deviceNoLayout = deviceNoLayout;
    this.deviceRecyclerView = deviceRecyclerView;
    this.deviceRefreshLayout = deviceRefreshLayout;
    this.ivShareMessages = ivShareMessages;
    this.rlShareMessages = rlShareMessages;
    this.topIvLeft = topIvLeft;
    this.topIvObs = topIvObs;
    this.topIvRefresh = topIvRefresh;
    this.topIvRight = topIvRight;
    this.topRlLeft = topRlLeft;
    this.topTv = topTv;
    this.tvShareMessages = tvShareMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragButtomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are dropped and nothing is attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragButtomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only shapes layout params. The single
    // attachment, if requested, is the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.frag_buttom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout whose descendants include all thirteen ids, or
   * this throws NullPointerException or ClassCastException.
   */
  @NonNull
  public static FragButtomCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.device_add_iv;
      ImageView deviceAddIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddIv == null) {
        break missingId;
      }

      id = R.id.device_no_layout;
      LinearLayout deviceNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNoLayout == null) {
        break missingId;
      }

      id = R.id.device_recycler_view;
      // If rootView is not a ViewGroup, findChildViewById returns null for every id. bind then
      // already stops at device_add_iv, the first lookup.
      SwipeRecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_refresh_layout;
      SwipeRefreshLayout deviceRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceRefreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_share_messages;
      ImageView ivShareMessages = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMessages == null) {
        break missingId;
      }

      id = R.id.rl_share_messages;
      RelativeLayout rlShareMessages = ViewBindings.findChildViewById(rootView, id);
      if (rlShareMessages == null) {
        break missingId;
      }

      id = R.id.top_iv_left;
      ImageView topIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (topIvLeft == null) {
        break missingId;
      }

      id = R.id.top_iv_obs;
      ImageView topIvObs = ViewBindings.findChildViewById(rootView, id);
      if (topIvObs == null) {
        break missingId;
      }

      id = R.id.top_iv_refresh;
      ImageView topIvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (topIvRefresh == null) {
        break missingId;
      }

      id = R.id.top_iv_right;
      ImageView topIvRight = ViewBindings.findChildViewById(rootView, id);
      if (topIvRight == null) {
        break missingId;
      }

      id = R.id.top_rl_left;
      LinearLayout topRlLeft = ViewBindings.findChildViewById(rootView, id);
      if (topRlLeft == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.tv_share_messages;
      TextView tvShareMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMessages == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root cast is the only check on the root's own
      // type.
      return new FragButtomCameraBinding((LinearLayout) rootView, deviceAddIv, deviceNoLayout,
          deviceRecyclerView, deviceRefreshLayout, ivShareMessages, rlShareMessages, topIvLeft,
          topIvObs, topIvRefresh, topIvRight, topRlLeft, topTv, tvShareMessages);
    }
    // Example: with device_add_iv and device_no_layout found but device_recycler_view absent, id
    // holds R.id.device_recycler_view here and the message ends in id/device_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
