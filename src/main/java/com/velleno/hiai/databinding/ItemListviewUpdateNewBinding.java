/*
 * Wraps one inflated item_listview_update_new layout, keeping its LinearLayout root plus one
 * nested LinearLayout and four TextViews as public final fields. The inflate overloads create the
 * tree and delegate to bind, which can also be called directly on an already inflated root. bind
 * looks up all five children in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws with the resource name of the first id it could not find, so an
 * instance always holds five non-null children.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemListviewUpdateNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemAlarmTvLayout;

  @NonNull
  public final TextView itemUpdateDesc;

  @NonNull
  public final TextView itemUpdateName;

  @NonNull
  public final TextView itemUpdateSize;

  @NonNull
  public final TextView itemUpdateStart;

  private ItemListviewUpdateNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemAlarmTvLayout, @NonNull TextView itemUpdateDesc,
      @NonNull TextView itemUpdateName, @NonNull TextView itemUpdateSize,
      @NonNull TextView itemUpdateStart) {
    this.rootView = rootView;
    this.itemAlarmTvLayout = itemAlarmTvLayout;
    this.itemUpdateDesc = itemUpdateDesc;
    this.itemUpdateName = itemUpdateName;
    this.itemUpdateSize = itemUpdateSize;
    this.itemUpdateStart = itemUpdateStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewUpdateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it;
    // attaching happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_listview_update_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewUpdateNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups stop at the first null, so when several ids are missing only the earliest in
    // this order is reported; with item_update_desc and item_update_size both absent, the message
    // names item_update_desc.
    missingId: {
      id = R.id.item_alarm_tv_layout;
      LinearLayout itemAlarmTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmTvLayout == null) {
        break missingId;
      }

      id = R.id.item_update_desc;
      TextView itemUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateDesc == null) {
        break missingId;
      }

      id = R.id.item_update_name;
      TextView itemUpdateName = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateName == null) {
        break missingId;
      }

      id = R.id.item_update_size;
      TextView itemUpdateSize = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateSize == null) {
        break missingId;
      }

      id = R.id.item_update_start;
      TextView itemUpdateStart = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateStart == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ItemListviewUpdateNewBinding((LinearLayout) rootView, itemAlarmTvLayout,
          itemUpdateDesc, itemUpdateName, itemUpdateSize, itemUpdateStart);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // so the exception message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
