/*
 * Gives typed access to the fragment_hvr_dev_osd layout: one Button, five EditTexts, two
 * SwitchButtons and a LinearLayout, all under a LinearLayout root. inflate builds the tree and
 * passes its root to bind. bind looks up the nine ids in the order the fields are declared and
 * calls the private constructor only if all are found. Otherwise it throws a NullPointerException
 * that names the first missing id. SwitchButton is the project's own view class, and it is bound
 * the same way as the platform widgets: by id, with a cast to the field type.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.SwitchButton;

public final class FragmentHvrDevOsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragDevOsdApply;

  @NonNull
  public final EditText fragDevOsdName;

  /**
   * The layout must declare SwitchButton, or a subclass of it, under this id; any other class
   * fails the cast in bind.
   */
  @NonNull
  public final SwitchButton fragDevOsdNameEnable;

  @NonNull
  public final EditText fragDevOsdNamex;

  @NonNull
  public final EditText fragDevOsdNamey;

  @NonNull
  public final SwitchButton fragDevOsdTimeEnable;

  @NonNull
  public final EditText fragDevOsdTimex;

  @NonNull
  public final EditText fragDevOsdTimey;

  /**
   * This uses the same ll_verify_info id as the alarm move binding. Each binding searches only its
   * own root, so the two do not clash.
   */
  @NonNull
  public final LinearLayout llVerifyInfo;

  /**
   * The five EditText arguments share one type, so swapping two would compile but attach the wrong
   * field. Their order must match the call in bind.
   */
  private FragmentHvrDevOsdBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragDevOsdApply, @NonNull EditText fragDevOsdName,
      @NonNull SwitchButton fragDevOsdNameEnable, @NonNull EditText fragDevOsdNamex,
      @NonNull EditText fragDevOsdNamey, @NonNull SwitchButton fragDevOsdTimeEnable,
      @NonNull EditText fragDevOsdTimex, @NonNull EditText fragDevOsdTimey,
      @NonNull LinearLayout llVerifyInfo) {
    this.rootView = rootView;
    this.fragDevOsdApply = fragDevOsdApply;
    this.fragDevOsdName = fragDevOsdName;
    this.fragDevOsdNameEnable = fragDevOsdNameEnable;
    this.fragDevOsdNamex = fragDevOsdNamex;
    this.fragDevOsdNamey = fragDevOsdNamey;
    this.fragDevOsdTimeEnable = fragDevOsdTimeEnable;
    this.fragDevOsdTimex = fragDevOsdTimex;
    this.fragDevOsdTimey = fragDevOsdTimey;
    this.llVerifyInfo = llVerifyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHvrDevOsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHvrDevOsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach stays false so the layout root, not the
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_hvr_dev_osd, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHvrDevOsdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Each id is stored before its lookup, so a break carries the failing id. For example, if
    // frag_dev_osd_apply through frag_dev_osd_namey are found but frag_dev_osd_time_enable is not,
    // id holds R.id.frag_dev_osd_time_enable and the last three lookups never run.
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
      SwitchButton fragDevOsdNameEnable = ViewBindings.findChildViewById(rootView, id);
      if (fragDevOsdNameEnable == null) {
        break missingId;
      }

      id = R.id.frag_dev_osd_namex;
      EditText fragDevOsdNamex = ViewBindings.findChildViewById(rootView, id);
      if (fragDevOsdNamex == null) {
        break missingId;
      }

      id = R.id.frag_dev_osd_namey;
      EditText fragDevOsdNamey = ViewBindings.findChildViewById(rootView, id);
      if (fragDevOsdNamey == null) {
        break missingId;
      }

      id = R.id.frag_dev_osd_time_enable;
      SwitchButton fragDevOsdTimeEnable = ViewBindings.findChildViewById(rootView, id);
      if (fragDevOsdTimeEnable == null) {
        break missingId;
      }

      id = R.id.frag_dev_osd_timex;
      EditText fragDevOsdTimex = ViewBindings.findChildViewById(rootView, id);
      if (fragDevOsdTimex == null) {
        break missingId;
      }

      id = R.id.frag_dev_osd_timey;
      EditText fragDevOsdTimey = ViewBindings.findChildViewById(rootView, id);
      if (fragDevOsdTimey == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      // This is reached only after all nine lookups return non-null, and it needs the root to be a
      // LinearLayout for the cast.
      return new FragmentHvrDevOsdBinding((LinearLayout) rootView, fragDevOsdApply, fragDevOsdName,
          fragDevOsdNameEnable, fragDevOsdNamex, fragDevOsdNamey, fragDevOsdTimeEnable,
          fragDevOsdTimex, fragDevOsdTimey, llVerifyInfo);
    }
    // The message carries the full resource name in package:type/entry form. The exception means
    // no partly bound instance is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
