/*
 * Gives typed, null-checked access to the views of the activity_type_qr_conn layout, which has a
 * RelativeLayout root. Either inflate overload creates the layout and hands its root to bind,
 * while bind alone can wrap a hierarchy that already exists. bind looks up all fourteen child
 * views by id in a fixed order and only then calls the private constructor. If any lookup returns
 * null, no binding is built and a NullPointerException naming the first missing id is thrown.
 * Every reference is final, so a binding keeps pointing at the views it was created with.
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
import com.velleno.hiai.view.ArcProgressBar;

/**
 * Instances come only from bind, because the constructor is private; each public field is final
 * and set once there.
 */
public final class ActivityTypeQrConnBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's ArcProgressBar, so a view under arc_progress_bar of another class fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final ArcProgressBar arcProgressBar;

  @NonNull
  public final ImageView connTip1Iv;

  @NonNull
  public final RelativeLayout connTip1Layout;

  @NonNull
  public final ImageView connTip2Iv;

  @NonNull
  public final RelativeLayout connTip2Layout;

  @NonNull
  public final ImageView connTip3Iv;

  @NonNull
  public final RelativeLayout connTip3Layout;

  @NonNull
  public final TextView devQrNext;

  @NonNull
  public final ImageView icWifi;

  @NonNull
  public final RelativeLayout qrConnLayout;

  @NonNull
  public final TextView qrConnTip;

  @NonNull
  public final TextView qrConnTip1;

  @NonNull
  public final TextView qrConnTip2;

  @NonNull
  public final TextView qrConnTip3;

  private ActivityTypeQrConnBinding(@NonNull RelativeLayout rootView,
      @NonNull ArcProgressBar arcProgressBar, @NonNull ImageView connTip1Iv,
      @NonNull RelativeLayout connTip1Layout, @NonNull ImageView connTip2Iv,
      @NonNull RelativeLayout connTip2Layout, @NonNull ImageView connTip3Iv,
      @NonNull RelativeLayout connTip3Layout, @NonNull TextView devQrNext,
      @NonNull ImageView icWifi, @NonNull RelativeLayout qrConnLayout, @NonNull TextView qrConnTip,
      @NonNull TextView qrConnTip1, @NonNull TextView qrConnTip2, @NonNull TextView qrConnTip3) {
    this.rootView = rootView;
    this.arcProgressBar = arcProgressBar;
    this.connTip1Iv = connTip1Iv;
    this.connTip1Layout = connTip1Layout;
    this.connTip2Iv = connTip2Iv;
    this.connTip2Layout = connTip2Layout;
    this.connTip3Iv = connTip3Iv;
    this.connTip3Layout = connTip3Layout;
    this.devQrNext = devQrNext;
    this.icWifi = icWifi;
    this.qrConnLayout = qrConnLayout;
    this.qrConnTip = qrConnTip;
    this.qrConnTip1 = qrConnTip1;
    this.qrConnTip2 = qrConnTip2;
    this.qrConnTip3 = qrConnTip3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater cannot build layout params for the root and its
   * layout_ attributes are dropped.
   */
  @NonNull
  public static ActivityTypeQrConnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, which returns the layout's own root instead
   * of parent; attaching then happens by addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityTypeQrConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_type_qr_conn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one produced by inflate.
   */
  @NonNull
  public static ActivityTypeQrConnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this labeled block and skips the return, so control reaches
    // the exception code with id still set to the view not found; for example, if conn_tip2_iv is
    // absent, the three earlier lookups succeed, id is R.id.conn_tip2_iv, and the message names
    // that resource.
    missingId: {
      id = R.id.arc_progress_bar;
      ArcProgressBar arcProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (arcProgressBar == null) {
        break missingId;
      }

      id = R.id.conn_tip1_iv;
      ImageView connTip1Iv = ViewBindings.findChildViewById(rootView, id);
      if (connTip1Iv == null) {
        break missingId;
      }

      id = R.id.conn_tip1_layout;
      RelativeLayout connTip1Layout = ViewBindings.findChildViewById(rootView, id);
      if (connTip1Layout == null) {
        break missingId;
      }

      id = R.id.conn_tip2_iv;
      ImageView connTip2Iv = ViewBindings.findChildViewById(rootView, id);
      if (connTip2Iv == null) {
        break missingId;
      }

      id = R.id.conn_tip2_layout;
      RelativeLayout connTip2Layout = ViewBindings.findChildViewById(rootView, id);
      if (connTip2Layout == null) {
        break missingId;
      }

      id = R.id.conn_tip3_iv;
      ImageView connTip3Iv = ViewBindings.findChildViewById(rootView, id);
      if (connTip3Iv == null) {
        break missingId;
      }

      id = R.id.conn_tip3_layout;
      RelativeLayout connTip3Layout = ViewBindings.findChildViewById(rootView, id);
      if (connTip3Layout == null) {
        break missingId;
      }

      id = R.id.dev_qr_next;
      TextView devQrNext = ViewBindings.findChildViewById(rootView, id);
      if (devQrNext == null) {
        break missingId;
      }

      id = R.id.ic_wifi;
      ImageView icWifi = ViewBindings.findChildViewById(rootView, id);
      if (icWifi == null) {
        break missingId;
      }

      id = R.id.qr_conn_layout;
      RelativeLayout qrConnLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrConnLayout == null) {
        break missingId;
      }

      id = R.id.qr_conn_tip;
      TextView qrConnTip = ViewBindings.findChildViewById(rootView, id);
      if (qrConnTip == null) {
        break missingId;
      }

      id = R.id.qr_conn_tip1;
      TextView qrConnTip1 = ViewBindings.findChildViewById(rootView, id);
      if (qrConnTip1 == null) {
        break missingId;
      }

      id = R.id.qr_conn_tip2;
      TextView qrConnTip2 = ViewBindings.findChildViewById(rootView, id);
      if (qrConnTip2 == null) {
        break missingId;
      }

      id = R.id.qr_conn_tip3;
      TextView qrConnTip3 = ViewBindings.findChildViewById(rootView, id);
      if (qrConnTip3 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new ActivityTypeQrConnBinding((RelativeLayout) rootView, arcProgressBar, connTip1Iv,
          connTip1Layout, connTip2Iv, connTip2Layout, connTip3Iv, connTip3Layout, devQrNext, icWifi,
          qrConnLayout, qrConnTip, qrConnTip1, qrConnTip2, qrConnTip3);
    }
    // getResourceName turns the recorded numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
