/*
 * Binds frag_buttom_file, whose root is a RelativeLayout, to five children: a FrameLayout, a
 * RelativeLayout, an ImageView and two TextViews. inflate builds the tree and calls bind. bind
 * either returns a fully populated binding or throws a NullPointerException for the first id it
 * cannot find.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragButtomFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrameLayoutFile;

  @NonNull
  public final ImageView ivLeftBack;

  /**
   * Typed TextView here, so the view under iv_right_back in this layout must be a TextView or
   * subclass. FragButtomMyCollectionBinding types the same id as ImageView.
   */
  @NonNull
  public final TextView ivRightBack;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final TextView tvTopTitle;

  private FragButtomFileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrameLayoutFile, @NonNull ImageView ivLeftBack,
      @NonNull TextView ivRightBack, @NonNull RelativeLayout relativeLayoutTitle,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.contentFrameLayoutFile = contentFrameLayoutFile;
    this.ivLeftBack = ivLeftBack;
    this.ivRightBack = ivRightBack;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragButtomFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragButtomFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.frag_buttom_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragButtomFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are checked in constructor order. If content_frame_layout_file and iv_left_back exist
    // but iv_right_back does not, id equals R.id.iv_right_back when the block is left.
    missingId: {
      id = R.id.content_frame_layout_file;
      FrameLayout contentFrameLayoutFile = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayoutFile == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_right_back;
      TextView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.relativeLayout_title;
      RelativeLayout relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragButtomFileBinding((RelativeLayout) rootView, contentFrameLayoutFile,
          ivLeftBack, ivRightBack, relativeLayoutTitle, tvTopTitle);
    }
    // getResourceName turns the failed id into its full package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
