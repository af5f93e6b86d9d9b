/*
 * Binds the manual add channel form. inflate builds the layout and passes the root to bind, which
 * fetches fifteen required children: six EditText inputs, seven TextViews and two LinearLayout
 * rows. The lookups follow field order and stop at the first missing id, which bind turns into a
 * NullPointerException naming it. Only a complete lookup reaches the private constructor, so every
 * public field of a returned binding is non-null.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityAddChannalByHandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtIp;

  @NonNull
  public final EditText edtNickName;

  @NonNull
  public final EditText edtPort;

  @NonNull
  public final EditText edtSecurityCode;

  @NonNull
  public final EditText edtUID;

  @NonNull
  public final EditText edtUserName;

  /**
   * edts is held as a TextView, not an EditText, even though it sits among the edt fields; bind
   * looks it up only as a TextView.
   */
  @NonNull
  public final TextView edts;

  @NonNull
  public final LinearLayout linerIp;

  @NonNull
  public final LinearLayout linerUid;

  @NonNull
  public final TextView mode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewIp;

  @NonNull
  public final TextView textViewMode;

  @NonNull
  public final TextView textViewtxtDID;

  /**
   * Fifteen views of repeating types are passed by position from bind, so swapping two EditText or
   * two TextView arguments would still compile but would attach the wrong widget to a field.
   */
  private ActivityAddChannalByHandBinding(@NonNull LinearLayout rootView, @NonNull EditText edtIp,
      @NonNull EditText edtNickName, @NonNull EditText edtPort,
      @NonNull EditText edtSecurityCode, @NonNull EditText edtUID,
      @NonNull EditText edtUserName, @NonNull TextView edts, @NonNull LinearLayout linerIp,
      @NonNull LinearLayout linerUid, @NonNull TextView mode, @NonNull TextView textView,
      @NonNull TextView textView4, @NonNull TextView textViewIp, @NonNull TextView textViewMode,
      @NonNull TextView textViewtxtDID) {
    this.rootView = rootView;
    this.edtIp = edtIp;
    this.edtNickName = edtNickName;
    this.edtPort = edtPort;
    this.edtSecurityCode = edtSecurityCode;
    this.edtUID = edtUID;
    this.edtUserName = edtUserName;
    this.edts = edts;
    this.linerIp = linerIp;
    this.linerUid = linerUid;
    this.mode = mode;
    this.textView = textView;
    this.textView4 = textView4;
    this.textViewIp = textViewIp;
    this.textViewMode = textViewMode;
    this.textViewtxtDID = textViewtxtDID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddChannalByHandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddChannalByHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the attachToParent branch adds the
    // root itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_channal_by_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddChannalByHandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first missing view stops the lookups: a layout lacking both edtIp and edtPort reports
      // only edtIp, because the break comes before edtPort is searched.
      id = R.id.edtIp;
      EditText edtIp = ViewBindings.findChildViewById(rootView, id);
      if (edtIp == null) {
        break missingId;
      }

      id = R.id.edtNickName;
      EditText edtNickName = ViewBindings.findChildViewById(rootView, id);
      if (edtNickName == null) {
        break missingId;
      }

      id = R.id.edtPort;
      EditText edtPort = ViewBindings.findChildViewById(rootView, id);
      if (edtPort == null) {
        break missingId;
      }

      id = R.id.edtSecurityCode;
      EditText edtSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (edtSecurityCode == null) {
        break missingId;
      }

      id = R.id.edtUID;
      EditText edtUID = ViewBindings.findChildViewById(rootView, id);
      if (edtUID == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      EditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.edts;
      TextView edts = ViewBindings.findChildViewById(rootView, id);
      if (edts == null) {
        break missingId;
      }

      // liner_ip and liner_uid are fetched as LinearLayout. The generic result is cast at the
      // assignment, so a different container type under either id throws ClassCastException
      // instead of taking the missing-id path.
      id = R.id.liner_ip;
      LinearLayout linerIp = ViewBindings.findChildViewById(rootView, id);
      if (linerIp == null) {
        break missingId;
      }

      id = R.id.liner_uid;
      LinearLayout linerUid = ViewBindings.findChildViewById(rootView, id);
      if (linerUid == null) {
        break missingId;
      }

      id = R.id.mode;
      TextView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewIp;
      TextView textViewIp = ViewBindings.findChildViewById(rootView, id);
      if (textViewIp == null) {
        break missingId;
      }

      id = R.id.textViewMode;
      TextView textViewMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewMode == null) {
        break missingId;
      }

      id = R.id.textViewtxtDID;
      TextView textViewtxtDID = ViewBindings.findChildViewById(rootView, id);
      if (textViewtxtDID == null) {
        break missingId;
      }

      // Every local here is non-null, because each lookup above either succeeded or broke out of
      // the block first.
      return new ActivityAddChannalByHandBinding((LinearLayout) rootView, edtIp, edtNickName,
          edtPort, edtSecurityCode, edtUID, edtUserName, edts, linerIp, linerUid, mode, textView,
          textView4, textViewIp, textViewMode, textViewtxtDID);
    }
    // id is whatever the failed lookup last assigned, so a missing textViewMode produces a message
    // naming textViewMode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
