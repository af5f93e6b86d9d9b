/*
 * Gives typed access to every child view of the fragment_humanographic_detection layout: the
 * spinners, switches, text views, save button, image and container layouts under a RelativeLayout
 * root. Callers enter through either inflate overload, which inflates the layout and hands the
 * root to bind, or call bind directly on a view that is already inflated. bind looks up all 33
 * children by ID and builds an instance only if every one is found; otherwise it throws. The
 * private constructor is reached only from bind, and every field is final, so a binding's
 * references never change after it is built.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Implementing ViewBinding lets the owner of the layout get the single root view through getRoot.
 */
public final class FragmentHumanographicDetectionBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the root to that type; it is
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is non-null because bind throws before construction if any lookup fails. The
   * fields, the constructor parameters and the lookups in bind all follow the same alphabetical
   * order by ID, so adding a view means changing all three places together.
   */
  @NonNull
  public final Spinner alarmMoveSharpSp;

  @NonNull
  public final Spinner alarmMoveSharpSpCap;

  @NonNull
  public final Spinner alarmMoveSp;

  @NonNull
  public final TextView alarmMoveTimeTv;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView devAlarmAreaSet;

  @NonNull
  public final RelativeLayout devAlarmMoveArea;

  @NonNull
  public final LinearLayout devAlarmMoveAudio;

  @NonNull
  public final LinearLayout devAlarmMoveEmail;

  @NonNull
  public final LinearLayout devAlarmMoveFtp;

  @NonNull
  public final LinearLayout devAlarmMovePush;

  @NonNull
  public final LinearLayout devAlarmMoveRecord;

  @NonNull
  public final LinearLayout devAlarmMoveSnap;

  @NonNull
  public final LinearLayout fragMoveShow1Layout;

  @NonNull
  public final LinearLayout fragMoveShow2Layout;

  @NonNull
  public final Spinner humanoidTrackingSp;

  @NonNull
  public final LinearLayout linerMoveTime;

  @NonNull
  public final LinearLayout llHumanoidTracking;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final RelativeLayout rlAlarmMoveSharpSp;

  @NonNull
  public final RelativeLayout rlAlarmMoveSharpSpCap;

  @NonNull
  public final Switch sbAlarmMove;

  @NonNull
  public final Switch sbDevAlarmAudioOut;

  @NonNull
  public final Switch sbDevAlarmMoveEmail;

  @NonNull
  public final Switch sbDevAlarmMoveFtp;

  @NonNull
  public final Switch sbDevAlarmMovePush;

  @NonNull
  public final Switch sbDevAlarmMoveRecord;

  @NonNull
  public final Switch sbDevAlarmMoveSnap;

  @NonNull
  public final Switch sbHumanoidTracking;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * The arguments are positional, and several share a type (three Spinners, eight Switches, many
   * LinearLayouts), so swapping two of them in the call from bind would still compile but would
   * bind the wrong views.
   */
  private FragmentHumanographicDetectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner alarmMoveSharpSp, @NonNull Spinner alarmMoveSharpSpCap,
      @NonNull Spinner alarmMoveSp, @NonNull TextView alarmMoveTimeTv, @NonNull Button btSave,
      @NonNull ImageView devAlarmAreaSet, @NonNull RelativeLayout devAlarmMoveArea,
      @NonNull LinearLayout devAlarmMoveAudio, @NonNull LinearLayout devAlarmMoveEmail,
      @NonNull LinearLayout devAlarmMoveFtp, @NonNull LinearLayout devAlarmMovePush,
      @NonNull LinearLayout devAlarmMoveRecord, @NonNull LinearLayout devAlarmMoveSnap,
      @NonNull LinearLayout fragMoveShow1Layout, @NonNull LinearLayout fragMoveShow2Layout,
      @NonNull Spinner humanoidTrackingSp, @NonNull LinearLayout linerMoveTime,
      @NonNull LinearLayout llHumanoidTracking, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llVerifyInfo, @NonNull RelativeLayout rlAlarmMoveSharpSp,
      @NonNull RelativeLayout rlAlarmMoveSharpSpCap, @NonNull Switch sbAlarmMove,
      @NonNull Switch sbDevAlarmAudioOut, @NonNull Switch sbDevAlarmMoveEmail,
      @NonNull Switch sbDevAlarmMoveFtp, @NonNull Switch sbDevAlarmMovePush,
      @NonNull Switch sbDevAlarmMoveRecord, @NonNull Switch sbDevAlarmMoveSnap,
      @NonNull Switch sbHumanoidTracking, @NonNull ScrollView scrollView,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    // Plain assignments with no checks here; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.alarmMoveSharpSp = alarmMoveSharpSp;
    this.alarmMoveSharpSpCap = alarmMoveSharpSpCap;
    this.alarmMoveSp = alarmMoveSp;
    this.alarmMoveTimeTv = alarmMoveTimeTv;
    this.btSave = btSave;
    this.devAlarmAreaSet = devAlarmAreaSet;
    this.devAlarmMoveArea = devAlarmMoveArea;
    this.devAlarmMoveAudio = devAlarmMoveAudio;
    this.devAlarmMoveEmail = devAlarmMoveEmail;
    this.devAlarmMoveFtp = devAlarmMoveFtp;
    this.devAlarmMovePush = devAlarmMovePush;
    this.devAlarmMoveRecord = devAlarmMoveRecord;
    this.devAlarmMoveSnap = devAlarmMoveSnap;
    this.fragMoveShow1Layout = fragMoveShow1Layout;
    this.fragMoveShow2Layout = fragMoveShow2Layout;
    this.humanoidTrackingSp = humanoidTrackingSp;
    this.linerMoveTime = linerMoveTime;
    this.llHumanoidTracking = llHumanoidTracking;
    this.llMain = llMain;
    this.llVerifyInfo = llVerifyInfo;
    this.rlAlarmMoveSharpSp = rlAlarmMoveSharpSp;
    this.rlAlarmMoveSharpSpCap = rlAlarmMoveSharpSpCap;
    this.sbAlarmMove = sbAlarmMove;
    this.sbDevAlarmAudioOut = sbDevAlarmAudioOut;
    this.sbDevAlarmMoveEmail = sbDevAlarmMoveEmail;
    this.sbDevAlarmMoveFtp = sbDevAlarmMoveFtp;
    this.sbDevAlarmMovePush = sbDevAlarmMovePush;
    this.sbDevAlarmMoveRecord = sbDevAlarmMoveRecord;
    this.sbDevAlarmMoveSnap = sbDevAlarmMoveSnap;
    this.sbHumanoidTracking = sbHumanoidTracking;
    this.scrollView = scrollView;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHumanographicDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root is inflated without a parent, so LayoutInflater
    // does not build layout params for it from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHumanographicDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attaching. With true, LayoutInflater would
    // return the parent rather than the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_humanographic_detection, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // fails with a NullPointerException.
    if (attachToParent) {
      // The root is added only after inflation. Because parent was passed to the inflater, the
      // root keeps the layout params generated for that parent.
      parent.addView(root);
    }
    // The same binding path is used whether or not the root was attached.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains every required ID. The cast to RelativeLayout
   * runs only after all 33 lookups succeed, so a wrong root type surfaces as a ClassCastException,
   * not as a missing-view error.
   */
  @NonNull
  public static FragmentHumanographicDetectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On success the method returns from inside this labeled block, so reaching the code after it
    // always means some lookup failed, and break leaves id set to the failing ID.
    missingId: {
      // id is reassigned before each lookup so it always names the lookup in progress. For
      // example, if alarm_move_sharp_sp is found but alarm_move_sharp_sp_cap is not, id holds
      // R.id.alarm_move_sharp_sp_cap when the break runs.
      id = R.id.alarm_move_sharp_sp;
      // The generic result is cast to the declared variable type, so a view with this ID but of
      // another class fails with a ClassCastException here instead of returning null.
      Spinner alarmMoveSharpSp = ViewBindings.findChildViewById(rootView, id);
      if (alarmMoveSharpSp == null) {
        break missingId;
      }

      id = R.id.alarm_move_sharp_sp_cap;
      Spinner alarmMoveSharpSpCap = ViewBindings.findChildViewById(rootView, id);
      if (alarmMoveSharpSpCap == null) {
        break missingId;
      }

      id = R.id.alarm_move_sp;
      Spinner alarmMoveSp = ViewBindings.findChildViewById(rootView, id);
      if (alarmMoveSp == null) {
        break missingId;
      }

      id = R.id.alarm_move_time_tv;
      TextView alarmMoveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmMoveTimeTv == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null. If both bt_save and sb_alarm_move
      // were missing, only bt_save would be reported, because it is checked earlier.
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.dev_alarm_area_set;
      ImageView devAlarmAreaSet = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmAreaSet == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_area;
      RelativeLayout devAlarmMoveArea = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveArea == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_audio;
      LinearLayout devAlarmMoveAudio = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveAudio == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_email;
      LinearLayout devAlarmMoveEmail = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveEmail == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_ftp;
      LinearLayout devAlarmMoveFtp = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveFtp == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_push;
      LinearLayout devAlarmMovePush = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMovePush == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_record;
      LinearLayout devAlarmMoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveRecord == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_snap;
      LinearLayout devAlarmMoveSnap = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveSnap == null) {
        break missingId;
      }

      id = R.id.frag_move_show1_layout;
      LinearLayout fragMoveShow1Layout = ViewBindings.findChildViewById(rootView, id);
      if (fragMoveShow1Layout == null) {
        break missingId;
      }

      id = R.id.frag_move_show2_layout;
      LinearLayout fragMoveShow2Layout = ViewBindings.findChildViewById(rootView, id);
      if (fragMoveShow2Layout == null) {
        break missingId;
      }

      id = R.id.humanoid_tracking_sp;
      Spinner humanoidTrackingSp = ViewBindings.findChildViewById(rootView, id);
      if (humanoidTrackingSp == null) {
        break missingId;
      }

      id = R.id.liner_move_time;
      LinearLayout linerMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (linerMoveTime == null) {
        break missingId;
      }

      id = R.id.ll_humanoid_tracking;
      LinearLayout llHumanoidTracking = ViewBindings.findChildViewById(rootView, id);
      if (llHumanoidTracking == null) {
        break missingId;
      }

      // ll_main is looked up as a separate child even though other containers may sit inside it;
      // each ID is resolved on its own against rootView.
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      id = R.id.rl_alarm_move_sharp_sp;
      RelativeLayout rlAlarmMoveSharpSp = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmMoveSharpSp == null) {
        break missingId;
      }

      id = R.id.rl_alarm_move_sharp_sp_cap;
      RelativeLayout rlAlarmMoveSharpSpCap = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmMoveSharpSpCap == null) {
        break missingId;
      }

      // The eight Switch lookups below run back to back. A view with one of these IDs that is not
      // a Switch fails with a cast error rather than being reported as missing.
      id = R.id.sb_alarm_move;
      Switch sbAlarmMove = ViewBindings.findChildViewById(rootView, id);
      if (sbAlarmMove == null) {
        break missingId;
      }

      id = R.id.sb_dev_alarm_audio_out;
      Switch sbDevAlarmAudioOut = ViewBindings.findChildViewById(rootView, id);
      if (sbDevAlarmAudioOut == null) {
        break missingId;
      }

      id = R.id.sb_dev_alarm_move_email;
      Switch sbDevAlarmMoveEmail = ViewBindings.findChildViewById(rootView, id);
      if (sbDevAlarmMoveEmail == null) {
        break missingId;
      }

      id = R.id.sb_dev_alarm_move_ftp;
      Switch sbDevAlarmMoveFtp = ViewBindings.findChildViewById(rootView, id);
      if (sbDevAlarmMoveFtp == null) {
        break missingId;
      }

      id = R.id.sb_dev_alarm_move_push;
      Switch sbDevAlarmMovePush = ViewBindings.findChildViewById(rootView, id);
      if (sbDevAlarmMovePush == null) {
        break missingId;
      }

      id = R.id.sb_dev_alarm_move_record;
      Switch sbDevAlarmMoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (sbDevAlarmMoveRecord == null) {
        break missingId;
      }

      id = R.id.sb_dev_alarm_move_snap;
      Switch sbDevAlarmMoveSnap = ViewBindings.findChildViewById(rootView, id);
      if (sbDevAlarmMoveSnap == null) {
        break missingId;
      }

      id = R.id.sb_humanoid_tracking;
      Switch sbHumanoidTracking = ViewBindings.findChildViewById(rootView, id);
      if (sbHumanoidTracking == null) {
        break missingId;
      }

      // Unlike most IDs here, scrollView, textView7 and textView8 are camel-case, and their field
      // names match the IDs as written.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // All lookups have succeeded at this point, so every argument passed here is non-null.
      return new FragmentHumanographicDetectionBinding((RelativeLayout) rootView, alarmMoveSharpSp,
          alarmMoveSharpSpCap, alarmMoveSp, alarmMoveTimeTv, btSave, devAlarmAreaSet,
          devAlarmMoveArea, devAlarmMoveAudio, devAlarmMoveEmail, devAlarmMoveFtp, devAlarmMovePush,
          devAlarmMoveRecord, devAlarmMoveSnap, fragMoveShow1Layout, fragMoveShow2Layout,
          humanoidTrackingSp, linerMoveTime, llHumanoidTracking, llMain, llVerifyInfo,
          rlAlarmMoveSharpSp, rlAlarmMoveSharpSpCap, sbAlarmMove, sbDevAlarmAudioOut,
          sbDevAlarmMoveEmail, sbDevAlarmMoveFtp, sbDevAlarmMovePush, sbDevAlarmMoveRecord,
          sbDevAlarmMoveSnap, sbHumanoidTracking, scrollView, textView7, textView8);
    }
    // The numeric ID is turned into its full resource name for the message. For example, a missing
    // save button is reported as "Missing required view with ID: com.velleno.hiai:id/bt_save".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returned. The exception type is the only signal
    // of failure, and no binding object is ever created with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
