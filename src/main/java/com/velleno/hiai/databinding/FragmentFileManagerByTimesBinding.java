/*
 * Gives typed, direct access to the thirteen child views of the fragment_file_manager_by_times
 * layout, whose root must be a RelativeLayout. The inflate overloads build the layout and pass its
 * root to bind. bind finds each child by id in field order and calls the private constructor only
 * once all are present, so every field of an instance is non-null. It uses the same list, photo
 * toolbar and empty-state ids as FragmentFileManagerByDeviceBinding, but has none of that
 * binding's Device-suffixed, video or edit-toolbar views.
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
 * All fields are final and assigned once, so the binding keeps referring to the same views.
 */
public final class FragmentFileManagerByTimesBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the device and type bindings; bind
   * casts to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is the view bind found under the matching R.id. It is never null, because
   * bind throws before construction when any lookup fails.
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
   * Called only from bind, with views in parameter order. Several parameters share a type, so a
   * reordered argument would still compile and bind the wrong view.
   */
  private FragmentFileManagerByTimesBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentFileManagerByTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false so inflate returns the layout root rather than parent, while parent
   * still supplies LayoutParams. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentFileManagerByTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_manager_by_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the last id tried; a break lands after the labeled block, where that id is
   * reported.
   */
  @NonNull
  public static FragmentFileManagerByTimesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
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

      // Example: if imgNoPhotos is absent, the break runs with id equal to R.id.imgNoPhotos, the
      // remaining ten lookups are skipped, and the message ends with that id's resource name.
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

      // The cast requires the root to be a RelativeLayout; any other root throws
      // ClassCastException even when all thirteen children exist.
      return new FragmentFileManagerByTimesBinding((RelativeLayout) rootView, datalist, flBottom,
          imgNoPhotos, ivCollectionPhoto, ivDelPhoto, ivMultiPhoto, ivSharePhoto, llCollectionPhoto,
          llDelPhoto, llMultiPhoto, llSharePhoto, noPhotoLayout, txtNoPhotosDetail);
    }
    // Converts the integer id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
