/*
 * Binds the fragment_playback_choose layout: three ImageViews and six LinearLayouts, all found
 * beneath a LinearLayout root. inflate builds the tree without attaching it, attaches it only when
 * asked, and then always ends in bind. bind checks each of the nine ids in turn and throws on the
 * first one missing, naming it, so no partly filled holder is ever returned. The resulting object
 * only carries final view references, and getRoot hands back the root.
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

import com.velleno.hiai.R;

public final class FragmentPlaybackChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackRecord;

  @NonNull
  public final ImageView ivPlaybackQuality;

  @NonNull
  public final ImageView ivPlaybackSound;

  @NonNull
  public final LinearLayout rlBackCapture;

  @NonNull
  public final LinearLayout rlBackDate;

  @NonNull
  public final LinearLayout rlBackDownload;

  @NonNull
  public final LinearLayout rlBackRecord;

  @NonNull
  public final LinearLayout rlPlaybackQuality;

  @NonNull
  public final LinearLayout rlPlaybackSound;

  /**
   * Callable only from bind; it assumes every reference it receives has already been found and
   * cast.
   */
  private FragmentPlaybackChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackRecord, @NonNull ImageView ivPlaybackQuality,
      @NonNull ImageView ivPlaybackSound, @NonNull LinearLayout rlBackCapture,
      @NonNull LinearLayout rlBackDate, @NonNull LinearLayout rlBackDownload,
      @NonNull LinearLayout rlBackRecord, @NonNull LinearLayout rlPlaybackQuality,
      @NonNull LinearLayout rlPlaybackSound) {
    this.rootView = rootView;
    this.ivBackRecord = ivBackRecord;
    this.ivPlaybackQuality = ivPlaybackQuality;
    this.ivPlaybackSound = ivPlaybackSound;
    this.rlBackCapture = rlBackCapture;
    this.rlBackDate = rlBackDate;
    this.rlBackDownload = rlBackDownload;
    this.rlBackRecord = rlBackRecord;
    this.rlPlaybackQuality = rlPlaybackQuality;
    this.rlPlaybackSound = rlPlaybackSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams;
    // attach the returned root yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root, which bind expects,
    // while parent still informs the LayoutParams; a null parent with attachToParent true fails at
    // addView below.
    View root = inflater.inflate(R.layout.fragment_playback_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed check jumps past the return to the throw below, carrying the id that failed. If
    // rl_back_download is missing, five lookups succeed first, id stays R.id.rl_back_download, and
    // the three ids after it are not examined.
    missingId: {
      id = R.id.iv_back_record;
      // Only descendants of rootView are searched; a match of a class other than ImageView
      // triggers ClassCastException at assignment.
      ImageView ivBackRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivBackRecord == null) {
        break missingId;
      }

      id = R.id.iv_playback_quality;
      ImageView ivPlaybackQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackQuality == null) {
        break missingId;
      }

      id = R.id.iv_playback_sound;
      ImageView ivPlaybackSound = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackSound == null) {
        break missingId;
      }

      // From here on the six rl_ children must be LinearLayouts, or the assignment throws
      // ClassCastException.
      id = R.id.rl_back_capture;
      LinearLayout rlBackCapture = ViewBindings.findChildViewById(rootView, id);
      if (rlBackCapture == null) {
        break missingId;
      }

      id = R.id.rl_back_date;
      LinearLayout rlBackDate = ViewBindings.findChildViewById(rootView, id);
      if (rlBackDate == null) {
        break missingId;
      }

      id = R.id.rl_back_download;
      LinearLayout rlBackDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlBackDownload == null) {
        break missingId;
      }

      id = R.id.rl_back_record;
      LinearLayout rlBackRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlBackRecord == null) {
        break missingId;
      }

      id = R.id.rl_playback_quality;
      LinearLayout rlPlaybackQuality = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaybackQuality == null) {
        break missingId;
      }

      id = R.id.rl_playback_sound;
      LinearLayout rlPlaybackSound = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaybackSound == null) {
        break missingId;
      }

      // Constructed only once all nine views exist; casting rootView fails if the layout root is
      // not a LinearLayout.
      return new FragmentPlaybackChooseBinding((LinearLayout) rootView, ivBackRecord,
          ivPlaybackQuality, ivPlaybackSound, rlBackCapture, rlBackDate, rlBackDownload,
          rlBackRecord, rlPlaybackQuality, rlPlaybackSound);
    }
    // Resolves the failing id to its resource name; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
