/*
 * Binds the fragment_set_sdcard layout. The inflate overloads build the tree and pass it to bind,
 * which checks six child IDs in order and only then constructs the binding with the LinearLayout
 * root. Binding stops at the first ID found absent and throws NullPointerException carrying its
 * resource name, so no field of a returned binding is null.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentSetSdcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragSdcardFormat;

  @NonNull
  public final TextView fragSdcardName;

  @NonNull
  public final TextView fragSdcardStatus;

  @NonNull
  public final TextView fragSdcardTotal;

  @NonNull
  public final TextView fragSdcardUse;

  @NonNull
  public final LinearLayout llVerifyInfo;

  /**
   * Private, so instances come only from bind. Four parameters are TextViews, so the argument
   * order in bind must match this list exactly; a swap would compile and silently put a field on
   * the wrong view.
   */
  private FragmentSetSdcardBinding(@NonNull LinearLayout rootView, @NonNull Button fragSdcardFormat,
      @NonNull TextView fragSdcardName, @NonNull TextView fragSdcardStatus,
      @NonNull TextView fragSdcardTotal, @NonNull TextView fragSdcardUse,
      @NonNull LinearLayout llVerifyInfo) {
    this.rootView = rootView;
    this.fragSdcardFormat = fragSdcardFormat;
    this.fragSdcardName = fragSdcardName;
    this.fragSdcardStatus = fragSdcardStatus;
    this.fragSdcardTotal = fragSdcardTotal;
    this.fragSdcardUse = fragSdcardUse;
    this.llVerifyInfo = llVerifyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout parameters. Attaching is left to the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_set_sdcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetSdcardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookup order decides which ID is reported when several are absent. With frag_sdcard_name and
    // ll_verify_info both missing, id still holds frag_sdcard_name when the block is left.
    missingId: {
      id = R.id.frag_sdcard_format;
      Button fragSdcardFormat = ViewBindings.findChildViewById(rootView, id);
      if (fragSdcardFormat == null) {
        break missingId;
      }

      id = R.id.frag_sdcard_name;
      TextView fragSdcardName = ViewBindings.findChildViewById(rootView, id);
      if (fragSdcardName == null) {
        break missingId;
      }

      id = R.id.frag_sdcard_status;
      TextView fragSdcardStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragSdcardStatus == null) {
        break missingId;
      }

      id = R.id.frag_sdcard_total;
      TextView fragSdcardTotal = ViewBindings.findChildViewById(rootView, id);
      if (fragSdcardTotal == null) {
        break missingId;
      }

      id = R.id.frag_sdcard_use;
      TextView fragSdcardUse = ViewBindings.findChildViewById(rootView, id);
      if (fragSdcardUse == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type throws ClassCastException
      // here, after all six views were found.
      return new FragmentSetSdcardBinding((LinearLayout) rootView, fragSdcardFormat, fragSdcardName,
          fragSdcardStatus, fragSdcardTotal, fragSdcardUse, llVerifyInfo);
    }
    // e.g. "com.velleno.hiai:id/frag_sdcard_use" when that is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
