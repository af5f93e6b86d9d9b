/*
 * Gives typed access to the views of the fragment_hvr_alarm_move layout through final fields, so
 * callers need no lookups of their own. Both inflate overloads build the layout tree and pass its
 * root to bind. bind finds each of the 23 required child ids in a fixed order and calls the
 * private constructor only when all are present, so no instance ever holds a missing view. The
 * first id that cannot be found ends binding with a NullPointerException that names it, and the
 * ids after it are not checked. An instance holds only view references and keeps no other state.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Each public field is one child view under the root, typed as the layout declares it and set once
 * through the constructor. All fields are non-null because bind builds no instance when any lookup
 * returns null.
 */
public final class FragmentHvrAlarmMoveBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind. It is typed LinearLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four Spinners are only located here; their items and listeners are left to the caller.
   */
  @NonNull
  public final Spinner alarmMoveSharpSp;

  @NonNull
  public final Spinner alarmMoveSharpSpCap;

  @NonNull
  public final Spinner alarmMoveSp;

  @NonNull
  public final Spinner alarmMoveTimeSp;

  @NonNull
  public final ImageView devAlarmAreaSet;

  /**
   * The row containers and the ImageViews share name stems, for example devAlarmMoveEmail and
   * devAlarmMoveEmailIv. Each is still looked up by its own id under the root, so no nesting
   * between them is assumed.
   */
  @NonNull
  public final RelativeLayout devAlarmMoveArea;

  @NonNull
  public final RelativeLayout devAlarmMoveEmail;

  @NonNull
  public final ImageView devAlarmMoveEmailIv;

  @NonNull
  public final RelativeLayout devAlarmMoveFtp;

  @NonNull
  public final ImageView devAlarmMoveFtpIv;

  @NonNull
  public final RelativeLayout devAlarmMovePush;

  @NonNull
  public final ImageView devAlarmMovePushIv;

  @NonNull
  public final RelativeLayout devAlarmMoveRecord;

  @NonNull
  public final ImageView devAlarmMoveRecordIv;

  @NonNull
  public final RelativeLayout devAlarmMoveSnap;

  @NonNull
  public final ImageView devAlarmMoveSnapIv;

  @NonNull
  public final Button devAlarmSave;

  @NonNull
  public final LinearLayout fragMoveShow1Layout;

  @NonNull
  public final LinearLayout fragMoveShow2Layout;

  /**
   * The two GridViews are bound as plain views, and no adapter is set on them here.
   */
  @NonNull
  public final GridView fragRecordGv;

  @NonNull
  public final GridView fragRecordGvWeek;

  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final TextView textView7;

  /**
   * Only bind calls this constructor, after it has checked every argument for null. Several
   * arguments share a type: six RelativeLayouts, six ImageViews, four Spinners, three
   * LinearLayouts and two GridViews. Two swapped arguments would still compile but would bind the
   * wrong view, so the argument order must match the call in bind.
   */
  private FragmentHvrAlarmMoveBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner alarmMoveSharpSp, @NonNull Spinner alarmMoveSharpSpCap,
      @NonNull Spinner alarmMoveSp, @NonNull Spinner alarmMoveTimeSp,
      @NonNull ImageView devAlarmAreaSet, @NonNull RelativeLayout devAlarmMoveArea,
      @NonNull RelativeLayout devAlarmMoveEmail, @NonNull ImageView devAlarmMoveEmailIv,
      @NonNull RelativeLayout devAlarmMoveFtp, @NonNull ImageView devAlarmMoveFtpIv,
      @NonNull RelativeLayout devAlarmMovePush, @NonNull ImageView devAlarmMovePushIv,
      @NonNull RelativeLayout devAlarmMoveRecord, @NonNull ImageView devAlarmMoveRecordIv,
      @NonNull RelativeLayout devAlarmMoveSnap, @NonNull ImageView devAlarmMoveSnapIv,
      @NonNull Button devAlarmSave, @NonNull LinearLayout fragMoveShow1Layout,
      @NonNull LinearLayout fragMoveShow2Layout, @NonNull GridView fragRecordGv,
      @NonNull GridView fragRecordGvWeek, @NonNull LinearLayout llVerifyInfo,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.alarmMoveSharpSp = alarmMoveSharpSp;
    this.alarmMoveSharpSpCap = alarmMoveSharpSpCap;
    this.alarmMoveSp = alarmMoveSp;
    this.alarmMoveTimeSp = alarmMoveTimeSp;
    this.devAlarmAreaSet = devAlarmAreaSet;
    this.devAlarmMoveArea = devAlarmMoveArea;
    this.devAlarmMoveEmail = devAlarmMoveEmail;
    this.devAlarmMoveEmailIv = devAlarmMoveEmailIv;
    this.devAlarmMoveFtp = devAlarmMoveFtp;
    this.devAlarmMoveFtpIv = devAlarmMoveFtpIv;
    this.devAlarmMovePush = devAlarmMovePush;
    this.devAlarmMovePushIv = devAlarmMovePushIv;
    this.devAlarmMoveRecord = devAlarmMoveRecord;
    this.devAlarmMoveRecordIv = devAlarmMoveRecordIv;
    this.devAlarmMoveSnap = devAlarmMoveSnap;
    this.devAlarmMoveSnapIv = devAlarmMoveSnapIv;
    this.devAlarmSave = devAlarmSave;
    this.fragMoveShow1Layout = fragMoveShow1Layout;
    this.fragMoveShow2Layout = fragMoveShow2Layout;
    this.fragRecordGv = fragRecordGv;
    this.fragRecordGvWeek = fragRecordGvWeek;
    this.llVerifyInfo = llVerifyInfo;
    this.textView7 = textView7;
  }

  /**
   * The root is returned already narrowed to LinearLayout. After inflate with attachToParent true,
   * it is already a child of that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent here, so the root gets no layout params from one and is not attached; the
   * caller must place it in a view hierarchy.
   */
  @NonNull
  public static FragmentHvrAlarmMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHvrAlarmMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params for it. Attach stays
    // false so the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_hvr_alarm_move, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root has already been added to the
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout, either from inflate or from a root the caller
   * inflated separately.
   */
  @NonNull
  public static FragmentHvrAlarmMoveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Each step stores its id before it tests the lookup, so a break leaves id holding the id that
    // failed. For example, if alarm_move_sharp_sp and alarm_move_sharp_sp_cap are found but
    // alarm_move_sp is not, id equals R.id.alarm_move_sp at the break, and the 20 lookups after it
    // never run.
    missingId: {
      id = R.id.alarm_move_sharp_sp;
      // findChildViewById returns its generic result cast to the variable's type. A view of
      // another class under this id therefore raises ClassCastException here instead of giving
      // null.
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

      id = R.id.alarm_move_time_sp;
      Spinner alarmMoveTimeSp = ViewBindings.findChildViewById(rootView, id);
      if (alarmMoveTimeSp == null) {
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

      id = R.id.dev_alarm_move_email;
      RelativeLayout devAlarmMoveEmail = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveEmail == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_email_iv;
      ImageView devAlarmMoveEmailIv = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveEmailIv == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_ftp;
      RelativeLayout devAlarmMoveFtp = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveFtp == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_ftp_iv;
      ImageView devAlarmMoveFtpIv = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveFtpIv == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_push;
      RelativeLayout devAlarmMovePush = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMovePush == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_push_iv;
      ImageView devAlarmMovePushIv = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMovePushIv == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_record;
      RelativeLayout devAlarmMoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveRecord == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_record_iv;
      ImageView devAlarmMoveRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveRecordIv == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_snap;
      RelativeLayout devAlarmMoveSnap = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveSnap == null) {
        break missingId;
      }

      id = R.id.dev_alarm_move_snap_iv;
      ImageView devAlarmMoveSnapIv = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveSnapIv == null) {
        break missingId;
      }

      id = R.id.dev_alarm_save;
      Button devAlarmSave = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmSave == null) {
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

      id = R.id.frag_record_gv;
      GridView fragRecordGv = ViewBindings.findChildViewById(rootView, id);
      if (fragRecordGv == null) {
        break missingId;
      }

      id = R.id.frag_record_gv_week;
      GridView fragRecordGvWeek = ViewBindings.findChildViewById(rootView, id);
      if (fragRecordGvWeek == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, all 23 required views have been found.
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentHvrAlarmMoveBinding((LinearLayout) rootView, alarmMoveSharpSp,
          alarmMoveSharpSpCap, alarmMoveSp, alarmMoveTimeSp, devAlarmAreaSet, devAlarmMoveArea,
          devAlarmMoveEmail, devAlarmMoveEmailIv, devAlarmMoveFtp, devAlarmMoveFtpIv,
          devAlarmMovePush, devAlarmMovePushIv, devAlarmMoveRecord, devAlarmMoveRecordIv,
          devAlarmMoveSnap, devAlarmMoveSnapIv, devAlarmSave, fragMoveShow1Layout,
          fragMoveShow2Layout, fragRecordGv, fragRecordGvWeek, llVerifyInfo, textView7);
    }
    // getResourceName gives the full name in package:type/entry form, so the message points at the
    // exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding throws instead of returning null, so a caller never receives a partly filled
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
