/*
 * Provides typed access to the views of the fragment_set_more_channel_record layout. inflate
 * creates the view tree and passes its root to bind. bind finds twelve required child views by id,
 * buttons, two GridViews, image views and two inner LinearLayouts, and hands them to the private
 * constructor. If any lookup fails, bind throws instead of returning, so a binding never carries a
 * null view. getRoot gives back the top LinearLayout.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentSetMoreChannelRecordBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. Because bind casts to this type, the layout's root
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the public fields can be null, because bind checks each view before it calls the
   * constructor.
   */
  @NonNull
  public final Button btnApply;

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

  /**
   * bind is the sole caller, which passes the twelve views in its lookup order. The constructor
   * only assigns them.
   */
  private FragmentSetMoreChannelRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApply, @NonNull Button btnFragRecordQualityHD,
      @NonNull Button btnFragRecordQualitySD, @NonNull GridView fragRecordGv,
      @NonNull GridView fragRecordGvWeek, @NonNull ImageView ivFragRecordActive,
      @NonNull ImageView ivFragRecordAlarm, @NonNull ImageView ivFragRecordDisable,
      @NonNull ImageView ivFragRecordPeople, @NonNull ImageView ivFragRecordTimer,
      @NonNull LinearLayout layoutIpcSmooth, @NonNull LinearLayout llPepole) {
    this.rootView = rootView;
    this.btnApply = btnApply;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and attachToParent false. The root is detached and
   * has no layout parameters from a container.
   */
  @NonNull
  public static FragmentSetMoreChannelRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation, because the inflater is told not to
   * attach. Attaching happens afterwards through addView. parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentSetMoreChannelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_more_channel_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any tree inflated from this layout, not only one made by inflate. A root that is not
   * a LinearLayout fails at the cast when the binding is built.
   */
  @NonNull
  public static FragmentSetMoreChannelRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its id first and leaves the block at the first null result, so id ends up
    // naming the view that was not found. For example, if btn_apply is present but
    // btn_frag_record_quality_HD is missing, the block exits at the second step with id set to
    // btn_frag_record_quality_HD.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_frag_record_quality_HD;
      Button btnFragRecordQualityHD = ViewBindings.findChildViewById(rootView, id);
      if (btnFragRecordQualityHD == null) {
        break missingId;
      }

      id = R.id.btn_frag_record_quality_SD;
      Button btnFragRecordQualitySD = ViewBindings.findChildViewById(rootView, id);
      if (btnFragRecordQualitySD == null) {
        break missingId;
      }

      // Grid views are looked up like the other views. Only their presence is checked here, not
      // their adapters or contents.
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

      // This id uses a different naming style from the others. It is resolved in the same way and
      // is just as required.
      id = R.id.layoutIpcSmooth;
      LinearLayout layoutIpcSmooth = ViewBindings.findChildViewById(rootView, id);
      if (layoutIpcSmooth == null) {
        break missingId;
      }

      id = R.id.ll_pepole;
      LinearLayout llPepole = ViewBindings.findChildViewById(rootView, id);
      if (llPepole == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have returned a view.
      return new FragmentSetMoreChannelRecordBinding((LinearLayout) rootView, btnApply,
          btnFragRecordQualityHD, btnFragRecordQualitySD, fragRecordGv, fragRecordGvWeek,
          ivFragRecordActive, ivFragRecordAlarm, ivFragRecordDisable, ivFragRecordPeople,
          ivFragRecordTimer, layoutIpcSmooth, llPepole);
    }
    // Turns the failing id into its resource name. The resulting NullPointerException names the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
