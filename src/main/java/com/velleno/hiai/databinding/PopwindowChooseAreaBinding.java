/*
 * Binds the popwindow_choose_area layout, a LinearLayout root holding the TextViews china_area and
 * world_area. inflate creates the tree and delegates to bind; bind resolves both children in order
 * and builds the object only if both exist, otherwise it throws.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopwindowChooseAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chinaArea;

  @NonNull
  public final TextView worldArea;

  private PopwindowChooseAreaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chinaArea, @NonNull TextView worldArea) {
    this.rootView = rootView;
    this.chinaArea = chinaArea;
    this.worldArea = worldArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_choose_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowChooseAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out to the code
    // after it, skipping the constructor.
    missingId: {
      id = R.id.china_area;
      TextView chinaArea = ViewBindings.findChildViewById(rootView, id);
      if (chinaArea == null) {
        break missingId;
      }

      // Example: if china_area is found but world_area is not, id holds R.id.world_area at the
      // break, so the message names world_area.
      id = R.id.world_area;
      TextView worldArea = ViewBindings.findChildViewById(rootView, id);
      if (worldArea == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PopwindowChooseAreaBinding((LinearLayout) rootView, chinaArea, worldArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
