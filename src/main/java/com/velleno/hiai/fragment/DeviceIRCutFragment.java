/*
 * Edits one channel's day/night mode, reverse switch and timing-mode times. sendCmd issues three
 * reads: device capabilities, light capabilities and the IR-cut settings. The replies may arrive
 * in any order. Each one stores its model and calls show(), which fills the page only once both
 * DeviceCap and IRCUT are present, and rebuilds the mode list on every later reply. shownModes
 * maps spinner positions back to camera mode names. callback(), reached from the apply button and
 * the header icon, copies the widgets into the IRCUT model and sends it with PUT.
 */
package com.velleno.hiai.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.kotlin.cmd.CmdIrCutFilter;
import com.velleno.hiai.model.LightCapBean;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 日夜切换 (IR-cut) of one channel: the day/night mode of /Images/{ch}/IrCutFilter, the reverse
 * switch and the times of the timing mode. Modes the channel's capabilities lack are not offered.
 */
public class DeviceIRCutFragment extends DeviceCgiFragment {
    /** Mode values as the camera names them, with the label of each. */
    private static final String[] MODES = {"initiative", "passivity", "day", "night", "time", "color", "intelligent",
            "variableinfraredlight", "variablewhitelight", "normal white"};
    /**
     * Parallel to MODES: LABELS[i] is the label for MODES[i], so both arrays must keep the same
     * length and order.
     */
    private static final int[] LABELS = {R.string.dev_ircut_mode_auto_active, R.string.dev_ircut_mode_auto_passive,
            R.string.dev_ircut_mode_daytime, R.string.dev_ircut_mode_night, R.string.dev_ircut_mode_timing,
            R.string.config_ircut_night_color, R.string.config_ircut_night_intelligence, R.string.dev_ircut_red,
            R.string.dev_ircut_white, R.string.ordinary_white_light};

    /**
     * show() waits for this before building the list, because supports() reads it without a null
     * check.
     */
    protected DEV_CAP mDeviceCap;
    /**
     * Optional. When it carries a ColorNight or IntelligentNight entry, that entry's Support flag
     * overrides the DeviceCap flag.
     */
    protected LightCapBean mLightCap;
    protected IRCUT ircut;
    /** Motion settings of the channel; not read by this page, cleared on channel change. */
    protected MOVE move;
    /**
     * load() points this at the base class's loading dialog. The runnable closes the page only
     * while that dialog is still showing.
     */
    protected Dialog exitDialog;
    /**
     * Uses the main looper, so the runnable can dismiss the dialog and finish the activity on the
     * UI thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** Closes the page when the channel's settings did not arrive in time. */
    protected final Runnable runnable = () -> {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            ToastUtil.showToast(mActivity, getString(R.string.request_timeout));
            mActivity.finish();
        }
    };

    private Spinner spMode;
    private Switch swReverse;
    private TextView tvStart, tvEnd;
    private View layoutTime;
    /**
     * Holds the camera names of the spinner rows in row order. Both the timing-row visibility and
     * callback() read it by spinner position.
     */
    private final List<String> shownModes = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_ircut_new, container, false);
        spMode = view.findViewById(R.id.ircut_mode);
        swReverse = view.findViewById(R.id.sb_ircut_reverse);
        layoutTime = view.findViewById(R.id.frag_dev_ircut_time);
        tvStart = view.findViewById(R.id.frag_dev_ircut_time_start);
        tvEnd = view.findViewById(R.id.frag_dev_ircut_time_end);
        // Both time fields open the same picker and write back "HH:mm".
        tvStart.setOnClickListener(v -> pickTime(tvStart));
        tvEnd.setOnClickListener(v -> pickTime(tvEnd));
        spMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The start and stop times are shown only for the "time" mode.
                layoutTime.setVisibility("time".equals(shownModes.get(position)) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The apply button goes through callback(), the same path as the header save icon.
        view.findViewById(R.id.frag_dev_email_apply).setOnClickListener(v -> callback());
        return view;
    }

    @Override
    protected void load() {
        // Captured before the reads start, because the get() calls below show this dialog.
        exitDialog = mLoadingDialog;
        sendCmd();
    }

    /** Reads the capabilities and IR-cut settings of curChannel. */
    protected void sendCmd() {
        get(new Cmd("/System/DeviceCap").get().channelEnd(curChannel).build(), xml -> {
            mDeviceCap = XmlUtils.parseCAP(xml);
            show();
        });
        get(new Cmd("/System/LightCap").get().channelEnd(curChannel).build(), xml -> {
            mLightCap = ModelConverter.convertXml(xml, LightCapBean.class);
            show();
        });
        get(new Cmd(CmdIrCutFilter.CMD_IRCUT).get().channel(curChannel).build(), xml -> {
            ircut = ModelConverter.convertXml(xml, IRCUT.class);
            show();
        });
    }

    /**
     * "color" and "intelligent" prefer LightCap's Support flag when that entry exists, and
     * otherwise use DeviceCap's boolean. "variablewhitelight" and "normal white" share one
     * DeviceCap flag. Every mode not listed in the switch is always offered.
     */
    private boolean supports(String mode) {
        switch (mode) {
            case "color":
                return mLightCap != null && mLightCap.LightMode != null && mLightCap.LightMode.ColorNight != null
                        ? mLightCap.LightMode.ColorNight.Support : mDeviceCap.ColorNight;
            case "intelligent":
                return mLightCap != null && mLightCap.LightMode != null && mLightCap.LightMode.IntelligentNight != null
                        ? mLightCap.LightMode.IntelligentNight.Support : mDeviceCap.IntelligentNight;
            case "variableinfraredlight":
                return "true".equalsIgnoreCase(mDeviceCap.IrCutMode_VariableInfrared);
            case "variablewhitelight":
            case "normal white":
                return "true".equalsIgnoreCase(mDeviceCap.IrCutMode_VariableWhite);
            default:
                return true;
        }
    }

    /** Fills the page once both the capabilities and the settings are in. */
    private void show() {
        if (mDeviceCap == null || ircut == null) {
            return;
        }
        shownModes.clear();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < MODES.length; i++) {
            // The channel's current mode is listed even when unsupported. For example, a camera in
            // "color" with ColorNight false still gets its "color" row, so the selection is not
            // lost.
            if (supports(MODES[i]) || MODES[i].equals(ircut.Mode)) {
                shownModes.add(MODES[i]);
                labels.add(getString(LABELS[i]));
            }
        }
        // A new adapter is set on every call, so a LightCap reply arriving after the other two
        // updates the list.
        spMode.setAdapter(new ArrayAdapter<>(mActivity, R.layout.simple_spinner_item, labels));
        // "initiative" always passes supports(), so it is always row 0. An unknown current mode
        // gives -1, which becomes 0 and selects "initiative".
        spMode.setSelection(Math.max(0, shownModes.indexOf(ircut.Mode)));
        swReverse.setChecked("true".equalsIgnoreCase(ircut.IrCutReverse));
        tvStart.setText(nz(ircut.CustomStartTime));
        tvEnd.setText(nz(ircut.CustomStopTime));
    }

    private void pickTime(TextView target) {
        // Only text of the form "HH:mm" seeds the picker; anything else starts at 00:00.
        String[] hm = target.getText().toString().split(":");
        int hour = hm.length == 2 ? DeviceAudioFragment.toInt(hm[0]) : 0;
        int minute = hm.length == 2 ? DeviceAudioFragment.toInt(hm[1]) : 0;
        // The 24-hour picker, with Locale.US, writes two-digit ASCII digits, such as "07:05".
        new TimePickerDialog(mActivity, (picker, h, m) -> target.setText(String.format(Locale.US, "%02d:%02d", h, m)),
                hour, minute, true).show();
    }

    /** Saves the page; called by the apply button and by the header save icon. */
    @Override
    public void callback() {
        // Nothing is sent until the IR-cut settings have been loaded and the mode list built.
        if (ircut == null || shownModes.isEmpty()) {
            return;
        }
        // The spinner position indexes shownModes, not MODES, because unsupported modes are left
        // out of the spinner.
        ircut.Mode = shownModes.get(spMode.getSelectedItemPosition());
        ircut.IrCutReverse = String.valueOf(swReverse.isChecked());
        ircut.CustomStartTime = tvStart.getText().toString();
        ircut.CustomStopTime = tvEnd.getText().toString();
        // Sends the whole edited IRCUT model for curChannel; there is no onSaved step.
        put(new Cmd(CmdIrCutFilter.CMD_IRCUT).put().channel(curChannel).build(), PutXMLString.putIrcutXML(ircut));
    }
}
