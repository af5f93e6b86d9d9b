/*
 * Binds the item_remote_record layout, exposing two image views and five text views as final
 * fields next to the RelativeLayout root. inflate inflates the layout and passes the root to bind,
 * and bind can also be called on a root inflated elsewhere. bind looks up the seven children in
 * field order and builds the instance only if all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemRemoteRecordBinding implements ViewBinding {
  /**
   * The only field not looked up by id: it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeSplit;

  @NonNull
  public final TextView tvSizeUnit;

  @NonNull
  public final TextView tvTotalTime;

  private ItemRemoteRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivRecord,
      @NonNull TextView tvRecordTime, @NonNull TextView tvSize, @NonNull TextView tvSizeSplit,
      @NonNull TextView tvSizeUnit, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivRecord = ivRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvSize = tvSize;
    this.tvSizeSplit = tvSizeSplit;
    this.tvSizeUnit = tvSizeUnit;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static ItemRemoteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. parent, when non-null, shapes the root's layout parameters,
   * and addView attaches the root afterwards only if attachToParent is true.
   */
  @NonNull
  public static ItemRemoteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remote_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, naming its id.
    int id;
    // Lookups go from iv_download through tv_total_time. If, say, tv_size and tv_size_unit are
    // both absent, the break happens at tv_size, so only that id is reported.
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_Time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_split;
      TextView tvSizeSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeSplit == null) {
        break missingId;
      }

      id = R.id.tv_size_unit;
      TextView tvSizeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeUnit == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // All seven lookups succeeded, so every view passed here is non-null.
      return new ItemRemoteRecordBinding((RelativeLayout) rootView, ivDownload, ivRecord,
          tvRecordTime, tvSize, tvSizeSplit, tvSizeUnit, tvTotalTime);
    }
    // getResourceName resolves the id kept from the failed lookup into its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
