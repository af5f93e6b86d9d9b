/*
 * Inflates or wraps the notification button layout and exposes its LinearLayout root and five
 * children as typed final fields. Both inflate overloads end in bind. Callers can also call bind
 * directly on a view already inflated from the same layout. bind checks every required child
 * before it builds the holder, so a returned binding never has a null field.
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

import com.velleno.hiai.R;

public final class LayoutNotifyBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAlarm;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOpenAlarm;

  @NonNull
  public final TextView tvTitle;

  private LayoutNotifyBtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAlarm,
      @NonNull ImageView img, @NonNull TextView tvContent, @NonNull TextView tvOpenAlarm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.img = img;
    this.tvContent = tvContent;
    this.tvOpenAlarm = tvOpenAlarm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is created detached and receives no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attachment
    // is always false here and done by addView below, so the value handed to bind is the inflated
    // root itself. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_notify_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyBtnBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first absent
    // view. Lookups run in field order: if btn_alarm and img exist but tv_content does not, the
    // exception names tv_content and the last two are never searched.
    missingId: {
      id = R.id.btn_alarm;
      LinearLayout btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_open_alarm;
      TextView tvOpenAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAlarm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutNotifyBtnBinding((LinearLayout) rootView, btnAlarm, img, tvContent,
          tvOpenAlarm, tvTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
