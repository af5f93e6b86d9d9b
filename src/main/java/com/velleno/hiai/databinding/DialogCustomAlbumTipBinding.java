/*
 * Binds the dialog_custom_album_tip layout to typed fields. It holds three clickable-looking text
 * views, a title and one untyped view under a LinearLayout root. inflate creates the tree from the
 * layout, and bind resolves the five children in a fixed order. bind stops at the first child that
 * is absent.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogCustomAlbumTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumCancel;

  @NonNull
  public final TextView albumPrivacy;

  @NonNull
  public final TextView albumSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the lookup for R.id.view accepts any widget type carrying that id.
   * Only its presence is checked.
   */
  @NonNull
  public final View view;

  private DialogCustomAlbumTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumCancel, @NonNull TextView albumPrivacy, @NonNull TextView albumSure,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.albumCancel = albumCancel;
    this.albumPrivacy = albumPrivacy;
    this.albumSure = albumSure;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAlbumTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent; the root is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAlbumTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout parameters here. Adding the view happens on the next
    // line when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_album_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAlbumTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.album_cancel;
      TextView albumCancel = ViewBindings.findChildViewById(rootView, id);
      if (albumCancel == null) {
        break missingId;
      }

      id = R.id.album_privacy;
      TextView albumPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (albumPrivacy == null) {
        break missingId;
      }

      id = R.id.album_sure;
      TextView albumSure = ViewBindings.findChildViewById(rootView, id);
      if (albumSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All five children were found. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top element has another type.
      return new DialogCustomAlbumTipBinding((LinearLayout) rootView, albumCancel, albumPrivacy,
          albumSure, tvTitle, view);
    }
    // Example: with album_sure absent, album_cancel and album_privacy are found first. id then
    // holds R.id.album_sure, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
