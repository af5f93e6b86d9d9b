/*
 * Binds the fragment_dev_timing layout to typed references: inflate turns the layout resource into
 * a view tree and hands it to bind, which looks up each required child by resource ID and passes
 * them all to the private constructor. The result holds one final field per view, plus the
 * ScrollView root returned by getRoot, so callers reach widgets without repeated findViewById
 * calls. If any required ID is absent, bind throws instead of returning a partly filled binding,
 * so every public field is non-null on any instance a caller receives. Instances keep no other
 * state.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.stringwheel.WheelViewAndScollView;

/**
 * Holds strong references to every bound view, so keeping an instance reachable also keeps the
 * whole inflated tree reachable.
 */
public final class FragmentDevTimingBinding implements ViewBinding {
  /**
   * Root of the tree and the same object as scrollView, since bind passes the root, cast to
   * ScrollView, for both.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field except scrollView is the view bind found under the ID matching its
   * snake_case name, e.g. devDstDiff under R.id.dev_dst_diff and devTimeShowMode under
   * R.id.dev_time_showMode, with the type bind assigned that lookup to.
   */
  @NonNull
  public final Spinner devDstDiff;

  @NonNull
  public final LinearLayout devDstLayout;

  @NonNull
  public final Spinner devDstMode;

  @NonNull
  public final LinearLayout devDstOtherLayout;

  @NonNull
  public final TextView devDstStart;

  @NonNull
  public final TextView devDstStop;

  @NonNull
  public final LinearLayout devNtpLayout;

  @NonNull
  public final LinearLayout devNtpOthersLayout;

  @NonNull
  public final Spinner devTimeInterval;

  @NonNull
  public final LinearLayout devTimeLayout;

  @NonNull
  public final Spinner devTimeNtpEnable;

  @NonNull
  public final Spinner devTimeServer;

  @NonNull
  public final Spinner devTimeShowMode;

  @NonNull
  public final Spinner devTimeSp;

  /**
   * Typed as the app's own WheelViewAndScollView, so the view carrying this ID in the layout must
   * be that class or a subclass, or bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final WheelViewAndScollView devTimeStringWheel;

  @NonNull
  public final LinearLayout devTimeSystemtimeLayout;

  @NonNull
  public final TextView devTimeSystemtimeLocal;

  @NonNull
  public final TextView devTimeSystemtimeTime;

  @NonNull
  public final LinearLayout devTimeZoneLayout;

  @NonNull
  public final Button fragDevTimeDate;

  @NonNull
  public final Button fragDevTimeDst;

  @NonNull
  public final Button fragDevTimingApply;

  @NonNull
  public final TextView fragDevTimingLocal;

  @NonNull
  public final LinearLayout fragTimeModeLayout;

  @NonNull
  public final LinearLayout layoutShowMode;

  @NonNull
  public final LinearLayout layoutTimeTicker;

  @NonNull
  public final RelativeLayout rlDevDstDiff;

  @NonNull
  public final RelativeLayout rlDevDstMode;

  @NonNull
  public final RelativeLayout rlDevTimeInterval;

  @NonNull
  public final RelativeLayout rlDevTimeNtpEnable;

  @NonNull
  public final RelativeLayout rlDevTimeServer;

  @NonNull
  public final RelativeLayout rlDevTimeShowMode;

  @NonNull
  public final RelativeLayout rlDevTimeSp;

  /**
   * Typed as android.widget.Switch, so a view of an unrelated switch class under this ID would
   * fail the cast in bind.
   */
  @NonNull
  public final Switch sbDevTimeDstEnable;

  /**
   * Not found by ID: bind sets it from the root itself, so scrollView == getRoot() and no
   * missing-ID check applies to it.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so bind is the only path to an instance, which is what keeps the non-null guarantee
   * on every field; the arguments are stored without further checks.
   */
  private FragmentDevTimingBinding(@NonNull ScrollView rootView, @NonNull Spinner devDstDiff,
      @NonNull LinearLayout devDstLayout, @NonNull Spinner devDstMode,
      @NonNull LinearLayout devDstOtherLayout, @NonNull TextView devDstStart,
      @NonNull TextView devDstStop, @NonNull LinearLayout devNtpLayout,
      @NonNull LinearLayout devNtpOthersLayout, @NonNull Spinner devTimeInterval,
      @NonNull LinearLayout devTimeLayout, @NonNull Spinner devTimeNtpEnable,
      @NonNull Spinner devTimeServer, @NonNull Spinner devTimeShowMode, @NonNull Spinner devTimeSp,
      @NonNull WheelViewAndScollView devTimeStringWheel,
      @NonNull LinearLayout devTimeSystemtimeLayout, @NonNull TextView devTimeSystemtimeLocal,
      @NonNull TextView devTimeSystemtimeTime, @NonNull LinearLayout devTimeZoneLayout,
      @NonNull Button fragDevTimeDate, @NonNull Button fragDevTimeDst,
      @NonNull Button fragDevTimingApply, @NonNull TextView fragDevTimingLocal,
      @NonNull LinearLayout fragTimeModeLayout, @NonNull LinearLayout layoutShowMode,
      @NonNull LinearLayout layoutTimeTicker, @NonNull RelativeLayout rlDevDstDiff,
      @NonNull RelativeLayout rlDevDstMode, @NonNull RelativeLayout rlDevTimeInterval,
      @NonNull RelativeLayout rlDevTimeNtpEnable, @NonNull RelativeLayout rlDevTimeServer,
      @NonNull RelativeLayout rlDevTimeShowMode, @NonNull RelativeLayout rlDevTimeSp,
      @NonNull Switch sbDevTimeDstEnable, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.devDstDiff = devDstDiff;
    this.devDstLayout = devDstLayout;
    this.devDstMode = devDstMode;
    this.devDstOtherLayout = devDstOtherLayout;
    this.devDstStart = devDstStart;
    this.devDstStop = devDstStop;
    this.devNtpLayout = devNtpLayout;
    this.devNtpOthersLayout = devNtpOthersLayout;
    this.devTimeInterval = devTimeInterval;
    this.devTimeLayout = devTimeLayout;
    this.devTimeNtpEnable = devTimeNtpEnable;
    this.devTimeServer = devTimeServer;
    this.devTimeShowMode = devTimeShowMode;
    this.devTimeSp = devTimeSp;
    this.devTimeStringWheel = devTimeStringWheel;
    this.devTimeSystemtimeLayout = devTimeSystemtimeLayout;
    this.devTimeSystemtimeLocal = devTimeSystemtimeLocal;
    this.devTimeSystemtimeTime = devTimeSystemtimeTime;
    this.devTimeZoneLayout = devTimeZoneLayout;
    this.fragDevTimeDate = fragDevTimeDate;
    this.fragDevTimeDst = fragDevTimeDst;
    this.fragDevTimingApply = fragDevTimingApply;
    this.fragDevTimingLocal = fragDevTimingLocal;
    this.fragTimeModeLayout = fragTimeModeLayout;
    this.layoutShowMode = layoutShowMode;
    this.layoutTimeTicker = layoutTimeTicker;
    this.rlDevDstDiff = rlDevDstDiff;
    this.rlDevDstMode = rlDevDstMode;
    this.rlDevTimeInterval = rlDevTimeInterval;
    this.rlDevTimeNtpEnable = rlDevTimeNtpEnable;
    this.rlDevTimeServer = rlDevTimeServer;
    this.rlDevTimeShowMode = rlDevTimeShowMode;
    this.rlDevTimeSp = rlDevTimeSp;
    this.sbDevTimeDstEnable = sbDevTimeDstEnable;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true: parent is still used to build the
    // root's layout params, while inflating with true would return parent instead of the root bind
    // needs. Attaching is done by the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dev_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if a view is missing the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, since it is cast at the end, and each lookup is assigned to a
   * typed local, so a view found under the right ID but of the wrong class fails with
   * ClassCastException rather than with the missing-ID error.
   */
  @NonNull
  public static FragmentDevTimingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; id is set
    // before each lookup, so after a break it holds the first ID that was missing. Example: if
    // dev_dst_mode and dev_time_sp are both absent, the third lookup breaks and only dev_dst_mode
    // is reported.
    missingId: {
      id = R.id.dev_dst_diff;
      // findChildViewById searches the children of the root and their descendants, so a match at
      // any depth passes the check, while the root itself is never matched.
      Spinner devDstDiff = ViewBindings.findChildViewById(rootView, id);
      if (devDstDiff == null) {
        break missingId;
      }

      id = R.id.dev_dst_layout;
      LinearLayout devDstLayout = ViewBindings.findChildViewById(rootView, id);
      if (devDstLayout == null) {
        break missingId;
      }

      id = R.id.dev_dst_mode;
      Spinner devDstMode = ViewBindings.findChildViewById(rootView, id);
      if (devDstMode == null) {
        break missingId;
      }

      id = R.id.dev_dst_other_layout;
      LinearLayout devDstOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (devDstOtherLayout == null) {
        break missingId;
      }

      id = R.id.dev_dst_start;
      TextView devDstStart = ViewBindings.findChildViewById(rootView, id);
      if (devDstStart == null) {
        break missingId;
      }

      id = R.id.dev_dst_stop;
      TextView devDstStop = ViewBindings.findChildViewById(rootView, id);
      if (devDstStop == null) {
        break missingId;
      }

      id = R.id.dev_ntp_layout;
      LinearLayout devNtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (devNtpLayout == null) {
        break missingId;
      }

      id = R.id.dev_ntp_others_layout;
      LinearLayout devNtpOthersLayout = ViewBindings.findChildViewById(rootView, id);
      if (devNtpOthersLayout == null) {
        break missingId;
      }

      id = R.id.dev_time_interval;
      Spinner devTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (devTimeInterval == null) {
        break missingId;
      }

      id = R.id.dev_time_layout;
      LinearLayout devTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (devTimeLayout == null) {
        break missingId;
      }

      id = R.id.dev_time_ntp_enable;
      Spinner devTimeNtpEnable = ViewBindings.findChildViewById(rootView, id);
      if (devTimeNtpEnable == null) {
        break missingId;
      }

      id = R.id.dev_time_server;
      Spinner devTimeServer = ViewBindings.findChildViewById(rootView, id);
      if (devTimeServer == null) {
        break missingId;
      }

      id = R.id.dev_time_showMode;
      Spinner devTimeShowMode = ViewBindings.findChildViewById(rootView, id);
      if (devTimeShowMode == null) {
        break missingId;
      }

      id = R.id.dev_time_sp;
      Spinner devTimeSp = ViewBindings.findChildViewById(rootView, id);
      if (devTimeSp == null) {
        break missingId;
      }

      id = R.id.dev_time_string_wheel;
      WheelViewAndScollView devTimeStringWheel = ViewBindings.findChildViewById(rootView, id);
      if (devTimeStringWheel == null) {
        break missingId;
      }

      id = R.id.dev_time_systemtime_layout;
      LinearLayout devTimeSystemtimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (devTimeSystemtimeLayout == null) {
        break missingId;
      }

      id = R.id.dev_time_systemtime_local;
      TextView devTimeSystemtimeLocal = ViewBindings.findChildViewById(rootView, id);
      if (devTimeSystemtimeLocal == null) {
        break missingId;
      }

      id = R.id.dev_time_systemtime_time;
      TextView devTimeSystemtimeTime = ViewBindings.findChildViewById(rootView, id);
      if (devTimeSystemtimeTime == null) {
        break missingId;
      }

      id = R.id.dev_time_zone_layout;
      LinearLayout devTimeZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (devTimeZoneLayout == null) {
        break missingId;
      }

      id = R.id.frag_dev_time_date;
      Button fragDevTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (fragDevTimeDate == null) {
        break missingId;
      }

      id = R.id.frag_dev_time_dst;
      Button fragDevTimeDst = ViewBindings.findChildViewById(rootView, id);
      if (fragDevTimeDst == null) {
        break missingId;
      }

      id = R.id.frag_dev_timing_apply;
      Button fragDevTimingApply = ViewBindings.findChildViewById(rootView, id);
      if (fragDevTimingApply == null) {
        break missingId;
      }

      id = R.id.frag_dev_timing_local;
      TextView fragDevTimingLocal = ViewBindings.findChildViewById(rootView, id);
      if (fragDevTimingLocal == null) {
        break missingId;
      }

      id = R.id.frag_time_mode_layout;
      LinearLayout fragTimeModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragTimeModeLayout == null) {
        break missingId;
      }

      id = R.id.layout_showMode;
      LinearLayout layoutShowMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowMode == null) {
        break missingId;
      }

      id = R.id.layout_time_ticker;
      LinearLayout layoutTimeTicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeTicker == null) {
        break missingId;
      }

      id = R.id.rl_dev_dst_diff;
      RelativeLayout rlDevDstDiff = ViewBindings.findChildViewById(rootView, id);
      if (rlDevDstDiff == null) {
        break missingId;
      }

      id = R.id.rl_dev_dst_mode;
      RelativeLayout rlDevDstMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDevDstMode == null) {
        break missingId;
      }

      id = R.id.rl_dev_time_interval;
      RelativeLayout rlDevTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (rlDevTimeInterval == null) {
        break missingId;
      }

      id = R.id.rl_dev_time_ntp_enable;
      RelativeLayout rlDevTimeNtpEnable = ViewBindings.findChildViewById(rootView, id);
      if (rlDevTimeNtpEnable == null) {
        break missingId;
      }

      id = R.id.rl_dev_time_server;
      RelativeLayout rlDevTimeServer = ViewBindings.findChildViewById(rootView, id);
      if (rlDevTimeServer == null) {
        break missingId;
      }

      id = R.id.rl_dev_time_showMode;
      RelativeLayout rlDevTimeShowMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDevTimeShowMode == null) {
        break missingId;
      }

      id = R.id.rl_dev_time_sp;
      RelativeLayout rlDevTimeSp = ViewBindings.findChildViewById(rootView, id);
      if (rlDevTimeSp == null) {
        break missingId;
      }

      id = R.id.sb_dev_time_dst_enable;
      Switch sbDevTimeDstEnable = ViewBindings.findChildViewById(rootView, id);
      if (sbDevTimeDstEnable == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot end in the missing-ID error.
      ScrollView scrollView = (ScrollView) rootView;

      // Reached only when all 34 lookups succeeded, so every argument passed here is non-null.
      return new FragmentDevTimingBinding((ScrollView) rootView, devDstDiff, devDstLayout,
          devDstMode, devDstOtherLayout, devDstStart, devDstStop, devNtpLayout, devNtpOthersLayout,
          devTimeInterval, devTimeLayout, devTimeNtpEnable, devTimeServer, devTimeShowMode,
          devTimeSp, devTimeStringWheel, devTimeSystemtimeLayout, devTimeSystemtimeLocal,
          devTimeSystemtimeTime, devTimeZoneLayout, fragDevTimeDate, fragDevTimeDst,
          fragDevTimingApply, fragDevTimingLocal, fragTimeModeLayout, layoutShowMode,
          layoutTimeTicker, rlDevDstDiff, rlDevDstMode, rlDevTimeInterval, rlDevTimeNtpEnable,
          rlDevTimeServer, rlDevTimeShowMode, rlDevTimeSp, sbDevTimeDstEnable, scrollView);
    }
    // Reached only by a break; getResourceName turns the integer ID into its package:id/entry
    // form, ending in id/dev_dst_mode in the example above, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers cannot tell a missing view from other null
    // failures by type alone; only the message carries the ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
