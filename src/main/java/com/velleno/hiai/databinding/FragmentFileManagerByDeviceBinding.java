/*
 * Gives typed, direct access to the child views of the fragment_file_manager_by_device layout.
 * Either inflate overload builds the layout and hands its root to bind, or a caller passes an
 * existing root to bind. bind resolves all twenty-four children by id and only then calls the
 * private constructor, so an instance exists only when every field is non-null. The root must be a
 * LinearLayout, and getRoot returns that same view. A single missing child makes bind throw rather
 * than return a partial binding.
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
 * Fields are final and set once in the constructor, so a binding points at the same view objects
 * for its whole life.
 */
public final class FragmentFileManagerByDeviceBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot; bind casts the view it receives to LinearLayout before
   * it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching R.id (here R.id.datalist).
   * The NonNull annotations hold because bind throws before construction when any lookup returns
   * null.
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

  /**
   * The Device-suffixed views are distinct children with their own ids, such as
   * R.id.iv_del_photo_device beside R.id.iv_del_photo, so the layout must contain both sets.
   */
  @NonNull
  public final ImageView ivDelPhotoDevice;

  @NonNull
  public final ImageView ivMultiPhoto;

  @NonNull
  public final ImageView ivMultiPhotoDevice;

  @NonNull
  public final ImageView ivSharePhoto;

  @NonNull
  public final ImageView ivSharePhotoDevice;

  @NonNull
  public final ListView listViewVideo;

  @NonNull
  public final LinearLayout llCollectionPhoto;

  @NonNull
  public final LinearLayout llDelPhoto;

  @NonNull
  public final LinearLayout llDelPhotoDevice;

  @NonNull
  public final LinearLayout llEditToolBar;

  @NonNull
  public final LinearLayout llMultiPhoto;

  @NonNull
  public final LinearLayout llMultiPhotoDevice;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final LinearLayout llSharePhoto;

  @NonNull
  public final LinearLayout llSharePhotoDevice;

  @NonNull
  public final LinearLayout noPhotoLayout;

  /**
   * bind assigns the lookup result to a RelativeLayout variable, so if the view with this id were
   * of another class that assignment would fail with ClassCastException.
   */
  @NonNull
  public final RelativeLayout relativeVideo;

  @NonNull
  public final RelativeLayout relativeVideoDetails;

  @NonNull
  public final TextView txtNoPhotosDetail;

  /**
   * Only bind calls this, passing views in parameter order. Adding a view means changing the
   * field, this parameter list, the assignment and the call in bind together, since a swapped
   * argument of the same type would still compile and bind the wrong view.
   */
  private FragmentFileManagerByDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ListView datalist, @NonNull LinearLayout flBottom, @NonNull ImageView imgNoPhotos,
      @NonNull ImageView ivCollectionPhoto, @NonNull ImageView ivDelPhoto,
      @NonNull ImageView ivDelPhotoDevice, @NonNull ImageView ivMultiPhoto,
      @NonNull ImageView ivMultiPhotoDevice, @NonNull ImageView ivSharePhoto,
      @NonNull ImageView ivSharePhotoDevice, @NonNull ListView listViewVideo,
      @NonNull LinearLayout llCollectionPhoto, @NonNull LinearLayout llDelPhoto,
      @NonNull LinearLayout llDelPhotoDevice, @NonNull LinearLayout llEditToolBar,
      @NonNull LinearLayout llMultiPhoto, @NonNull LinearLayout llMultiPhotoDevice,
      @NonNull LinearLayout llNothing, @NonNull LinearLayout llSharePhoto,
      @NonNull LinearLayout llSharePhotoDevice, @NonNull LinearLayout noPhotoLayout,
      @NonNull RelativeLayout relativeVideo, @NonNull RelativeLayout relativeVideoDetails,
      @NonNull TextView txtNoPhotosDetail) {
    this.rootView = rootView;
    this.datalist = datalist;
    this.flBottom = flBottom;
    this.imgNoPhotos = imgNoPhotos;
    this.ivCollectionPhoto = ivCollectionPhoto;
    this.ivDelPhoto = ivDelPhoto;
    this.ivDelPhotoDevice = ivDelPhotoDevice;
    this.ivMultiPhoto = ivMultiPhoto;
    this.ivMultiPhotoDevice = ivMultiPhotoDevice;
    this.ivSharePhoto = ivSharePhoto;
    this.ivSharePhotoDevice = ivSharePhotoDevice;
    this.listViewVideo = listViewVideo;
    this.llCollectionPhoto = llCollectionPhoto;
    this.llDelPhoto = llDelPhoto;
    this.llDelPhotoDevice = llDelPhotoDevice;
    this.llEditToolBar = llEditToolBar;
    this.llMultiPhoto = llMultiPhoto;
    this.llMultiPhotoDevice = llMultiPhotoDevice;
    this.llNothing = llNothing;
    this.llSharePhoto = llSharePhoto;
    this.llSharePhotoDevice = llSharePhotoDevice;
    this.noPhotoLayout = noPhotoLayout;
    this.relativeVideo = relativeVideo;
    this.relativeVideoDetails = relativeVideoDetails;
    this.txtNoPhotosDetail = txtNoPhotosDetail;
  }

  /**
   * Returns the stored field itself, which is the same view passed to bind, so callers attach or
   * display exactly that instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not apply
   * the root's layout_ attributes, so the container it is later added to decides its LayoutParams.
   */
  @NonNull
  public static FragmentFileManagerByDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileManagerByDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets LayoutInflater build suitable
    // LayoutParams, while true would make inflate return parent instead of the layout root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_file_manager_by_device, parent, false);
    // Attachment is done by hand; attachToParent true requires a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains these ids, for example one inflated elsewhere. Lookups run in
   * field order, and id always holds the last id tried, which the failure path after the block
   * reports.
   */
  @NonNull
  public static FragmentFileManagerByDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // A break jumps past the return to the code after the block. The block cannot finish normally
    // because it ends in return, so reaching the throw always means some lookup failed.
    missingId: {
      id = R.id.datalist;
      ListView datalist = ViewBindings.findChildViewById(rootView, id);
      if (datalist == null) {
        break missingId;
      }

      // Example: if datalist is found but fl_bottom is not, id is R.id.fl_bottom when the break
      // runs, so the message names fl_bottom and no later ids are checked.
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

      id = R.id.iv_del_photo_device;
      ImageView ivDelPhotoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPhotoDevice == null) {
        break missingId;
      }

      id = R.id.iv_multi_photo;
      ImageView ivMultiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiPhoto == null) {
        break missingId;
      }

      id = R.id.iv_multi_photo_device;
      ImageView ivMultiPhotoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiPhotoDevice == null) {
        break missingId;
      }

      id = R.id.iv_share_photo;
      ImageView ivSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePhoto == null) {
        break missingId;
      }

      id = R.id.iv_share_photo_device;
      ImageView ivSharePhotoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePhotoDevice == null) {
        break missingId;
      }

      id = R.id.list_view_video;
      ListView listViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (listViewVideo == null) {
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

      id = R.id.ll_del_photo_device;
      LinearLayout llDelPhotoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDelPhotoDevice == null) {
        break missingId;
      }

      id = R.id.ll_edit_tool_bar;
      LinearLayout llEditToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llEditToolBar == null) {
        break missingId;
      }

      id = R.id.ll_multi_photo;
      LinearLayout llMultiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llMultiPhoto == null) {
        break missingId;
      }

      id = R.id.ll_multi_photo_device;
      LinearLayout llMultiPhotoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llMultiPhotoDevice == null) {
        break missingId;
      }

      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.ll_share_photo;
      LinearLayout llSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llSharePhoto == null) {
        break missingId;
      }

      id = R.id.ll_share_photo_device;
      LinearLayout llSharePhotoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llSharePhotoDevice == null) {
        break missingId;
      }

      id = R.id.no_photo_layout;
      LinearLayout noPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoLayout == null) {
        break missingId;
      }

      id = R.id.relative_video;
      RelativeLayout relativeVideo = ViewBindings.findChildViewById(rootView, id);
      if (relativeVideo == null) {
        break missingId;
      }

      id = R.id.relative_videoDetails;
      RelativeLayout relativeVideoDetails = ViewBindings.findChildViewById(rootView, id);
      if (relativeVideoDetails == null) {
        break missingId;
      }

      id = R.id.txtNoPhotosDetail;
      TextView txtNoPhotosDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPhotosDetail == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The cast throws ClassCastException if
      // the root is not a LinearLayout, even when every child exists.
      return new FragmentFileManagerByDeviceBinding((LinearLayout) rootView, datalist, flBottom,
          imgNoPhotos, ivCollectionPhoto, ivDelPhoto, ivDelPhotoDevice, ivMultiPhoto,
          ivMultiPhotoDevice, ivSharePhoto, ivSharePhotoDevice, listViewVideo, llCollectionPhoto,
          llDelPhoto, llDelPhotoDevice, llEditToolBar, llMultiPhoto, llMultiPhotoDevice, llNothing,
          llSharePhoto, llSharePhotoDevice, noPhotoLayout, relativeVideo, relativeVideoDetails,
          txtNoPhotosDetail);
    }
    // getResourceName turns the integer id into its package:type/entry name, for example one
    // ending in id/fl_bottom, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers never receive a binding with unset fields; a layout missing a view
    // fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
