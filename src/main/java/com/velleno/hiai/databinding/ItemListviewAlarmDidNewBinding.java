/*
 * Binds the item_listview_alarm_did_new layout: ten required children, including a CheckBox,
 * several LinearLayouts, TextViews, a RoundedGifImageView and a ConstraintLayout, all under a
 * RelativeLayout root. inflate builds the tree and defers to bind. bind walks the ten ids in a
 * fixed order, and the first one it cannot find aborts the whole binding with its resource name.
 * On success the private constructor stores every view once in final fields, so one holder always
 * refers to one inflated row.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.RoundedGifImageView;

public final class ItemListviewAlarmDidNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout cbLayout;

  @NonNull
  public final LinearLayout deviceSet;

  @NonNull
  public final TextView itemAlarmNickname;

  @NonNull
  public final RoundedGifImageView itemAlarmSnapshot;

  @NonNull
  public final TextView itemAlarmUnread;

  @NonNull
  public final LinearLayout itemDeviceLayout;

  @NonNull
  public final LinearLayout itemDeviceSubLayout;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final TextView tvTime;

  private ItemListviewAlarmDidNewBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout cbLayout, @NonNull LinearLayout deviceSet,
      @NonNull TextView itemAlarmNickname, @NonNull RoundedGifImageView itemAlarmSnapshot,
      @NonNull TextView itemAlarmUnread, @NonNull LinearLayout itemDeviceLayout,
      @NonNull LinearLayout itemDeviceSubLayout, @NonNull ConstraintLayout ll,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cb = cb;
    this.cbLayout = cbLayout;
    this.deviceSet = deviceSet;
    this.itemAlarmNickname = itemAlarmNickname;
    this.itemAlarmSnapshot = itemAlarmSnapshot;
    this.itemAlarmUnread = itemAlarmUnread;
    this.itemDeviceLayout = itemDeviceLayout;
    this.itemDeviceSubLayout = itemDeviceSubLayout;
    this.ll = ll;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewAlarmDidNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewAlarmDidNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attachment, when requested, is done by hand below, so
    // the object returned here and passed to bind is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_listview_alarm_did_new, parent, false);
    // Requesting attachment requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewAlarmDidNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, cb first and tv_time last. That order decides which id is
      // reported when more than one is absent.
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.cb_layout;
      LinearLayout cbLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbLayout == null) {
        break missingId;
      }

      id = R.id.device_set;
      LinearLayout deviceSet = ViewBindings.findChildViewById(rootView, id);
      if (deviceSet == null) {
        break missingId;
      }

      id = R.id.item_alarm_nickname;
      TextView itemAlarmNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmNickname == null) {
        break missingId;
      }

      id = R.id.item_alarm_snapshot;
      // findChildViewById is generic in its return type. A view with this id but of another class
      // would fail with a ClassCastException at this assignment, not through the null check.
      RoundedGifImageView itemAlarmSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmSnapshot == null) {
        break missingId;
      }

      id = R.id.item_alarm_unread;
      TextView itemAlarmUnread = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmUnread == null) {
        break missingId;
      }

      id = R.id.item_device_layout;
      LinearLayout itemDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceLayout == null) {
        break missingId;
      }

      id = R.id.item_device_sub_layout;
      LinearLayout itemDeviceSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceSubLayout == null) {
        break missingId;
      }

      id = R.id.ll;
      // As with the other lookups, a missing id yields null and breaks out, while a view of a
      // different class fails at the assignment.
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This constructor call is reached only after all ten lookups succeed. The root must also be
      // a RelativeLayout for the cast to pass.
      return new ItemListviewAlarmDidNewBinding((RelativeLayout) rootView, cb, cbLayout, deviceSet,
          itemAlarmNickname, itemAlarmSnapshot, itemAlarmUnread, itemDeviceLayout,
          itemDeviceSubLayout, ll, tvTime);
    }
    // For example, if only tv_time is missing, the nine earlier checks pass, id is left at
    // R.id.tv_time, and getResourceName supplies that name to the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
