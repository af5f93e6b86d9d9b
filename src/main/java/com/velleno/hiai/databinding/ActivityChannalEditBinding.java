/*
 * Binds the activity_channal_edit layout: the inflate overloads load it and pass the root to bind,
 * which finds thirteen required child views by ID and hands them with the root to the private
 * constructor. The root must be a LinearLayout. The view with ID tvGateway must be an EditText in
 * the layout, unlike the other text fields, or the assignment in bind fails with a cast error. Any
 * absent child makes bind throw instead of returning a partly filled binding.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityChannalEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDID;

  @NonNull
  public final LinearLayout linerDevType;

  @NonNull
  public final LinearLayout linerIp;

  @NonNull
  public final LinearLayout linerUid;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDID;

  @NonNull
  public final TextView tvDIDStatus;

  @NonNull
  public final TextView tvDevInfoVersion;

  @NonNull
  public final TextView tvDevType;

  @NonNull
  public final EditText tvGateway;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSubNetMask;

  /**
   * Stores each looked-up view once; the fields are final, so a binding never points at a
   * different view tree after construction.
   */
  private ActivityChannalEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDID,
      @NonNull LinearLayout linerDevType, @NonNull LinearLayout linerIp,
      @NonNull LinearLayout linerUid, @NonNull TextView tvAgreement, @NonNull TextView tvDID,
      @NonNull TextView tvDIDStatus, @NonNull TextView tvDevInfoVersion,
      @NonNull TextView tvDevType, @NonNull EditText tvGateway, @NonNull TextView tvIp,
      @NonNull TextView tvNickName, @NonNull TextView tvSubNetMask) {
    this.rootView = rootView;
    this.imgDID = imgDID;
    this.linerDevType = linerDevType;
    this.linerIp = linerIp;
    this.linerUid = linerUid;
    this.tvAgreement = tvAgreement;
    this.tvDID = tvDID;
    this.tvDIDStatus = tvDIDStatus;
    this.tvDevInfoVersion = tvDevInfoVersion;
    this.tvDevType = tvDevType;
    this.tvGateway = tvGateway;
    this.tvIp = tvIp;
    this.tvNickName = tvNickName;
    this.tvSubNetMask = tvSubNetMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannalEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created without parent-derived layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, because inflating with true would return the parent
    // rather than the layout root. Attachment is done by hand below, so bind always receives the
    // root.
    View root = inflater.inflate(R.layout.activity_channal_edit, parent, false);
    // parent must be non-null here, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannalEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. The label lets every failure share
    // one throw path, which reads the ID left in id by the failed step. For instance, a layout
    // lacking only tvIp passes ten checks and fails on the eleventh, reporting tvIp.
    missingId: {
      id = R.id.imgDID;
      ImageView imgDID = ViewBindings.findChildViewById(rootView, id);
      if (imgDID == null) {
        break missingId;
      }

      id = R.id.liner_dev_type;
      LinearLayout linerDevType = ViewBindings.findChildViewById(rootView, id);
      if (linerDevType == null) {
        break missingId;
      }

      id = R.id.liner_ip;
      LinearLayout linerIp = ViewBindings.findChildViewById(rootView, id);
      if (linerIp == null) {
        break missingId;
      }

      id = R.id.liner_uid;
      LinearLayout linerUid = ViewBindings.findChildViewById(rootView, id);
      if (linerUid == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvDID;
      TextView tvDID = ViewBindings.findChildViewById(rootView, id);
      if (tvDID == null) {
        break missingId;
      }

      id = R.id.tvDIDStatus;
      TextView tvDIDStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDIDStatus == null) {
        break missingId;
      }

      id = R.id.tvDevInfoVersion;
      TextView tvDevInfoVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDevInfoVersion == null) {
        break missingId;
      }

      id = R.id.tvDevType;
      TextView tvDevType = ViewBindings.findChildViewById(rootView, id);
      if (tvDevType == null) {
        break missingId;
      }

      id = R.id.tvGateway;
      EditText tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvSubNetMask;
      TextView tvSubNetMask = ViewBindings.findChildViewById(rootView, id);
      if (tvSubNetMask == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a wrong root type surfaces as a
      // ClassCastException rather than as the missing-view error.
      return new ActivityChannalEditBinding((LinearLayout) rootView, imgDID, linerDevType, linerIp,
          linerUid, tvAgreement, tvDID, tvDIDStatus, tvDevInfoVersion, tvDevType, tvGateway, tvIp,
          tvNickName, tvSubNetMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a layout that lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
