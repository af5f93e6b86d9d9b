/*
 * Binds the activity_local_config layout, whose root is a LinearLayout. inflate builds the tree
 * and passes its root to bind, which resolves eight required children and then calls the private
 * constructor to store them. The children use three app view classes: four ArrowView rows, one
 * SwitchView and two SwitchNewView switches. Because each lookup is typed, a layout change that
 * swaps one of these classes for another breaks binding.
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
import com.velleno.hiai.view.component.ArrowView;
import com.velleno.hiai.view.component.SwitchNewView;
import com.velleno.hiai.view.component.SwitchView;

public final class ActivityLocalConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ArrowView localArrowFindPwd;

  @NonNull
  public final ArrowView localArrowNotification;

  @NonNull
  public final ArrowView localArrowSmooth;

  @NonNull
  public final SwitchView localSwitch4gTip;

  @NonNull
  public final SwitchNewView localSwitchLive;

  @NonNull
  public final SwitchNewView localSwitchPlayback;

  @NonNull
  public final ArrowView localUnbind;

  private ActivityLocalConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ArrowView localArrowFindPwd, @NonNull ArrowView localArrowNotification,
      @NonNull ArrowView localArrowSmooth, @NonNull SwitchView localSwitch4gTip,
      @NonNull SwitchNewView localSwitchLive, @NonNull SwitchNewView localSwitchPlayback,
      @NonNull ArrowView localUnbind) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.localArrowFindPwd = localArrowFindPwd;
    this.localArrowNotification = localArrowNotification;
    this.localArrowSmooth = localArrowSmooth;
    this.localSwitch4gTip = localSwitch4gTip;
    this.localSwitchLive = localSwitchLive;
    this.localSwitchPlayback = localSwitchPlayback;
    this.localUnbind = localUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root while the add is done
    // by hand below; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_local_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Every failed find breaks here with id holding the ID just tried. Lookups follow alphabetical
    // order of ID name, so if only local_unbind is absent, seven finds succeed and id ends as
    // R.id.local_unbind.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.local_arrow_find_pwd;
      ArrowView localArrowFindPwd = ViewBindings.findChildViewById(rootView, id);
      if (localArrowFindPwd == null) {
        break missingId;
      }

      id = R.id.local_arrow_notification;
      ArrowView localArrowNotification = ViewBindings.findChildViewById(rootView, id);
      if (localArrowNotification == null) {
        break missingId;
      }

      id = R.id.local_arrow_smooth;
      ArrowView localArrowSmooth = ViewBindings.findChildViewById(rootView, id);
      if (localArrowSmooth == null) {
        break missingId;
      }

      id = R.id.local_switch_4g_tip;
      // The declared type must match the class used in the layout; a SwitchNewView at this ID
      // would fail the typed lookup.
      SwitchView localSwitch4gTip = ViewBindings.findChildViewById(rootView, id);
      if (localSwitch4gTip == null) {
        break missingId;
      }

      id = R.id.local_switch_live;
      SwitchNewView localSwitchLive = ViewBindings.findChildViewById(rootView, id);
      if (localSwitchLive == null) {
        break missingId;
      }

      id = R.id.local_switch_playback;
      SwitchNewView localSwitchPlayback = ViewBindings.findChildViewById(rootView, id);
      if (localSwitchPlayback == null) {
        break missingId;
      }

      id = R.id.local_unbind;
      ArrowView localUnbind = ViewBindings.findChildViewById(rootView, id);
      if (localUnbind == null) {
        break missingId;
      }

      // Runs only when all eight children were found; the cast requires the root to be a
      // LinearLayout.
      return new ActivityLocalConfigBinding((LinearLayout) rootView, ivBack,
          localArrowFindPwd, localArrowNotification, localArrowSmooth, localSwitch4gTip,
          localSwitchLive, localSwitchPlayback, localUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the whole bind with the missing view's resource name, so no caller ever sees a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
