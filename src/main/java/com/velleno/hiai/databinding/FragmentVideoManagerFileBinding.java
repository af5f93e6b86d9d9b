/*
 * Binds the fragment_video_manager_file layout: a RelativeLayout root with a ListView, five
 * ImageViews, six LinearLayouts and a TextView. Either inflate overload passes the tree to bind,
 * which resolves thirteen IDs in a fixed order and constructs the binding only when all are
 * present. The first absent ID ends binding with a NullPointerException naming it, so callers
 * never receive a binding with null fields.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentVideoManagerFileBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, typed RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and set only by the constructor, so each binding holds fixed
   * views; inflating again yields a new binding rather than updating this one.
   */
  @NonNull
  public final ListView datalist;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final ImageView imgNoPhotos;

  @NonNull
  public final ImageView ivCollectionPhoto;

  @NonNull
  public final ImageView ivDelPhoto;

  @NonNull
  public final ImageView ivMultiPhoto;

  @NonNull
  public final ImageView ivSharePhoto;

  @NonNull
  public final LinearLayout llCollectionPhoto;

  @NonNull
  public final LinearLayout llDelPhoto;

  @NonNull
  public final LinearLayout llMultiPhoto;

  @NonNull
  public final LinearLayout llSharePhoto;

  @NonNull
  public final LinearLayout noPhotoLayout;

  @NonNull
  public final TextView txtNoPhotosDetail;

  /**
   * Private, so instances come only from bind. Five ImageView and six LinearLayout parameters sit
   * side by side, so a reordered argument in bind would compile and bind a field to the wrong
   * view.
   */
  private FragmentVideoManagerFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView datalist, @NonNull LinearLayout flBottom, @NonNull ImageView imgNoPhotos,
      @NonNull ImageView ivCollectionPhoto, @NonNull ImageView ivDelPhoto,
      @NonNull ImageView ivMultiPhoto, @NonNull ImageView ivSharePhoto,
      @NonNull LinearLayout llCollectionPhoto, @NonNull LinearLayout llDelPhoto,
      @NonNull LinearLayout llMultiPhoto, @NonNull LinearLayout llSharePhoto,
      @NonNull LinearLayout noPhotoLayout, @NonNull TextView txtNoPhotosDetail) {
    this.rootView = rootView;
    this.datalist = datalist;
    this.flBottom = flBottom;
    this.imgNoPhotos = imgNoPhotos;
    this.ivCollectionPhoto = ivCollectionPhoto;
    this.ivDelPhoto = ivDelPhoto;
    this.ivMultiPhoto = ivMultiPhoto;
    this.ivSharePhoto = ivSharePhoto;
    this.llCollectionPhoto = llCollectionPhoto;
    this.llDelPhoto = llDelPhoto;
    this.llMultiPhoto = llMultiPhoto;
    this.llSharePhoto = llSharePhoto;
    this.noPhotoLayout = noPhotoLayout;
    this.txtNoPhotosDetail = txtNoPhotosDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoManagerFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoManagerFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate; parent only supplies layout parameters. The addView
    // below does the attaching and requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_manager_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoManagerFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // IDs are checked in the listed order. With imgNoPhotos and txtNoPhotosDetail both absent, id
    // holds imgNoPhotos at the break and no later view is looked up.
    missingId: {
      id = R.id.datalist;
      ListView datalist = ViewBindings.findChildViewById(rootView, id);
      if (datalist == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.imgNoPhotos;
      ImageView imgNoPhotos = ViewBindings.findChildViewById(rootView, id);
      if (imgNoPhotos == null) {
        break missingId;
      }

      id = R.id.iv_collection_photo;
      ImageView ivCollectionPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionPhoto == null) {
        break missingId;
      }

      id = R.id.iv_del_photo;
      ImageView ivDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPhoto == null) {
        break missingId;
      }

      id = R.id.iv_multi_photo;
      ImageView ivMultiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiPhoto == null) {
        break missingId;
      }

      id = R.id.iv_share_photo;
      ImageView ivSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePhoto == null) {
        break missingId;
      }

      id = R.id.ll_collection_photo;
      LinearLayout llCollectionPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionPhoto == null) {
        break missingId;
      }

      id = R.id.ll_del_photo;
      LinearLayout llDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llDelPhoto == null) {
        break missingId;
      }

      id = R.id.ll_multi_photo;
      LinearLayout llMultiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llMultiPhoto == null) {
        break missingId;
      }

      id = R.id.ll_share_photo;
      LinearLayout llSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llSharePhoto == null) {
        break missingId;
      }

      id = R.id.no_photo_layout;
      LinearLayout noPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoLayout == null) {
        break missingId;
      }

      id = R.id.txtNoPhotosDetail;
      TextView txtNoPhotosDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPhotosDetail == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new FragmentVideoManagerFileBinding((RelativeLayout) rootView, datalist, flBottom,
          imgNoPhotos, ivCollectionPhoto, ivDelPhoto, ivMultiPhoto, ivSharePhoto,
          llCollectionPhoto, llDelPhoto, llMultiPhoto, llSharePhoto, noPhotoLayout,
          txtNoPhotosDetail);
    }
    // e.g. "com.velleno.hiai:id/no_photo_layout" when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix plus the full resource name is the only detail the caller gets; any other missing
    // IDs are not reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
