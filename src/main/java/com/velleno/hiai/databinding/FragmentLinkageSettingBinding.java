/*
 * Gives typed access to the views of the fragment_linkage_setting layout: one save Button and nine
 * SwitchView toggles under a RelativeLayout root. Both inflate overloads build the view tree
 * detached, optionally add it to a parent, then pass its root to bind. bind finds each required
 * child by id and either returns a holder or throws, so a returned instance has every field set
 * and non-null. The instance keeps no state beyond these final references.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.component.SwitchView;

public final class FragmentLinkageSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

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
  public final SwitchView triggerPtz;

  @NonNull
  public final SwitchView triggerPush;

  @NonNull
  public final SwitchView triggerRecord;

  @NonNull
  public final SwitchView triggerSnap;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references as given and checks nothing itself.
   */
  private FragmentLinkageSettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull SwitchView triggerAlarmOut, @NonNull SwitchView triggerBeepAlert,
      @NonNull SwitchView triggerEmail, @NonNull SwitchView triggerFtp,
      @NonNull SwitchView triggerFullscreen, @NonNull SwitchView triggerPtz,
      @NonNull SwitchView triggerPush, @NonNull SwitchView triggerRecord,
      @NonNull SwitchView triggerSnap) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.triggerAlarmOut = triggerAlarmOut;
    this.triggerBeepAlert = triggerBeepAlert;
    this.triggerEmail = triggerEmail;
    this.triggerFtp = triggerFtp;
    this.triggerFullscreen = triggerFullscreen;
    this.triggerPtz = triggerPtz;
    this.triggerPush = triggerPush;
    this.triggerRecord = triggerRecord;
    this.triggerSnap = triggerSnap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout; this is the same object that was
    // handed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentLinkageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build LayoutParams suited to the parent
    // while still returning the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_linkage_setting, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkageSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the view that
    // was not found. For example, if trigger_ftp is absent, the first four lookups succeed, id
    // holds R.id.trigger_ftp, and the exception names that entry.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; a view found with the wrong class fails with ClassCastException at this
      // assignment.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if bind was
      // given a root that is not a RelativeLayout.
      return new FragmentLinkageSettingBinding((RelativeLayout) rootView, btnSave, triggerAlarmOut,
          triggerBeepAlert, triggerEmail, triggerFtp, triggerFullscreen, triggerPtz, triggerPush,
          triggerRecord, triggerSnap);
    }
    // Converts the numeric id back to its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
