/*
 * A RelativeLayout that inflates a player layout holding a Monitor, a loading progress bar, a
 * code-rate label and a refresh overlay, and gives callers a show/hide toggle for each. The
 * constructor inflates the layout, then hides the overlay and routes its clicks to whatever
 * listener setOnRefreshListener stored. showTooManyOnline and showDisconnect reuse the same
 * overlay with different message strings. Callers get the Monitor through getMonitor to work with
 * it directly.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

public class EasyMonitorView extends RelativeLayout {
    private Context mContext;

    private Monitor mMonitor;
    private ProgressBar pbLoading;
    private TextView tvCodeRate;

    private View layoutRefresh;
    private TextView tvRefresh;

    private OnClickListener mRefreshListener;

    /**
     * This is the only constructor, and it takes an AttributeSet, which is the form layout
     * inflation calls.
     */
    public EasyMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
        initData();
    }

    private void initView() {
        // attachToRoot is true, so the children become part of this view and the lookups below
        // search this layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_easy_player, this, true);
        mMonitor = view.findViewById(R.id.easy_player_monitor);
        pbLoading = view.findViewById(R.id.easy_player_progress_bar);
        tvCodeRate = view.findViewById(R.id.easy_player_code_rate);

        layoutRefresh = view.findViewById(R.id.layout_easy_player_refresh);
        tvRefresh = view.findViewById(R.id.easy_player_refresh_tips);
    }

    private void initData() {
        // The overlay starts hidden. It only appears through showRefresh, showTooManyOnline or
        // showDisconnect.
        UIUtils.setVisibility(layoutRefresh, false);
        // The listener is read at click time, so one set later still receives overlay clicks. A
        // click does nothing while no listener is set.
        layoutRefresh.setOnClickListener(v -> {
            if (mRefreshListener != null) {
                mRefreshListener.onClick(v);
            }
        });
    }

    public Monitor getMonitor() {
        return mMonitor;
    }

    public void showLoadingProgressBar(boolean isShow) {
        UIUtils.setVisibility(pbLoading, isShow);
    }

    public void showCodeRate(boolean isShow) {
        UIUtils.setVisibility(tvCodeRate, isShow);
    }

    public boolean isCodeRateVisible() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return tvCodeRate.getVisibility() == VISIBLE;
    }

    public void setCodeRate(String rate) {
        tvCodeRate.setText(rate);
    }

    public void showRefresh(boolean isShow) {
        UIUtils.setVisibility(layoutRefresh, isShow);
    }

    /**
     * This method and showDisconnect share one overlay and one text view, so the message from the
     * last call is the one shown.
     */
    public void showTooManyOnline() {
        showRefresh(true);
        tvRefresh.setText(R.string.online_preview_is_full);
    }

    public void showDisconnect() {
        showRefresh(true);
        tvRefresh.setText(R.string.offline);
    }

    public void setOnRefreshListener(OnClickListener refreshListener) {
        mRefreshListener = refreshListener;
    }
}
