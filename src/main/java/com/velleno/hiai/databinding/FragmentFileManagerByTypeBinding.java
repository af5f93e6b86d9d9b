/*
 * Gives typed access to the seven child views of the fragment_file_manager_by_type layout, whose
 * root must be a LinearLayout. The inflate overloads build the layout and pass its root to bind.
 * bind looks up each child by id and constructs the binding only when all are found; otherwise it
 * throws with the missing id's resource name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velleno.hiai.R;

public final class FragmentFileManagerByTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageManager;

  @NonNull
  public final ImageView ivVideoManager;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llVideo;

  /**
   * Typed as plain View, so any view class under R.id.v_image_line satisfies the lookup; bind
   * checks only that it exists.
   */
  @NonNull
  public final View vImageLine;

  @NonNull
  public final View vVideoLine;

  /**
   * A ViewPager from the androidx viewpager library. The layout must use that class under
   * R.id.viewPager, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentFileManagerByTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImageManager, @NonNull ImageView ivVideoManager,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llVideo, @NonNull View vImageLine,
      @NonNull View vVideoLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivImageManager = ivImageManager;
    this.ivVideoManager = ivVideoManager;
    this.llImage = llImage;
    this.llVideo = llVideo;
    this.vImageLine = vImageLine;
    this.vVideoLine = vVideoLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileManagerByTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileManagerByTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of parent.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_file_manager_by_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileManagerByTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // Example: if iv_imageManager is missing, the break runs with id still R.id.iv_imageManager,
      // none of the other six lookups happen, and that name is reported.
      id = R.id.iv_imageManager;
      ImageView ivImageManager = ViewBindings.findChildViewById(rootView, id);
      if (ivImageManager == null) {
        break missingId;
      }

      id = R.id.iv_videoManager;
      ImageView ivVideoManager = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoManager == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.v_image_line;
      View vImageLine = ViewBindings.findChildViewById(rootView, id);
      if (vImageLine == null) {
        break missingId;
      }

      id = R.id.v_video_line;
      View vVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (vVideoLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentFileManagerByTypeBinding((LinearLayout) rootView, ivImageManager,
          ivVideoManager, llImage, llVideo, vImageLine, vVideoLine, viewPager);
    }
    // The id of the failed lookup becomes a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
