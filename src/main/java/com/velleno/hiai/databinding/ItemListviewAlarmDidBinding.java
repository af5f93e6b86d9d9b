/*
 * Binds the item_listview_alarm_did layout: an ImageView, three TextViews and a LinearLayout under
 * a RelativeLayout root. Both inflate overloads end in bind. bind resolves the children one by
 * one, stops at the first id that is not present, and otherwise returns a holder whose fields all
 * point into that one tree.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemListviewAlarmDidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView devSetMirrorImage;

  @NonNull
  public final TextView itemAlarmDev;

  @NonNull
  public final TextView itemAlarmDevDid;

  @NonNull
  public final LinearLayout itemAlarmDidLayout;

  @NonNull
  public final TextView itemAlarmMsg;

  private ItemListviewAlarmDidBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView devSetMirrorImage, @NonNull TextView itemAlarmDev,
      @NonNull TextView itemAlarmDevDid, @NonNull LinearLayout itemAlarmDidLayout,
      @NonNull TextView itemAlarmMsg) {
    this.rootView = rootView;
    this.devSetMirrorImage = devSetMirrorImage;
    this.itemAlarmDev = itemAlarmDev;
    this.itemAlarmDevDid = itemAlarmDevDid;
    this.itemAlarmDidLayout = itemAlarmDidLayout;
    this.itemAlarmMsg = itemAlarmMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewAlarmDidBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and false, so the result is neither attached nor
    // given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewAlarmDidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached with a parent still given sizes the root for that parent. addView then
    // attaches it only on request, which keeps the returned root as the bound view.
    View root = inflater.inflate(R.layout.item_listview_alarm_did, parent, false);
    // Setting attachToParent true with a null parent fails at addView, so callers must supply a
    // parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewAlarmDidBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id pointing at the view that
      // could not be found.
      id = R.id.dev_set_mirror_image;
      ImageView devSetMirrorImage = ViewBindings.findChildViewById(rootView, id);
      if (devSetMirrorImage == null) {
        break missingId;
      }

      id = R.id.item_alarm_dev;
      TextView itemAlarmDev = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmDev == null) {
        break missingId;
      }

      id = R.id.item_alarm_dev_did;
      TextView itemAlarmDevDid = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmDevDid == null) {
        break missingId;
      }

      id = R.id.item_alarm_did_layout;
      LinearLayout itemAlarmDidLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmDidLayout == null) {
        break missingId;
      }

      id = R.id.item_alarm_msg;
      TextView itemAlarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmMsg == null) {
        break missingId;
      }

      // The RelativeLayout cast sits outside the null checks, so a root of another type surfaces
      // as a ClassCastException, not through the missing-view path.
      return new ItemListviewAlarmDidBinding((RelativeLayout) rootView, devSetMirrorImage,
          itemAlarmDev, itemAlarmDevDid, itemAlarmDidLayout, itemAlarmMsg);
    }
    // For example, if item_alarm_msg is the only absent view, all four earlier checks pass, id
    // ends as R.id.item_alarm_msg, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
