package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Binds the activity_zoom_qr_code layout, a LinearLayout root holding a back ImageView, a QR
 * ImageView and a TextView, to public final fields. inflate creates the tree and delegates to
 * bind, and bind returns a binding only when all three children are found. Otherwise bind throws a
 * NullPointerException naming the first absent resource in the order iv_back, iv_qr, tv_did.
 */
public final class ActivityZoomQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvDid;

  private ActivityZoomQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivQr, @NonNull TextView tvDid) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivQr = ivQr;
    this.tvDid = tvDid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent, the root's layout params come only from the layout
    // file itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only shapes layout params, and the
    // manual addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_zoom_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomQrCodeBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it identifies the missing
    // view; e.g. if iv_qr is absent, the error names iv_qr even if tv_did is absent too.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_did;
      TextView tvDid = ViewBindings.findChildViewById(rootView, id);
      if (tvDid == null) {
        break missingId;
      }

      // Cast requires a LinearLayout root; every returned field is non-null because each null
      // result breaks out before this line.
      return new ActivityZoomQrCodeBinding((LinearLayout) rootView, ivBack, ivQr, tvDid);
    }
    // getResourceName gives the readable name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
