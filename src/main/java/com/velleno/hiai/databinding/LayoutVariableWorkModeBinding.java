/*
 * Holds typed references to the views of the variable-work-mode layout so callers can reach them
 * without repeated lookups. Each instance is made by bind, either on a view tree the caller
 * already has or through the inflate overloads, which inflate R.layout.layout_variable_work_mode
 * and pass its root to bind. bind finds twenty-two descendant views by ID and uses the root itself
 * for variableWorkModeLayout. It then returns a binding whose fields are all set, or throws
 * NullPointerException naming the first ID it could not find. The root must be a LinearLayout,
 * because bind casts it to that type.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutVariableWorkModeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. variableWorkModeLayout points at this same
   * object, because bind casts the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView varInfraredBrightness;

  @NonNull
  public final RelativeLayout varInfraredBrightnessLayout;

  @NonNull
  public final SeekBar varInfraredBrightnessSeekBar;

  @NonNull
  public final TextView varWhiteBrightness;

  @NonNull
  public final RelativeLayout varWhiteBrightnessLayout;

  @NonNull
  public final SeekBar varWhiteBrightnessSeekBar;

  @NonNull
  public final LinearLayout varWhiteControlMethodLayout;

  @NonNull
  public final Spinner varWhiteControlMethodSpinner;

  @NonNull
  public final TextView varWhiteLightOffThreshold;

  @NonNull
  public final SeekBar varWhiteLightOffThresholdSeekBar;

  @NonNull
  public final TextView varWhiteLightOnThreshold;

  @NonNull
  public final SeekBar varWhiteLightOnThresholdSeekBar;

  @NonNull
  public final TextView varWhiteStartTime;

  @NonNull
  public final TextView varWhiteStopTime;

  @NonNull
  public final RelativeLayout varWhiteThresholdLightOffLayout;

  @NonNull
  public final RelativeLayout varWhiteThresholdLightOnLayout;

  @NonNull
  public final LinearLayout varWhiteThresholdModeLayout;

  @NonNull
  public final LinearLayout varWhiteTimeStartLayout;

  @NonNull
  public final LinearLayout varWhiteTimeStopLayout;

  /**
   * 白光定时模式
   */
  @NonNull
  public final LinearLayout varWhiteTimingModeLayout;

  /**
   * 可变工作模式
   */
  @NonNull
  public final TextView variableWorkMode;

  /**
   * Same object as rootView. bind takes it from the root instead of looking it up by ID, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout variableWorkModeLayout;

  @NonNull
  public final Spinner variableWorkModeSpinner;

  private LayoutVariableWorkModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView varInfraredBrightness, @NonNull RelativeLayout varInfraredBrightnessLayout,
      @NonNull SeekBar varInfraredBrightnessSeekBar, @NonNull TextView varWhiteBrightness,
      @NonNull RelativeLayout varWhiteBrightnessLayout, @NonNull SeekBar varWhiteBrightnessSeekBar,
      @NonNull LinearLayout varWhiteControlMethodLayout,
      @NonNull Spinner varWhiteControlMethodSpinner, @NonNull TextView varWhiteLightOffThreshold,
      @NonNull SeekBar varWhiteLightOffThresholdSeekBar, @NonNull TextView varWhiteLightOnThreshold,
      @NonNull SeekBar varWhiteLightOnThresholdSeekBar, @NonNull TextView varWhiteStartTime,
      @NonNull TextView varWhiteStopTime,
      @NonNull RelativeLayout varWhiteThresholdLightOffLayout,
      @NonNull RelativeLayout varWhiteThresholdLightOnLayout,
      @NonNull LinearLayout varWhiteThresholdModeLayout,
      @NonNull LinearLayout varWhiteTimeStartLayout,
      @NonNull LinearLayout varWhiteTimeStopLayout,
      @NonNull LinearLayout varWhiteTimingModeLayout, @NonNull TextView variableWorkMode,
      @NonNull LinearLayout variableWorkModeLayout, @NonNull Spinner variableWorkModeSpinner) {
    this.rootView = rootView;
    this.varInfraredBrightness = varInfraredBrightness;
    this.varInfraredBrightnessLayout = varInfraredBrightnessLayout;
    this.varInfraredBrightnessSeekBar = varInfraredBrightnessSeekBar;
    this.varWhiteBrightness = varWhiteBrightness;
    this.varWhiteBrightnessLayout = varWhiteBrightnessLayout;
    this.varWhiteBrightnessSeekBar = varWhiteBrightnessSeekBar;
    this.varWhiteControlMethodLayout = varWhiteControlMethodLayout;
    this.varWhiteControlMethodSpinner = varWhiteControlMethodSpinner;
    this.varWhiteLightOffThreshold = varWhiteLightOffThreshold;
    this.varWhiteLightOffThresholdSeekBar = varWhiteLightOffThresholdSeekBar;
    this.varWhiteLightOnThreshold = varWhiteLightOnThreshold;
    this.varWhiteLightOnThresholdSeekBar = varWhiteLightOnThresholdSeekBar;
    this.varWhiteStartTime = varWhiteStartTime;
    this.varWhiteStopTime = varWhiteStopTime;
    this.varWhiteThresholdLightOffLayout = varWhiteThresholdLightOffLayout;
    this.varWhiteThresholdLightOnLayout = varWhiteThresholdLightOnLayout;
    this.varWhiteThresholdModeLayout = varWhiteThresholdModeLayout;
    this.varWhiteTimeStartLayout = varWhiteTimeStartLayout;
    this.varWhiteTimeStopLayout = varWhiteTimeStopLayout;
    this.varWhiteTimingModeLayout = varWhiteTimingModeLayout;
    this.variableWorkMode = variableWorkMode;
    this.variableWorkModeLayout = variableWorkModeLayout;
    this.variableWorkModeSpinner = variableWorkModeSpinner;
  }

  /**
   * Returns LinearLayout instead of View, narrowing the ViewBinding return type, so callers can
   * use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters derived from a parent and
   * stays detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutVariableWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVariableWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asks to attach. In that mode
    // LayoutInflater returns the inflated layout's own root rather than the parent, and bind needs
    // that root. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.layout_variable_work_mode, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent makes this addView
    // call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only if every required view is present. Each step stores the ID in id
   * before its lookup, so when a lookup returns null the break leaves the block with id naming
   * exactly that view. Lookups run in the order shown and stop at the first gap. For example, if
   * var_white_brightness is absent, the three views before it are found, id holds
   * R.id.var_white_brightness, and no later lookup runs.
   */
  @NonNull
  public static LayoutVariableWorkModeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: break missingId jumps past its closing brace and skips the return. The label
    // and the later String local of the same name live in separate namespaces, so they do not
    // clash.
    missingId: {
      id = R.id.var_infrared_brightness;
      // findChildViewById searches rootView's descendants for this ID and returns null when none
      // matches. The result is assigned to the declared type, so a view of another class under
      // this ID fails with ClassCastException rather than yielding null.
      TextView varInfraredBrightness = ViewBindings.findChildViewById(rootView, id);
      if (varInfraredBrightness == null) {
        break missingId;
      }

      id = R.id.var_infrared_brightness_layout;
      RelativeLayout varInfraredBrightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (varInfraredBrightnessLayout == null) {
        break missingId;
      }

      id = R.id.var_infrared_brightness_seek_bar;
      SeekBar varInfraredBrightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (varInfraredBrightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.var_white_brightness;
      TextView varWhiteBrightness = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteBrightness == null) {
        break missingId;
      }

      id = R.id.var_white_brightness_layout;
      RelativeLayout varWhiteBrightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteBrightnessLayout == null) {
        break missingId;
      }

      id = R.id.var_white_brightness_seek_bar;
      SeekBar varWhiteBrightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteBrightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.var_white_control_method_layout;
      LinearLayout varWhiteControlMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteControlMethodLayout == null) {
        break missingId;
      }

      id = R.id.var_white_control_method_spinner;
      Spinner varWhiteControlMethodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteControlMethodSpinner == null) {
        break missingId;
      }

      id = R.id.var_white_light_off_threshold;
      TextView varWhiteLightOffThreshold = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteLightOffThreshold == null) {
        break missingId;
      }

      id = R.id.var_white_light_off_threshold_seek_bar;
      SeekBar varWhiteLightOffThresholdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteLightOffThresholdSeekBar == null) {
        break missingId;
      }

      id = R.id.var_white_light_on_threshold;
      TextView varWhiteLightOnThreshold = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteLightOnThreshold == null) {
        break missingId;
      }

      id = R.id.var_white_light_on_threshold_seek_bar;
      SeekBar varWhiteLightOnThresholdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteLightOnThresholdSeekBar == null) {
        break missingId;
      }

      id = R.id.var_white_start_time;
      TextView varWhiteStartTime = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteStartTime == null) {
        break missingId;
      }

      id = R.id.var_white_stop_time;
      TextView varWhiteStopTime = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteStopTime == null) {
        break missingId;
      }

      id = R.id.var_white_threshold_light_off_layout;
      RelativeLayout varWhiteThresholdLightOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteThresholdLightOffLayout == null) {
        break missingId;
      }

      id = R.id.var_white_threshold_light_on_layout;
      RelativeLayout varWhiteThresholdLightOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteThresholdLightOnLayout == null) {
        break missingId;
      }

      id = R.id.var_white_threshold_mode_layout;
      LinearLayout varWhiteThresholdModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteThresholdModeLayout == null) {
        break missingId;
      }

      id = R.id.var_white_time_start_layout;
      LinearLayout varWhiteTimeStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteTimeStartLayout == null) {
        break missingId;
      }

      id = R.id.var_white_time_stop_layout;
      LinearLayout varWhiteTimeStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteTimeStopLayout == null) {
        break missingId;
      }

      id = R.id.var_white_timing_mode_layout;
      LinearLayout varWhiteTimingModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (varWhiteTimingModeLayout == null) {
        break missingId;
      }

      id = R.id.variable_work_mode;
      TextView variableWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (variableWorkMode == null) {
        break missingId;
      }

      // No lookup and no null check here, since the root itself fills this field. The cast throws
      // ClassCastException for a root that is not a LinearLayout. id still holds
      // R.id.variable_work_mode at this point, which is harmless because the next step overwrites
      // it before any break.
      LinearLayout variableWorkModeLayout = (LinearLayout) rootView;

      id = R.id.variable_work_mode_spinner;
      Spinner variableWorkModeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (variableWorkModeSpinner == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned a view, so no constructor argument is
      // null. The first argument and variableWorkModeLayout are the same root object.
      return new LayoutVariableWorkModeBinding((LinearLayout) rootView, varInfraredBrightness,
          varInfraredBrightnessLayout, varInfraredBrightnessSeekBar, varWhiteBrightness,
          varWhiteBrightnessLayout, varWhiteBrightnessSeekBar, varWhiteControlMethodLayout,
          varWhiteControlMethodSpinner, varWhiteLightOffThreshold, varWhiteLightOffThresholdSeekBar,
          varWhiteLightOnThreshold, varWhiteLightOnThresholdSeekBar, varWhiteStartTime,
          varWhiteStopTime, varWhiteThresholdLightOffLayout, varWhiteThresholdLightOnLayout,
          varWhiteThresholdModeLayout, varWhiteTimeStartLayout, varWhiteTimeStopLayout,
          varWhiteTimingModeLayout, variableWorkMode, variableWorkModeLayout,
          variableWorkModeSpinner);
    }
    // Turns the numeric ID into its full resource name, such as
    // "com.velleno.hiai:id/var_white_stop_time", so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns on this path, so callers of bind and of both inflate overloads get either
    // a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
