/*
 * Exposes the WebView, the tips TextView and the URL EditText of the activity_obs_webview layout,
 * together with its LinearLayout root. Inflation and direct binding both end in bind. If any of
 * the three ids is missing, bind throws a NullPointerException naming the resource rather than
 * returning a binding with null fields.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityObsWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView obsWv;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final EditText webUrlTv;

  private ActivityObsWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView obsWv,
      @NonNull TextView tvTips, @NonNull EditText webUrlTv) {
    this.rootView = rootView;
    this.obsWv = obsWv;
    this.tvTips = tvTips;
    this.webUrlTv = webUrlTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_obs_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObsWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.obs_wv;
      WebView obsWv = ViewBindings.findChildViewById(rootView, id);
      if (obsWv == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.web_url_tv;
      // findChildViewById is generic, so the declared type of the variable decides the cast. An
      // element with this id that is not an EditText fails here with ClassCastException.
      EditText webUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (webUrlTv == null) {
        break missingId;
      }

      return new ActivityObsWebviewBinding((LinearLayout) rootView, obsWv, tvTips, webUrlTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing tv_tips is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
