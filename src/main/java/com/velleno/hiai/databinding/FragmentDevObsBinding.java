/*
 * Binds the three views of the fragment_dev_obs layout, a Button, a LinearLayout and a Switch, to
 * final fields under a LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind looks the views up in declaration order and either returns a binding with all of them set
 * or throws, naming the first id not found.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentDevObsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button obsBuy;

  @NonNull
  public final LinearLayout quickOpenLayout;

  @NonNull
  public final Switch quickOpenSb;

  private FragmentDevObsBinding(@NonNull LinearLayout rootView, @NonNull Button obsBuy,
      @NonNull LinearLayout quickOpenLayout, @NonNull Switch quickOpenSb) {
    this.rootView = rootView;
    this.obsBuy = obsBuy;
    this.quickOpenLayout = quickOpenLayout;
    this.quickOpenSb = quickOpenSb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevObsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevObsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root itself; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_dev_obs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevObsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run obs_buy, then quick_open_layout, then quick_open_sb; id keeps the last one
    // tried, which is the id reported when the break exits the block.
    missingId: {
      id = R.id.obs_buy;
      Button obsBuy = ViewBindings.findChildViewById(rootView, id);
      if (obsBuy == null) {
        break missingId;
      }

      id = R.id.quick_open_layout;
      LinearLayout quickOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickOpenLayout == null) {
        break missingId;
      }

      id = R.id.quick_open_sb;
      Switch quickOpenSb = ViewBindings.findChildViewById(rootView, id);
      if (quickOpenSb == null) {
        break missingId;
      }

      return new FragmentDevObsBinding((LinearLayout) rootView, obsBuy, quickOpenLayout,
          quickOpenSb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
