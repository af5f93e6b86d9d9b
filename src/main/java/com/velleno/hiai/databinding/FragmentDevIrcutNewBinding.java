/*
 * Holds direct, typed references to the views of the fragment_dev_ircut_new layout, so callers
 * reach them as fields instead of repeating id lookups. Instances come only from bind, which both
 * inflate methods call after creating the view tree. bind looks up each required id under the root
 * in a fixed order and passes the results to the private constructor. The first id that finds no
 * view aborts the whole binding with a NullPointerException naming that id, so a returned object
 * has every field set. All fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentDevIrcutNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragDevEmailApply;

  @NonNull
  public final LinearLayout fragDevIrcutTime;

  @NonNull
  public final TextView fragDevIrcutTimeEnd;

  @NonNull
  public final TextView fragDevIrcutTimeStart;

  @NonNull
  public final LinearLayout ircutImageModeLayout;

  @NonNull
  public final Spinner ircutImageModel;

  @NonNull
  public final LinearLayout ircutIntelliDelayLayout;

  @NonNull
  public final TextView ircutIntelliDelayTimeText;

  @NonNull
  public final EditText ircutIntelliEt;

  @NonNull
  public final LinearLayout ircutIntelliLayout;

  @NonNull
  public final LinearLayout ircutIntelliSensitiveLayout;

  @NonNull
  public final Spinner ircutIntelliSharp;

  @NonNull
  public final LinearLayout ircutLedLayout;

  @NonNull
  public final Spinner ircutMode;

  @NonNull
  public final Spinner ircutNightMode;

  @NonNull
  public final LinearLayout ircutNormalLayout;

  @NonNull
  public final Spinner ircutNormalOldMode;

  @NonNull
  public final LinearLayout ircutNormalSbLayout;

  @NonNull
  public final SeekBar ircutNormalSharpSb;

  @NonNull
  public final TextView ircutNormalSharpTv;

  @NonNull
  public final SeekBar ircutNormalSwitchSb;

  @NonNull
  public final TextView ircutNormalSwitchTv;

  @NonNull
  public final LinearLayout ircutReverseLayout;

  @NonNull
  public final RelativeLayout ircutSensitiveLayout;

  @NonNull
  public final RelativeLayout ircutSwitchTimeLayout;

  @NonNull
  public final RelativeLayout ircutThresholdLayout;

  @NonNull
  public final SeekBar ircutThresholdSeekBar;

  @NonNull
  public final TextView ircutThresholdValue;

  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final RelativeLayout rlIrcutIntelliSharp;

  @NonNull
  public final RelativeLayout rlIrcutNightMode;

  @NonNull
  public final RelativeLayout rlIrcutNormalMode;

  @NonNull
  public final RelativeLayout rlIrcutNormalOldMode;

  /**
   * Typed as the framework android.widget.Switch, so the layout's view with this id must be that
   * class or a subclass, or its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Switch sbIrcutLed;

  @NonNull
  public final Switch sbIrcutReverse;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and many share
   * a type, so swapping two same-typed arguments in bind's call still compiles but wires fields to
   * the wrong views. The order here and at that call must change together.
   */
  private FragmentDevIrcutNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragDevEmailApply, @NonNull LinearLayout fragDevIrcutTime,
      @NonNull TextView fragDevIrcutTimeEnd, @NonNull TextView fragDevIrcutTimeStart,
      @NonNull LinearLayout ircutImageModeLayout, @NonNull Spinner ircutImageModel,
      @NonNull LinearLayout ircutIntelliDelayLayout, @NonNull TextView ircutIntelliDelayTimeText,
      @NonNull EditText ircutIntelliEt, @NonNull LinearLayout ircutIntelliLayout,
      @NonNull LinearLayout ircutIntelliSensitiveLayout, @NonNull Spinner ircutIntelliSharp,
      @NonNull LinearLayout ircutLedLayout, @NonNull Spinner ircutMode,
      @NonNull Spinner ircutNightMode, @NonNull LinearLayout ircutNormalLayout,
      @NonNull Spinner ircutNormalOldMode, @NonNull LinearLayout ircutNormalSbLayout,
      @NonNull SeekBar ircutNormalSharpSb, @NonNull TextView ircutNormalSharpTv,
      @NonNull SeekBar ircutNormalSwitchSb, @NonNull TextView ircutNormalSwitchTv,
      @NonNull LinearLayout ircutReverseLayout, @NonNull RelativeLayout ircutSensitiveLayout,
      @NonNull RelativeLayout ircutSwitchTimeLayout, @NonNull RelativeLayout ircutThresholdLayout,
      @NonNull SeekBar ircutThresholdSeekBar, @NonNull TextView ircutThresholdValue,
      @NonNull LinearLayout llVerifyInfo, @NonNull RelativeLayout rlIrcutIntelliSharp,
      @NonNull RelativeLayout rlIrcutNightMode, @NonNull RelativeLayout rlIrcutNormalMode,
      @NonNull RelativeLayout rlIrcutNormalOldMode, @NonNull Switch sbIrcutLed,
      @NonNull Switch sbIrcutReverse) {
    this.rootView = rootView;
    this.fragDevEmailApply = fragDevEmailApply;
    this.fragDevIrcutTime = fragDevIrcutTime;
    this.fragDevIrcutTimeEnd = fragDevIrcutTimeEnd;
    this.fragDevIrcutTimeStart = fragDevIrcutTimeStart;
    this.ircutImageModeLayout = ircutImageModeLayout;
    this.ircutImageModel = ircutImageModel;
    this.ircutIntelliDelayLayout = ircutIntelliDelayLayout;
    this.ircutIntelliDelayTimeText = ircutIntelliDelayTimeText;
    this.ircutIntelliEt = ircutIntelliEt;
    this.ircutIntelliLayout = ircutIntelliLayout;
    this.ircutIntelliSensitiveLayout = ircutIntelliSensitiveLayout;
    this.ircutIntelliSharp = ircutIntelliSharp;
    this.ircutLedLayout = ircutLedLayout;
    this.ircutMode = ircutMode;
    this.ircutNightMode = ircutNightMode;
    this.ircutNormalLayout = ircutNormalLayout;
    this.ircutNormalOldMode = ircutNormalOldMode;
    this.ircutNormalSbLayout = ircutNormalSbLayout;
    this.ircutNormalSharpSb = ircutNormalSharpSb;
    this.ircutNormalSharpTv = ircutNormalSharpTv;
    this.ircutNormalSwitchSb = ircutNormalSwitchSb;
    this.ircutNormalSwitchTv = ircutNormalSwitchTv;
    this.ircutReverseLayout = ircutReverseLayout;
    this.ircutSensitiveLayout = ircutSensitiveLayout;
    this.ircutSwitchTimeLayout = ircutSwitchTimeLayout;
    this.ircutThresholdLayout = ircutThresholdLayout;
    this.ircutThresholdSeekBar = ircutThresholdSeekBar;
    this.ircutThresholdValue = ircutThresholdValue;
    this.llVerifyInfo = llVerifyInfo;
    this.rlIrcutIntelliSharp = rlIrcutIntelliSharp;
    this.rlIrcutNightMode = rlIrcutNightMode;
    this.rlIrcutNormalMode = rlIrcutNormalMode;
    this.rlIrcutNormalOldMode = rlIrcutNormalOldMode;
    this.sbIrcutLed = sbIrcutLed;
    this.sbIrcutReverse = sbIrcutReverse;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout parameters from a container and is
   * not attached anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentDevIrcutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevIrcutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout parameters are generated for that container, and
    // always with attach false. With attach true, the inflater would return the parent instead of
    // the layout root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_dev_ircut_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is added before binding, so a lookup failure in bind still
    // leaves it attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one built by inflate above. rootView must itself
   * be a LinearLayout, because the cast in the final return throws ClassCastException otherwise.
   * That cast runs only after every lookup has passed.
   */
  @NonNull
  public static FragmentDevIrcutNewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Labeled block: each failed lookup breaks out to the error code after it, skipping all later
    // lookups and the constructor. Reaching the return inside means every view was found.
    missingId: {
      id = R.id.frag_dev_email_apply;
      // findChildViewById returns null when no view carries the id. Its result is cast to the
      // local's declared type, so a view with the right id but another class throws
      // ClassCastException instead of the missing-view error.
      Button fragDevEmailApply = ViewBindings.findChildViewById(rootView, id);
      if (fragDevEmailApply == null) {
        break missingId;
      }

      id = R.id.frag_dev_ircut_time;
      LinearLayout fragDevIrcutTime = ViewBindings.findChildViewById(rootView, id);
      if (fragDevIrcutTime == null) {
        break missingId;
      }

      // Example: if the layout lacks frag_dev_ircut_time_end, the first two lookups succeed and id
      // is left holding R.id.frag_dev_ircut_time_end. The break fires here and the message names
      // that id; ircut_image_model and every later id are never checked.
      id = R.id.frag_dev_ircut_time_end;
      TextView fragDevIrcutTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (fragDevIrcutTimeEnd == null) {
        break missingId;
      }

      id = R.id.frag_dev_ircut_time_start;
      TextView fragDevIrcutTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (fragDevIrcutTimeStart == null) {
        break missingId;
      }

      id = R.id.ircut_image_mode_layout;
      LinearLayout ircutImageModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutImageModeLayout == null) {
        break missingId;
      }

      id = R.id.ircut_image_model;
      Spinner ircutImageModel = ViewBindings.findChildViewById(rootView, id);
      if (ircutImageModel == null) {
        break missingId;
      }

      id = R.id.ircut_intelli_delay_layout;
      LinearLayout ircutIntelliDelayLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutIntelliDelayLayout == null) {
        break missingId;
      }

      id = R.id.ircut_intelli_delay_time_text;
      TextView ircutIntelliDelayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (ircutIntelliDelayTimeText == null) {
        break missingId;
      }

      id = R.id.ircut_intelli_et;
      EditText ircutIntelliEt = ViewBindings.findChildViewById(rootView, id);
      if (ircutIntelliEt == null) {
        break missingId;
      }

      id = R.id.ircut_intelli_layout;
      LinearLayout ircutIntelliLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutIntelliLayout == null) {
        break missingId;
      }

      id = R.id.ircut_intelli_sensitive_layout;
      LinearLayout ircutIntelliSensitiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutIntelliSensitiveLayout == null) {
        break missingId;
      }

      id = R.id.ircut_intelli_sharp;
      Spinner ircutIntelliSharp = ViewBindings.findChildViewById(rootView, id);
      if (ircutIntelliSharp == null) {
        break missingId;
      }

      id = R.id.ircut_led_layout;
      LinearLayout ircutLedLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutLedLayout == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of resource name, not in layout order. The order affects
      // only which missing id is reported: one run reports only the first, so fixing it may reveal
      // the next on the following run.
      id = R.id.ircut_mode;
      Spinner ircutMode = ViewBindings.findChildViewById(rootView, id);
      if (ircutMode == null) {
        break missingId;
      }

      id = R.id.ircut_night_mode;
      Spinner ircutNightMode = ViewBindings.findChildViewById(rootView, id);
      if (ircutNightMode == null) {
        break missingId;
      }

      id = R.id.ircut_normal_layout;
      LinearLayout ircutNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutNormalLayout == null) {
        break missingId;
      }

      id = R.id.ircut_normal_old_mode;
      Spinner ircutNormalOldMode = ViewBindings.findChildViewById(rootView, id);
      if (ircutNormalOldMode == null) {
        break missingId;
      }

      id = R.id.ircut_normal_sb_layout;
      LinearLayout ircutNormalSbLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutNormalSbLayout == null) {
        break missingId;
      }

      id = R.id.ircut_normal_sharp_sb;
      SeekBar ircutNormalSharpSb = ViewBindings.findChildViewById(rootView, id);
      if (ircutNormalSharpSb == null) {
        break missingId;
      }

      id = R.id.ircut_normal_sharp_tv;
      TextView ircutNormalSharpTv = ViewBindings.findChildViewById(rootView, id);
      if (ircutNormalSharpTv == null) {
        break missingId;
      }

      id = R.id.ircut_normal_switch_sb;
      SeekBar ircutNormalSwitchSb = ViewBindings.findChildViewById(rootView, id);
      if (ircutNormalSwitchSb == null) {
        break missingId;
      }

      id = R.id.ircut_normal_switch_tv;
      TextView ircutNormalSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (ircutNormalSwitchTv == null) {
        break missingId;
      }

      id = R.id.ircut_reverse_layout;
      LinearLayout ircutReverseLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutReverseLayout == null) {
        break missingId;
      }

      id = R.id.ircut_sensitive_layout;
      RelativeLayout ircutSensitiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutSensitiveLayout == null) {
        break missingId;
      }

      id = R.id.ircut_switch_time_layout;
      RelativeLayout ircutSwitchTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutSwitchTimeLayout == null) {
        break missingId;
      }

      id = R.id.ircut_threshold_layout;
      RelativeLayout ircutThresholdLayout = ViewBindings.findChildViewById(rootView, id);
      if (ircutThresholdLayout == null) {
        break missingId;
      }

      id = R.id.ircut_threshold_seek_bar;
      SeekBar ircutThresholdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ircutThresholdSeekBar == null) {
        break missingId;
      }

      id = R.id.ircut_threshold_value;
      TextView ircutThresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (ircutThresholdValue == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      // A newly added view needs three matching edits: a field, a lookup block placed in this
      // sequence, and a constructor argument in the same position as in the call below.
      id = R.id.rl_ircut_intelli_sharp;
      RelativeLayout rlIrcutIntelliSharp = ViewBindings.findChildViewById(rootView, id);
      if (rlIrcutIntelliSharp == null) {
        break missingId;
      }

      id = R.id.rl_ircut_night_mode;
      RelativeLayout rlIrcutNightMode = ViewBindings.findChildViewById(rootView, id);
      if (rlIrcutNightMode == null) {
        break missingId;
      }

      id = R.id.rl_ircut_normal_mode;
      RelativeLayout rlIrcutNormalMode = ViewBindings.findChildViewById(rootView, id);
      if (rlIrcutNormalMode == null) {
        break missingId;
      }

      id = R.id.rl_ircut_normal_old_mode;
      RelativeLayout rlIrcutNormalOldMode = ViewBindings.findChildViewById(rootView, id);
      if (rlIrcutNormalOldMode == null) {
        break missingId;
      }

      id = R.id.sb_ircut_led;
      Switch sbIrcutLed = ViewBindings.findChildViewById(rootView, id);
      if (sbIrcutLed == null) {
        break missingId;
      }

      // Last lookup. Its failure still reports sb_ircut_reverse by name, because id was reassigned
      // just before it.
      id = R.id.sb_ircut_reverse;
      Switch sbIrcutReverse = ViewBindings.findChildViewById(rootView, id);
      if (sbIrcutReverse == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so none of these arguments is null. The rootView
      // cast is the one check that can still throw here.
      return new FragmentDevIrcutNewBinding((LinearLayout) rootView, fragDevEmailApply,
          fragDevIrcutTime, fragDevIrcutTimeEnd, fragDevIrcutTimeStart, ircutImageModeLayout,
          ircutImageModel, ircutIntelliDelayLayout, ircutIntelliDelayTimeText, ircutIntelliEt,
          ircutIntelliLayout, ircutIntelliSensitiveLayout, ircutIntelliSharp, ircutLedLayout,
          ircutMode, ircutNightMode, ircutNormalLayout, ircutNormalOldMode, ircutNormalSbLayout,
          ircutNormalSharpSb, ircutNormalSharpTv, ircutNormalSwitchSb, ircutNormalSwitchTv,
          ircutReverseLayout, ircutSensitiveLayout, ircutSwitchTimeLayout, ircutThresholdLayout,
          ircutThresholdSeekBar, ircutThresholdValue, llVerifyInfo, rlIrcutIntelliSharp,
          rlIrcutNightMode, rlIrcutNormalMode, rlIrcutNormalOldMode, sbIrcutLed, sbIrcutReverse);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message is readable. It runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception, never as a null return or a partly filled binding.
    // A caller that wants to tolerate a mismatched layout must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
