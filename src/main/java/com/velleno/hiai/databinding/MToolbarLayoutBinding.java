/*
 * Holds typed references to the toolbar layout's eight child views so callers can reach them
 * without their own id lookups. Both inflate overloads build the view tree and pass it to bind,
 * which finds each view by id in a fixed order and casts the root to RelativeLayout. bind then
 * hands everything to the private constructor. Either every field is set once to a non-null view,
 * or bind throws and no instance exists.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class MToolbarLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivLeftBack;

  public final ImageView ivRightBack;

  public final ImageView ivRightBack2;

  public final TextView leftText;

  public final TextView rightText;

  public final Spinner spRightBack;

  public final TextView tvRightBack;

  public final TextView tvTopTitle;

  /**
   * Private, so bind is the only way to create an instance and its null checks cover every
   * argument.
   */
  private MToolbarLayoutBinding(RelativeLayout rootView, ImageView ivLeftBack, ImageView ivRightBack,
      ImageView ivRightBack2, TextView leftText, TextView rightText, Spinner spRightBack,
      TextView tvRightBack, TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivLeftBack = ivLeftBack;
    this.ivRightBack = ivRightBack;
    this.ivRightBack2 = ivRightBack2;
    this.leftText = leftText;
    this.rightText = rightText;
    this.spRightBack = spRightBack;
    this.tvRightBack = tvRightBack;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MToolbarLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's own width
    // and height attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  public static MToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; parent only supplies matching layout params, and attaching
    // happens in the next step. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.m_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MToolbarLayoutBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // A null lookup jumps out of this block to the throw below, with id still naming that view.
    // For example, if only sp_right_back is absent, the five lookups before it succeed and the
    // message names sp_right_back.
    missingId: {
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

      id = R.id.iv_right_back2;
      ImageView ivRightBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack2 == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.sp_right_back;
      Spinner spRightBack = ViewBindings.findChildViewById(rootView, id);
      if (spRightBack == null) {
        break missingId;
      }

      id = R.id.tv_right_back;
      TextView tvRightBack = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBack == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new MToolbarLayoutBinding((RelativeLayout) rootView, ivLeftBack, ivRightBack,
          ivRightBack2, leftText, rightText, spRightBack, tvRightBack, tvTopTitle);
    }
    // Turns the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
