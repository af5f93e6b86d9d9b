/*
 * Binds the fragment_dev_info layout to typed view fields. inflate builds the view tree from that
 * layout, adds it to the parent only when asked, and then hands the root to bind. bind looks up
 * every required child by ID in a fixed order and passes them all to the private constructor, so
 * every field of a returned object is non-null. A missing child makes bind throw instead of
 * returning a partially filled object.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate, and each field is set once.
 */
public final class FragmentDevInfoBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, cast to LinearLayout in bind and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragDevInfoDns;

  @NonNull
  public final TextView fragDevInfoGateway;

  @NonNull
  public final TextView fragDevInfoIp;

  @NonNull
  public final TextView fragDevInfoMac;

  @NonNull
  public final TextView fragDevInfoMask;

  @NonNull
  public final TextView fragDevInfoModel;

  @NonNull
  public final TextView fragDevInfoName;

  @NonNull
  public final TextView fragDevInfoType;

  @NonNull
  public final TextView fragDevInfoVersion;

  /**
   * Two fields hold LinearLayout containers rather than TextViews; bind finds them the same way
   * and requires them too.
   */
  @NonNull
  public final LinearLayout fragInfoIpMacLayout;

  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final TextView textView6;

  /**
   * Only stores references; its one caller, bind, has already rejected any null child before
   * getting here.
   */
  private FragmentDevInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView fragDevInfoDns,
      @NonNull TextView fragDevInfoGateway, @NonNull TextView fragDevInfoIp,
      @NonNull TextView fragDevInfoMac, @NonNull TextView fragDevInfoMask,
      @NonNull TextView fragDevInfoModel, @NonNull TextView fragDevInfoName,
      @NonNull TextView fragDevInfoType, @NonNull TextView fragDevInfoVersion,
      @NonNull LinearLayout fragInfoIpMacLayout, @NonNull LinearLayout llVerifyInfo,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.fragDevInfoDns = fragDevInfoDns;
    this.fragDevInfoGateway = fragDevInfoGateway;
    this.fragDevInfoIp = fragDevInfoIp;
    this.fragDevInfoMac = fragDevInfoMac;
    this.fragDevInfoMask = fragDevInfoMask;
    this.fragDevInfoModel = fragDevInfoModel;
    this.fragDevInfoName = fragDevInfoName;
    this.fragDevInfoType = fragDevInfoType;
    this.fragDevInfoVersion = fragDevInfoVersion;
    this.fragInfoIpMacLayout = fragInfoIpMacLayout;
    this.llVerifyInfo = llVerifyInfo;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater gives the root no layout params from a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // holding off the attach until the check below.
    View root = inflater.inflate(R.layout.fragment_dev_info, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only on one made by inflate, so callers can
   * bind a view that already exists.
   */
  @NonNull
  public static FragmentDevInfoBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run top to bottom, so when both dns and gateway are missing, only dns is reported.
      id = R.id.frag_dev_info_dns;
      TextView fragDevInfoDns = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoDns == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_gateway;
      TextView fragDevInfoGateway = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoGateway == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_ip;
      TextView fragDevInfoIp = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoIp == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_mac;
      TextView fragDevInfoMac = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoMac == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_mask;
      TextView fragDevInfoMask = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoMask == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_model;
      TextView fragDevInfoModel = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoModel == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_name;
      TextView fragDevInfoName = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoName == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_type;
      TextView fragDevInfoType = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoType == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_version;
      TextView fragDevInfoVersion = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoVersion == null) {
        break missingId;
      }

      id = R.id.frag_info_ip_mac_layout;
      // The generic lookup result is cast to the declared type on assignment, so a child of
      // another class with this ID throws ClassCastException rather than breaking out.
      LinearLayout fragInfoIpMacLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragInfoIpMacLayout == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentDevInfoBinding((LinearLayout) rootView, fragDevInfoDns, fragDevInfoGateway,
          fragDevInfoIp, fragDevInfoMac, fragDevInfoMask, fragDevInfoModel, fragDevInfoName,
          fragDevInfoType, fragDevInfoVersion, fragInfoIpMacLayout, llVerifyInfo, textView6);
    }
    // id still holds the ID of the lookup that failed, so the lookup order decides which ID is
    // named when several are missing. The message reads like "Missing required view with ID:
    // com.velleno.hiai:id/frag_dev_info_dns".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the full resource name, so
    // no caller ever receives null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
