/*
 * Binds the popup_wifi_tips layout, whose root is a RelativeLayout, and exposes its one TextView
 * through a final field; both inflate overloads funnel into bind, so a tree obtained either way is
 * checked the same way.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopupWifiTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView wifiTipsKnownBtn;

  private PopupWifiTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView wifiTipsKnownBtn) {
    this.rootView = rootView;
    this.wifiTipsKnownBtn = wifiTipsKnownBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWifiTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWifiTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created detached; the parent, if given, only supplies layout params, and
    // attachment happens in the next step.
    View root = inflater.inflate(R.layout.popup_wifi_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWifiTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before the lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.wifi_tips_known_btn;
      TextView wifiTipsKnownBtn = ViewBindings.findChildViewById(rootView, id);
      if (wifiTipsKnownBtn == null) {
        break missingId;
      }

      return new PopupWifiTipsBinding((RelativeLayout) rootView, wifiTipsKnownBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; the
    // method throws rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
