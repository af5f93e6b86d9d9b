/*
 * Wraps one inflated list-item layout whose root is a SwipeLayout, holding final references to
 * that root and to the views found inside it, so callers read fields instead of repeating lookups.
 * The two inflate methods build the view tree from the layout resource and hand it to bind. bind
 * looks up every required child in a fixed order and either constructs the binding or throws,
 * naming the first id it could not find. Once built, an instance never changes, and every field
 * points into the one tree it was bound to.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.RoundedGifImageView;

public final class ItemLvPushImgP6smessageBinding implements ViewBinding {
  /**
   * Kept under its concrete SwipeLayout type so that getRoot can return it without a cast at the
   * call site.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final RelativeLayout iv;

  @NonNull
  public final ImageView ivIsRead;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final FrameLayout llGif;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final View progressOverlay;

  @NonNull
  public final LinearLayout pushImgTvLayout;

  @NonNull
  public final RoundedGifImageView pushIv;

  @NonNull
  public final LinearLayout pushLayout;

  @NonNull
  public final TextView pushTvChannelName;

  @NonNull
  public final TextView pushTvTime;

  @NonNull
  public final TextView pushTvType;

  @NonNull
  public final RelativeLayout rlImg;

  /**
   * Same object as rootView: bind assigns the root itself here rather than searching for a child.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final ImageView zhanweiIv;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemLvPushImgP6smessageBinding(@NonNull SwipeLayout rootView, @NonNull View dividerTop,
      @NonNull RelativeLayout iv, @NonNull ImageView ivIsRead, @NonNull ImageView ivType,
      @NonNull FrameLayout llGif, @NonNull LinearLayout menuLayout,
      @NonNull View progressOverlay, @NonNull LinearLayout pushImgTvLayout,
      @NonNull RoundedGifImageView pushIv, @NonNull LinearLayout pushLayout,
      @NonNull TextView pushTvChannelName, @NonNull TextView pushTvTime,
      @NonNull TextView pushTvType, @NonNull RelativeLayout rlImg, @NonNull SwipeLayout swipeLayout,
      @NonNull ImageView zhanweiIv) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.iv = iv;
    this.ivIsRead = ivIsRead;
    this.ivType = ivType;
    this.llGif = llGif;
    this.menuLayout = menuLayout;
    this.progressOverlay = progressOverlay;
    this.pushImgTvLayout = pushImgTvLayout;
    this.pushIv = pushIv;
    this.pushLayout = pushLayout;
    this.pushTvChannelName = pushTvChannelName;
    this.pushTvTime = pushTvTime;
    this.pushTvType = pushTvType;
    this.rlImg = rlImg;
    this.swipeLayout = swipeLayout;
    this.zhanweiIv = zhanweiIv;
  }

  /**
   * Narrows the ViewBinding return type to SwipeLayout and returns the view the binding was built
   * on, not a new one.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemLvPushImgP6smessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvPushImgP6smessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_lv_push_img_p6smessage, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the child lookups, so an inflated layout lacking any required id fails here with
    // the exception thrown from bind.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; it neither inflates nor attaches anything
   * itself.
   */
  @NonNull
  public static ItemLvPushImgP6smessageBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Labeled block: each failed lookup leaves id set to the id that failed, and the break skips
    // the constructor call.
    missingId: {
      // Lookups run in this order, so if several views are missing only the first is named. For
      // example, with iv_isRead missing, id still holds R.id.iv_isRead when control leaves the
      // block.
      id = R.id.divider_top;
      // ViewBindings.findChildViewById searches the root's descendants, skipping the root itself,
      // and returns null when nothing matches.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.iv;
      RelativeLayout iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_isRead;
      ImageView ivIsRead = ViewBindings.findChildViewById(rootView, id);
      if (ivIsRead == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_gif;
      FrameLayout llGif = ViewBindings.findChildViewById(rootView, id);
      if (llGif == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.push_img_tv_layout;
      LinearLayout pushImgTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushImgTvLayout == null) {
        break missingId;
      }

      id = R.id.push_iv;
      RoundedGifImageView pushIv = ViewBindings.findChildViewById(rootView, id);
      if (pushIv == null) {
        break missingId;
      }

      id = R.id.push_layout;
      LinearLayout pushLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.push_tv_channel_name;
      TextView pushTvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (pushTvChannelName == null) {
        break missingId;
      }

      id = R.id.push_tv_time;
      TextView pushTvTime = ViewBindings.findChildViewById(rootView, id);
      if (pushTvTime == null) {
        break missingId;
      }

      id = R.id.push_tv_type;
      TextView pushTvType = ViewBindings.findChildViewById(rootView, id);
      if (pushTvType == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      // This cast runs before the zhanwei_iv lookup, so a root that is not a SwipeLayout fails
      // here with ClassCastException rather than with the missing-view error.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.zhanwei_iv;
      ImageView zhanweiIv = ViewBindings.findChildViewById(rootView, id);
      if (zhanweiIv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have returned a view.
      return new ItemLvPushImgP6smessageBinding((SwipeLayout) rootView, dividerTop, iv, ivIsRead,
          ivType, llGif, menuLayout, progressOverlay, pushImgTvLayout, pushIv, pushLayout,
          pushTvChannelName, pushTvTime, pushTvType, rlImg, swipeLayout, zhanweiIv);
    }
    // Turns the id into a readable name such as "com.velleno.hiai:id/push_iv" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced, so code that handles
    // a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
