/*
 * Binds the activity_add_device_success layout: one EditText, a back ImageView, a LinearLayout, a
 * finish TextView and six nickname TextViews, all under a LinearLayout root. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves all ten ids in a fixed
 * order and throws on the first one it cannot find. bind is the only way to get an instance, so a
 * returned binding always holds every view.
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

public final class ActivityAddDeviceSuccessBinding implements ViewBinding {
  /**
   * The same view given to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNickname;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lineAddError;

  @NonNull
  public final TextView tvFinish;

  /**
   * All six nickname TextViews are required. Removing any one of them from the layout makes bind
   * throw, even if every other view is present.
   */
  @NonNull
  public final TextView tvNicknameBedroom;

  @NonNull
  public final TextView tvNicknameDrawingBalcony;

  @NonNull
  public final TextView tvNicknameDrawingOffice;

  @NonNull
  public final TextView tvNicknameDrawingRoom;

  @NonNull
  public final TextView tvNicknameDrawingStudyRoom;

  @NonNull
  public final TextView tvNicknameHome;

  /**
   * Private; its ten view arguments are non-null because bind checks each one before calling it.
   */
  private ActivityAddDeviceSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editNickname, @NonNull ImageView ivBack,
      @NonNull LinearLayout lineAddError, @NonNull TextView tvFinish,
      @NonNull TextView tvNicknameBedroom, @NonNull TextView tvNicknameDrawingBalcony,
      @NonNull TextView tvNicknameDrawingOffice, @NonNull TextView tvNicknameDrawingRoom,
      @NonNull TextView tvNicknameDrawingStudyRoom, @NonNull TextView tvNicknameHome) {
    this.rootView = rootView;
    this.editNickname = editNickname;
    this.ivBack = ivBack;
    this.lineAddError = lineAddError;
    this.tvFinish = tvFinish;
    this.tvNicknameBedroom = tvNicknameBedroom;
    this.tvNicknameDrawingBalcony = tvNicknameDrawingBalcony;
    this.tvNicknameDrawingOffice = tvNicknameDrawingOffice;
    this.tvNicknameDrawingRoom = tvNicknameDrawingRoom;
    this.tvNicknameDrawingStudyRoom = tvNicknameDrawingStudyRoom;
    this.tvNicknameHome = tvNicknameHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root, which bind needs. The later
    // addView attaches it only when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: with tv_nickname_drawing_office missing, the first six lookups pass (edit_nickname,
    // iv_back, line_add_error, tv_finish, tv_nickname_bedroom and tv_nickname_drawing_balcony).
    // The seventh returns null, id stays at R.id.tv_nickname_drawing_office, and the last three
    // ids are never looked up.
    missingId: {
      id = R.id.edit_nickname;
      EditText editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line_add_error;
      LinearLayout lineAddError = ViewBindings.findChildViewById(rootView, id);
      if (lineAddError == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_nickname_bedroom;
      TextView tvNicknameBedroom = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameBedroom == null) {
        break missingId;
      }

      id = R.id.tv_nickname_drawing_balcony;
      TextView tvNicknameDrawingBalcony = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameDrawingBalcony == null) {
        break missingId;
      }

      id = R.id.tv_nickname_drawing_office;
      TextView tvNicknameDrawingOffice = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameDrawingOffice == null) {
        break missingId;
      }

      id = R.id.tv_nickname_drawing_room;
      TextView tvNicknameDrawingRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameDrawingRoom == null) {
        break missingId;
      }

      id = R.id.tv_nickname_drawing_study_room;
      TextView tvNicknameDrawingStudyRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameDrawingStudyRoom == null) {
        break missingId;
      }

      id = R.id.tv_nickname_home;
      TextView tvNicknameHome = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameHome == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root cast still throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityAddDeviceSuccessBinding((LinearLayout) rootView, editNickname, ivBack,
          lineAddError, tvFinish, tvNicknameBedroom, tvNicknameDrawingBalcony,
          tvNicknameDrawingOffice, tvNicknameDrawingRoom, tvNicknameDrawingStudyRoom,
          tvNicknameHome);
    }
    // getResourceName turns the failed int id into its package:id/name form so the message
    // identifies the view. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
