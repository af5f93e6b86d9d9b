/*
 * Binds the views of the fragment_dev_streams layout to typed final fields, so callers don't
 * repeat id lookups. A caller either uses an inflate overload, which creates the layout and hands
 * its root to bind, or passes an already inflated root to bind directly. bind looks up all
 * twenty-five required views by id in a fixed order. It builds the binding only when every lookup
 * succeeds; the first absent id ends the lookup with an exception that names it. The root itself
 * must be a LinearLayout, because bind casts it to that class.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Holds no state beyond the view references, which the constructor sets once and nothing
 * reassigns.
 */
public final class FragmentDevStreamsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. It is typed LinearLayout because
   * bind casts the root it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are set only by the private constructor, which runs only after bind has found
   * every view, so each field is non-null for the binding's lifetime.
   */
  @NonNull
  public final LinearLayout devSetStreamQualityLayout;

  @NonNull
  public final Button fragDevStreamApply;

  @NonNull
  public final Spinner fragDevStreamBitrate;

  @NonNull
  public final Spinner fragDevStreamBitrateCtl;

  @NonNull
  public final EditText fragDevStreamBitrateCusEt;

  @NonNull
  public final LinearLayout fragDevStreamBitrateLayout;

  @NonNull
  public final Spinner fragDevStreamBitratePre;

  @NonNull
  public final Button fragDevStreamBtnMain;

  @NonNull
  public final Button fragDevStreamBtnSec;

  @NonNull
  public final Button fragDevStreamBtnSub;

  @NonNull
  public final Spinner fragDevStreamFrame;

  @NonNull
  public final Spinner fragDevStreamQuality;

  @NonNull
  public final LinearLayout fragDevStreamQualityPreCusLayout;

  @NonNull
  public final Spinner fragDevStreamResolution;

  @NonNull
  public final Spinner fragDevStreamType;

  @NonNull
  public final Spinner fragDevStreamTypeCode;

  @NonNull
  public final LinearLayout linearStreamControl;

  @NonNull
  public final LinearLayout linearStreamType;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final RelativeLayout rLFragDevStreamBitratePre;

  @NonNull
  public final TextView tvKbps;

  @NonNull
  public final TextView tvNoConnect;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id and under the next
   * one.
   */
  @NonNull
  public final View viewStreamControl;

  @NonNull
  public final View viewStreamType;

  /**
   * Private, so an instance can only come from bind, called directly or through inflate, which
   * guarantees that no argument is null.
   */
  private FragmentDevStreamsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout devSetStreamQualityLayout, @NonNull Button fragDevStreamApply,
      @NonNull Spinner fragDevStreamBitrate, @NonNull Spinner fragDevStreamBitrateCtl,
      @NonNull EditText fragDevStreamBitrateCusEt, @NonNull LinearLayout fragDevStreamBitrateLayout,
      @NonNull Spinner fragDevStreamBitratePre, @NonNull Button fragDevStreamBtnMain,
      @NonNull Button fragDevStreamBtnSec, @NonNull Button fragDevStreamBtnSub,
      @NonNull Spinner fragDevStreamFrame, @NonNull Spinner fragDevStreamQuality,
      @NonNull LinearLayout fragDevStreamQualityPreCusLayout,
      @NonNull Spinner fragDevStreamResolution, @NonNull Spinner fragDevStreamType,
      @NonNull Spinner fragDevStreamTypeCode, @NonNull LinearLayout linearStreamControl,
      @NonNull LinearLayout linearStreamType, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llVerifyInfo, @NonNull RelativeLayout rLFragDevStreamBitratePre,
      @NonNull TextView tvKbps, @NonNull TextView tvNoConnect, @NonNull View viewStreamControl,
      @NonNull View viewStreamType) {
    this.rootView = rootView;
    this.devSetStreamQualityLayout = devSetStreamQualityLayout;
    this.fragDevStreamApply = fragDevStreamApply;
    this.fragDevStreamBitrate = fragDevStreamBitrate;
    this.fragDevStreamBitrateCtl = fragDevStreamBitrateCtl;
    this.fragDevStreamBitrateCusEt = fragDevStreamBitrateCusEt;
    this.fragDevStreamBitrateLayout = fragDevStreamBitrateLayout;
    this.fragDevStreamBitratePre = fragDevStreamBitratePre;
    this.fragDevStreamBtnMain = fragDevStreamBtnMain;
    this.fragDevStreamBtnSec = fragDevStreamBtnSec;
    this.fragDevStreamBtnSub = fragDevStreamBtnSub;
    this.fragDevStreamFrame = fragDevStreamFrame;
    this.fragDevStreamQuality = fragDevStreamQuality;
    this.fragDevStreamQualityPreCusLayout = fragDevStreamQualityPreCusLayout;
    this.fragDevStreamResolution = fragDevStreamResolution;
    this.fragDevStreamType = fragDevStreamType;
    this.fragDevStreamTypeCode = fragDevStreamTypeCode;
    this.linearStreamControl = linearStreamControl;
    this.linearStreamType = linearStreamType;
    this.llSave = llSave;
    this.llVerifyInfo = llVerifyInfo;
    this.rLFragDevStreamBitratePre = rLFragDevStreamBitratePre;
    this.tvKbps = tvKbps;
    this.tvNoConnect = tvNoConnect;
    this.viewStreamControl = viewStreamControl;
    this.viewStreamType = viewStreamType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; equivalent to
   * inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentDevStreamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is then added with
   * parent.addView.
   */
  @NonNull
  public static FragmentDevStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the new layout root rather than the parent,
    // while a given parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_dev_streams, parent, false);
    // Attaching here instead of inside inflate keeps root pointing at the layout itself, which is
    // the view bind must receive.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevStreamsBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it identifies the view that was not
    // found.
    int id;
    // Labelled block: each break skips the constructor call and falls through to the exception
    // below, so reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.dev_set_stream_quality_layout;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // result is cast to the declared type, so a view with this id but of another class fails
      // here with ClassCastException.
      LinearLayout devSetStreamQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (devSetStreamQualityLayout == null) {
        break missingId;
      }

      // Lookups run in this order, so if both this button and a later spinner are absent, only
      // this button's id is reported.
      id = R.id.frag_dev_stream_apply;
      Button fragDevStreamApply = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamApply == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_bitrate;
      Spinner fragDevStreamBitrate = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamBitrate == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_bitrate_ctl;
      Spinner fragDevStreamBitrateCtl = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamBitrateCtl == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_bitrate_cus_et;
      EditText fragDevStreamBitrateCusEt = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamBitrateCusEt == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_bitrate_layout;
      LinearLayout fragDevStreamBitrateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamBitrateLayout == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_bitrate_pre;
      Spinner fragDevStreamBitratePre = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamBitratePre == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_btn_main;
      Button fragDevStreamBtnMain = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamBtnMain == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_btn_sec;
      Button fragDevStreamBtnSec = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamBtnSec == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_btn_sub;
      Button fragDevStreamBtnSub = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamBtnSub == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_frame;
      Spinner fragDevStreamFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamFrame == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_quality;
      Spinner fragDevStreamQuality = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamQuality == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_quality_pre_cus_layout;
      LinearLayout fragDevStreamQualityPreCusLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamQualityPreCusLayout == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_resolution;
      Spinner fragDevStreamResolution = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamResolution == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_type;
      Spinner fragDevStreamType = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamType == null) {
        break missingId;
      }

      id = R.id.frag_dev_stream_type_code;
      Spinner fragDevStreamTypeCode = ViewBindings.findChildViewById(rootView, id);
      if (fragDevStreamTypeCode == null) {
        break missingId;
      }

      id = R.id.linear_stream_control;
      LinearLayout linearStreamControl = ViewBindings.findChildViewById(rootView, id);
      if (linearStreamControl == null) {
        break missingId;
      }

      id = R.id.linear_stream_type;
      LinearLayout linearStreamType = ViewBindings.findChildViewById(rootView, id);
      if (linearStreamType == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      id = R.id.rL_frag_dev_stream_bitrate_pre;
      RelativeLayout rLFragDevStreamBitratePre = ViewBindings.findChildViewById(rootView, id);
      if (rLFragDevStreamBitratePre == null) {
        break missingId;
      }

      id = R.id.tv_kbps;
      TextView tvKbps = ViewBindings.findChildViewById(rootView, id);
      if (tvKbps == null) {
        break missingId;
      }

      id = R.id.tv_no_connect;
      TextView tvNoConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnect == null) {
        break missingId;
      }

      id = R.id.view_stream_control;
      View viewStreamControl = ViewBindings.findChildViewById(rootView, id);
      if (viewStreamControl == null) {
        break missingId;
      }

      id = R.id.view_stream_type;
      View viewStreamType = ViewBindings.findChildViewById(rootView, id);
      if (viewStreamType == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout; every other argument is
      // already known to be non-null here.
      return new FragmentDevStreamsBinding((LinearLayout) rootView, devSetStreamQualityLayout,
          fragDevStreamApply, fragDevStreamBitrate, fragDevStreamBitrateCtl,
          fragDevStreamBitrateCusEt, fragDevStreamBitrateLayout, fragDevStreamBitratePre,
          fragDevStreamBtnMain, fragDevStreamBtnSec, fragDevStreamBtnSub, fragDevStreamFrame,
          fragDevStreamQuality, fragDevStreamQualityPreCusLayout, fragDevStreamResolution,
          fragDevStreamType, fragDevStreamTypeCode, linearStreamControl, linearStreamType, llSave,
          llVerifyInfo, rLFragDevStreamBitratePre, tvKbps, tvNoConnect, viewStreamControl,
          viewStreamType);
    }
    // getResourceName turns the integer id into its package:type/entry form. For example, an
    // absent apply button yields a message ending in id/frag_dev_stream_apply. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view to the caller; a partially filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
