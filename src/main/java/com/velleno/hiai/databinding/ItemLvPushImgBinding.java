/*
 * Wraps one inflated item_lv_push_img layout, holding its LinearLayout root plus three nested
 * LinearLayouts, two ImageViews and two TextViews. The inflate overloads build the view tree and
 * delegate to bind, which also accepts an already inflated root. bind resolves all seven children
 * by id in a fixed order and builds the binding only when each lookup succeeds. A missing view
 * stops the sequence and throws with that view's resource name, so an instance always has seven
 * non-null child fields.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemLvPushImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pushImgTvLayout;

  @NonNull
  public final ImageView pushIv;

  @NonNull
  public final LinearLayout pushIvLayout;

  @NonNull
  public final ImageView pushIvRecord;

  @NonNull
  public final LinearLayout pushLayout;

  @NonNull
  public final TextView pushTvShow;

  @NonNull
  public final TextView pushTvTime;

  private ItemLvPushImgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pushImgTvLayout, @NonNull ImageView pushIv,
      @NonNull LinearLayout pushIvLayout, @NonNull ImageView pushIvRecord,
      @NonNull LinearLayout pushLayout, @NonNull TextView pushTvShow,
      @NonNull TextView pushTvTime) {
    this.rootView = rootView;
    this.pushImgTvLayout = pushImgTvLayout;
    this.pushIv = pushIv;
    this.pushIvLayout = pushIvLayout;
    this.pushIvRecord = pushIvRecord;
    this.pushLayout = pushLayout;
    this.pushTvShow = pushTvShow;
    this.pushTvTime = pushTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvPushImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvPushImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is attached solely through
    // addView, so attachToParent set to true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.item_lv_push_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvPushImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Seven lookups run in this order and stop at the first null, so only the earliest missing id
    // is reported; if push_iv_record and push_tv_time are both absent, the message names
    // push_iv_record.
    missingId: {
      id = R.id.push_img_tv_layout;
      LinearLayout pushImgTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushImgTvLayout == null) {
        break missingId;
      }

      id = R.id.push_iv;
      ImageView pushIv = ViewBindings.findChildViewById(rootView, id);
      if (pushIv == null) {
        break missingId;
      }

      id = R.id.push_iv_layout;
      LinearLayout pushIvLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushIvLayout == null) {
        break missingId;
      }

      id = R.id.push_iv_record;
      ImageView pushIvRecord = ViewBindings.findChildViewById(rootView, id);
      if (pushIvRecord == null) {
        break missingId;
      }

      id = R.id.push_layout;
      LinearLayout pushLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.push_tv_show;
      TextView pushTvShow = ViewBindings.findChildViewById(rootView, id);
      if (pushTvShow == null) {
        break missingId;
      }

      id = R.id.push_tv_time;
      TextView pushTvTime = ViewBindings.findChildViewById(rootView, id);
      if (pushTvTime == null) {
        break missingId;
      }

      // Every child was found; the cast still requires the layout root to be a LinearLayout,
      // otherwise ClassCastException is thrown.
      return new ItemLvPushImgBinding((LinearLayout) rootView, pushImgTvLayout, pushIv,
          pushIvLayout, pushIvRecord, pushLayout, pushTvShow, pushTvTime);
    }
    // getResourceName converts the failed id into its full resource name, so the exception text
    // identifies the absent view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
