/*
 * Holds the views of the layout_live_preset_advanced layout: a RelativeLayout root plus a
 * LinearLayout, an EditText and two TextViews found by id. Both inflate overloads inflate the
 * layout unattached, add it to the parent only when asked, then call bind, the only caller of the
 * private constructor. If any of the four children is missing, bind throws a NullPointerException
 * naming it.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutLivePresetAdvancedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEdt;

  @NonNull
  public final EditText ptzPointerEt;

  @NonNull
  public final TextView ptzPointerGoto;

  @NonNull
  public final TextView ptzPointerSet;

  private LayoutLivePresetAdvancedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEdt, @NonNull EditText ptzPointerEt, @NonNull TextView ptzPointerGoto,
      @NonNull TextView ptzPointerSet) {
    this.rootView = rootView;
    this.llEdt = llEdt;
    this.ptzPointerEt = ptzPointerEt;
    this.ptzPointerGoto = ptzPointerGoto;
    this.ptzPointerSet = ptzPointerSet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivePresetAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePresetAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent supply layout params; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_preset_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePresetAdvancedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break jumps past the return to the throw, and id still holds the id that failed; reaching
    // the return means all four lookups succeeded.
    missingId: {
      id = R.id.ll_edt;
      LinearLayout llEdt = ViewBindings.findChildViewById(rootView, id);
      if (llEdt == null) {
        break missingId;
      }

      // Checks stop at the first failure, so with both ptz_pointer_et and ptz_pointer_set absent,
      // only ptz_pointer_et is named.
      id = R.id.ptz_pointer_et;
      EditText ptzPointerEt = ViewBindings.findChildViewById(rootView, id);
      if (ptzPointerEt == null) {
        break missingId;
      }

      id = R.id.ptz_pointer_goto;
      TextView ptzPointerGoto = ViewBindings.findChildViewById(rootView, id);
      if (ptzPointerGoto == null) {
        break missingId;
      }

      id = R.id.ptz_pointer_set;
      TextView ptzPointerSet = ViewBindings.findChildViewById(rootView, id);
      if (ptzPointerSet == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even after
      // every child was found.
      return new LayoutLivePresetAdvancedBinding((RelativeLayout) rootView, llEdt, ptzPointerEt,
          ptzPointerGoto, ptzPointerSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
