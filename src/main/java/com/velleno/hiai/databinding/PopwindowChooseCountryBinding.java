/*
 * Binds popwindow_choose_country, whose RelativeLayout root contains two LinearLayouts and an
 * ExpandableListView. inflate builds the tree detached, optionally adds it to a parent, then calls
 * bind. bind looks up the three children in a fixed order and constructs the binding only if all
 * three are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopwindowChooseCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id btnCancel, which, unlike the other ids here, is written in camel case.
   */
  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout chooseArea;

  @NonNull
  public final ExpandableListView exListviewCountrys;

  private PopwindowChooseCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout chooseArea,
      @NonNull ExpandableListView exListviewCountrys) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.chooseArea = chooseArea;
    this.exListviewCountrys = exListviewCountrys;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_choose_country, parent, false);
    // The root is passed to addView only here, which is why the inflater was told not to attach
    // it; attaching it twice would throw IllegalStateException, since a view can have only one
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowChooseCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.choose_area;
      LinearLayout chooseArea = ViewBindings.findChildViewById(rootView, id);
      if (chooseArea == null) {
        break missingId;
      }

      // Checked last: if both layouts exist but the list does not, id is R.id.ex_listview_countrys
      // when the block exits.
      id = R.id.ex_listview_countrys;
      ExpandableListView exListviewCountrys = ViewBindings.findChildViewById(rootView, id);
      if (exListviewCountrys == null) {
        break missingId;
      }

      return new PopwindowChooseCountryBinding((RelativeLayout) rootView, btnCancel, chooseArea,
          exListviewCountrys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
