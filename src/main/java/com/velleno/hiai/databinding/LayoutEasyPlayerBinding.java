/*
 * Binds the player layout, a RelativeLayout holding a Monitor view, a progress bar, a code-rate
 * label and a refresh panel, to typed fields. inflate hands the new view to bind, which finds each
 * child by id in a fixed order. The binding is built only when all are present; otherwise a
 * NullPointerException names the first missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;

public final class LayoutEasyPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView easyPlayerCodeRate;

  /**
   * Monitor comes from com.welteren.gcd10000.core.device.custom and is bound like any other child;
   * its behaviour lives outside this class.
   */
  @NonNull
  public final Monitor easyPlayerMonitor;

  @NonNull
  public final ProgressBar easyPlayerProgressBar;

  @NonNull
  public final ImageView easyPlayerRefreshImage;

  @NonNull
  public final TextView easyPlayerRefreshTips;

  /**
   * Set to the root view itself in bind, not found by id, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout layoutEasyPlayer;

  @NonNull
  public final LinearLayout layoutEasyPlayerRefresh;

  private LayoutEasyPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView easyPlayerCodeRate, @NonNull Monitor easyPlayerMonitor,
      @NonNull ProgressBar easyPlayerProgressBar, @NonNull ImageView easyPlayerRefreshImage,
      @NonNull TextView easyPlayerRefreshTips, @NonNull RelativeLayout layoutEasyPlayer,
      @NonNull LinearLayout layoutEasyPlayerRefresh) {
    this.rootView = rootView;
    this.easyPlayerCodeRate = easyPlayerCodeRate;
    this.easyPlayerMonitor = easyPlayerMonitor;
    this.easyPlayerProgressBar = easyPlayerProgressBar;
    this.easyPlayerRefreshImage = easyPlayerRefreshImage;
    this.easyPlayerRefreshTips = easyPlayerRefreshTips;
    this.layoutEasyPlayer = layoutEasyPlayer;
    this.layoutEasyPlayerRefresh = layoutEasyPlayerRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEasyPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEasyPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value as the inflated view and still lets parent supply layout
    // params. parent must be non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_easy_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEasyPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of missingId leaves the failing id
    // for the error message.
    int id;
    missingId: {
      id = R.id.easy_player_code_rate;
      TextView easyPlayerCodeRate = ViewBindings.findChildViewById(rootView, id);
      if (easyPlayerCodeRate == null) {
        break missingId;
      }

      id = R.id.easy_player_monitor;
      Monitor easyPlayerMonitor = ViewBindings.findChildViewById(rootView, id);
      if (easyPlayerMonitor == null) {
        break missingId;
      }

      id = R.id.easy_player_progress_bar;
      ProgressBar easyPlayerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (easyPlayerProgressBar == null) {
        break missingId;
      }

      id = R.id.easy_player_refresh_image;
      ImageView easyPlayerRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (easyPlayerRefreshImage == null) {
        break missingId;
      }

      id = R.id.easy_player_refresh_tips;
      TextView easyPlayerRefreshTips = ViewBindings.findChildViewById(rootView, id);
      if (easyPlayerRefreshTips == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id. A non-RelativeLayout root throws
      // ClassCastException here, before layout_easy_player_refresh is ever searched.
      RelativeLayout layoutEasyPlayer = (RelativeLayout) rootView;

      id = R.id.layout_easy_player_refresh;
      LinearLayout layoutEasyPlayerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutEasyPlayerRefresh == null) {
        break missingId;
      }

      return new LayoutEasyPlayerBinding((RelativeLayout) rootView, easyPlayerCodeRate,
          easyPlayerMonitor, easyPlayerProgressBar, easyPlayerRefreshImage, easyPlayerRefreshTips,
          layoutEasyPlayer, layoutEasyPlayerRefresh);
    }
    // With easy_player_progress_bar missing, the two lookups before it succeed, id is
    // R.id.easy_player_progress_bar, and getResourceName yields
    // <package>:id/easy_player_progress_bar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
