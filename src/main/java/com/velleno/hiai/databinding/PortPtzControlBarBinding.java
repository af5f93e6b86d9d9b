/*
 * Holds typed references to the views of the port_ptz_control_bar layout, so callers can reach
 * them without repeated lookups. A binding comes from inflate, which builds the layout and hands
 * its root to bind, or from bind called on a root that already exists. bind resolves each child id
 * in a fixed order and builds the instance only when every id is found. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout and
 * also serves as the ptzControlBar field, so every final field of a returned binding is non-null.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PortPtzControlBarBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is also exposed publicly as ptzControlBar.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * There are five containers, each sharing a name suffix with one of the five CheckBoxes below.
   * Only auto, cruise and watch also have a TextView field; focus and zoom do not.
   */
  @NonNull
  public final LinearLayout livePtzAutoLayout;

  @NonNull
  public final LinearLayout livePtzCruiseLayout;

  @NonNull
  public final LinearLayout livePtzFoucusLayout;

  @NonNull
  public final LinearLayout livePtzWatchLayout;

  @NonNull
  public final LinearLayout livePtzZoomLayout;

  @NonNull
  public final CheckBox ptzAuto;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot always
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout ptzControlBar;

  @NonNull
  public final CheckBox ptzCruise;

  @NonNull
  public final CheckBox ptzFocus;

  @NonNull
  public final CheckBox ptzWatch;

  @NonNull
  public final CheckBox ptzZoom;

  @NonNull
  public final TextView tvPtzAuto;

  @NonNull
  public final TextView tvPtzCruise;

  @NonNull
  public final TextView tvPtzWatch;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself does no checks.
   */
  private PortPtzControlBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout livePtzAutoLayout, @NonNull LinearLayout livePtzCruiseLayout,
      @NonNull LinearLayout livePtzFoucusLayout, @NonNull LinearLayout livePtzWatchLayout,
      @NonNull LinearLayout livePtzZoomLayout, @NonNull CheckBox ptzAuto,
      @NonNull LinearLayout ptzControlBar, @NonNull CheckBox ptzCruise,
      @NonNull CheckBox ptzFocus, @NonNull CheckBox ptzWatch, @NonNull CheckBox ptzZoom,
      @NonNull TextView tvPtzAuto, @NonNull TextView tvPtzCruise, @NonNull TextView tvPtzWatch) {
    this.rootView = rootView;
    this.livePtzAutoLayout = livePtzAutoLayout;
    this.livePtzCruiseLayout = livePtzCruiseLayout;
    this.livePtzFoucusLayout = livePtzFoucusLayout;
    this.livePtzWatchLayout = livePtzWatchLayout;
    this.livePtzZoomLayout = livePtzZoomLayout;
    this.ptzAuto = ptzAuto;
    this.ptzControlBar = ptzControlBar;
    this.ptzCruise = ptzCruise;
    this.ptzFocus = ptzFocus;
    this.ptzWatch = ptzWatch;
    this.ptzZoom = ptzZoom;
    this.tvPtzAuto = tvPtzAuto;
    this.tvPtzCruise = tvPtzCruise;
    this.tvPtzWatch = tvPtzWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static PortPtzControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortPtzControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. That way LayoutInflater returns the
    // layout's own root rather than the parent, while the parent, if given, still supplies the
    // root's layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.port_ptz_control_bar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortPtzControlBarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A break from this labelled block skips the return and lands on the throw below, with id
    // still holding the id whose lookup just failed.
    missingId: {
      id = R.id.live_ptz_auto_layout;
      LinearLayout livePtzAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (livePtzAutoLayout == null) {
        break missingId;
      }

      id = R.id.live_ptz_cruise_layout;
      LinearLayout livePtzCruiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (livePtzCruiseLayout == null) {
        break missingId;
      }

      id = R.id.live_ptz_foucus_layout;
      LinearLayout livePtzFoucusLayout = ViewBindings.findChildViewById(rootView, id);
      if (livePtzFoucusLayout == null) {
        break missingId;
      }

      id = R.id.live_ptz_watch_layout;
      LinearLayout livePtzWatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (livePtzWatchLayout == null) {
        break missingId;
      }

      id = R.id.live_ptz_zoom_layout;
      LinearLayout livePtzZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (livePtzZoomLayout == null) {
        break missingId;
      }

      id = R.id.ptz_auto;
      CheckBox ptzAuto = ViewBindings.findChildViewById(rootView, id);
      if (ptzAuto == null) {
        break missingId;
      }

      // The root itself is used here, so this step cannot report a missing view. The cast throws
      // ClassCastException if the root is not a LinearLayout, but it runs only after the six
      // earlier lookups succeed, so a missing view among those is reported first.
      LinearLayout ptzControlBar = (LinearLayout) rootView;

      id = R.id.ptz_cruise;
      CheckBox ptzCruise = ViewBindings.findChildViewById(rootView, id);
      if (ptzCruise == null) {
        break missingId;
      }

      id = R.id.ptz_focus;
      CheckBox ptzFocus = ViewBindings.findChildViewById(rootView, id);
      if (ptzFocus == null) {
        break missingId;
      }

      id = R.id.ptz_watch;
      CheckBox ptzWatch = ViewBindings.findChildViewById(rootView, id);
      if (ptzWatch == null) {
        break missingId;
      }

      id = R.id.ptz_zoom;
      CheckBox ptzZoom = ViewBindings.findChildViewById(rootView, id);
      if (ptzZoom == null) {
        break missingId;
      }

      id = R.id.tv_ptz_auto;
      TextView tvPtzAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvPtzAuto == null) {
        break missingId;
      }

      id = R.id.tv_ptz_cruise;
      TextView tvPtzCruise = ViewBindings.findChildViewById(rootView, id);
      if (tvPtzCruise == null) {
        break missingId;
      }

      id = R.id.tv_ptz_watch;
      TextView tvPtzWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvPtzWatch == null) {
        break missingId;
      }

      // Reached only after all thirteen child lookups succeed, so every argument is non-null.
      return new PortPtzControlBarBinding((LinearLayout) rootView, livePtzAutoLayout,
          livePtzCruiseLayout, livePtzFoucusLayout, livePtzWatchLayout, livePtzZoomLayout, ptzAuto,
          ptzControlBar, ptzCruise, ptzFocus, ptzWatch, ptzZoom, tvPtzAuto, tvPtzCruise, tvPtzWatch);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, if ptz_cruise is the first lookup to fail, the message ends with that resource name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
