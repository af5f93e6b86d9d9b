/*
 * Wraps the view tree of the fragment_alarm_move2 layout and exposes its required descendant views
 * as typed public fields, so callers need no repeated ID lookups. Callers get an instance through
 * either inflate overload, which inflates the layout and passes the root to bind, or by calling
 * bind directly on an already inflated tree. bind resolves every view by resource ID and throws on
 * the first one it cannot find, before the private constructor runs. So each field of an existing
 * binding is non-null, set once, and never reassigned.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.StickyNestedScrollView;

/**
 * Instances exist only through bind, because the constructor is private; the class holds nothing
 * but final view references.
 */
public final class FragmentAlarmMove2Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as RelativeLayout because bind casts the view
   * it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, its type comes from the declared type of the matching local in
   * bind; if the layout puts a different widget under this ID, that assignment fails with
   * ClassCastException instead of the missing-view error.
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

  /**
   * A RelativeLayout, resolved separately from the ImageView in devAlarmAreaSet; the two are
   * distinct IDs and distinct fields.
   */
  @NonNull
  public final RelativeLayout devAlarmMoveArea;

  /**
   * This and the following LinearLayout fields share one type, so only the argument order in the
   * constructor call keeps each bound to its own ID.
   */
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
  public final LinearLayout linerMoveTime;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final RelativeLayout rlAlarmMoveSharpSp;

  @NonNull
  public final RelativeLayout rlAlarmMoveSharpSpCap;

  /**
   * These are the platform android.widget.Switch, not a compat or material variant, as the imports
   * show.
   */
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

  /**
   * Uses the project's own StickyNestedScrollView type; the lookup in bind still finds it by ID
   * like any other view.
   */
  @NonNull
  public final StickyNestedScrollView scrollView;

  @NonNull
  public final TextView textView7;

  /**
   * Many parameters share a type (LinearLayout, Switch, RelativeLayout, Spinner), so swapping two
   * of them here or in the call from bind would still compile but would silently bind fields to
   * the wrong views.
   */
  private FragmentAlarmMove2Binding(@NonNull RelativeLayout rootView, @NonNull Spinner alarmMoveSharpSp,
      @NonNull Spinner alarmMoveSharpSpCap, @NonNull Spinner alarmMoveSp,
      @NonNull TextView alarmMoveTimeTv, @NonNull Button btSave, @NonNull ImageView devAlarmAreaSet,
      @NonNull RelativeLayout devAlarmMoveArea, @NonNull LinearLayout devAlarmMoveAudio,
      @NonNull LinearLayout devAlarmMoveEmail, @NonNull LinearLayout devAlarmMoveFtp,
      @NonNull LinearLayout devAlarmMovePush, @NonNull LinearLayout devAlarmMoveRecord,
      @NonNull LinearLayout devAlarmMoveSnap, @NonNull LinearLayout fragMoveShow1Layout,
      @NonNull LinearLayout fragMoveShow2Layout, @NonNull LinearLayout linerMoveTime,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llVerifyInfo,
      @NonNull RelativeLayout rlAlarmMoveSharpSp, @NonNull RelativeLayout rlAlarmMoveSharpSpCap,
      @NonNull Switch sbAlarmMove, @NonNull Switch sbDevAlarmAudioOut,
      @NonNull Switch sbDevAlarmMoveEmail, @NonNull Switch sbDevAlarmMoveFtp,
      @NonNull Switch sbDevAlarmMovePush, @NonNull Switch sbDevAlarmMoveRecord,
      @NonNull Switch sbDevAlarmMoveSnap, @NonNull StickyNestedScrollView scrollView,
      @NonNull TextView textView7) {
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
    this.linerMoveTime = linerMoveTime;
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
    this.scrollView = scrollView;
    this.textView7 = textView7;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower RelativeLayout return type, which is the same
   * view object bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is not attached anywhere, and
   * LayoutInflater ignores the root element's layout_ attributes because no parent exists to build
   * layout params from.
   */
  @NonNull
  public static FragmentAlarmMove2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and then adds the root by hand, so the view handed to bind is the
   * layout root itself and not the parent, which is what bind's RelativeLayout cast needs.
   */
  @NonNull
  public static FragmentAlarmMove2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets LayoutInflater build layout params for the root from
    // parent's type without attaching it.
    View root = inflater.inflate(R.layout.fragment_alarm_move2, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind then throws for a missing view, the root is
      // already in parent.
      parent.addView(root);
    }
    // May throw NullPointerException naming the first missing view; see bind.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout that holds every required ID beneath it. Any
   * other root type throws ClassCastException, but only after all lookups pass.
   */
  @NonNull
  public static FragmentAlarmMove2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every successful path returns from inside this labeled block, so the code after it runs only
    // when a break leaves id set to the ID whose lookup failed.
    missingId: {
      // Lookups run in this fixed order, and only the first absent ID is reported even if several
      // are missing. For example, if only bt_save is absent, the four lookups before it succeed
      // and then the break fires with id equal to R.id.bt_save.
      id = R.id.alarm_move_sharp_sp;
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

      id = R.id.liner_move_time;
      LinearLayout linerMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (linerMoveTime == null) {
        break missingId;
      }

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

      // This ID is camelCase in the layout, so its constant is R.id.scrollView rather than an
      // underscored name.
      id = R.id.scrollView;
      StickyNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the argument order must match the
      // constructor's parameter order exactly.
      return new FragmentAlarmMove2Binding((RelativeLayout) rootView, alarmMoveSharpSp,
          alarmMoveSharpSpCap, alarmMoveSp, alarmMoveTimeTv, btSave, devAlarmAreaSet,
          devAlarmMoveArea, devAlarmMoveAudio, devAlarmMoveEmail, devAlarmMoveFtp,
          devAlarmMovePush, devAlarmMoveRecord, devAlarmMoveSnap, fragMoveShow1Layout,
          fragMoveShow2Layout, linerMoveTime, llMain, llVerifyInfo, rlAlarmMoveSharpSp,
          rlAlarmMoveSharpSpCap, sbAlarmMove, sbDevAlarmAudioOut, sbDevAlarmMoveEmail,
          sbDevAlarmMoveFtp, sbDevAlarmMovePush, sbDevAlarmMoveRecord, sbDevAlarmMoveSnap,
          scrollView, textView7);
    }
    // Turns the numeric ID into its full resource name in package:id/entry form, e.g. a name
    // ending in id/bt_save for the example above, so the message identifies the view without
    // decoding numbers.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path, so callers never receive a partly filled
    // instance; the exception propagates out of bind and through either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
