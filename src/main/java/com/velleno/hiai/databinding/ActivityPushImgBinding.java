/*
 * Binds the views of the activity_push_img layout to typed fields. Both inflate overloads inflate
 * R.layout.activity_push_img and pass the root to bind. bind resolves six required children in
 * order and throws on the first absent one, before the private constructor runs.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.widget.XListView;

/**
 * The root here is a LinearLayout; bind casts to it, so the layout's top element must match.
 */
public final class ActivityPushImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pushDeleteBtn;

  /**
   * Typed as XListView, so push_img_lv in this layout must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final XListView pushImgLv;

  @NonNull
  public final LinearLayout pushIvDeleteLayout;

  @NonNull
  public final ImageView pushIvSelectAll;

  @NonNull
  public final LinearLayout pushIvSelectAllLayout;

  @NonNull
  public final Button pushReadBtn;

  private ActivityPushImgBinding(@NonNull LinearLayout rootView, @NonNull Button pushDeleteBtn,
      @NonNull XListView pushImgLv, @NonNull LinearLayout pushIvDeleteLayout,
      @NonNull ImageView pushIvSelectAll, @NonNull LinearLayout pushIvSelectAllLayout,
      @NonNull Button pushReadBtn) {
    this.rootView = rootView;
    this.pushDeleteBtn = pushDeleteBtn;
    this.pushImgLv = pushImgLv;
    this.pushIvDeleteLayout = pushIvDeleteLayout;
    this.pushIvSelectAll = pushIvSelectAll;
    this.pushIvSelectAllLayout = pushIvSelectAllLayout;
    this.pushReadBtn = pushReadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_push_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null result ends the scan: if push_delete_btn is missing, none of the later ids
      // are looked up and the exception names push_delete_btn.
      id = R.id.push_delete_btn;
      Button pushDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushDeleteBtn == null) {
        break missingId;
      }

      id = R.id.push_img_lv;
      XListView pushImgLv = ViewBindings.findChildViewById(rootView, id);
      if (pushImgLv == null) {
        break missingId;
      }

      id = R.id.push_iv_delete_layout;
      LinearLayout pushIvDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushIvDeleteLayout == null) {
        break missingId;
      }

      id = R.id.push_iv_select_all;
      ImageView pushIvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (pushIvSelectAll == null) {
        break missingId;
      }

      id = R.id.push_iv_select_all_layout;
      LinearLayout pushIvSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushIvSelectAllLayout == null) {
        break missingId;
      }

      id = R.id.push_read_btn;
      Button pushReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushReadBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast is unchecked, so a root that is
      // not a LinearLayout throws ClassCastException here.
      return new ActivityPushImgBinding((LinearLayout) rootView, pushDeleteBtn, pushImgLv,
          pushIvDeleteLayout, pushIvSelectAll, pushIvSelectAllLayout, pushReadBtn);
    }
    // id still holds the failing lookup's value, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
