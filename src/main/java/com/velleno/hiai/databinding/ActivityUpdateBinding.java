/*
 * Binds the activity_update layout, rooted in a LinearLayout, to typed fields for a ListView, a
 * LinearLayout and a view wrapped in its own MToolbarLayoutBinding. bind finds the three views by
 * id in order and throws a NullPointerException naming the first missing one. For update_toolbar,
 * it hands the found view to MToolbarLayoutBinding.bind before building this binding.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView actiUpdateLv;

  @NonNull
  public final LinearLayout devUpdateMore;

  /**
   * Holds a nested binding built from the update_toolbar view rather than the view itself.
   */
  @NonNull
  public final MToolbarLayoutBinding updateToolbar;

  private ActivityUpdateBinding(@NonNull LinearLayout rootView, @NonNull ListView actiUpdateLv,
      @NonNull LinearLayout devUpdateMore, @NonNull MToolbarLayoutBinding updateToolbar) {
    this.rootView = rootView;
    this.actiUpdateLv = actiUpdateLv;
    this.devUpdateMore = devUpdateMore;
    this.updateToolbar = updateToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.acti_update_lv;
      ListView actiUpdateLv = ViewBindings.findChildViewById(rootView, id);
      if (actiUpdateLv == null) {
        break missingId;
      }

      id = R.id.dev_update_more;
      LinearLayout devUpdateMore = ViewBindings.findChildViewById(rootView, id);
      if (devUpdateMore == null) {
        break missingId;
      }

      id = R.id.update_toolbar;
      // Looked up as a plain View because it is only used as the root passed to the nested bind.
      View updateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (updateToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a non-null root;
      // anything it throws is not caught here and leaves this bind.
      MToolbarLayoutBinding binding_updateToolbar = MToolbarLayoutBinding.bind(updateToolbar);

      return new ActivityUpdateBinding((LinearLayout) rootView, actiUpdateLv, devUpdateMore,
          binding_updateToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
