/*
 * Holds typed references to the views of the fragment_set_audio layout, so callers do not have to
 * look each one up by id. inflate builds the view tree from that layout and hands its root to
 * bind. bind finds each of ten required child views by id and passes them to the private
 * constructor. bind can also be called directly on a tree that is already inflated. An instance
 * exists only when every lookup succeeds, and getRoot returns the LinearLayout at the top of the
 * tree.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentSetAudioBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null because bind builds an instance only after all of its
   * lookups have returned a view.
   */
  @NonNull
  public final TextView devAudioCode;

  @NonNull
  public final SeekBar devAudioSbInput;

  @NonNull
  public final SeekBar devAudioSbOutput;

  @NonNull
  public final TextView devAudioTvInput;

  @NonNull
  public final TextView devAudioTvOutput;

  @NonNull
  public final Spinner devAudioType;

  @NonNull
  public final Button fragAudioSave;

  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final RelativeLayout rlDevAudioType;

  @NonNull
  public final TextView tvDevAudioType;

  /**
   * The constructor is private, so bind is the only way to get an instance. It stores the views
   * exactly as found and does no checks of its own.
   */
  private FragmentSetAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView devAudioCode,
      @NonNull SeekBar devAudioSbInput, @NonNull SeekBar devAudioSbOutput,
      @NonNull TextView devAudioTvInput, @NonNull TextView devAudioTvOutput,
      @NonNull Spinner devAudioType, @NonNull Button fragAudioSave,
      @NonNull LinearLayout llVerifyInfo, @NonNull RelativeLayout rlDevAudioType,
      @NonNull TextView tvDevAudioType) {
    this.rootView = rootView;
    this.devAudioCode = devAudioCode;
    this.devAudioSbInput = devAudioSbInput;
    this.devAudioSbOutput = devAudioSbOutput;
    this.devAudioTvInput = devAudioTvInput;
    this.devAudioTvOutput = devAudioTvOutput;
    this.devAudioType = devAudioType;
    this.fragAudioSave = fragAudioSave;
    this.llVerifyInfo = llVerifyInfo;
    this.rlDevAudioType = rlDevAudioType;
    this.tvDevAudioType = tvDevAudioType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentSetAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to LayoutInflater only so that it can build matching layout parameters, and
   * attachToRoot stays false. When attachToParent is true, addView attaches the view afterwards.
   * In that case parent must be non-null, or the call throws a NullPointerException.
   */
  @NonNull
  public static FragmentSetAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, or the cast when the instance is built throws a
   * ClassCastException.
   */
  @NonNull
  public static FragmentSetAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit. Each step stores its id in id before
    // searching, so when a break leaves the block, id still holds the view that was not found.
    // Lookups run in this fixed order, so if two views are missing only the earlier one is
    // reported.
    missingId: {
      id = R.id.dev_audio_code;
      TextView devAudioCode = ViewBindings.findChildViewById(rootView, id);
      if (devAudioCode == null) {
        break missingId;
      }

      id = R.id.dev_audio_sb_input;
      SeekBar devAudioSbInput = ViewBindings.findChildViewById(rootView, id);
      if (devAudioSbInput == null) {
        break missingId;
      }

      id = R.id.dev_audio_sb_output;
      SeekBar devAudioSbOutput = ViewBindings.findChildViewById(rootView, id);
      if (devAudioSbOutput == null) {
        break missingId;
      }

      id = R.id.dev_audio_tv_input;
      TextView devAudioTvInput = ViewBindings.findChildViewById(rootView, id);
      if (devAudioTvInput == null) {
        break missingId;
      }

      id = R.id.dev_audio_tv_output;
      TextView devAudioTvOutput = ViewBindings.findChildViewById(rootView, id);
      if (devAudioTvOutput == null) {
        break missingId;
      }

      id = R.id.dev_audio_type;
      Spinner devAudioType = ViewBindings.findChildViewById(rootView, id);
      if (devAudioType == null) {
        break missingId;
      }

      id = R.id.frag_audio_save;
      Button fragAudioSave = ViewBindings.findChildViewById(rootView, id);
      if (fragAudioSave == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      id = R.id.rl_dev_audio_type;
      RelativeLayout rlDevAudioType = ViewBindings.findChildViewById(rootView, id);
      if (rlDevAudioType == null) {
        break missingId;
      }

      id = R.id.tv_dev_audio_type;
      TextView tvDevAudioType = ViewBindings.findChildViewById(rootView, id);
      if (tvDevAudioType == null) {
        break missingId;
      }

      // Reached only when all ten lookups have found a view.
      return new FragmentSetAudioBinding((LinearLayout) rootView, devAudioCode, devAudioSbInput,
          devAudioSbOutput, devAudioTvInput, devAudioTvOutput, devAudioType, fragAudioSave,
          llVerifyInfo, rlDevAudioType, tvDevAudioType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, ending here in
    // id/dev_audio_code or a similar entry. The exception message therefore names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
