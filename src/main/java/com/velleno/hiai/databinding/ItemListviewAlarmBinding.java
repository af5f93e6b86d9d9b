/*
 * Binds the item_listview_alarm layout, whose RelativeLayout root holds two LinearLayouts, an
 * ImageView and two TextViews. inflate creates the tree under an optional parent and hands it to
 * bind. bind checks the five children in a fixed order and builds the holder only if all of them
 * exist. The holder's fields are final and set once by the private constructor, which only bind
 * calls.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemListviewAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemAlarmControl;

  @NonNull
  public final ImageView itemAlarmIv;

  @NonNull
  public final TextView itemAlarmTime;

  @NonNull
  public final TextView itemAlarmTitle;

  @NonNull
  public final LinearLayout itemAlarmTvLayout;

  private ItemListviewAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemAlarmControl, @NonNull ImageView itemAlarmIv,
      @NonNull TextView itemAlarmTime, @NonNull TextView itemAlarmTitle,
      @NonNull LinearLayout itemAlarmTvLayout) {
    this.rootView = rootView;
    this.itemAlarmControl = itemAlarmControl;
    this.itemAlarmIv = itemAlarmIv;
    this.itemAlarmTime = itemAlarmTime;
    this.itemAlarmTitle = itemAlarmTitle;
    this.itemAlarmTvLayout = itemAlarmTvLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added to the parent afterwards
    // instead, so that bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_listview_alarm, parent, false);
    // A true flag requires a non-null parent; the addView call below dereferences it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. If both
      // item_alarm_iv and item_alarm_title are missing, the error names item_alarm_iv, because it
      // is checked first.
      id = R.id.item_alarm_control;
      LinearLayout itemAlarmControl = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmControl == null) {
        break missingId;
      }

      id = R.id.item_alarm_iv;
      ImageView itemAlarmIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmIv == null) {
        break missingId;
      }

      id = R.id.item_alarm_time;
      TextView itemAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmTime == null) {
        break missingId;
      }

      id = R.id.item_alarm_title;
      TextView itemAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmTitle == null) {
        break missingId;
      }

      id = R.id.item_alarm_tv_layout;
      LinearLayout itemAlarmTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmTvLayout == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned views. The cast requires a
      // RelativeLayout at the layout's root.
      return new ItemListviewAlarmBinding((RelativeLayout) rootView, itemAlarmControl, itemAlarmIv,
          itemAlarmTime, itemAlarmTitle, itemAlarmTvLayout);
    }
    // id still holds the value set just before the failed lookup, and it is converted to a
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
