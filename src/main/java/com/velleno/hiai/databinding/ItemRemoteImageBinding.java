/*
 * Binds the item_remote_image layout, whose only looked-up child is the text view tvImageTime.
 * inflate creates the tree from the layout and forwards the root to bind. bind casts that root to
 * RelativeLayout and throws a NullPointerException naming the id if the child is missing.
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

public final class ItemRemoteImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvImageTime;

  private ItemRemoteImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvImageTime) {
    this.rootView = rootView;
    this.tvImageTime = tvImageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches afterwards only when asked, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static ItemRemoteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remote_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, naming its id.
    int id;
    // With a single lookup, a break here always reports R.id.tv_imageTime.
    missingId: {
      id = R.id.tv_imageTime;
      TextView tvImageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTime == null) {
        break missingId;
      }

      return new ItemRemoteImageBinding((RelativeLayout) rootView, tvImageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
