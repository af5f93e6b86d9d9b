// Stands in for the camera vendor SDK's MonitorView: the 4/9/16-tile grid of Monitors for multi-channel live view.
package com.welteren.gcd10000.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.model.MonitorInfo;
import com.welteren.gcd10000.core.device.custom.Monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tile at position p holds a Monitor bound to the p-th entry of the devices list (its DID and 0-based
 * channel; an empty DID leaves the tile blank); its views carry ids base + p: 11000 outer layout, 14000 the
 * Monitor, 16000 loading,
 * 17000 selection frame, 18000 recording mark, 19000 offline/refresh layer (tapping it broadcasts
 * "MonitorView_RECORD_DEVICE_SUCCESS" with "position"), 20000 title, 21000 refresh text. 13000 is the grid.
 */
public class MonitorView {
    private final Context context;
    private final List<LinearLayout> tiles = new ArrayList<>();
    private final List<Monitor> monitors = new ArrayList<>();
    private LinearLayout grid;
    private int perRow = 2;
    private int selected;
    private boolean fullScreen;

    public MonitorView(Context context) {
        this.context = context;
    }

    public List<Monitor> createFourMonitor(ViewGroup content, List<?> devices, int curSel, int total) {
        return create(content, devices, curSel, total, 2);
    }

    public List<Monitor> createNineMonitor(ViewGroup content, List<?> devices, int curSel, int total) {
        return create(content, devices, curSel, total, 3);
    }

    public List<Monitor> createHexMonitor(ViewGroup content, List<?> devices, int curSel, int total) {
        return create(content, devices, curSel, total, 4);
    }

    private List<Monitor> create(ViewGroup content, List<?> devices, int curSel, int total, int perRow) {
        this.perRow = perRow;
        tiles.clear();
        monitors.clear();
        content.removeAllViews();
        RelativeLayout bg = new RelativeLayout(context);
        bg.setId(13000);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        bg.addView(grid, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(bg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int p = 0; p < total; p++) {
            tiles.add(tile(p));
            Object d = devices != null && p < devices.size() ? devices.get(p) : null;
            if (d instanceof MonitorInfo && ((MonitorInfo) d).getDid() != null && !((MonitorInfo) d).getDid().isEmpty()) {
                monitors.get(p).setDID(((MonitorInfo) d).getDid());
                monitors.get(p).setMchannel(((MonitorInfo) d).getChannel());
            }
        }
        selected = Math.max(0, Math.min(curSel, total - 1));
        showPage(selected, perRow);
        isSelectedChannel(selected);
        return new ArrayList<>(monitors);
    }

    private LinearLayout tile(final int p) {
        LinearLayout outer = new LinearLayout(context);
        outer.setId(11000 + p);
        outer.setPadding(1, 1, 1, 1);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.BLACK);
        Monitor monitor = new Monitor(context);
        monitor.setId(14000 + p);
        monitors.add(monitor);
        frame.addView(monitor, match());
        View border = new View(context);
        border.setId(17000 + p);
        border.setBackgroundColor(0x3300A0FF);
        border.setVisibility(View.GONE);
        frame.addView(border, match());
        ProgressBar loading = new ProgressBar(context);
        loading.setId(16000 + p);
        loading.setVisibility(View.GONE);
        frame.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View rec = new View(context);
        rec.setId(18000 + p);
        rec.setBackgroundColor(Color.RED);
        rec.setVisibility(View.GONE);
        frame.addView(rec, new FrameLayout.LayoutParams(16, 16, Gravity.TOP | Gravity.END));
        LinearLayout offline = new LinearLayout(context);
        offline.setId(19000 + p);
        offline.setGravity(Gravity.CENTER);
        offline.setVisibility(View.GONE);
        TextView refresh = new TextView(context);
        refresh.setId(21000 + p);
        refresh.setText("\u21bb");
        refresh.setTextColor(Color.WHITE);
        refresh.setVisibility(View.GONE);
        offline.addView(refresh);
        offline.setOnClickListener(v -> {
            Intent intent = new Intent("MonitorView_RECORD_DEVICE_SUCCESS");
            intent.setPackage(context.getPackageName());
            intent.putExtra("position", p);
            context.sendBroadcast(intent);
        });
        frame.addView(offline, match());
        TextView title = new TextView(context);
        title.setId(20000 + p);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x66000000);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        frame.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        outer.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return outer;
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Lays out the page of perRow x perRow tiles that holds {@code cur}; perRow 1 shows that tile alone. */
    private void showPage(int cur, int perRow) {
        if (grid == null || tiles.isEmpty()) return;
        for (LinearLayout t : tiles) {
            if (t.getParent() != null) ((ViewGroup) t.getParent()).removeView(t);
        }
        grid.removeAllViews();
        int pageSize = perRow * perRow;
        int first = perRow == 1 ? cur : (cur / pageSize) * pageSize;
        for (int r = 0; r < perRow; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            for (int c = 0; c < perRow; c++) {
                int p = first + r * perRow + c;
                if (p < tiles.size()) {
                    row.addView(tiles.get(p), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
            }
        }
    }

    public void viewSingle(int cur, int total) { showPage(cur, 1); }

    public void viewSingleByNine(int cur, int total) { showPage(cur, 1); }

    public void viewSingleByHex(int cur, int total) { showPage(cur, 1); }

    public void viewMore(int cur, int total, boolean reopen) { showPage(cur, 2); }

    public void viewMoreByNine(int cur, int total, boolean reopen) { showPage(cur, 3); }

    public void viewMoreByHex(int cur, int total, boolean reopen) { showPage(cur, 4); }

    /** Full screen hides the tile borders and the titles; leaving it shows them again. */
    public void fullScreenView(int total, boolean full) {
        fullScreen = full;
        for (int p = 0; p < tiles.size(); p++) {
            tiles.get(p).setPadding(full ? 0 : 1, full ? 0 : 1, full ? 0 : 1, full ? 0 : 1);
            setViewVisibility(20000, full ? View.GONE : View.VISIBLE, p);
        }
    }

    public void fullScreenViewByNine(int total, boolean full) { fullScreenView(total, full); }

    public void fullScreenViewByHex(int total, boolean full) { fullScreenView(total, full); }

    /** Marks tile {@code channel} as the selected one; returns whether it exists. */
    public boolean isSelectedChannel(int channel) {
        selected = channel;
        for (int p = 0; p < tiles.size(); p++) {
            setViewVisibility(17000, p == channel && !fullScreen ? View.VISIBLE : View.GONE, p);
        }
        return channel >= 0 && channel < tiles.size();
    }

    public boolean isSelectedChannelByNine(int channel) { return isSelectedChannel(channel); }

    public boolean isSelectedChannelByHex(int channel) { return isSelectedChannel(channel); }

    private View find(int idBase, int position) {
        if (position < 0 || position >= tiles.size()) return null;
        LinearLayout t = tiles.get(position);
        return t.getId() == idBase + position ? t : t.findViewById(idBase + position);
    }

    public void setViewVisibility(int idBase, int visibility, int position) {
        View v = find(idBase, position);
        if (v != null) v.setVisibility(visibility);
    }

    public int getViewVisibility(int idBase, int position) {
        View v = find(idBase, position);
        return v == null ? View.GONE : v.getVisibility();
    }

    public void setRefreshTv(int idBase, int position, boolean show) {
        setViewVisibility(idBase, show ? View.VISIBLE : View.GONE, position);
    }

    public void setTextTitle(int position, String title) {
        View v = find(20000, position);
        if (v instanceof TextView) ((TextView) v).setText(title);
    }
}
