/*
 * Inflates or wraps the port_image_ircut layout and exposes three TextView children, plus the root
 * under the name llIrcutChange. bind casts the root first, then finds each TextView. It throws a
 * NullPointerException naming the first missing ID before any binding is built.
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

public final class PortImageIrcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root itself.
   */
  @NonNull
  public final LinearLayout llIrcutChange;

  @NonNull
  public final TextView tvIrcutColor;

  @NonNull
  public final TextView tvIrcutIntelli;

  @NonNull
  public final TextView tvIrcutNormal;

  private PortImageIrcutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIrcutChange, @NonNull TextView tvIrcutColor,
      @NonNull TextView tvIrcutIntelli, @NonNull TextView tvIrcutNormal) {
    this.rootView = rootView;
    this.llIrcutChange = llIrcutChange;
    this.tvIrcutColor = tvIrcutColor;
    this.tvIrcutIntelli = tvIrcutIntelli;
    this.tvIrcutNormal = tvIrcutNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortImageIrcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortImageIrcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below is the only attaching step, and it throws if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.port_image_ircut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortImageIrcutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root throws ClassCastException
      // even when all children exist. id is not yet set here, but no break can happen before the
      // first assignment below.
      LinearLayout llIrcutChange = (LinearLayout) rootView;

      id = R.id.tv_ircut_color;
      TextView tvIrcutColor = ViewBindings.findChildViewById(rootView, id);
      if (tvIrcutColor == null) {
        break missingId;
      }

      id = R.id.tv_ircut_intelli;
      TextView tvIrcutIntelli = ViewBindings.findChildViewById(rootView, id);
      if (tvIrcutIntelli == null) {
        break missingId;
      }

      id = R.id.tv_ircut_normal;
      TextView tvIrcutNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvIrcutNormal == null) {
        break missingId;
      }

      return new PortImageIrcutBinding((LinearLayout) rootView, llIrcutChange, tvIrcutColor,
          tvIrcutIntelli, tvIrcutNormal);
    }
    // Reached only through a break, with id holding the first ID not found; for example,
    // tv_ircut_intelli when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
