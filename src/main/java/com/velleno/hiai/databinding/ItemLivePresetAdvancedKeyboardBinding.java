/*
 * Wraps an item_live_preset_advanced_keyboard layout whose root is a single TextView, exposing
 * that view both as the root and as the item field. The inflate overloads create the view and pass
 * it to bind. bind does no id lookups and only checks for null and casts the root.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleno.hiai.R;

public final class ItemLivePresetAdvancedKeyboardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView livePresetAdvancedKeyboardItem;

  private ItemLivePresetAdvancedKeyboardBinding(@NonNull TextView rootView,
      @NonNull TextView livePresetAdvancedKeyboardItem) {
    this.rootView = rootView;
    this.livePresetAdvancedKeyboardItem = livePresetAdvancedKeyboardItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePresetAdvancedKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePresetAdvancedKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_preset_advanced_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePresetAdvancedKeyboardBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only case rejected
    // by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The item field and the root are the same object, and any root that is not a TextView throws
    // ClassCastException here.
    TextView livePresetAdvancedKeyboardItem = (TextView) rootView;

    return new ItemLivePresetAdvancedKeyboardBinding((TextView) rootView,
        livePresetAdvancedKeyboardItem);
  }
}
