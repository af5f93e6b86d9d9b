/*
 * Binds item_osd, a layout whose whole tree is a single EditText, so there are no child lookups.
 * inflate builds the view and bind wraps it, exposing the same EditText both as the root and as
 * fragDevOsdName.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleno.hiai.R;

public final class ItemOsdBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  /**
   * Same object as rootView, assigned from the root itself in bind.
   */
  @NonNull
  public final EditText fragDevOsdName;

  private ItemOsdBinding(@NonNull EditText rootView, @NonNull EditText fragDevOsdName) {
    this.rootView = rootView;
    this.fragDevOsdName = fragDevOsdName;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_osd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOsdBinding bind(@NonNull View rootView) {
    // An explicit null check, because this bind has no child lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an EditText.
    EditText fragDevOsdName = (EditText) rootView;

    return new ItemOsdBinding((EditText) rootView, fragDevOsdName);
  }
}
