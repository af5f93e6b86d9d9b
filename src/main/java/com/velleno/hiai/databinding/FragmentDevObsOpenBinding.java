/*
 * Gives typed access to the eleven views of the fragment_dev_obs_open layout beneath its
 * LinearLayout root. The inflate overloads build that layout and route its root into bind, which
 * resolves each view by id in a fixed order. bind stops at the first absent view and throws with
 * that id's resource name; otherwise it passes all views to the private constructor. The
 * constructor is called only from bind, so every instance has all fields filled.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentDevObsOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottom1 and bottomView are declared as plain View, so bind accepts any view class under
   * bottom_1 and bottom_view, and callers get only the View API.
   */
  @NonNull
  public final View bottom1;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView ivBackRecord;

  @NonNull
  public final LinearLayout obsInstrument;

  @NonNull
  public final ImageView obsOpenBack;

  @NonNull
  public final ImageView obsOpenBtn;

  @NonNull
  public final LinearLayout obsTerm;

  /**
   * The four rl_back fields are typed LinearLayout, so the layout must declare them as
   * LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlBackCapture;

  @NonNull
  public final LinearLayout rlBackDate;

  @NonNull
  public final LinearLayout rlBackDownload;

  @NonNull
  public final LinearLayout rlBackRecord;

  private FragmentDevObsOpenBinding(@NonNull LinearLayout rootView, @NonNull View bottom1,
      @NonNull View bottomView, @NonNull ImageView ivBackRecord,
      @NonNull LinearLayout obsInstrument, @NonNull ImageView obsOpenBack,
      @NonNull ImageView obsOpenBtn, @NonNull LinearLayout obsTerm,
      @NonNull LinearLayout rlBackCapture, @NonNull LinearLayout rlBackDate,
      @NonNull LinearLayout rlBackDownload, @NonNull LinearLayout rlBackRecord) {
    this.rootView = rootView;
    this.bottom1 = bottom1;
    this.bottomView = bottomView;
    this.ivBackRecord = ivBackRecord;
    this.obsInstrument = obsInstrument;
    this.obsOpenBack = obsOpenBack;
    this.obsOpenBtn = obsOpenBtn;
    this.obsTerm = obsTerm;
    this.rlBackCapture = rlBackCapture;
    this.rlBackDate = rlBackDate;
    this.rlBackDownload = rlBackDownload;
    this.rlBackRecord = rlBackRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevObsOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevObsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so LayoutInflater returns the layout root; when attachToParent is true
    // the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dev_obs_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevObsOpenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a failed search leaves id naming the missing
    // view; the break skips the constructor call and jumps to the throw.
    missingId: {
      id = R.id.bottom_1;
      View bottom1 = ViewBindings.findChildViewById(rootView, id);
      if (bottom1 == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_back_record;
      ImageView ivBackRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivBackRecord == null) {
        break missingId;
      }

      id = R.id.obs_instrument;
      LinearLayout obsInstrument = ViewBindings.findChildViewById(rootView, id);
      if (obsInstrument == null) {
        break missingId;
      }

      id = R.id.obs_open_back;
      ImageView obsOpenBack = ViewBindings.findChildViewById(rootView, id);
      if (obsOpenBack == null) {
        break missingId;
      }

      id = R.id.obs_open_btn;
      ImageView obsOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (obsOpenBtn == null) {
        break missingId;
      }

      id = R.id.obs_term;
      LinearLayout obsTerm = ViewBindings.findChildViewById(rootView, id);
      if (obsTerm == null) {
        break missingId;
      }

      id = R.id.rl_back_capture;
      LinearLayout rlBackCapture = ViewBindings.findChildViewById(rootView, id);
      if (rlBackCapture == null) {
        break missingId;
      }

      id = R.id.rl_back_date;
      LinearLayout rlBackDate = ViewBindings.findChildViewById(rootView, id);
      if (rlBackDate == null) {
        break missingId;
      }

      id = R.id.rl_back_download;
      LinearLayout rlBackDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlBackDownload == null) {
        break missingId;
      }

      id = R.id.rl_back_record;
      LinearLayout rlBackRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlBackRecord == null) {
        break missingId;
      }

      return new FragmentDevObsOpenBinding((LinearLayout) rootView, bottom1, bottomView,
          ivBackRecord, obsInstrument, obsOpenBack, obsOpenBtn, obsTerm, rlBackCapture, rlBackDate,
          rlBackDownload, rlBackRecord);
    }
    // Resolving the name uses the root's Resources; for example, a missing obs_term after all six
    // earlier views were found gives a message ending in package:id/obs_term form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
