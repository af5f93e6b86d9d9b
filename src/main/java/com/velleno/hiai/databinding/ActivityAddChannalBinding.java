/*
 * Binds the add channel screen, whose single required child is the XListView lv_cha_manager under
 * a LinearLayout root. inflate creates the tree and hands it to bind, which fails with a
 * NullPointerException naming lv_cha_manager when that list is absent.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.widget.XListView;

public final class ActivityAddChannalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView lvChaManager;

  private ActivityAddChannalBinding(@NonNull LinearLayout rootView,
      @NonNull XListView lvChaManager) {
    this.rootView = rootView;
    this.lvChaManager = lvChaManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddChannalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddChannalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes null and false, so the tree is never attached; a caller
    // passing true must also supply a parent, or addView below dereferences null.
    View root = inflater.inflate(R.layout.activity_add_channal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddChannalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lv_cha_manager;
      // If a view other than an XListView carries this id, the assignment throws
      // ClassCastException before the null check runs.
      XListView lvChaManager = ViewBindings.findChildViewById(rootView, id);
      if (lvChaManager == null) {
        break missingId;
      }

      // The root cast still requires a LinearLayout even after the list is found.
      return new ActivityAddChannalBinding((LinearLayout) rootView, lvChaManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
