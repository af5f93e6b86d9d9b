/*
 * Binds the fragment_dev_ircut layout, which holds a button, a spinner, text views and two
 * LinearLayout containers, to typed fields. inflate creates the views and may attach them to a
 * parent before passing the root to bind. bind requires all seven children and builds the object
 * only after every lookup succeeds. If any lookup fails, it throws with that view's resource name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * final.
 */
public final class FragmentDevIrcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragDevIrcutApply;

  @NonNull
  public final TextView fragDevIrcutChannel;

  /**
   * A Spinner rather than a TextView; bind fetches it with the same generic lookup as the other
   * children.
   */
  @NonNull
  public final Spinner fragDevIrcutMode;

  @NonNull
  public final LinearLayout fragDevIrcutTime;

  @NonNull
  public final TextView fragDevIrcutTimeEnd;

  @NonNull
  public final TextView fragDevIrcutTimeStart;

  @NonNull
  public final LinearLayout llVerifyInfo;

  private FragmentDevIrcutBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragDevIrcutApply, @NonNull TextView fragDevIrcutChannel,
      @NonNull Spinner fragDevIrcutMode, @NonNull LinearLayout fragDevIrcutTime,
      @NonNull TextView fragDevIrcutTimeEnd, @NonNull TextView fragDevIrcutTimeStart,
      @NonNull LinearLayout llVerifyInfo) {
    this.rootView = rootView;
    this.fragDevIrcutApply = fragDevIrcutApply;
    this.fragDevIrcutChannel = fragDevIrcutChannel;
    this.fragDevIrcutMode = fragDevIrcutMode;
    this.fragDevIrcutTime = fragDevIrcutTime;
    this.fragDevIrcutTimeEnd = fragDevIrcutTimeEnd;
    this.fragDevIrcutTimeStart = fragDevIrcutTimeStart;
    this.llVerifyInfo = llVerifyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevIrcutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevIrcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a requested attach happens only once, by the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_dev_ircut, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevIrcutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    // Breaking out of this labeled block skips the constructor call and goes straight to the
    // exception below, with id left at the ID that failed.
    missingId: {
      // The lookup order sets which ID is named when several are missing; here the apply button is
      // checked first.
      id = R.id.frag_dev_ircut_apply;
      Button fragDevIrcutApply = ViewBindings.findChildViewById(rootView, id);
      if (fragDevIrcutApply == null) {
        break missingId;
      }

      id = R.id.frag_dev_ircut_channel;
      TextView fragDevIrcutChannel = ViewBindings.findChildViewById(rootView, id);
      if (fragDevIrcutChannel == null) {
        break missingId;
      }

      id = R.id.frag_dev_ircut_mode;
      Spinner fragDevIrcutMode = ViewBindings.findChildViewById(rootView, id);
      if (fragDevIrcutMode == null) {
        break missingId;
      }

      id = R.id.frag_dev_ircut_time;
      LinearLayout fragDevIrcutTime = ViewBindings.findChildViewById(rootView, id);
      if (fragDevIrcutTime == null) {
        break missingId;
      }

      id = R.id.frag_dev_ircut_time_end;
      TextView fragDevIrcutTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (fragDevIrcutTimeEnd == null) {
        break missingId;
      }

      id = R.id.frag_dev_ircut_time_start;
      TextView fragDevIrcutTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (fragDevIrcutTimeStart == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new FragmentDevIrcutBinding((LinearLayout) rootView, fragDevIrcutApply,
          fragDevIrcutChannel, fragDevIrcutMode, fragDevIrcutTime, fragDevIrcutTimeEnd,
          fragDevIrcutTimeStart, llVerifyInfo);
    }
    // The resource name comes in package:type/entry form, which points to the ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
