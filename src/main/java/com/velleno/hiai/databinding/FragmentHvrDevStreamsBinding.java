/*
 * Binds the fragment_hvr_dev_streams layout to typed view references. Either inflate method builds
 * the view tree and hands its root to bind. bind looks up each required child by id and passes all
 * of them to the private constructor. The resulting holder keeps the root and eighteen child views
 * in final fields, so callers read views from fields instead of searching the tree again. Lookups
 * run in a fixed order and stop at the first absent id, which bind reports by resource name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once there, so after binding a holder always points at the same views.
 */
public final class FragmentHvrDevStreamsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout. bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView fragDevStreamBitrateCusTv;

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
  public final LinearLayout llVerifyInfo;

  /**
   * Only stores its arguments. Their order must match the call at the end of bind: eight
   * parameters are Spinner and four are Button, so a swap would still compile but wire the wrong
   * view to a field.
   */
  private FragmentHvrDevStreamsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout devSetStreamQualityLayout, @NonNull Button fragDevStreamApply,
      @NonNull Spinner fragDevStreamBitrate, @NonNull Spinner fragDevStreamBitrateCtl,
      @NonNull EditText fragDevStreamBitrateCusEt, @NonNull TextView fragDevStreamBitrateCusTv,
      @NonNull LinearLayout fragDevStreamBitrateLayout, @NonNull Spinner fragDevStreamBitratePre,
      @NonNull Button fragDevStreamBtnMain, @NonNull Button fragDevStreamBtnSec,
      @NonNull Button fragDevStreamBtnSub, @NonNull Spinner fragDevStreamFrame,
      @NonNull Spinner fragDevStreamQuality,
      @NonNull LinearLayout fragDevStreamQualityPreCusLayout,
      @NonNull Spinner fragDevStreamResolution, @NonNull Spinner fragDevStreamType,
      @NonNull Spinner fragDevStreamTypeCode, @NonNull LinearLayout llVerifyInfo) {
    this.rootView = rootView;
    this.devSetStreamQualityLayout = devSetStreamQualityLayout;
    this.fragDevStreamApply = fragDevStreamApply;
    this.fragDevStreamBitrate = fragDevStreamBitrate;
    this.fragDevStreamBitrateCtl = fragDevStreamBitrateCtl;
    this.fragDevStreamBitrateCusEt = fragDevStreamBitrateCusEt;
    this.fragDevStreamBitrateCusTv = fragDevStreamBitrateCusTv;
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
    this.llVerifyInfo = llVerifyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to turn the root's layout_* attributes into
   * layout params. Use the three-argument form when a parent exists.
   */
  @NonNull
  public static FragmentHvrDevStreamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHvrDevStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it. attachToRoot is always
    // false, so inflate returns the layout root itself rather than the parent, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_hvr_dev_streams, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent fails at addView with a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing the root stays added to parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a view inflated elsewhere. The root must be a
   * LinearLayout, or the cast in the final constructor call throws ClassCastException, and only
   * after every lookup has succeeded.
   */
  @NonNull
  public static FragmentHvrDevStreamsBinding bind(@NonNull View rootView) {
    // Each missing child records its id and leaves the block to report it.
    int id;
    missingId: {
      // findChildViewById searches below the root and returns null when nothing matches, so a
      // child nested at any depth is accepted. Checks follow field order, so when several ids are
      // absent only the first is reported. For example, if both frag_dev_stream_apply and
      // ll_verify_info are missing, frag_dev_stream_apply is named.
      LinearLayout devSetStreamQualityLayout = ViewBindings.findChildViewById(rootView, R.id.dev_set_stream_quality_layout);
      if (devSetStreamQualityLayout == null) {
        id = R.id.dev_set_stream_quality_layout;
        break missingId;
      }

      Button fragDevStreamApply = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_apply);
      if (fragDevStreamApply == null) {
        id = R.id.frag_dev_stream_apply;
        break missingId;
      }

      Spinner fragDevStreamBitrate = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_bitrate);
      if (fragDevStreamBitrate == null) {
        id = R.id.frag_dev_stream_bitrate;
        break missingId;
      }

      Spinner fragDevStreamBitrateCtl = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_bitrate_ctl);
      if (fragDevStreamBitrateCtl == null) {
        id = R.id.frag_dev_stream_bitrate_ctl;
        break missingId;
      }

      EditText fragDevStreamBitrateCusEt = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_bitrate_cus_et);
      if (fragDevStreamBitrateCusEt == null) {
        id = R.id.frag_dev_stream_bitrate_cus_et;
        break missingId;
      }

      TextView fragDevStreamBitrateCusTv = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_bitrate_cus_tv);
      if (fragDevStreamBitrateCusTv == null) {
        id = R.id.frag_dev_stream_bitrate_cus_tv;
        break missingId;
      }

      LinearLayout fragDevStreamBitrateLayout = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_bitrate_layout);
      if (fragDevStreamBitrateLayout == null) {
        id = R.id.frag_dev_stream_bitrate_layout;
        break missingId;
      }

      Spinner fragDevStreamBitratePre = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_bitrate_pre);
      if (fragDevStreamBitratePre == null) {
        id = R.id.frag_dev_stream_bitrate_pre;
        break missingId;
      }

      Button fragDevStreamBtnMain = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_btn_main);
      if (fragDevStreamBtnMain == null) {
        id = R.id.frag_dev_stream_btn_main;
        break missingId;
      }

      Button fragDevStreamBtnSec = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_btn_sec);
      if (fragDevStreamBtnSec == null) {
        id = R.id.frag_dev_stream_btn_sec;
        break missingId;
      }

      Button fragDevStreamBtnSub = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_btn_sub);
      if (fragDevStreamBtnSub == null) {
        id = R.id.frag_dev_stream_btn_sub;
        break missingId;
      }

      Spinner fragDevStreamFrame = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_frame);
      if (fragDevStreamFrame == null) {
        id = R.id.frag_dev_stream_frame;
        break missingId;
      }

      Spinner fragDevStreamQuality = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_quality);
      if (fragDevStreamQuality == null) {
        id = R.id.frag_dev_stream_quality;
        break missingId;
      }

      LinearLayout fragDevStreamQualityPreCusLayout = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_quality_pre_cus_layout);
      if (fragDevStreamQualityPreCusLayout == null) {
        id = R.id.frag_dev_stream_quality_pre_cus_layout;
        break missingId;
      }

      Spinner fragDevStreamResolution = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_resolution);
      if (fragDevStreamResolution == null) {
        id = R.id.frag_dev_stream_resolution;
        break missingId;
      }

      Spinner fragDevStreamType = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_type);
      if (fragDevStreamType == null) {
        id = R.id.frag_dev_stream_type;
        break missingId;
      }

      Spinner fragDevStreamTypeCode = ViewBindings.findChildViewById(rootView, R.id.frag_dev_stream_type_code);
      if (fragDevStreamTypeCode == null) {
        id = R.id.frag_dev_stream_type_code;
        break missingId;
      }

      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, R.id.ll_verify_info);
      if (llVerifyInfo == null) {
        id = R.id.ll_verify_info;
        break missingId;
      }

      // Reached only when every lookup found a view, so no argument here is null.
      return new FragmentHvrDevStreamsBinding((LinearLayout) rootView,
          devSetStreamQualityLayout, fragDevStreamApply, fragDevStreamBitrate,
          fragDevStreamBitrateCtl, fragDevStreamBitrateCusEt, fragDevStreamBitrateCusTv,
          fragDevStreamBitrateLayout, fragDevStreamBitratePre, fragDevStreamBtnMain,
          fragDevStreamBtnSec, fragDevStreamBtnSub, fragDevStreamFrame, fragDevStreamQuality,
          fragDevStreamQualityPreCusLayout, fragDevStreamResolution, fragDevStreamType,
          fragDevStreamTypeCode, llVerifyInfo);
    }
    // Reached only through a break, so id is always assigned. getResourceName turns the int into a
    // name of the form package:id/entry, and itself throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so the message is the only place that identifies
    // which child was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
