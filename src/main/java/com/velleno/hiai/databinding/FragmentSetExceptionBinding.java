/*
 * Binds the views of the fragment_set_exception layout to typed fields. inflate creates the tree
 * and delegates to bind. bind resolves ten required child views by id and fails with a
 * NullPointerException naming the first one it cannot find. The only instances come from bind, so
 * every field is filled, and getRoot exposes the top LinearLayout.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentSetExceptionBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot. It is kept private so the ViewBinding interface is the
   * single way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and never null: the private constructor is reached only from bind
   * after each lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout devAlarmMoveSnap;

  @NonNull
  public final ImageView devExceEmailIv;

  @NonNull
  public final RelativeLayout devExceEmailLayout;

  @NonNull
  public final ImageView devExceFtpIv;

  @NonNull
  public final RelativeLayout devExceFtpLayout;

  @NonNull
  public final Button devExceSave;

  @NonNull
  public final Spinner devExceType;

  @NonNull
  public final ImageView devExceVoiceIv;

  @NonNull
  public final RelativeLayout devExceVoiceLayout;

  @NonNull
  public final LinearLayout llVerifyInfo;

  /**
   * The arguments arrive in the same order that bind looks the views up. Each is stored as passed,
   * with no checks.
   */
  private FragmentSetExceptionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout devAlarmMoveSnap, @NonNull ImageView devExceEmailIv,
      @NonNull RelativeLayout devExceEmailLayout, @NonNull ImageView devExceFtpIv,
      @NonNull RelativeLayout devExceFtpLayout, @NonNull Button devExceSave,
      @NonNull Spinner devExceType, @NonNull ImageView devExceVoiceIv,
      @NonNull RelativeLayout devExceVoiceLayout, @NonNull LinearLayout llVerifyInfo) {
    this.rootView = rootView;
    this.devAlarmMoveSnap = devAlarmMoveSnap;
    this.devExceEmailIv = devExceEmailIv;
    this.devExceEmailLayout = devExceEmailLayout;
    this.devExceFtpIv = devExceFtpIv;
    this.devExceFtpLayout = devExceFtpLayout;
    this.devExceSave = devExceSave;
    this.devExceType = devExceType;
    this.devExceVoiceIv = devExceVoiceIv;
    this.devExceVoiceLayout = devExceVoiceLayout;
    this.llVerifyInfo = llVerifyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience form that supplies a null parent and no attaching. The returned root therefore
   * belongs to no container until the caller adds it.
   */
  @NonNull
  public static FragmentSetExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and attaching is done separately
   * through addView. A true attachToParent with a null parent makes addView throw a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSetExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that has already been inflated from this layout. The final cast requires that
   * root to be a LinearLayout.
   */
  @NonNull
  public static FragmentSetExceptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so any break leaves id holding the missing
    // view's id for the error message. With dev_alarm_move_snap and dev_exce_type both absent,
    // only dev_alarm_move_snap is reported, because it is checked first.
    missingId: {
      id = R.id.dev_alarm_move_snap;
      RelativeLayout devAlarmMoveSnap = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmMoveSnap == null) {
        break missingId;
      }

      id = R.id.dev_exce_email_iv;
      ImageView devExceEmailIv = ViewBindings.findChildViewById(rootView, id);
      if (devExceEmailIv == null) {
        break missingId;
      }

      id = R.id.dev_exce_email_layout;
      RelativeLayout devExceEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (devExceEmailLayout == null) {
        break missingId;
      }

      id = R.id.dev_exce_ftp_iv;
      ImageView devExceFtpIv = ViewBindings.findChildViewById(rootView, id);
      if (devExceFtpIv == null) {
        break missingId;
      }

      id = R.id.dev_exce_ftp_layout;
      RelativeLayout devExceFtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (devExceFtpLayout == null) {
        break missingId;
      }

      id = R.id.dev_exce_save;
      Button devExceSave = ViewBindings.findChildViewById(rootView, id);
      if (devExceSave == null) {
        break missingId;
      }

      id = R.id.dev_exce_type;
      Spinner devExceType = ViewBindings.findChildViewById(rootView, id);
      if (devExceType == null) {
        break missingId;
      }

      id = R.id.dev_exce_voice_iv;
      ImageView devExceVoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (devExceVoiceIv == null) {
        break missingId;
      }

      id = R.id.dev_exce_voice_layout;
      RelativeLayout devExceVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (devExceVoiceLayout == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      // Only reached when none of the ten searches returned null.
      return new FragmentSetExceptionBinding((LinearLayout) rootView, devAlarmMoveSnap,
          devExceEmailIv, devExceEmailLayout, devExceFtpIv, devExceFtpLayout, devExceSave,
          devExceType, devExceVoiceIv, devExceVoiceLayout, llVerifyInfo);
    }
    // Converts the id held in id into a readable resource name, so the message states which view
    // is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
