/*
 * Binds popwindow_live_preset, a RelativeLayout popup with a content area, three included
 * sub-layouts and three parallel groups named use, set and level, each made of a TextView, a
 * RelativeLayout and an underline View. inflate creates the tree and calls bind. bind looks up
 * fifteen ids in a fixed order and hands the three included subtrees to the bind methods of
 * LayoutLivePresetAdvancedBinding, LayoutLivePresetSetBinding and LayoutLivePresetUseBinding. It
 * stores the results in final fields, and the root itself is also exposed as
 * layoutLivePresetPopup. Any missing id aborts construction with a NullPointerException naming
 * that id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopwindowLivePresetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a View but the binding of an included layout; its own fields reach into that subtree.
   */
  @NonNull
  public final LayoutLivePresetAdvancedBinding layoutLivePresetAdvanced;

  @NonNull
  public final LinearLayout layoutLivePresetContent;

  /**
   * Refers to the same object as rootView, typed as RelativeLayout, so getRoot and this field
   * return the same view.
   */
  @NonNull
  public final RelativeLayout layoutLivePresetPopup;

  @NonNull
  public final LayoutLivePresetSetBinding layoutLivePresetSet;

  @NonNull
  public final LayoutLivePresetUseBinding layoutLivePresetUse;

  @NonNull
  public final TextView levelPresetPointText;

  @NonNull
  public final RelativeLayout levelPresetPointTitleLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View levelPresetPointUnderline;

  @NonNull
  public final LinearLayout presetPointTitleLayout;

  @NonNull
  public final TextView setPresetPointText;

  @NonNull
  public final RelativeLayout setPresetPointTitleLayout;

  @NonNull
  public final View setPresetPointUnderline;

  @NonNull
  public final View upLine;

  @NonNull
  public final TextView usePresetPointText;

  @NonNull
  public final RelativeLayout usePresetPointTitleLayout;

  @NonNull
  public final View usePresetPointUnderline;

  /**
   * Takes seventeen arguments in the declared field order; swapping two of the same type, such as
   * the three TextViews, would compile and mix up the fields without any error.
   */
  private PopwindowLivePresetBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLivePresetAdvancedBinding layoutLivePresetAdvanced,
      @NonNull LinearLayout layoutLivePresetContent,
      @NonNull RelativeLayout layoutLivePresetPopup,
      @NonNull LayoutLivePresetSetBinding layoutLivePresetSet,
      @NonNull LayoutLivePresetUseBinding layoutLivePresetUse,
      @NonNull TextView levelPresetPointText,
      @NonNull RelativeLayout levelPresetPointTitleLayout,
      @NonNull View levelPresetPointUnderline, @NonNull LinearLayout presetPointTitleLayout,
      @NonNull TextView setPresetPointText, @NonNull RelativeLayout setPresetPointTitleLayout,
      @NonNull View setPresetPointUnderline, @NonNull View upLine,
      @NonNull TextView usePresetPointText, @NonNull RelativeLayout usePresetPointTitleLayout,
      @NonNull View usePresetPointUnderline) {
    this.rootView = rootView;
    this.layoutLivePresetAdvanced = layoutLivePresetAdvanced;
    this.layoutLivePresetContent = layoutLivePresetContent;
    this.layoutLivePresetPopup = layoutLivePresetPopup;
    this.layoutLivePresetSet = layoutLivePresetSet;
    this.layoutLivePresetUse = layoutLivePresetUse;
    this.levelPresetPointText = levelPresetPointText;
    this.levelPresetPointTitleLayout = levelPresetPointTitleLayout;
    this.levelPresetPointUnderline = levelPresetPointUnderline;
    this.presetPointTitleLayout = presetPointTitleLayout;
    this.setPresetPointText = setPresetPointText;
    this.setPresetPointTitleLayout = setPresetPointTitleLayout;
    this.setPresetPointUnderline = setPresetPointUnderline;
    this.upLine = upLine;
    this.usePresetPointText = usePresetPointText;
    this.usePresetPointTitleLayout = usePresetPointTitleLayout;
    this.usePresetPointUnderline = usePresetPointUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowLivePresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowLivePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point; attaching is done by the branch below.
    View root = inflater.inflate(R.layout.popwindow_live_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowLivePresetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_live_preset_advanced;
      // The included subtree is looked up as a plain View and only then wrapped, so the null check
      // covers the include itself before anything inside it is examined.
      View layoutLivePresetAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePresetAdvanced == null) {
        break missingId;
      }
      // Wrapping happens right after the include is found and before the remaining lookups, so
      // whatever this bind call does runs at this point in the order.
      LayoutLivePresetAdvancedBinding binding_layoutLivePresetAdvanced = LayoutLivePresetAdvancedBinding.bind(layoutLivePresetAdvanced);

      id = R.id.layout_live_preset_content;
      LinearLayout layoutLivePresetContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePresetContent == null) {
        break missingId;
      }

      // The popup field takes the root view directly instead of a lookup, since the search helper
      // covers only the root's descendants; this step cannot break out.
      RelativeLayout layoutLivePresetPopup = (RelativeLayout) rootView;

      id = R.id.layout_live_preset_set;
      View layoutLivePresetSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePresetSet == null) {
        break missingId;
      }
      LayoutLivePresetSetBinding binding_layoutLivePresetSet = LayoutLivePresetSetBinding.bind(layoutLivePresetSet);

      id = R.id.layout_live_preset_use;
      // Same pattern as the other includes: a null check on the raw view, then wrapping it in its
      // own binding.
      View layoutLivePresetUse = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePresetUse == null) {
        break missingId;
      }
      LayoutLivePresetUseBinding binding_layoutLivePresetUse = LayoutLivePresetUseBinding.bind(layoutLivePresetUse);

      id = R.id.level_preset_point_text;
      TextView levelPresetPointText = ViewBindings.findChildViewById(rootView, id);
      if (levelPresetPointText == null) {
        break missingId;
      }

      // The level, set and use groups each follow the same text, title layout, underline sequence;
      // a group missing any one of the three makes bind throw.
      id = R.id.level_preset_point_title_layout;
      RelativeLayout levelPresetPointTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelPresetPointTitleLayout == null) {
        break missingId;
      }

      id = R.id.level_preset_point_underline;
      View levelPresetPointUnderline = ViewBindings.findChildViewById(rootView, id);
      if (levelPresetPointUnderline == null) {
        break missingId;
      }

      id = R.id.preset_point_title_layout;
      LinearLayout presetPointTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetPointTitleLayout == null) {
        break missingId;
      }

      id = R.id.set_preset_point_text;
      TextView setPresetPointText = ViewBindings.findChildViewById(rootView, id);
      if (setPresetPointText == null) {
        break missingId;
      }

      id = R.id.set_preset_point_title_layout;
      RelativeLayout setPresetPointTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (setPresetPointTitleLayout == null) {
        break missingId;
      }

      id = R.id.set_preset_point_underline;
      View setPresetPointUnderline = ViewBindings.findChildViewById(rootView, id);
      if (setPresetPointUnderline == null) {
        break missingId;
      }

      // Lookups follow alphabetical id order, so up_line is checked between the set and use
      // groups.
      id = R.id.up_line;
      View upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      id = R.id.use_preset_point_text;
      TextView usePresetPointText = ViewBindings.findChildViewById(rootView, id);
      if (usePresetPointText == null) {
        break missingId;
      }

      id = R.id.use_preset_point_title_layout;
      RelativeLayout usePresetPointTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (usePresetPointTitleLayout == null) {
        break missingId;
      }

      id = R.id.use_preset_point_underline;
      View usePresetPointUnderline = ViewBindings.findChildViewById(rootView, id);
      if (usePresetPointUnderline == null) {
        break missingId;
      }

      // Reached only if all fifteen lookups succeeded; the three sub-bindings are passed, not the
      // raw included views.
      return new PopwindowLivePresetBinding((RelativeLayout) rootView,
          binding_layoutLivePresetAdvanced, layoutLivePresetContent, layoutLivePresetPopup,
          binding_layoutLivePresetSet, binding_layoutLivePresetUse, levelPresetPointText,
          levelPresetPointTitleLayout, levelPresetPointUnderline, presetPointTitleLayout,
          setPresetPointText, setPresetPointTitleLayout, setPresetPointUnderline, upLine,
          usePresetPointText, usePresetPointTitleLayout, usePresetPointUnderline);
    }
    // Example: if every view exists except use_preset_point_underline, all earlier lookups pass,
    // id is R.id.use_preset_point_underline at the break, and the exception message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
