/*
 * Binds the fragment_set_snap layout, giving typed access to two EditTexts, two Switches, a Button
 * and a LinearLayout. Inflation goes through bind, which looks up each ID in turn and builds the
 * binding only if all six exist. Otherwise it throws NullPointerException naming the first absent
 * ID.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentSetSnapBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; every view field below lies inside this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText fragSnapFtpEt;

  @NonNull
  public final Button fragSnapSave;

  @NonNull
  public final EditText fragSnapSdEt;

  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final Switch sbDevSnapFtp;

  @NonNull
  public final Switch sbDevSnapSd;

  /**
   * Both EditTexts and both Switches share a type, so the argument order in bind's constructor
   * call is the only thing keeping each field on its own view.
   */
  private FragmentSetSnapBinding(@NonNull LinearLayout rootView, @NonNull EditText fragSnapFtpEt,
      @NonNull Button fragSnapSave, @NonNull EditText fragSnapSdEt,
      @NonNull LinearLayout llVerifyInfo, @NonNull Switch sbDevSnapFtp, @NonNull Switch sbDevSnapSd) {
    this.rootView = rootView;
    this.fragSnapFtpEt = fragSnapFtpEt;
    this.fragSnapSave = fragSnapSave;
    this.fragSnapSdEt = fragSnapSdEt;
    this.llVerifyInfo = llVerifyInfo;
    this.sbDevSnapFtp = sbDevSnapFtp;
    this.sbDevSnapSd = sbDevSnapSd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetSnapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetSnapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters only. parent must be non-null when attachToParent
    // is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_set_snap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetSnapBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // ll_verify_info is checked fourth, so when only it and sb_dev_snap_sd are absent, the thrown
    // message names ll_verify_info.
    missingId: {
      id = R.id.frag_snap_ftp_et;
      EditText fragSnapFtpEt = ViewBindings.findChildViewById(rootView, id);
      if (fragSnapFtpEt == null) {
        break missingId;
      }

      id = R.id.frag_snap_save;
      Button fragSnapSave = ViewBindings.findChildViewById(rootView, id);
      if (fragSnapSave == null) {
        break missingId;
      }

      id = R.id.frag_snap_sd_et;
      EditText fragSnapSdEt = ViewBindings.findChildViewById(rootView, id);
      if (fragSnapSdEt == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      id = R.id.sb_dev_snap_ftp;
      Switch sbDevSnapFtp = ViewBindings.findChildViewById(rootView, id);
      if (sbDevSnapFtp == null) {
        break missingId;
      }

      id = R.id.sb_dev_snap_sd;
      Switch sbDevSnapSd = ViewBindings.findChildViewById(rootView, id);
      if (sbDevSnapSd == null) {
        break missingId;
      }

      return new FragmentSetSnapBinding((LinearLayout) rootView, fragSnapFtpEt, fragSnapSave,
          fragSnapSdEt, llVerifyInfo, sbDevSnapFtp, sbDevSnapSd);
    }
    // Turns the numeric ID saved before the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
