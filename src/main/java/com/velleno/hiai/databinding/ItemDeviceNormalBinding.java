/*
 * Wraps one inflated item_device_normal layout and exposes twenty of its descendants as typed
 * public fields: eight ImageViews, three TextViews, seven LinearLayouts and two RelativeLayouts.
 * The two inflate overloads build the view tree and hand its root to bind. bind looks up every ID
 * once, in a fixed order, and calls the private constructor only when all twenty are found. A
 * layout that lacks any of these IDs fails at bind time with a NullPointerException that names the
 * first one missing.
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

public final class ItemDeviceNormalBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout. getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout deviceSet;

  @NonNull
  public final ImageView itemDevApIv;

  @NonNull
  public final ImageView itemDevIrcutIv;

  @NonNull
  public final ImageView itemDevResubIv;

  @NonNull
  public final ImageView itemDevShareIv;

  @NonNull
  public final LinearLayout itemDeviceDeleteLayout;

  @NonNull
  public final RelativeLayout itemDeviceLayout;

  @NonNull
  public final TextView itemDeviceName;

  @NonNull
  public final ImageView itemDevicePlay;

  @NonNull
  public final ImageView itemDeviceSnapshot;

  @NonNull
  public final TextView itemDeviceStatus;

  @NonNull
  public final ImageView itemDeviceSub;

  @NonNull
  public final LinearLayout itemDeviceSubLayout;

  @NonNull
  public final TextView itemDeviceSubTv;

  @NonNull
  public final ImageView iv4gcard;

  @NonNull
  public final LinearLayout llDevSets;

  @NonNull
  public final LinearLayout llPlayBack;

  @NonNull
  public final LinearLayout llRemotePicture;

  @NonNull
  public final LinearLayout rlDeviceSet;

  @NonNull
  public final RelativeLayout rlDeviceTitile;

  /**
   * Takes the root plus all twenty children in the order bind finds them. Because it is private
   * and reached only from bind, no field is ever null.
   */
  private ItemDeviceNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout deviceSet, @NonNull ImageView itemDevApIv,
      @NonNull ImageView itemDevIrcutIv, @NonNull ImageView itemDevResubIv,
      @NonNull ImageView itemDevShareIv, @NonNull LinearLayout itemDeviceDeleteLayout,
      @NonNull RelativeLayout itemDeviceLayout, @NonNull TextView itemDeviceName,
      @NonNull ImageView itemDevicePlay, @NonNull ImageView itemDeviceSnapshot,
      @NonNull TextView itemDeviceStatus, @NonNull ImageView itemDeviceSub,
      @NonNull LinearLayout itemDeviceSubLayout, @NonNull TextView itemDeviceSubTv,
      @NonNull ImageView iv4gcard, @NonNull LinearLayout llDevSets,
      @NonNull LinearLayout llPlayBack, @NonNull LinearLayout llRemotePicture,
      @NonNull LinearLayout rlDeviceSet, @NonNull RelativeLayout rlDeviceTitile) {
    this.rootView = rootView;
    this.deviceSet = deviceSet;
    this.itemDevApIv = itemDevApIv;
    this.itemDevIrcutIv = itemDevIrcutIv;
    this.itemDevResubIv = itemDevResubIv;
    this.itemDevShareIv = itemDevShareIv;
    this.itemDeviceDeleteLayout = itemDeviceDeleteLayout;
    this.itemDeviceLayout = itemDeviceLayout;
    this.itemDeviceName = itemDeviceName;
    this.itemDevicePlay = itemDevicePlay;
    this.itemDeviceSnapshot = itemDeviceSnapshot;
    this.itemDeviceStatus = itemDeviceStatus;
    this.itemDeviceSub = itemDeviceSub;
    this.itemDeviceSubLayout = itemDeviceSubLayout;
    this.itemDeviceSubTv = itemDeviceSubTv;
    this.iv4gcard = iv4gcard;
    this.llDevSets = llDevSets;
    this.llPlayBack = llPlayBack;
    this.llRemotePicture = llRemotePicture;
    this.rlDeviceSet = rlDeviceSet;
    this.rlDeviceTitile = rlDeviceTitile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while attach stays false. The branch below attaches by hand, so
    // passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_device_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceNormalBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id before its lookup so that a null result breaks out carrying the ID that
    // failed. For example, if item_device_name is absent, the first seven lookups succeed and the
    // eighth breaks, so the message names item_device_name.
    missingId: {
      id = R.id.device_set;
      LinearLayout deviceSet = ViewBindings.findChildViewById(rootView, id);
      if (deviceSet == null) {
        break missingId;
      }

      id = R.id.item_dev_ap_iv;
      ImageView itemDevApIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDevApIv == null) {
        break missingId;
      }

      id = R.id.item_dev_ircut_iv;
      ImageView itemDevIrcutIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDevIrcutIv == null) {
        break missingId;
      }

      id = R.id.item_dev_resub_iv;
      ImageView itemDevResubIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDevResubIv == null) {
        break missingId;
      }

      id = R.id.item_dev_share_iv;
      ImageView itemDevShareIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDevShareIv == null) {
        break missingId;
      }

      id = R.id.item_device_delete_layout;
      LinearLayout itemDeviceDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceDeleteLayout == null) {
        break missingId;
      }

      id = R.id.item_device_layout;
      // ViewBindings searches the root's children and their subtrees, so this ID must sit below
      // the root, not on the root itself.
      RelativeLayout itemDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceLayout == null) {
        break missingId;
      }

      id = R.id.item_device_name;
      TextView itemDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceName == null) {
        break missingId;
      }

      id = R.id.item_device_play;
      ImageView itemDevicePlay = ViewBindings.findChildViewById(rootView, id);
      if (itemDevicePlay == null) {
        break missingId;
      }

      id = R.id.item_device_snapshot;
      ImageView itemDeviceSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceSnapshot == null) {
        break missingId;
      }

      id = R.id.item_device_status;
      TextView itemDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceStatus == null) {
        break missingId;
      }

      id = R.id.item_device_sub;
      // item_device_sub, item_device_sub_layout and item_device_sub_tv are three separate IDs,
      // each checked on its own, so a layout that has only some of them still fails.
      ImageView itemDeviceSub = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceSub == null) {
        break missingId;
      }

      id = R.id.item_device_sub_layout;
      LinearLayout itemDeviceSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceSubLayout == null) {
        break missingId;
      }

      id = R.id.item_device_sub_tv;
      TextView itemDeviceSubTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceSubTv == null) {
        break missingId;
      }

      // Lookups continue in declaration order, and no later ID is searched once an earlier one is
      // missing. A layout missing both iv_4gcard and ll_dev_sets therefore reports only iv_4gcard.
      id = R.id.iv_4gcard;
      ImageView iv4gcard = ViewBindings.findChildViewById(rootView, id);
      if (iv4gcard == null) {
        break missingId;
      }

      id = R.id.ll_dev_sets;
      LinearLayout llDevSets = ViewBindings.findChildViewById(rootView, id);
      if (llDevSets == null) {
        break missingId;
      }

      id = R.id.ll_playBack;
      LinearLayout llPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (llPlayBack == null) {
        break missingId;
      }

      id = R.id.ll_remote_picture;
      LinearLayout llRemotePicture = ViewBindings.findChildViewById(rootView, id);
      if (llRemotePicture == null) {
        break missingId;
      }

      // rl_device_set is fetched as a LinearLayout, so the layout must declare it with that class
      // or the implicit cast on assignment throws ClassCastException.
      id = R.id.rl_device_set;
      LinearLayout rlDeviceSet = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceSet == null) {
        break missingId;
      }

      id = R.id.rl_device_titile;
      RelativeLayout rlDeviceTitile = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceTitile == null) {
        break missingId;
      }

      // rootView is cast only here, after all twenty lookups, so a missing child is reported
      // before a wrong root type would surface as ClassCastException.
      return new ItemDeviceNormalBinding((RelativeLayout) rootView, deviceSet, itemDevApIv,
          itemDevIrcutIv, itemDevResubIv, itemDevShareIv, itemDeviceDeleteLayout, itemDeviceLayout,
          itemDeviceName, itemDevicePlay, itemDeviceSnapshot, itemDeviceStatus, itemDeviceSub,
          itemDeviceSubLayout, itemDeviceSubTv, iv4gcard, llDevSets, llPlayBack, llRemotePicture,
          rlDeviceSet, rlDeviceTitile);
    }
    // getResourceName turns the integer held in id into its full resource name, with package, type
    // and entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
