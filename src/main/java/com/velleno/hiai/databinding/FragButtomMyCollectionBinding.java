/*
 * Binds frag_buttom_my_collection, whose root is a RelativeLayout, to five children: a
 * FrameLayout, a RelativeLayout, two ImageViews and a TextView. inflate creates the tree and
 * passes it to bind. bind checks each id in turn and either returns a binding holding all five
 * views or throws a NullPointerException naming the first one missing.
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

public final class FragButtomMyCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrameLayoutFile;

  @NonNull
  public final ImageView ivLeftBack;

  /**
   * Typed ImageView here, whereas FragButtomFileBinding binds iv_right_back as a TextView. Each
   * layout must use the type its own binding expects, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivRightBack;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final TextView tvTopTitle;

  private FragButtomMyCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrameLayoutFile, @NonNull ImageView ivLeftBack,
      @NonNull ImageView ivRightBack, @NonNull RelativeLayout relativeLayoutTitle,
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
  public static FragButtomMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragButtomMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only provides layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_buttom_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragButtomMyCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups stop at the first null. If only tv_top_title is absent, the four earlier views are
    // found and id ends as R.id.tv_top_title.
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
      ImageView ivRightBack = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all five children exist. The root itself must still be a RelativeLayout
      // for this cast to succeed.
      return new FragButtomMyCollectionBinding((RelativeLayout) rootView, contentFrameLayoutFile,
          ivLeftBack, ivRightBack, relativeLayoutTitle, tvTopTitle);
    }
    // The failed id is converted to its full resource name, so the message shows the name rather
    // than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
