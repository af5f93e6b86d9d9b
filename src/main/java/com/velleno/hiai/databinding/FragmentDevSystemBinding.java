/*
 * Binds the fragment_dev_system layout's five buttons and two inner LinearLayouts to final fields
 * of one object. inflate creates the layout and forwards its root to bind, or a caller passes an
 * existing root to bind. bind resolves the seven ids in a fixed order. It either returns a binding
 * with every field set or throws an exception naming the first id not found. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentDevSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by the private constructor after bind found every view, so each field is non-null for
   * the binding's lifetime.
   */
  @NonNull
  public final Button fragDevInfoAlarmClear;

  @NonNull
  public final Button fragDevInfoAp;

  @NonNull
  public final Button fragDevInfoRemoteReboot;

  @NonNull
  public final Button fragDevInfoResumeDefault;

  @NonNull
  public final Button fragDevInfoResumeFactory;

  @NonNull
  public final LinearLayout fragInfoRebootResumeLayout;

  @NonNull
  public final LinearLayout llSys;

  /**
   * Private, so instances come only from bind, which passes all seven views only after checking
   * each one against null.
   */
  private FragmentDevSystemBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragDevInfoAlarmClear, @NonNull Button fragDevInfoAp,
      @NonNull Button fragDevInfoRemoteReboot, @NonNull Button fragDevInfoResumeDefault,
      @NonNull Button fragDevInfoResumeFactory, @NonNull LinearLayout fragInfoRebootResumeLayout,
      @NonNull LinearLayout llSys) {
    this.rootView = rootView;
    this.fragDevInfoAlarmClear = fragDevInfoAlarmClear;
    this.fragDevInfoAp = fragDevInfoAp;
    this.fragDevInfoRemoteReboot = fragDevInfoRemoteReboot;
    this.fragDevInfoResumeDefault = fragDevInfoResumeDefault;
    this.fragDevInfoResumeFactory = fragDevInfoResumeFactory;
    this.fragInfoRebootResumeLayout = fragInfoRebootResumeLayout;
    this.llSys = llSys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the inflated root is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentDevSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, which bind needs, rather than the
    // parent; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_dev_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevSystemBinding bind(@NonNull View rootView) {
    int id;
    // Any break carries the id of the failed lookup to the exception below. For example, if only
    // ll_sys is absent, the six earlier lookups pass and the message names ll_sys.
    missingId: {
      id = R.id.frag_dev_info_alarm_clear;
      // Returns null when no view beneath the root has this id; a view with the id but of another
      // class fails with ClassCastException.
      Button fragDevInfoAlarmClear = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoAlarmClear == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_ap;
      Button fragDevInfoAp = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoAp == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_remote_reboot;
      Button fragDevInfoRemoteReboot = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoRemoteReboot == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_resume_default;
      Button fragDevInfoResumeDefault = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoResumeDefault == null) {
        break missingId;
      }

      id = R.id.frag_dev_info_resume_factory;
      Button fragDevInfoResumeFactory = ViewBindings.findChildViewById(rootView, id);
      if (fragDevInfoResumeFactory == null) {
        break missingId;
      }

      id = R.id.frag_info_reboot_resume_layout;
      LinearLayout fragInfoRebootResumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragInfoRebootResumeLayout == null) {
        break missingId;
      }

      id = R.id.ll_sys;
      LinearLayout llSys = ViewBindings.findChildViewById(rootView, id);
      if (llSys == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentDevSystemBinding((LinearLayout) rootView, fragDevInfoAlarmClear,
          fragDevInfoAp, fragDevInfoRemoteReboot, fragDevInfoResumeDefault, fragDevInfoResumeFactory,
          fragInfoRebootResumeLayout, llSys);
    }
    // Converts the failed id into its package:type/entry resource name for the message; an id
    // unknown to these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
