/*
 * Binds item_playback_channel, a LinearLayout root holding a channel_name text view. inflate
 * builds the tree and calls bind, which requires that one child and otherwise throws, naming its
 * id.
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

public final class ItemPlaybackChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelName;

  /**
   * Same object as rootView: bind assigns the root itself rather than searching for it.
   */
  @NonNull
  public final LinearLayout layoutChannelItem;

  private ItemPlaybackChannelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelName, @NonNull LinearLayout layoutChannelItem) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.layoutChannelItem = layoutChannelItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_playback_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackChannelBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Only one lookup can fail, so a thrown error always names channel_name.
    missingId: {
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after channel_name
      // has been found.
      LinearLayout layoutChannelItem = (LinearLayout) rootView;

      return new ItemPlaybackChannelBinding((LinearLayout) rootView, channelName,
          layoutChannelItem);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
