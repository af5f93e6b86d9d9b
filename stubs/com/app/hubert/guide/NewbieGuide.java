// Stand-in for NewbieGuide (com.app.hubert.guide): shows guide pages over an activity once per label.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages in a dimmed, clickable overlay added over the activity's decor view, one page
 * per tap, with the last tap removing it; the label is recorded in the "NewbieGuide" preferences
 * before anything is drawn, so a guide is skipped once shown.
 */
public class NewbieGuide {

    private static final String PREFS = "NewbieGuide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The guide with this label is shown only the first time. */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        /** Lays the pages one after another over the window; a tap moves on, the last tap removes the guide. */
        public void show() {
            if (activity == null || pages.isEmpty()) {
                return;
            }
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
            // With no label the guide shows every time, unlike NewbieGuide, which throws when no
            // label has been set.
            if (label != null && prefs.getBoolean(label, false)) {
                return;
            }
            if (label != null) {
                prefs.edit().putBoolean(label, true).apply();
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            FrameLayout overlay = new FrameLayout(activity);
            overlay.setBackgroundColor(0xb2000000);
            overlay.setClickable(true);
            int[] current = {0};
            showPage(overlay, current[0]);
            overlay.setOnClickListener(v -> {
                current[0]++;
                if (current[0] < pages.size()) {
                    showPage(overlay, current[0]);
                } else {
                    decor.removeView(overlay);
                }
            });
            decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        private void showPage(FrameLayout overlay, int index) {
            overlay.removeAllViews();
            int layout = pages.get(index).getLayoutRes();
            if (layout != 0) {
                LayoutInflater.from(activity).inflate(layout, overlay, true);
            }
        }
    }
}
