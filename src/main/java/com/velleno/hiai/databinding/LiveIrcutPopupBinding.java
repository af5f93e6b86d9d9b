/*
 * Gives typed access to the two text buttons and the RecyclerView of the live_ircut_popup layout.
 * The inflate overloads inflate that layout and hand its root to bind. bind looks up the three
 * views by ID in the order cancel, save, recycler, and throws NullPointerException naming the
 * first one it cannot find. The root must be a LinearLayout, since bind casts it to that type.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LiveIrcutPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnIrcutCancel;

  @NonNull
  public final TextView btnIrcutSave;

  @NonNull
  public final RecyclerView liveIrcutRecycler;

  private LiveIrcutPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnIrcutCancel,
      @NonNull TextView btnIrcutSave, @NonNull RecyclerView liveIrcutRecycler) {
    this.rootView = rootView;
    this.btnIrcutCancel = btnIrcutCancel;
    this.btnIrcutSave = btnIrcutSave;
    this.liveIrcutRecycler = liveIrcutRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveIrcutPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveIrcutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout's own root comes back for bind. The parent,
    // if given, only supplies layout parameters, and the view is attached by hand below when
    // asked.
    View root = inflater.inflate(R.layout.live_ircut_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveIrcutPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this block it names the view that was
    // not found.
    missingId: {
      id = R.id.btn_ircut_cancel;
      TextView btnIrcutCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnIrcutCancel == null) {
        break missingId;
      }

      id = R.id.btn_ircut_save;
      TextView btnIrcutSave = ViewBindings.findChildViewById(rootView, id);
      if (btnIrcutSave == null) {
        break missingId;
      }

      id = R.id.live_ircut_recycler;
      RecyclerView liveIrcutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (liveIrcutRecycler == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if rootView is some other type.
      return new LiveIrcutPopupBinding((LinearLayout) rootView, btnIrcutCancel, btnIrcutSave,
          liveIrcutRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
