/*
 * Wraps the alarm audio type layout, whose root is a LinearLayout, and exposes four of its child
 * views as typed, non-null fields. Both inflate overloads end in bind, and callers holding an
 * existing view tree can call bind directly. bind looks up every child by id before it builds the
 * object, so a returned instance never holds a null view, and a layout lacking any of them fails
 * at bind time rather than later.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;
import com.velleno.hiai.view.component.ArrowNewView;

public final class ActivityAlarmAudioTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowNewView audioAlarmCustomVoiceSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRecyclerView listView;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Private, so an instance can only come from bind after all four lookups have succeeded.
   */
  private ActivityAlarmAudioTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowNewView audioAlarmCustomVoiceSetting, @NonNull ImageView ivBack,
      @NonNull SwipeRecyclerView listView, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.audioAlarmCustomVoiceSetting = audioAlarmCustomVoiceSetting;
    this.ivBack = ivBack;
    this.listView = listView;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached and gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityAlarmAudioTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach=false and the parent is used only for layout parameters; the
   * root is added by hand when attachToParent is true. A null parent therefore works only with
   * attachToParent false, since addView would otherwise be called on null.
   */
  @NonNull
  public static ActivityAlarmAudioTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarm_audio_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss: if both iv_back and srl are absent, the
   * message names iv_back. The root cast throws ClassCastException when the given view is not a
   * LinearLayout.
   */
  @NonNull
  public static ActivityAlarmAudioTypeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.audio_alarm_custom_voice_setting;
      ArrowNewView audioAlarmCustomVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (audioAlarmCustomVoiceSetting == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.listView;
      SwipeRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      return new ActivityAlarmAudioTypeBinding((LinearLayout) rootView,
          audioAlarmCustomVoiceSetting, ivBack, listView, srl);
    }
    // getResourceName turns the integer id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
