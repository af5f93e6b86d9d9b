/*
 * Binds the activity_main layout, a RelativeLayout root holding a ButtomTabLayout, a plain View
 * and a FrameLayout, each required. inflate passes the built tree to bind, which resolves the
 * three ids in order. bind throws a NullPointerException naming the first id that is absent.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.ButtomTabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtomTabLayout mainBtmLayout;

  /**
   * Typed as plain View, so a view of any class under main_btm_view satisfies the lookup.
   */
  @NonNull
  public final View mainBtmView;

  @NonNull
  public final FrameLayout mainFragContainer;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtomTabLayout mainBtmLayout, @NonNull View mainBtmView,
      @NonNull FrameLayout mainFragContainer) {
    this.rootView = rootView;
    this.mainBtmLayout = mainBtmLayout;
    this.mainBtmView = mainBtmView;
    this.mainFragContainer = mainFragContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, a tree missing only main_frag_container passes the first two checks and leaves
    // with id equal to R.id.main_frag_container.
    missingId: {
      id = R.id.main_btm_layout;
      // A view under main_btm_layout that is not a ButtomTabLayout throws ClassCastException at
      // this assignment.
      ButtomTabLayout mainBtmLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBtmLayout == null) {
        break missingId;
      }

      id = R.id.main_btm_view;
      View mainBtmView = ViewBindings.findChildViewById(rootView, id);
      if (mainBtmView == null) {
        break missingId;
      }

      id = R.id.main_frag_container;
      FrameLayout mainFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, mainBtmLayout, mainBtmView,
          mainFragContainer);
    }
    // Resolves the id to its package:type/entry name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
