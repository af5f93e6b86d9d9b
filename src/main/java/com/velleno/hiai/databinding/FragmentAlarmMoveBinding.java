/*
 * Wraps the fragment_alarm_move layout in an object whose final fields point at its views, so
 * callers reach its spinners, switches, text views and rows without looking them up by id. The two
 * inflate methods always inflate without attaching, add the root to the parent themselves only
 * when asked, then hand the root to bind. bind looks up every child view in a fixed order and
 * calls the private constructor only once all are found. The first missing view aborts the lookup
 * with a NullPointerException that names its resource id. The root must be a RelativeLayout, since
 * bind casts it.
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

public final class FragmentAlarmMoveBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is set once by the constructor. bind throws before constructing
   * whenever a lookup returns null, so none of these fields is null in a built binding.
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
  public final LinearLayout devAlarmMoveFullScreen;

  @NonNull
  public final LinearLayout devAlarmMovePtz;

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

  @NonNull
  public final Switch sbAlarmMove;

  @NonNull
  public final Switch sbDevAlarmAudioOut;

  @NonNull
  public final Switch sbDevAlarmMoveEmail;

  @NonNull
  public final Switch sbDevAlarmMoveFtp;

  @NonNull
  public final Switch sbDevAlarmMoveFullScreen;

  @NonNull
  public final Switch sbDevAlarmMovePtz;

  @NonNull
  public final Switch sbDevAlarmMovePush;

  @NonNull
  public final Switch sbDevAlarmMoveRecord;

  @NonNull
  public final Switch sbDevAlarmMoveSnap;

  /**
   * Typed as the app's StickyNestedScrollView, so the layout's scrollView element must be that
   * class; a plain scroll view under this id would fail with ClassCastException when bind assigns
   * it.
   */
  @NonNull
  public final StickyNestedScrollView scrollView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvPtzSet;

  @NonNull
  public final TextView tvRecordSet;

  @NonNull
  public final TextView tvSnapSet;

  /**
   * Only bind calls this, after every lookup has succeeded. Parameters run in the same order as
   * the fields, and many neighbours share a type (runs of LinearLayouts and Switches). Swapping
   * two such arguments at the call in bind would still compile but wire the wrong view to a field.
   */
  private FragmentAlarmMoveBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner alarmMoveSharpSp, @NonNull Spinner alarmMoveSharpSpCap,
      @NonNull Spinner alarmMoveSp, @NonNull TextView alarmMoveTimeTv, @NonNull Button btSave,
      @NonNull ImageView devAlarmAreaSet, @NonNull RelativeLayout devAlarmMoveArea,
      @NonNull LinearLayout devAlarmMoveAudio, @NonNull LinearLayout devAlarmMoveEmail,
      @NonNull LinearLayout devAlarmMoveFtp, @NonNull LinearLayout devAlarmMoveFullScreen,
      @NonNull LinearLayout devAlarmMovePtz, @NonNull LinearLayout devAlarmMovePush,
      @NonNull LinearLayout devAlarmMoveRecord, @NonNull LinearLayout devAlarmMoveSnap,
      @NonNull LinearLayout fragMoveShow1Layout, @NonNull LinearLayout fragMoveShow2Layout,
      @NonNull LinearLayout linerMoveTime, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llVerifyInfo, @NonNull RelativeLayout rlAlarmMoveSharpSp,
      @NonNull RelativeLayout rlAlarmMoveSharpSpCap, @NonNull Switch sbAlarmMove,
      @NonNull Switch sbDevAlarmAudioOut, @NonNull Switch sbDevAlarmMoveEmail,
      @NonNull Switch sbDevAlarmMoveFtp, @NonNull Switch sbDevAlarmMoveFullScreen,
      @NonNull Switch sbDevAlarmMovePtz, @NonNull Switch sbDevAlarmMovePush,
      @NonNull Switch sbDevAlarmMoveRecord, @NonNull Switch sbDevAlarmMoveSnap,
      @NonNull StickyNestedScrollView scrollView, @NonNull TextView textView7,
      @NonNull TextView tvPtzSet, @NonNull TextView tvRecordSet, @NonNull TextView tvSnapSet) {
    // Assignments only: the constructor does no checks and relies on bind to pass non-null views.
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
    this.devAlarmMoveFullScreen = devAlarmMoveFullScreen;
    this.devAlarmMovePtz = devAlarmMovePtz;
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
    this.sbDevAlarmMoveFullScreen = sbDevAlarmMoveFullScreen;
    this.sbDevAlarmMovePtz = sbDevAlarmMovePtz;
    this.sbDevAlarmMovePush = sbDevAlarmMovePush;
    this.sbDevAlarmMoveRecord = sbDevAlarmMoveRecord;
    this.sbDevAlarmMoveSnap = sbDevAlarmMoveSnap;
    this.scrollView = scrollView;
    this.textView7 = textView7;
    this.tvPtzSet = tvPtzSet;
    this.tvRecordSet = tvRecordSet;
    this.tvSnapSet = tvSnapSet;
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
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the caller must attach the returned root itself; with a null parent and false, the addView
   * step is never reached.
   */
  @NonNull
  public static FragmentAlarmMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly; with a null parent it throws NullPointerException.
   */
  @NonNull
  public static FragmentAlarmMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind must receive; the parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_alarm_move, parent, false);
    // Attaching by hand after inflation gives the same tree as inflating with attach set to true,
    // while keeping the root in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only one from inflate; each lookup
   * searches the views beneath rootView by id.
   */
  @NonNull
  public static FragmentAlarmMoveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup breaks out of this labelled block on null, which skips the return and falls
    // through to the throw below with id naming that view. Example: if alarm_move_sharp_sp is
    // found but alarm_move_sharp_sp_cap is not, id is R.id.alarm_move_sharp_sp_cap at the break,
    // and no later ids are searched.
    missingId: {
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

      id = R.id.dev_alarm_move_fullScreen;
      LinearLayout devAlarmMoveFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveFullScreen == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_ptz;
      LinearLayout devAlarmMovePtz = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMovePtz == null) {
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

      // Both show layouts are fetched like every other view; bind does no visibility or content
      // setup, which is left to callers.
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

      // ll_main is a LinearLayout, so it cannot be the RelativeLayout root; it is found among the
      // views beneath rootView.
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

      // From here the Switch lookups run in the same order as the Switch fields and parameters,
      // which keeps the constructor call easy to check against the lookups.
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

      id = R.id.sb_dev_alarm_move_fullScreen;
      Switch sbDevAlarmMoveFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (sbDevAlarmMoveFullScreen == null) {
        break missingId;
      }

      id = R.id.sb_dev_alarm_move_ptz;
      Switch sbDevAlarmMovePtz = ViewBindings.findChildViewById(rootView, id);
      if (sbDevAlarmMovePtz == null) {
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

      id = R.id.tv_ptz_set;
      TextView tvPtzSet = ViewBindings.findChildViewById(rootView, id);
      if (tvPtzSet == null) {
        break missingId;
      }

      id = R.id.tv_record_set;
      TextView tvRecordSet = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSet == null) {
        break missingId;
      }

      id = R.id.tv_snap_set;
      TextView tvSnapSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapSet == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast fails with ClassCastException if
      // the root element of fragment_alarm_move is ever changed to another type.
      return new FragmentAlarmMoveBinding((RelativeLayout) rootView, alarmMoveSharpSp,
          alarmMoveSharpSpCap, alarmMoveSp, alarmMoveTimeTv, btSave, devAlarmAreaSet,
          devAlarmMoveArea, devAlarmMoveAudio, devAlarmMoveEmail, devAlarmMoveFtp,
          devAlarmMoveFullScreen, devAlarmMovePtz, devAlarmMovePush, devAlarmMoveRecord,
          devAlarmMoveSnap, fragMoveShow1Layout, fragMoveShow2Layout, linerMoveTime, llMain,
          llVerifyInfo, rlAlarmMoveSharpSp, rlAlarmMoveSharpSpCap, sbAlarmMove, sbDevAlarmAudioOut,
          sbDevAlarmMoveEmail, sbDevAlarmMoveFtp, sbDevAlarmMoveFullScreen, sbDevAlarmMovePtz,
          sbDevAlarmMovePush, sbDevAlarmMoveRecord, sbDevAlarmMoveSnap, scrollView, textView7,
          tvPtzSet, tvRecordSet, tvSnapSet);
    }
    // Turns the numeric id into its resource name for the message, e.g. a missing save button
    // reads as "com.velleno.hiai:id/bt_save".
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting with NullPointerException means a layout edit that removes or renames any required
    // id fails on the first bind, rather than later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
