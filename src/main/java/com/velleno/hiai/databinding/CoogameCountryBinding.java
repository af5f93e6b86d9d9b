/*
 * Gives typed access to the six views of the coogame_country layout, so callers do not repeat id
 * lookups. Both inflate overloads end in bind. bind looks up each id in a fixed order and either
 * builds the binding or throws, naming the first view it could not find. The root must be a
 * LinearLayout because bind casts it, and getRoot returns that same object.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.countrycode.Tools.SideBar;
import com.velleno.hiai.R;

public final class CoogameCountryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryDialog;

  @NonNull
  public final EditText countryEtSearch;

  @NonNull
  public final ImageView countryIvCleartext;

  @NonNull
  public final ListView countryLvList;

  /**
   * SideBar comes from the countrycode package. If the view under country_sidebar is any other
   * class, the generic lookup's assignment throws ClassCastException instead of taking the
   * missing-view path.
   */
  @NonNull
  public final SideBar countrySidebar;

  @NonNull
  public final FrameLayout layoutContainer;

  private CoogameCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView countryDialog,
      @NonNull EditText countryEtSearch, @NonNull ImageView countryIvCleartext,
      @NonNull ListView countryLvList, @NonNull SideBar countrySidebar,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.countryDialog = countryDialog;
    this.countryEtSearch = countryEtSearch;
    this.countryIvCleartext = countryIvCleartext;
    this.countryLvList = countryLvList;
    this.countrySidebar = countrySidebar;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoogameCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from. The XML
    // root's layout_ attributes are then not applied, and the caller must supply params when
    // adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoogameCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for that container. attachToRoot
    // stays false and attaching is done by hand below, so inflate returns the layout root itself
    // rather than parent.
    View root = inflater.inflate(R.layout.coogame_country, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoogameCountryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the throw after it. Reaching the return means
    // all six views were found.
    missingId: {
      id = R.id.country_dialog;
      TextView countryDialog = ViewBindings.findChildViewById(rootView, id);
      if (countryDialog == null) {
        break missingId;
      }

      id = R.id.country_et_search;
      EditText countryEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (countryEtSearch == null) {
        break missingId;
      }

      id = R.id.country_iv_cleartext;
      ImageView countryIvCleartext = ViewBindings.findChildViewById(rootView, id);
      if (countryIvCleartext == null) {
        break missingId;
      }

      id = R.id.country_lv_list;
      ListView countryLvList = ViewBindings.findChildViewById(rootView, id);
      if (countryLvList == null) {
        break missingId;
      }

      id = R.id.country_sidebar;
      SideBar countrySidebar = ViewBindings.findChildViewById(rootView, id);
      if (countrySidebar == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child lookup succeeded.
      return new CoogameCountryBinding((LinearLayout) rootView, countryDialog, countryEtSearch,
          countryIvCleartext, countryLvList, countrySidebar, layoutContainer);
    }
    // Because lookups run in the order written, the first absent id is the one reported. For
    // example, if country_sidebar and layoutContainer are both missing, id still holds
    // country_sidebar when the break happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
