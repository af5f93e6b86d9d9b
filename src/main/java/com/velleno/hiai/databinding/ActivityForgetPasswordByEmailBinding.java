/*
 * Wraps the three required child views of the activity_forget_password_by_email layout, a Button,
 * an EditText and an ImageView, in final typed fields. The inflate overloads inflate the layout
 * and forward the root to bind. bind builds the instance only when all three ids are found and
 * otherwise throws, naming the first missing one.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityForgetPasswordByEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEmailNext;

  @NonNull
  public final EditText findPasswordUser;

  @NonNull
  public final ImageView imageView;

  private ActivityForgetPasswordByEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEmailNext, @NonNull EditText findPasswordUser,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btnEmailNext = btnEmailNext;
    this.findPasswordUser = findPasswordUser;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets default layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attachment happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_password_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordByEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Search order is btn_email_next, find_password_user, imageView. If the button and the image
    // are both missing, the message names btn_email_next.
    missingId: {
      id = R.id.btn_email_next;
      Button btnEmailNext = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailNext == null) {
        break missingId;
      }

      id = R.id.find_password_user;
      EditText findPasswordUser = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordUser == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root given to bind is a LinearLayout.
      return new ActivityForgetPasswordByEmailBinding((LinearLayout) rootView, btnEmailNext,
          findPasswordUser, imageView);
    }
    // getResourceName yields a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
