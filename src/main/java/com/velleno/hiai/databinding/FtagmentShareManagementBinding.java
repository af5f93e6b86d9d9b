/*
 * Holds typed references to the views of the ftagment_share_management layout: a LinearLayout root
 * with two buttons, an XListView and four text views. Each inflate overload creates the hierarchy
 * and hands its root to bind, or a caller can pass an existing root straight to bind. bind looks
 * up every required child by id and only then runs the private constructor, so every public field
 * of a returned binding is non-null and fixed to that one view tree.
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
import com.velleno.hiai.view.widget.XListView;

public final class FtagmentShareManagementBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned by getRoot already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAssignment;

  @NonNull
  public final Button btUnbind;

  @NonNull
  public final XListView listView;

  @NonNull
  public final TextView tvAddible;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShared;

  private FtagmentShareManagementBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAssignment, @NonNull Button btUnbind, @NonNull XListView listView,
      @NonNull TextView tvAddible, @NonNull TextView tvName, @NonNull TextView tvShare,
      @NonNull TextView tvShared) {
    this.rootView = rootView;
    this.btAssignment = btAssignment;
    this.btUnbind = btUnbind;
    this.listView = listView;
    this.tvAddible = tvAddible;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvShared = tvShared;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no parent-derived layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static FtagmentShareManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build matching layout params, and attachToRoot is false
   * so it returns the new root rather than the parent; attaching is then done by hand. parent must
   * be non-null when attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static FtagmentShareManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ftagment_share_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtagmentShareManagementBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is reassigned before each lookup, so at a break it holds the view just found missing; the
    // checks run from bt_assignment to tv_shared.
    missingId: {
      id = R.id.bt_assignment;
      Button btAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btAssignment == null) {
        break missingId;
      }

      id = R.id.bt_unbind;
      Button btUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btUnbind == null) {
        break missingId;
      }

      id = R.id.listView;
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_addible;
      TextView tvAddible = ViewBindings.findChildViewById(rootView, id);
      if (tvAddible == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_shared;
      TextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the given root to be a
      // LinearLayout, otherwise ClassCastException.
      return new FtagmentShareManagementBinding((LinearLayout) rootView, btAssignment, btUnbind,
          listView, tvAddible, tvName, tvShare, tvShared);
    }
    // getResourceName turns the numeric id into its package:id/name form; e.g. with only tv_share
    // absent, id is R.id.tv_share at the break and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
