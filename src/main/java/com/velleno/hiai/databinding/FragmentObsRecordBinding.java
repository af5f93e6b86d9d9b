/*
 * Wraps the fragment_obs_record layout in typed, non-null fields covering two Buttons, two
 * GridViews, five ImageViews, three LinearLayouts, a platform Switch and a TextView, under a
 * LinearLayout root. Inflation always produces a detached tree, which is then attached to a parent
 * only on request and passed to bind. bind looks up the fourteen children one by one, in
 * declaration order, and aborts at the first absent id. Because every lookup must succeed, any
 * layout variant that omits one of these ids makes bind throw rather than return a partial holder.
 * Nothing is cached or shared between instances.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentObsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFragRecordQualityHD;

  @NonNull
  public final Button btnFragRecordQualitySD;

  @NonNull
  public final GridView fragRecordGv;

  @NonNull
  public final GridView fragRecordGvWeek;

  @NonNull
  public final ImageView ivFragRecordActive;

  @NonNull
  public final ImageView ivFragRecordAlarm;

  @NonNull
  public final ImageView ivFragRecordDisable;

  @NonNull
  public final ImageView ivFragRecordPeople;

  @NonNull
  public final ImageView ivFragRecordTimer;

  @NonNull
  public final LinearLayout layoutIpcSmooth;

  @NonNull
  public final LinearLayout llPepole;

  @NonNull
  public final Switch obsEnable;

  @NonNull
  public final LinearLayout obsRecordContent;

  @NonNull
  public final TextView recordRestoreBtn;

  /**
   * Private constructor reached only from bind, once all fourteen children are known to exist; it
   * performs no validation of its own.
   */
  private FragmentObsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFragRecordQualityHD, @NonNull Button btnFragRecordQualitySD,
      @NonNull GridView fragRecordGv, @NonNull GridView fragRecordGvWeek,
      @NonNull ImageView ivFragRecordActive, @NonNull ImageView ivFragRecordAlarm,
      @NonNull ImageView ivFragRecordDisable, @NonNull ImageView ivFragRecordPeople,
      @NonNull ImageView ivFragRecordTimer, @NonNull LinearLayout layoutIpcSmooth,
      @NonNull LinearLayout llPepole, @NonNull Switch obsEnable,
      @NonNull LinearLayout obsRecordContent, @NonNull TextView recordRestoreBtn) {
    this.rootView = rootView;
    this.btnFragRecordQualityHD = btnFragRecordQualityHD;
    this.btnFragRecordQualitySD = btnFragRecordQualitySD;
    this.fragRecordGv = fragRecordGv;
    this.fragRecordGvWeek = fragRecordGvWeek;
    this.ivFragRecordActive = ivFragRecordActive;
    this.ivFragRecordAlarm = ivFragRecordAlarm;
    this.ivFragRecordDisable = ivFragRecordDisable;
    this.ivFragRecordPeople = ivFragRecordPeople;
    this.ivFragRecordTimer = ivFragRecordTimer;
    this.layoutIpcSmooth = layoutIpcSmooth;
    this.llPepole = llPepole;
    this.obsEnable = obsEnable;
    this.obsRecordContent = obsRecordContent;
    this.recordRestoreBtn = recordRestoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override of ViewBinding.getRoot returning the LinearLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentObsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root's layout_ attributes are not applied,
    // because there is no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams type is used; attaching here would make
    // inflate return the parent and break the bind call below.
    View root = inflater.inflate(R.layout.fragment_obs_record, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObsRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out to the exception below with id left at the missing view. For
    // example, if ll_pepole is absent, the ten lookups before it succeed, id holds R.id.ll_pepole,
    // and later ids such as obs_enable are never checked.
    missingId: {
      id = R.id.btn_frag_record_quality_HD;
      // Searches below rootView, not rootView itself; if the view under this id is not a Button,
      // the implicit cast throws ClassCastException.
      Button btnFragRecordQualityHD = ViewBindings.findChildViewById(rootView, id);
      if (btnFragRecordQualityHD == null) {
        break missingId;
      }

      id = R.id.btn_frag_record_quality_SD;
      Button btnFragRecordQualitySD = ViewBindings.findChildViewById(rootView, id);
      if (btnFragRecordQualitySD == null) {
        break missingId;
      }

      id = R.id.frag_record_gv;
      // Both GridViews are required children; a layout lacking either one fails bind.
      GridView fragRecordGv = ViewBindings.findChildViewById(rootView, id);
      if (fragRecordGv == null) {
        break missingId;
      }

      id = R.id.frag_record_gv_week;
      GridView fragRecordGvWeek = ViewBindings.findChildViewById(rootView, id);
      if (fragRecordGvWeek == null) {
        break missingId;
      }

      id = R.id.iv_frag_record_active;
      ImageView ivFragRecordActive = ViewBindings.findChildViewById(rootView, id);
      if (ivFragRecordActive == null) {
        break missingId;
      }

      id = R.id.iv_frag_record_alarm;
      ImageView ivFragRecordAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivFragRecordAlarm == null) {
        break missingId;
      }

      id = R.id.iv_frag_record_disable;
      ImageView ivFragRecordDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivFragRecordDisable == null) {
        break missingId;
      }

      id = R.id.iv_frag_record_people;
      ImageView ivFragRecordPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivFragRecordPeople == null) {
        break missingId;
      }

      id = R.id.iv_frag_record_timer;
      ImageView ivFragRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivFragRecordTimer == null) {
        break missingId;
      }

      id = R.id.layoutIpcSmooth;
      // This id is spelled in camelCase in R.id, unlike the other snake_case ids, so both the
      // layout and this reference must keep that exact spelling.
      LinearLayout layoutIpcSmooth = ViewBindings.findChildViewById(rootView, id);
      if (layoutIpcSmooth == null) {
        break missingId;
      }

      id = R.id.ll_pepole;
      LinearLayout llPepole = ViewBindings.findChildViewById(rootView, id);
      if (llPepole == null) {
        break missingId;
      }

      id = R.id.obs_enable;
      // Typed as the platform android.widget.Switch, so the layout must use that class or a
      // subclass of it at this id.
      Switch obsEnable = ViewBindings.findChildViewById(rootView, id);
      if (obsEnable == null) {
        break missingId;
      }

      id = R.id.obs_record_content;
      LinearLayout obsRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (obsRecordContent == null) {
        break missingId;
      }

      id = R.id.record_restore_btn;
      // Declared as TextView, so only TextView methods are available through this field.
      TextView recordRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordRestoreBtn == null) {
        break missingId;
      }

      // Runs only after every lookup passed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentObsRecordBinding((LinearLayout) rootView, btnFragRecordQualityHD,
          btnFragRecordQualitySD, fragRecordGv, fragRecordGvWeek, ivFragRecordActive,
          ivFragRecordAlarm, ivFragRecordDisable, ivFragRecordPeople, ivFragRecordTimer,
          layoutIpcSmooth, llPepole, obsEnable, obsRecordContent, recordRestoreBtn);
    }
    // Builds a readable package:type/entry name from the remembered id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching missing-view failures must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
