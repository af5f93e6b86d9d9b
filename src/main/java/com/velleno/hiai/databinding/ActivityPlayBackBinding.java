/*
 * Binds the activity_play_back layout to 32 typed child fields plus its RelativeLayout root. Both
 * inflate overloads create the view tree and pass its root to bind. bind looks up each child by ID
 * in a fixed order, with every lookup nested inside the success of the one before. Only when all
 * 32 are found does bind call the private constructor, so a binding that exists has no null
 * fields. The first lookup that returns null drops out of all the nested checks to a single throw
 * that names that ID, using the local i that each step updates before it searches.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.view.RuleView;

public final class ActivityPlayBackBinding implements ViewBinding {
    /**
     * Channel list containers. Like every public field here, each is set once in the constructor
     * from a lookup that bind has already null-checked, so callers need no null checks.
     */
    public final LinearLayout actiPlaybackChannelContent;
    public final LinearLayout actiPlaybackChannelLayout;
    public final LinearLayout baseToolbarInnerLayout;
    /**
     * Two separate ImageViews, bound from dev_set_time_image and dev_set_time_image1. Both have
     * the same type, so swapping them in the constructor call would still compile.
     */
    public final ImageView devSetTimeImage;
    public final ImageView devSetTimeImage1;
    public final ImageView ivAddMonitor;
    public final ImageView ivLeftBack;
    public final ImageView ivRightBack;
    /**
     * One of two RuleView fields. The other, remoteRuleview, comes from R.id.remote_ruleview, and
     * bind checks each one on its own.
     */
    public final RuleView landRemoteRuleview;
    public final LinearLayout llPlayBackTime;
    public final TextView playbackNicknameTv;
    /**
     * The date and time pickers are each a LinearLayout plus a TextView. The four are distinct
     * fields, found by four distinct IDs.
     */
    public final LinearLayout playbackSetDateLayout;
    public final TextView playbackSetDateTv;
    public final LinearLayout playbackSetTimeLayout;
    public final TextView playbackSetTimeTv;
    public final RelativeLayout remoteHeader;
    /**
     * These five control bar ImageViews share one type with several other fields, so only argument
     * position keeps them apart when the constructor is called.
     */
    public final ImageView remotePlaybackControlbarCapture;
    public final ImageView remotePlaybackControlbarPlay;
    public final ImageView remotePlaybackControlbarRecord;
    public final ImageView remotePlaybackControlbarSoundopen;
    public final ImageView remotePlaybackControlbarStop;
    public final RuleView remoteRuleview;
    /**
     * Another RelativeLayout child, separate from both rootView and remoteHeader.
     */
    public final RelativeLayout rlContentVideo;
    /**
     * Private and set first in the constructor; callers reach it only through getRoot.
     */
    private final RelativeLayout rootView;
    /**
     * Its type comes from a package outside this app and the platform. bind casts the found child
     * to Monitor, so any other view class under single_monitor fails with ClassCastException.
     */
    public final Monitor singleMonitor;
    public final TextView tvChannelName;
    public final TextView tvDataContent;
    public final TextView tvLandPlaybackTime;
    public final TextView tvPlayBackTime;
    public final TextView tvTopTitle;
    /**
     * Held as plain View, so bind takes these two without a cast and any view class in the layout
     * is accepted.
     */
    public final View viewLine;
    public final View viewLine1;
    /**
     * Last field and last constructor argument; bind fetches it at step 32.
     */
    public final ProgressBar windowProgressbar;

    /**
     * Takes the root, then all 32 children in field declaration order. bind supplies them by
     * position, so adding or removing a view means keeping the field list, this parameter list and
     * the call in bind aligned.
     */
    private ActivityPlayBackBinding(RelativeLayout rootView, LinearLayout actiPlaybackChannelContent, LinearLayout actiPlaybackChannelLayout, LinearLayout baseToolbarInnerLayout, ImageView devSetTimeImage, ImageView devSetTimeImage1, ImageView ivAddMonitor, ImageView ivLeftBack, ImageView ivRightBack, RuleView landRemoteRuleview, LinearLayout llPlayBackTime, TextView playbackNicknameTv, LinearLayout playbackSetDateLayout, TextView playbackSetDateTv, LinearLayout playbackSetTimeLayout, TextView playbackSetTimeTv, RelativeLayout remoteHeader, ImageView remotePlaybackControlbarCapture, ImageView remotePlaybackControlbarPlay, ImageView remotePlaybackControlbarRecord, ImageView remotePlaybackControlbarSoundopen, ImageView remotePlaybackControlbarStop, RuleView remoteRuleview, RelativeLayout rlContentVideo, Monitor singleMonitor, TextView tvChannelName, TextView tvDataContent, TextView tvLandPlaybackTime, TextView tvPlayBackTime, TextView tvTopTitle, View viewLine, View viewLine1, ProgressBar windowProgressbar) {
        this.rootView = rootView;
        this.actiPlaybackChannelContent = actiPlaybackChannelContent;
        this.actiPlaybackChannelLayout = actiPlaybackChannelLayout;
        this.baseToolbarInnerLayout = baseToolbarInnerLayout;
        this.devSetTimeImage = devSetTimeImage;
        this.devSetTimeImage1 = devSetTimeImage1;
        this.ivAddMonitor = ivAddMonitor;
        this.ivLeftBack = ivLeftBack;
        this.ivRightBack = ivRightBack;
        this.landRemoteRuleview = landRemoteRuleview;
        this.llPlayBackTime = llPlayBackTime;
        this.playbackNicknameTv = playbackNicknameTv;
        this.playbackSetDateLayout = playbackSetDateLayout;
        this.playbackSetDateTv = playbackSetDateTv;
        this.playbackSetTimeLayout = playbackSetTimeLayout;
        this.playbackSetTimeTv = playbackSetTimeTv;
        this.remoteHeader = remoteHeader;
        this.remotePlaybackControlbarCapture = remotePlaybackControlbarCapture;
        this.remotePlaybackControlbarPlay = remotePlaybackControlbarPlay;
        this.remotePlaybackControlbarRecord = remotePlaybackControlbarRecord;
        this.remotePlaybackControlbarSoundopen = remotePlaybackControlbarSoundopen;
        this.remotePlaybackControlbarStop = remotePlaybackControlbarStop;
        this.remoteRuleview = remoteRuleview;
        this.rlContentVideo = rlContentVideo;
        this.singleMonitor = singleMonitor;
        this.tvChannelName = tvChannelName;
        this.tvDataContent = tvDataContent;
        this.tvLandPlaybackTime = tvLandPlaybackTime;
        this.tvPlayBackTime = tvPlayBackTime;
        this.tvTopTitle = tvTopTitle;
        this.viewLine = viewLine;
        this.viewLine1 = viewLine1;
        this.windowProgressbar = windowProgressbar;
    }

    /**
     * Returns the view bind received, typed as RelativeLayout. After inflate with attachToParent
     * true, this is still the inflated layout, not the parent it was added to.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPlayBackBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, LayoutInflater creates no layout params for the root, and the view is
        // left unattached for the caller.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPlayBackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent fixed at false so the returned view is the layout root
        // itself, which bind needs. When a parent is given, it still supplies layout params.
        View root = layoutInflater.inflate(R.layout.activity_play_back, viewGroup, false);
        // Attaching is done here by hand instead, so viewGroup must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of an inflated activity_play_back layout. Lookups follow the field order,
     * which is alphabetical by name. Changing that order changes which ID is reported when several
     * are missing, but not whether the bind succeeds.
     */
    public static ActivityPlayBackBinding bind(View view) {
        // i always holds the ID of the lookup in progress. For example, with the first 23 views
        // found and single_monitor absent, i is R.id.single_monitor when control reaches the
        // throw.
        int i = R.id.acti_playback_channel_content;
        // findChildViewById looks only among the descendants of view, never at view itself, and
        // finds nothing if view has no children.
        LinearLayout actiPlaybackChannelContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.acti_playback_channel_content);
        if (actiPlaybackChannelContent != null) {
            // Step 2. i moves to the next ID before the search, so a null here reports
            // acti_playback_channel_layout, not the content view found at step 1.
            i = R.id.acti_playback_channel_layout;
            LinearLayout actiPlaybackChannelLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.acti_playback_channel_layout);
            if (actiPlaybackChannelLayout != null) {
                i = R.id.base_toolbar_inner_layout;
                LinearLayout baseToolbarInnerLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.base_toolbar_inner_layout);
                if (baseToolbarInnerLayout != null) {
                    i = R.id.dev_set_time_image;
                    // Steps 4 and 5 look up two ImageViews whose IDs differ only by the trailing
                    // 1; both are required.
                    ImageView devSetTimeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.dev_set_time_image);
                    if (devSetTimeImage != null) {
                        i = R.id.dev_set_time_image1;
                        ImageView devSetTimeImage1 = (ImageView) ViewBindings.findChildViewById(view, R.id.dev_set_time_image1);
                        if (devSetTimeImage1 != null) {
                            i = R.id.iv_add_monitor;
                            ImageView ivAddMonitor = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_add_monitor);
                            if (ivAddMonitor != null) {
                                i = R.id.iv_left_back;
                                ImageView ivLeftBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_left_back);
                                if (ivLeftBack != null) {
                                    i = R.id.iv_right_back;
                                    ImageView ivRightBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_right_back);
                                    if (ivRightBack != null) {
                                        i = R.id.land_remote_ruleview;
                                        // First RuleView lookup. A view of another class under
                                        // this ID throws ClassCastException here rather than
                                        // reaching the missing-view message.
                                        RuleView landRemoteRuleview = (RuleView) ViewBindings.findChildViewById(view, R.id.land_remote_ruleview);
                                        if (landRemoteRuleview != null) {
                                            i = R.id.ll_play_back_time;
                                            // Step 10 of 32. As at every step, a null here means
                                            // no later view is searched for.
                                            LinearLayout llPlayBackTime = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_play_back_time);
                                            if (llPlayBackTime != null) {
                                                i = R.id.playback_nickname_tv;
                                                TextView playbackNicknameTv = (TextView) ViewBindings.findChildViewById(view, R.id.playback_nickname_tv);
                                                if (playbackNicknameTv != null) {
                                                    i = R.id.playback_set_date_layout;
                                                    LinearLayout playbackSetDateLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.playback_set_date_layout);
                                                    if (playbackSetDateLayout != null) {
                                                        i = R.id.playback_set_date_tv;
                                                        TextView playbackSetDateTv = (TextView) ViewBindings.findChildViewById(view, R.id.playback_set_date_tv);
                                                        if (playbackSetDateTv != null) {
                                                            i = R.id.playback_set_time_layout;
                                                            // Steps 14 and 15 mirror steps 12 and 13 for the
                                                            // time picker: the LinearLayout first, then its
                                                            // TextView.
                                                            LinearLayout playbackSetTimeLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.playback_set_time_layout);
                                                            if (playbackSetTimeLayout != null) {
                                                                i = R.id.playback_set_time_tv;
                                                                TextView playbackSetTimeTv = (TextView) ViewBindings.findChildViewById(view, R.id.playback_set_time_tv);
                                                                if (playbackSetTimeTv != null) {
                                                                    i = R.id.remote_header;
                                                                    // remote_header must be a RelativeLayout, the same
                                                                    // class as the root, but it is a separate child
                                                                    // found by its own ID.
                                                                    RelativeLayout remoteHeader = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.remote_header);
                                                                    if (remoteHeader != null) {
                                                                        i = R.id.remote_playback_controlbar_capture;
                                                                        // Steps 17 to 21 fetch the five control bar
                                                                        // ImageViews. If two of them are missing, only the
                                                                        // first in this sequence is reported, with capture
                                                                        // before play before record.
                                                                        ImageView remotePlaybackControlbarCapture = (ImageView) ViewBindings.findChildViewById(view, R.id.remote_playback_controlbar_capture);
                                                                        if (remotePlaybackControlbarCapture != null) {
                                                                            i = R.id.remote_playback_controlbar_play;
                                                                            ImageView remotePlaybackControlbarPlay = (ImageView) ViewBindings.findChildViewById(view, R.id.remote_playback_controlbar_play);
                                                                            if (remotePlaybackControlbarPlay != null) {
                                                                                i = R.id.remote_playback_controlbar_record;
                                                                                ImageView remotePlaybackControlbarRecord = (ImageView) ViewBindings.findChildViewById(view, R.id.remote_playback_controlbar_record);
                                                                                if (remotePlaybackControlbarRecord != null) {
                                                                                    // soundopen sits between record and stop only
                                                                                    // because of name order, and the argument list in
                                                                                    // the constructor call follows that same order.
                                                                                    i = R.id.remote_playback_controlbar_soundopen;
                                                                                    ImageView remotePlaybackControlbarSoundopen = (ImageView) ViewBindings.findChildViewById(view, R.id.remote_playback_controlbar_soundopen);
                                                                                    if (remotePlaybackControlbarSoundopen != null) {
                                                                                        i = R.id.remote_playback_controlbar_stop;
                                                                                        ImageView remotePlaybackControlbarStop = (ImageView) ViewBindings.findChildViewById(view, R.id.remote_playback_controlbar_stop);
                                                                                        if (remotePlaybackControlbarStop != null) {
                                                                                            i = R.id.remote_ruleview;
                                                                                            // Second RuleView, step 22 of 32, checked separately
                                                                                            // from land_remote_ruleview at step 9.
                                                                                            RuleView remoteRuleview = (RuleView) ViewBindings.findChildViewById(view, R.id.remote_ruleview);
                                                                                            if (remoteRuleview != null) {
                                                                                                i = R.id.rl_content_video;
                                                                                                // rl_content_video comes after remote_ruleview only
                                                                                                // because of the alphabetical step order. No lookup
                                                                                                // depends on an earlier result except through the
                                                                                                // null checks.
                                                                                                RelativeLayout rlContentVideo = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_content_video);
                                                                                                if (rlContentVideo != null) {
                                                                                                    i = R.id.single_monitor;
                                                                                                    // Step 24 of 32. The cast to Monitor is the only
                                                                                                    // cast here to a type from outside this app and the
                                                                                                    // platform.
                                                                                                    Monitor singleMonitor = (Monitor) ViewBindings.findChildViewById(view, R.id.single_monitor);
                                                                                                    if (singleMonitor != null) {
                                                                                                        i = R.id.tv_channel_name;
                                                                                                        // Steps 25 to 29 fetch five TextViews in a row. A
                                                                                                        // TextView subclass in the layout passes the cast;
                                                                                                        // any other class does not.
                                                                                                        TextView tvChannelName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_channel_name);
                                                                                                        if (tvChannelName != null) {
                                                                                                            i = R.id.tv_data_content;
                                                                                                            TextView tvDataContent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_data_content);
                                                                                                            if (tvDataContent != null) {
                                                                                                                i = R.id.tv_land_playback_time;
                                                                                                                TextView tvLandPlaybackTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_land_playback_time);
                                                                                                                if (tvLandPlaybackTime != null) {
                                                                                                                    i = R.id.tv_play_back_time;
                                                                                                                    // tv_land_playback_time and tv_play_back_time are
                                                                                                                    // distinct IDs backing distinct TextView fields, and
                                                                                                                    // both must be present.
                                                                                                                    TextView tvPlayBackTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_play_back_time);
                                                                                                                    if (tvPlayBackTime != null) {
                                                                                                                        i = R.id.tv_top_title;
                                                                                                                        // Step 29. tvTopTitle is the last TextView field;
                                                                                                                        // after it, only the two plain views and the
                                                                                                                        // progress bar remain.
                                                                                                                        TextView tvTopTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_top_title);
                                                                                                                        if (tvTopTitle != null) {
                                                                                                                            i = R.id.view_line;
                                                                                                                            // No cast for view_line and view_line_1, because the
                                                                                                                            // result is stored as View; only presence is
                                                                                                                            // checked.
                                                                                                                            View viewLine = ViewBindings.findChildViewById(view, R.id.view_line);
                                                                                                                            if (viewLine != null) {
                                                                                                                                i = R.id.view_line_1;
                                                                                                                                // Step 31 uses the ID view_line_1, while the field
                                                                                                                                // is named viewLine1.
                                                                                                                                View viewLine1 = ViewBindings.findChildViewById(view, R.id.view_line_1);
                                                                                                                                if (viewLine1 != null) {
                                                                                                                                    i = R.id.window_progressbar;
                                                                                                                                    // Last of the 32 lookups. Only past this check is
                                                                                                                                    // every field known to be non-null.
                                                                                                                                    ProgressBar windowProgressbar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.window_progressbar);
                                                                                                                                    if (windowProgressbar != null) {
                                                                                                                                        // Arguments go in the exact constructor order. The
                                                                                                                                        // root cast requires the view handed to bind to be a
                                                                                                                                        // RelativeLayout; otherwise ClassCastException is
                                                                                                                                        // thrown here, even after every child was found.
                                                                                                                                        return new ActivityPlayBackBinding((RelativeLayout) view, actiPlaybackChannelContent, actiPlaybackChannelLayout, baseToolbarInnerLayout, devSetTimeImage, devSetTimeImage1, ivAddMonitor, ivLeftBack, ivRightBack, landRemoteRuleview, llPlayBackTime, playbackNicknameTv, playbackSetDateLayout, playbackSetDateTv, playbackSetTimeLayout, playbackSetTimeTv, remoteHeader, remotePlaybackControlbarCapture, remotePlaybackControlbarPlay, remotePlaybackControlbarRecord, remotePlaybackControlbarSoundopen, remotePlaybackControlbarStop, remoteRuleview, rlContentVideo, singleMonitor, tvChannelName, tvDataContent, tvLandPlaybackTime, tvPlayBackTime, tvTopTitle, viewLine, viewLine1, windowProgressbar);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of any of the 32 nested ifs. The message ends with the resource
        // name of i, so only the first missing ID is reported. For example, if both iv_left_back
        // and tv_top_title are missing, the chain stops at step 7 and names only iv_left_back.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
