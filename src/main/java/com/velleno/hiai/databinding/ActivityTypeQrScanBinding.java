/*
 * Binds the seven required child views of the activity_type_qr_scan layout, whose root must be a
 * RelativeLayout, to final typed fields. The inflate overloads create the layout and pass its root
 * to bind. bind looks each view up by id and stops at the first one missing with a
 * NullPointerException naming it. Otherwise it builds the binding through the private constructor.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.SameSizeImageView;

public final class ActivityTypeQrScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView devQrNext;

  @NonNull
  public final TextView devQrTitle;

  @NonNull
  public final ImageView qrScanAnim;

  /**
   * Typed as the app's SameSizeImageView, so bind fails with ClassCastException if the view under
   * qr_scan_qr is a plain ImageView.
   */
  @NonNull
  public final SameSizeImageView qrScanQr;

  @NonNull
  public final RelativeLayout qrScanTop;

  @NonNull
  public final ImageView topIvLeft;

  @NonNull
  public final TextView topTv;

  private ActivityTypeQrScanBinding(@NonNull RelativeLayout rootView, @NonNull TextView devQrNext,
      @NonNull TextView devQrTitle, @NonNull ImageView qrScanAnim,
      @NonNull SameSizeImageView qrScanQr, @NonNull RelativeLayout qrScanTop,
      @NonNull ImageView topIvLeft, @NonNull TextView topTv) {
    this.rootView = rootView;
    this.devQrNext = devQrNext;
    this.devQrTitle = devQrTitle;
    this.qrScanAnim = qrScanAnim;
    this.qrScanQr = qrScanQr;
    this.qrScanTop = qrScanTop;
    this.topIvLeft = topIvLeft;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps parent for layout params but never lets the inflater attach, which keeps the returned
    // view the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_type_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeQrScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id left at that view; if qr_scan_qr is
    // missing, dev_qr_next, dev_qr_title and qr_scan_anim were found and the exception names
    // qr_scan_qr.
    missingId: {
      id = R.id.dev_qr_next;
      TextView devQrNext = ViewBindings.findChildViewById(rootView, id);
      if (devQrNext == null) {
        break missingId;
      }

      id = R.id.dev_qr_title;
      TextView devQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (devQrTitle == null) {
        break missingId;
      }

      id = R.id.qr_scan_anim;
      ImageView qrScanAnim = ViewBindings.findChildViewById(rootView, id);
      if (qrScanAnim == null) {
        break missingId;
      }

      id = R.id.qr_scan_qr;
      SameSizeImageView qrScanQr = ViewBindings.findChildViewById(rootView, id);
      if (qrScanQr == null) {
        break missingId;
      }

      id = R.id.qr_scan_top;
      RelativeLayout qrScanTop = ViewBindings.findChildViewById(rootView, id);
      if (qrScanTop == null) {
        break missingId;
      }

      id = R.id.top_iv_left;
      ImageView topIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (topIvLeft == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the root must itself be a RelativeLayout or
      // the cast throws.
      return new ActivityTypeQrScanBinding((RelativeLayout) rootView, devQrNext, devQrTitle,
          qrScanAnim, qrScanQr, qrScanTop, topIvLeft, topTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
