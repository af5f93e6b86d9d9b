/*
 * Binds the AP-mode device connection step, whose LinearLayout root holds nine required children,
 * including a SmartRefreshLayout from the imported refresh library. inflate builds the tree and
 * passes it to bind, which finds each child by id in field order and stores them in final fields.
 * The first absent id ends the search and is thrown as a NullPointerException carrying its
 * resource name. Each returned binding therefore has every public field set.
 */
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;

public final class ActivityAddDeviceApBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView ivBack;

  /**
   * This field is typed as SmartRefreshLayout, so the view under R.id.srl must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is reachable only through bind, and its positional parameters must keep the
   * same order as the call there; several TextView arguments would silently swap if that order
   * changed.
   */
  private ActivityAddDeviceApBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView imgStatus, @NonNull ImageView ivBack, @NonNull SmartRefreshLayout srl,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgStatus = imgStatus;
    this.ivBack = ivBack;
    this.srl = srl;
    this.tvConnectStatus = tvConnectStatus;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens in the branch below, which
    // needs the parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_device_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceApBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // iv_back is also looked up by the about screen binding, but each bind searches only its own
      // root, so the shared id does not mix views between screens.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned views; the root cast still throws for
      // a root that is not a LinearLayout.
      return new ActivityAddDeviceApBinding((LinearLayout) rootView, btnNext, imgStatus, ivBack, srl,
          tvConnectStatus, tvContent1, tvContent2, tvTips, tvTitle);
    }
    // Because id is overwritten before each lookup, it names the one view that was missing, for
    // example tv_tips when only the tips text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
