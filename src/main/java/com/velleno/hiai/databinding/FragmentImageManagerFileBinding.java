/*
 * Binds the fragment_image_manager_file layout, whose root is a RelativeLayout, to thirteen typed
 * child references. inflate creates the tree and passes its root to bind. bind checks each
 * required id in turn and either builds the holder or throws naming the first id it could not
 * find. Fields are final and public, giving callers direct access to the bound views with no
 * further lookups.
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

/**
 * Constructed only by bind through the private constructor; each instance wraps one inflated tree.
 */
public final class FragmentImageManagerFileBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so binding a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Assigns arguments in the order bind passes them. Five parameters are ImageView and six are
   * LinearLayout, so reordering either side without the other would silently bind the wrong views.
   */
  private FragmentImageManagerFileBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentImageManagerFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means attachToParent must stay false here, which this overload
    // guarantees.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageManagerFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root; parent only supplies
    // layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_image_manager_file, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached by now, so a failed bind leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentImageManagerFileBinding bind(@NonNull View rootView) {
    // Each missing child records its id and leaves the block to report it.
    int id;
    missingId: {
      // Lookups search the root's descendants and stop at the first null, so later ids are never
      // checked once one is missing; e.g. with datalist absent, none of the other twelve lookups
      // run.
      ListView datalist = ViewBindings.findChildViewById(rootView, R.id.datalist);
      if (datalist == null) {
        id = R.id.datalist;
        break missingId;
      }

      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, R.id.fl_bottom);
      if (flBottom == null) {
        id = R.id.fl_bottom;
        break missingId;
      }

      ImageView imgNoPhotos = ViewBindings.findChildViewById(rootView, R.id.imgNoPhotos);
      if (imgNoPhotos == null) {
        id = R.id.imgNoPhotos;
        break missingId;
      }

      ImageView ivCollectionPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_collection_photo);
      if (ivCollectionPhoto == null) {
        id = R.id.iv_collection_photo;
        break missingId;
      }

      ImageView ivDelPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_del_photo);
      if (ivDelPhoto == null) {
        id = R.id.iv_del_photo;
        break missingId;
      }

      ImageView ivMultiPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_multi_photo);
      if (ivMultiPhoto == null) {
        id = R.id.iv_multi_photo;
        break missingId;
      }

      ImageView ivSharePhoto = ViewBindings.findChildViewById(rootView, R.id.iv_share_photo);
      if (ivSharePhoto == null) {
        id = R.id.iv_share_photo;
        break missingId;
      }

      LinearLayout llCollectionPhoto = ViewBindings.findChildViewById(rootView, R.id.ll_collection_photo);
      if (llCollectionPhoto == null) {
        id = R.id.ll_collection_photo;
        break missingId;
      }

      LinearLayout llDelPhoto = ViewBindings.findChildViewById(rootView, R.id.ll_del_photo);
      if (llDelPhoto == null) {
        id = R.id.ll_del_photo;
        break missingId;
      }

      LinearLayout llMultiPhoto = ViewBindings.findChildViewById(rootView, R.id.ll_multi_photo);
      if (llMultiPhoto == null) {
        id = R.id.ll_multi_photo;
        break missingId;
      }

      LinearLayout llSharePhoto = ViewBindings.findChildViewById(rootView, R.id.ll_share_photo);
      if (llSharePhoto == null) {
        id = R.id.ll_share_photo;
        break missingId;
      }

      LinearLayout noPhotoLayout = ViewBindings.findChildViewById(rootView, R.id.no_photo_layout);
      if (noPhotoLayout == null) {
        id = R.id.no_photo_layout;
        break missingId;
      }

      TextView txtNoPhotosDetail = ViewBindings.findChildViewById(rootView, R.id.txtNoPhotosDetail);
      if (txtNoPhotosDetail == null) {
        id = R.id.txtNoPhotosDetail;
        break missingId;
      }

      // Every local here has passed its null check, so the constructor receives only non-null
      // views.
      return new FragmentImageManagerFileBinding((RelativeLayout) rootView, datalist, flBottom,
          imgNoPhotos, ivCollectionPhoto, ivDelPhoto, ivMultiPhoto, ivSharePhoto, llCollectionPhoto,
          llDelPhoto, llMultiPhoto, llSharePhoto, noPhotoLayout, txtNoPhotosDetail);
    }
    // id was set by the break that led here; getResourceName converts it to a package:id/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
