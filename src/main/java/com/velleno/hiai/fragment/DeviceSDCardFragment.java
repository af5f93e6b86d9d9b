/*
 * Shows the storage card details of one device and lets the user format it. initData picks the
 * device from FList by position, registers the receiver for the two reply actions, asks
 * DevicesManage for the card info and shows a non-cancelable wait dialog guarded by an 8-second
 * timeout. The receiver fills the text views or reports the format result, while the main-looper
 * handler owns the timeout and the format wait dialog. A format starts from the confirmation
 * dialog in onClick, which prepares its wait dialog through the handler before the request is
 * sent.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.math.BigDecimal;

public class DeviceSDCardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Index into FList set by setPosition; it stays 0 until set, so the first list entry is used
     * by default.
     */
    private int position;
    private DeviceInfo dev;
    private Activity mAcitivity;
    private TextView tvName, tvTotal, tvUse, tvStatus;
    private Button btnFormat;

    /**
     * Wait dialog for the initial card info request; an ok info reply or a timeout dismisses it.
     */
    private Dialog exitDialog;
    /**
     * Wait dialog for a format request, created lazily by FORMAT_PREPARE; while it is still null,
     * a timeout finishes the whole screen instead of only closing dialogs.
     */
    private Dialog formatDialog;

    /**
     * Values of the "result" extra in both reply broadcasts; any other value produces no toast and
     * no view change.
     */
    private static final String RESULT_OK = "ok";
    private static final String RESULT_AUTH_FAIL = "auth_failure";
    private static final String RESULT_NOT_ALLOW = "notallowed";
    private static final String RESULT_OTHER = "other error";

    /**
     * Values of the "status" extra; an unknown status leaves the status text as it was.
     */
    private static final String STATUS_RW = "rw";
    private static final String STATUS_RO = "ro";
    private static final String STATUS_FORMAT = "formatting";

    /**
     * Message codes for the handler below.
     */
    private static final int TIME_OUT = 0;
    private static final int FORMAT_PREPARE = 1;

    /**
     * Handles the replies to the card info and format requests sent through DevicesManage.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result;
            switch (intent.getAction()) {
                case "com.welteren.gcd10000.RET_GET_SDCARD_INFO":
                    result = intent.getStringExtra("result");
                    // Only an ok reply dismisses the wait dialog; any other result leaves it
                    // showing, so the 8-second check in initData sends TIME_OUT.
                    if (RESULT_OK.equals(result)) {
                        exitDialog.dismiss();

                        tvName.setText(intent.getStringExtra("sdcard_name"));
                        // The raw value is divided by 1024 twice and rounded half-up to two
                        // decimals, so a total of 15558144 becomes 14.837... and shows as 14.84 G.
                        double t = Double.parseDouble(intent.getStringExtra("total"))/1024/1024;
                        BigDecimal b1 = new BigDecimal(t);
                        t = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tvTotal.setText(t + " G");
                        // The available figure is converted the same way and shown in tvUse.
                        double u = Double.parseDouble(intent.getStringExtra("available"))/1024/1024;
                        BigDecimal b2 = new BigDecimal(u);
                        u = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tvUse.setText(u + " G");

                        String status = intent.getStringExtra("status");
                        if (STATUS_RW.equals(status)) {
                            tvStatus.setText(getString(R.string.sdcard_set_status_rw));
                        } else if (STATUS_RO.equals(status)) {
                            tvStatus.setText(getString(R.string.sdcard_set_status_ro));
                        } else if (STATUS_FORMAT.equals(status)) {
                            tvStatus.setText(getString(R.string.sdcard_set_status_format));
                        }
                    }
                    break;

                case "com.welteren.gcd10000.RET_FORMAT_SDCARD":
                    result = intent.getStringExtra("result");
                    // The format wait dialog is closed on every format reply, before the result is
                    // checked.
                    formatDialog.dismiss();
                    if (RESULT_OK.equals(result)) {
                        ToastUtil.showToast(getActivity(), getString(R.string.tips_format_sdcard_success));
                    } else if (RESULT_AUTH_FAIL.equals(result)) {
                        ToastUtil.showToast(getActivity(), getString(R.string.tips_format_sdcard_failed));
                    } else if (RESULT_NOT_ALLOW.equals(result)) {
                        ToastUtil.showToast(getActivity(), getString(R.string.tips_format_sdcard_failed));
                    } else if (RESULT_OTHER.equals(result)) {
                        ToastUtil.showToast(getActivity(), getString(R.string.modify_fail));
                    }
                    break;
            }
        }
    };


    /**
     * Bound to the main looper, so the timeout handling and dialog creation run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Once a format has been prepared, formatDialog stays non-null, so later timeouts
                // only close dialogs; before that, a timeout finishes the activity because the
                // card info never arrived.
                case TIME_OUT:
                    ToastUtil.showToast(mAcitivity, getString(R.string.request_timeout));
                    exitDialog.dismiss();
                    if (formatDialog != null) formatDialog.dismiss();
                    else getActivity().finish();
                    break;

                case FORMAT_PREPARE:
                    // The dialog is built once and reused on repeated formats.
                    if (formatDialog == null) {
                        formatDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
                        formatDialog.setContentView(R.layout.dialog_layout);
                        formatDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
                        formatDialog.setCancelable(false);
                    }
                    formatDialog.show();
                    // Runnables posted with formatDialog as their token are removed, so a second
                    // format start keeps only one pending timeout.
                    handler.removeCallbacksAndMessages(formatDialog);
                    // Using the dialog as token lets the line above cancel this check; after 10
                    // seconds of uptime it sends TIME_OUT only if no format reply has dismissed
                    // the dialog.
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            if (formatDialog.isShowing()) {
                                handler.sendEmptyMessage(TIME_OUT);
                            }
                        }
                    }, formatDialog, SystemClock.uptimeMillis() + 10000L);
                    break;
            }
        }
    };


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and caches the views the receiver writes to; listeners and data are
        // set later in initData.
        View view = inflater.inflate(R.layout.fragment_set_sdcard, container, false);
        tvName = view.findViewById(R.id.frag_sdcard_name);
        tvTotal = view.findViewById(R.id.frag_sdcard_total);
        tvUse = view.findViewById(R.id.frag_sdcard_use);
        tvStatus = view.findViewById(R.id.frag_sdcard_status);
        btnFormat = view.findViewById(R.id.frag_sdcard_format);

        return view;
    }

    @Override
    protected void initData() {
        this.mAcitivity = getActivity();

        btnFormat.setOnClickListener(this);

        // Reads position once, so setPosition must have been called before this fragment
        // initializes.
        dev = FList.getInstance().get(position);

        // The receiver is registered before the request is sent so that a quick reply is not
        // missed.
        regFilter();
        DevicesManage.getInstance().getSDcardInfo(dev.getDid());

        if (exitDialog == null) {
            exitDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }

        exitDialog.show();
        // After eight seconds, a still visible dialog means no ok reply arrived; TIME_OUT then
        // fires and, with no format dialog yet, closes the screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exitDialog.isShowing()) {
                    handler.sendEmptyMessage(TIME_OUT);
                }
            }
        }, 8000L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_sdcard_format:
                // Formatting needs confirmation; only the positive button starts it, and cancel
                // just closes the alert.
                new AlertDialog.Builder(mActivity)
                        .setTitle(getString(R.string.tips_format_sdcard_confirm))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The wait dialog and its timeout are set up through the handler
                                // first, then the format request is sent.
                                handler.dispatchMessage(handler.obtainMessage(FORMAT_PREPARE));
                                // dispatchMessage calls handleMessage directly on this thread, so
                                // the wait dialog and its timeout already exist when the request
                                // is sent; the receiver handles RET_FORMAT_SDCARD as its result.
                                DevicesManage.getInstance().formatSDcard(dev.getDid());
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                break;
        }
    }

    private void regFilter() {
        // Covers both actions the receiver switches on.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.RET_GET_SDCARD_INFO");
        filter.addAction("com.welteren.gcd10000.RET_FORMAT_SDCARD");
        BroadcastUtils.regBroadcastReceiver(mAcitivity, receiver, filter);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Must be called before initData, which reads position once.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending timeout runnable and message, so no TIME_OUT touches
        // dialogs or the activity after destruction.
        handler.removeCallbacksAndMessages(null);
        if (null != receiver) {
            getActivity().unregisterReceiver(receiver);
        }
    }
}
