/*
 * Binds item_obs_device, whose root is a RelativeLayout, to a CheckBox, a title layout and three
 * text views found inside it. Views come either from inflate, which builds the tree and passes it
 * on, or straight from bind for a tree that is already inflated. In both cases bind resolves the
 * five ids in order and throws for the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemObsDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvDevDid;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvObsStatus;

  private ItemObsDeviceBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout layoutTitle, @NonNull TextView tvDevDid, @NonNull TextView tvDevName,
      @NonNull TextView tvObsStatus) {
    // The root and all five children are stored once; the binding never queries the tree again.
    this.rootView = rootView;
    this.cb = cb;
    this.layoutTitle = layoutTitle;
    this.tvDevDid = tvDevDid;
    this.tvDevName = tvDevName;
    this.tvObsStatus = tvObsStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit that
    // parent.
    View root = inflater.inflate(R.layout.item_obs_device, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObsDeviceBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Leaving this block early means a lookup returned null, and id then holds that lookup's id.
    missingId: {
      // Order matters only for the error: with cb and tv_obs_status both missing, the message
      // names cb.
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_dev_did;
      TextView tvDevDid = ViewBindings.findChildViewById(rootView, id);
      if (tvDevDid == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_obs_status;
      TextView tvObsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvObsStatus == null) {
        break missingId;
      }

      // Reached only if every one of the five lookups returned a view.
      return new ItemObsDeviceBinding((RelativeLayout) rootView, cb, layoutTitle, tvDevDid,
          tvDevName, tvObsStatus);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
