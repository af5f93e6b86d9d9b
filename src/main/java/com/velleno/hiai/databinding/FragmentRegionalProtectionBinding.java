/*
 * Holds typed references to the views of the regional protection layout. The root is a
 * RelativeLayout; under it sit a save button, an image, switch and spinner views for face, human
 * and motion detection, two grid views and two ArrowView entries, a scroll view, and a group of
 * trigger switches. Both inflate overloads end in bind, which looks up each required child by id
 * in a fixed order. Only when every lookup succeeds does bind pass them all to the private
 * constructor. A caller therefore gets either a binding with every field non-null or a
 * NullPointerException naming the first absent id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.GridViewForScrollView;
import com.velleno.hiai.view.StickyNestedScrollView;
import com.velleno.hiai.view.component.ArrowView;
import com.velleno.hiai.view.component.SpinnerView;
import com.velleno.hiai.view.component.SwitchView;

/**
 * Every field is final and set once, so the set of views a binding refers to cannot change after
 * bind returns; generic ViewBinding callers reach the layout only through getRoot.
 */
public final class FragmentRegionalProtectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final SwitchView faceDetectionSwitch;

  @NonNull
  public final LinearLayout humanDetectionLayout;

  @NonNull
  public final SpinnerView humanDetectionSensitive;

  @NonNull
  public final SwitchView humanDetectionSwitch;

  @NonNull
  public final LinearLayout motionDetectionLayout;

  @NonNull
  public final SpinnerView motionDetectionSensitive;

  @NonNull
  public final SwitchView motionDetectionSwitch;

  @NonNull
  public final ArrowView protectionRegionalLayout;

  @NonNull
  public final GridViewForScrollView protectionTimeGvValue;

  @NonNull
  public final GridView protectionTimeGvWeek;

  @NonNull
  public final ArrowView protectionTimeLayout;

  @NonNull
  public final SpinnerView protectionTimeSpinnerView;

  @NonNull
  public final StickyNestedScrollView regionalProtectionLayout;

  @NonNull
  public final SwitchView triggerAlarmOut;

  @NonNull
  public final SwitchView triggerBeepAlert;

  @NonNull
  public final SwitchView triggerEmail;

  @NonNull
  public final SwitchView triggerFtp;

  @NonNull
  public final SwitchView triggerFullscreen;

  @NonNull
  public final LinearLayout triggerLayout;

  @NonNull
  public final SwitchView triggerPtz;

  @NonNull
  public final SwitchView triggerPush;

  @NonNull
  public final SwitchView triggerRecord;

  @NonNull
  public final SwitchView triggerSnap;

  /**
   * Private, so bind is the only way an instance is made, and bind calls it only after every
   * argument has passed its null check; the constructor itself copies references without checking
   * them.
   */
  private FragmentRegionalProtectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSave, @NonNull ImageView defaultImage,
      @NonNull SwitchView faceDetectionSwitch, @NonNull LinearLayout humanDetectionLayout,
      @NonNull SpinnerView humanDetectionSensitive, @NonNull SwitchView humanDetectionSwitch,
      @NonNull LinearLayout motionDetectionLayout, @NonNull SpinnerView motionDetectionSensitive,
      @NonNull SwitchView motionDetectionSwitch, @NonNull ArrowView protectionRegionalLayout,
      @NonNull GridViewForScrollView protectionTimeGvValue, @NonNull GridView protectionTimeGvWeek,
      @NonNull ArrowView protectionTimeLayout, @NonNull SpinnerView protectionTimeSpinnerView,
      @NonNull StickyNestedScrollView regionalProtectionLayout,
      @NonNull SwitchView triggerAlarmOut, @NonNull SwitchView triggerBeepAlert,
      @NonNull SwitchView triggerEmail, @NonNull SwitchView triggerFtp,
      @NonNull SwitchView triggerFullscreen, @NonNull LinearLayout triggerLayout,
      @NonNull SwitchView triggerPtz, @NonNull SwitchView triggerPush,
      @NonNull SwitchView triggerRecord, @NonNull SwitchView triggerSnap) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.defaultImage = defaultImage;
    this.faceDetectionSwitch = faceDetectionSwitch;
    this.humanDetectionLayout = humanDetectionLayout;
    this.humanDetectionSensitive = humanDetectionSensitive;
    this.humanDetectionSwitch = humanDetectionSwitch;
    this.motionDetectionLayout = motionDetectionLayout;
    this.motionDetectionSensitive = motionDetectionSensitive;
    this.motionDetectionSwitch = motionDetectionSwitch;
    this.protectionRegionalLayout = protectionRegionalLayout;
    this.protectionTimeGvValue = protectionTimeGvValue;
    this.protectionTimeGvWeek = protectionTimeGvWeek;
    this.protectionTimeLayout = protectionTimeLayout;
    this.protectionTimeSpinnerView = protectionTimeSpinnerView;
    this.regionalProtectionLayout = regionalProtectionLayout;
    this.triggerAlarmOut = triggerAlarmOut;
    this.triggerBeepAlert = triggerBeepAlert;
    this.triggerEmail = triggerEmail;
    this.triggerFtp = triggerFtp;
    this.triggerFullscreen = triggerFullscreen;
    this.triggerLayout = triggerLayout;
    this.triggerPtz = triggerPtz;
    this.triggerPush = triggerPush;
    this.triggerRecord = triggerRecord;
    this.triggerSnap = triggerSnap;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Without a parent, the inflater has none to build
   * LayoutParams from, so the root's own layout attributes from the XML are not applied until the
   * view is added somewhere.
   */
  @NonNull
  public static FragmentRegionalProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it, then binds. Any failure in bind surfaces here
   * as the same NullPointerException.
   */
  @NonNull
  public static FragmentRegionalProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent supply LayoutParams for the root's layout
    // attributes while the inflater still returns the layout's own root. With true, the inflater
    // would return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_regional_protection, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing, the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one inflated by a fragment
   * itself. The view must be a RelativeLayout whose descendants carry all twenty-five required
   * ids; the search covers children, not the root's own id.
   */
  @NonNull
  public static FragmentRegionalProtectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block has only two exits: the return at its end when every view is found, or a
    // break to the error path after it. Code placed after the block therefore runs only on
    // failure.
    missingId: {
      // id is set before each lookup, so at any break it holds exactly the id that was not found.
      // For example, if btn_save is found but default_image is not, the break at the second check
      // leaves id equal to R.id.default_image, and that is what gets reported.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.default_image;
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.face_detection_switch;
      SwitchView faceDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.human_detection_layout;
      LinearLayout humanDetectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (humanDetectionLayout == null) {
        break missingId;
      }

      id = R.id.human_detection_sensitive;
      SpinnerView humanDetectionSensitive = ViewBindings.findChildViewById(rootView, id);
      if (humanDetectionSensitive == null) {
        break missingId;
      }

      id = R.id.human_detection_switch;
      SwitchView humanDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (humanDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.motion_detection_layout;
      LinearLayout motionDetectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectionLayout == null) {
        break missingId;
      }

      id = R.id.motion_detection_sensitive;
      SpinnerView motionDetectionSensitive = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectionSensitive == null) {
        break missingId;
      }

      id = R.id.motion_detection_switch;
      SwitchView motionDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.protection_regional_layout;
      ArrowView protectionRegionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (protectionRegionalLayout == null) {
        break missingId;
      }

      id = R.id.protection_time_gv_value;
      // The declared type must match the view the layout places under this id, because
      // findChildViewById returns it through an unchecked generic cast; a mismatch shows up as a
      // ClassCastException on this assignment.
      GridViewForScrollView protectionTimeGvValue = ViewBindings.findChildViewById(rootView, id);
      if (protectionTimeGvValue == null) {
        break missingId;
      }

      id = R.id.protection_time_gv_week;
      GridView protectionTimeGvWeek = ViewBindings.findChildViewById(rootView, id);
      if (protectionTimeGvWeek == null) {
        break missingId;
      }

      id = R.id.protection_time_layout;
      ArrowView protectionTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (protectionTimeLayout == null) {
        break missingId;
      }

      id = R.id.protection_time_spinner_view;
      SpinnerView protectionTimeSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (protectionTimeSpinnerView == null) {
        break missingId;
      }

      // Looked up by id like the rest, so this scroll view must be a descendant of the root, not
      // the root itself.
      id = R.id.regional_protection_layout;
      StickyNestedScrollView regionalProtectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionalProtectionLayout == null) {
        break missingId;
      }

      id = R.id.trigger_alarm_out;
      SwitchView triggerAlarmOut = ViewBindings.findChildViewById(rootView, id);
      if (triggerAlarmOut == null) {
        break missingId;
      }

      id = R.id.trigger_beep_alert;
      SwitchView triggerBeepAlert = ViewBindings.findChildViewById(rootView, id);
      if (triggerBeepAlert == null) {
        break missingId;
      }

      id = R.id.trigger_email;
      SwitchView triggerEmail = ViewBindings.findChildViewById(rootView, id);
      if (triggerEmail == null) {
        break missingId;
      }

      id = R.id.trigger_ftp;
      SwitchView triggerFtp = ViewBindings.findChildViewById(rootView, id);
      if (triggerFtp == null) {
        break missingId;
      }

      id = R.id.trigger_fullscreen;
      SwitchView triggerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (triggerFullscreen == null) {
        break missingId;
      }

      id = R.id.trigger_layout;
      LinearLayout triggerLayout = ViewBindings.findChildViewById(rootView, id);
      if (triggerLayout == null) {
        break missingId;
      }

      id = R.id.trigger_ptz;
      SwitchView triggerPtz = ViewBindings.findChildViewById(rootView, id);
      if (triggerPtz == null) {
        break missingId;
      }

      id = R.id.trigger_push;
      SwitchView triggerPush = ViewBindings.findChildViewById(rootView, id);
      if (triggerPush == null) {
        break missingId;
      }

      id = R.id.trigger_record;
      SwitchView triggerRecord = ViewBindings.findChildViewById(rootView, id);
      if (triggerRecord == null) {
        break missingId;
      }

      id = R.id.trigger_snap;
      SwitchView triggerSnap = ViewBindings.findChildViewById(rootView, id);
      if (triggerSnap == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. The cast comes last, so a
      // root that is not a RelativeLayout throws ClassCastException only after every child was
      // found.
      return new FragmentRegionalProtectionBinding((RelativeLayout) rootView, btnSave, defaultImage,
          faceDetectionSwitch, humanDetectionLayout, humanDetectionSensitive,
          humanDetectionSwitch, motionDetectionLayout, motionDetectionSensitive, motionDetectionSwitch,
          protectionRegionalLayout, protectionTimeGvValue, protectionTimeGvWeek, protectionTimeLayout,
          protectionTimeSpinnerView, regionalProtectionLayout, triggerAlarmOut, triggerBeepAlert,
          triggerEmail, triggerFtp, triggerFullscreen, triggerLayout, triggerPtz, triggerPush,
          triggerRecord, triggerSnap);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, such as
    // package:id/trigger_snap when the last lookup failed. Only the first missing id in lookup
    // order is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null, so
    // callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
