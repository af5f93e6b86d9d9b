/*
 * Binds the dialog_alarm layout's five TextViews: cancel, content, live, playback and title.
 * inflate builds and optionally attaches the tree, and bind resolves the ids. If any id is absent,
 * bind throws a NullPointerException naming it. Otherwise it returns a binding that keeps the
 * LinearLayout root for getRoot.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields are plain TextViews. A layout that used a subclass such as Button under one of
   * these ids would still be assigned, since the field type only requires a TextView.
   */
  @NonNull
  public final TextView dialogAlarmCancel;

  @NonNull
  public final TextView dialogAlarmContent;

  @NonNull
  public final TextView dialogAlarmLive;

  @NonNull
  public final TextView dialogAlarmPlayback;

  @NonNull
  public final TextView dialogAlarmTitle;

  /**
   * Only bind calls this constructor, and it passes only non-null views, so every field is
   * non-null once a binding exists.
   */
  private DialogAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogAlarmCancel,
      @NonNull TextView dialogAlarmContent, @NonNull TextView dialogAlarmLive,
      @NonNull TextView dialogAlarmPlayback, @NonNull TextView dialogAlarmTitle) {
    this.rootView = rootView;
    this.dialogAlarmCancel = dialogAlarmCancel;
    this.dialogAlarmContent = dialogAlarmContent;
    this.dialogAlarmLive = dialogAlarmLive;
    this.dialogAlarmPlayback = dialogAlarmPlayback;
    this.dialogAlarmTitle = dialogAlarmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Checks run cancel, content, live, playback, title. The title is checked last, so its absence
    // is reported only when the other four exist.
    missingId: {
      id = R.id.dialog_alarm_cancel;
      TextView dialogAlarmCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlarmCancel == null) {
        break missingId;
      }

      id = R.id.dialog_alarm_content;
      TextView dialogAlarmContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlarmContent == null) {
        break missingId;
      }

      id = R.id.dialog_alarm_live;
      TextView dialogAlarmLive = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlarmLive == null) {
        break missingId;
      }

      id = R.id.dialog_alarm_playback;
      TextView dialogAlarmPlayback = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlarmPlayback == null) {
        break missingId;
      }

      id = R.id.dialog_alarm_title;
      TextView dialogAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlarmTitle == null) {
        break missingId;
      }

      // Every TextView was found before this point. The only step left that can fail is the
      // LinearLayout cast of the root.
      return new DialogAlarmBinding((LinearLayout) rootView, dialogAlarmCancel, dialogAlarmContent,
          dialogAlarmLive, dialogAlarmPlayback, dialogAlarmTitle);
    }
    // Example: a layout that has everything except dialog_alarm_live and dialog_alarm_title fails
    // on live first, so only live is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
