/*
 * Holds the nine views of the fragment_dev_osd layout inside a LinearLayout root, among them a
 * Monitor, two MoveTextView instances and a RelativeLayout. Inflation produces the root, and bind
 * fills the fields by id lookups in a fixed order. The first lookup that finds nothing ends the
 * sequence with a NullPointerException naming that id, so a returned binding has no null fields.
 * Instances cannot be changed after construction and belong to the one view tree passed to bind.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.view.MoveTextView;

public final class FragmentDevOsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragDevOsdApply;

  @NonNull
  public final EditText fragDevOsdName;

  @NonNull
  public final Switch fragDevOsdNameEnable;

  @NonNull
  public final Switch fragDevOsdTimeEnable;

  /**
   * ll_verify_info is also bound by the mirror layout's binding; because each bind searches only
   * under its own root, the two fields refer to different views.
   */
  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final RelativeLayout osdContent;

  @NonNull
  public final Monitor osdMonitor;

  /**
   * Two fields share the MoveTextView type under ids osd_move_tv and osd_move_tv2; bind checks
   * each one separately, so both must exist in the layout.
   */
  @NonNull
  public final MoveTextView osdMoveTv;

  @NonNull
  public final MoveTextView osdMoveTv2;

  private FragmentDevOsdBinding(@NonNull LinearLayout rootView, @NonNull Button fragDevOsdApply,
      @NonNull EditText fragDevOsdName, @NonNull Switch fragDevOsdNameEnable,
      @NonNull Switch fragDevOsdTimeEnable, @NonNull LinearLayout llVerifyInfo,
      @NonNull RelativeLayout osdContent, @NonNull Monitor osdMonitor,
      @NonNull MoveTextView osdMoveTv, @NonNull MoveTextView osdMoveTv2) {
    this.rootView = rootView;
    this.fragDevOsdApply = fragDevOsdApply;
    this.fragDevOsdName = fragDevOsdName;
    this.fragDevOsdNameEnable = fragDevOsdNameEnable;
    this.fragDevOsdTimeEnable = fragDevOsdTimeEnable;
    this.llVerifyInfo = llVerifyInfo;
    this.osdContent = osdContent;
    this.osdMonitor = osdMonitor;
    this.osdMoveTv = osdMoveTv;
    this.osdMoveTv2 = osdMoveTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevOsdBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form forwards a null parent and false, giving a detached root without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevOsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the result is the layout root, not the parent; the
    // optional add afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dev_osd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevOsdBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it is still in scope for the error path after a
    // break.
    int id;
    missingId: {
      id = R.id.frag_dev_osd_apply;
      Button fragDevOsdApply = ViewBindings.findChildViewById(rootView, id);
      if (fragDevOsdApply == null) {
        break missingId;
      }

      id = R.id.frag_dev_osd_name;
      EditText fragDevOsdName = ViewBindings.findChildViewById(rootView, id);
      if (fragDevOsdName == null) {
        break missingId;
      }

      id = R.id.frag_dev_osd_name_enable;
      Switch fragDevOsdNameEnable = ViewBindings.findChildViewById(rootView, id);
      if (fragDevOsdNameEnable == null) {
        break missingId;
      }

      id = R.id.frag_dev_osd_time_enable;
      Switch fragDevOsdTimeEnable = ViewBindings.findChildViewById(rootView, id);
      if (fragDevOsdTimeEnable == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      id = R.id.osd_content;
      RelativeLayout osdContent = ViewBindings.findChildViewById(rootView, id);
      if (osdContent == null) {
        break missingId;
      }

      id = R.id.osd_monitor;
      Monitor osdMonitor = ViewBindings.findChildViewById(rootView, id);
      if (osdMonitor == null) {
        break missingId;
      }

      id = R.id.osd_move_tv;
      MoveTextView osdMoveTv = ViewBindings.findChildViewById(rootView, id);
      if (osdMoveTv == null) {
        break missingId;
      }

      id = R.id.osd_move_tv2;
      MoveTextView osdMoveTv2 = ViewBindings.findChildViewById(rootView, id);
      if (osdMoveTv2 == null) {
        break missingId;
      }

      // Only reached once all nine lookups succeed; rootView is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentDevOsdBinding((LinearLayout) rootView, fragDevOsdApply, fragDevOsdName,
          fragDevOsdNameEnable, fragDevOsdTimeEnable, llVerifyInfo, osdContent, osdMonitor,
          osdMoveTv, osdMoveTv2);
    }
    // For example, if osd_monitor is missing, the six earlier lookups succeed, id is
    // R.id.osd_monitor here, and osd_move_tv and osd_move_tv2 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
