/*
 * Gives typed access to the views of one component_segment_layout: a name label, a divider line
 * and a SegmentView. They sit under a RelativeLayout root that is also exposed as segmentLayout.
 * inflate creates and optionally attaches the tree, then bind resolves the children in the order
 * param_name, segment_layout_divide_line, segment_view. Any missing one ends binding with a
 * NullPointerException naming it, so a returned binding never holds a null field.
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
import com.velleno.hiai.view.component.SegmentView;

public final class ComponentSegmentLayoutBinding implements ViewBinding {
  /**
   * Same instance as segmentLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView paramName;

  @NonNull
  public final RelativeLayout segmentLayout;

  @NonNull
  public final View segmentLayoutDivideLine;

  @NonNull
  public final SegmentView segmentView;

  private ComponentSegmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView paramName, @NonNull RelativeLayout segmentLayout,
      @NonNull View segmentLayoutDivideLine, @NonNull SegmentView segmentView) {
    this.rootView = rootView;
    this.paramName = paramName;
    this.segmentLayout = segmentLayout;
    this.segmentLayoutDivideLine = segmentLayoutDivideLine;
    this.segmentView = segmentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSegmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSegmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_segment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSegmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.param_name;
      TextView paramName = ViewBindings.findChildViewById(rootView, id);
      if (paramName == null) {
        break missingId;
      }
      // segmentLayout comes from the root rather than from a lookup, so this cast needs the root
      // to be a RelativeLayout.
      RelativeLayout segmentLayout = (RelativeLayout) rootView;

      id = R.id.segment_layout_divide_line;
      View segmentLayoutDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (segmentLayoutDivideLine == null) {
        break missingId;
      }

      id = R.id.segment_view;
      // The lookup result is assigned as a SegmentView, so a view with this id of another type
      // fails with ClassCastException here, not with the missing-id error.
      SegmentView segmentView = ViewBindings.findChildViewById(rootView, id);
      if (segmentView == null) {
        break missingId;
      }

      return new ComponentSegmentLayoutBinding((RelativeLayout) rootView, paramName, segmentLayout,
          segmentLayoutDivideLine, segmentView);
    }
    // id holds whichever of the three ids was checked last before the break, which is the one that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
