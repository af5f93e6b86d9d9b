/*
 * load fetches the Motion XML for curChannel, parses it into move and gives each switch its state
 * plus a listener that writes changes straight back into move. save puts the whole MOVE back, so
 * its fields that no switch edits are sent as they were read. onChannelClicked changes the channel
 * and reloads it. Nothing is sent until a load has parsed.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.component.SwitchView;

/**
 * 联动设置: the actions a channel's motion alarm triggers (Trigger of /Pictures/{ch}/Motion). Each
 * switch writes straight into the loaded MOVE, which btn_save sends.
 */
public class LinkageSettingFragment extends DeviceCgiFragment {
    private static final String CMD_MOTION = "/Pictures/%1$d/Motion";
    /**
     * Each switch is tied to one MOVE field; swBeep is tied to AlarmOut.
     */
    private SwitchView swEmail, swSnap, swRecord, swFtp, swPush, swBeep, swFullscreen, swPtz;
    private MOVE move;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linkage_setting, container, false);
        swEmail = view.findViewById(R.id.trigger_email);
        swSnap = view.findViewById(R.id.trigger_snap);
        swRecord = view.findViewById(R.id.trigger_record);
        swFtp = view.findViewById(R.id.trigger_ftp);
        swPush = view.findViewById(R.id.trigger_push);
        swBeep = view.findViewById(R.id.trigger_beep_alert);
        swFullscreen = view.findViewById(R.id.trigger_fullscreen);
        swPtz = view.findViewById(R.id.trigger_ptz);
        // The Motion document has no alarm-output trigger.
        view.findViewById(R.id.trigger_alarm_out).setVisibility(View.GONE);
        view.findViewById(R.id.btn_save).setOnClickListener(v -> save());
        return view;
    }

    /** Called with the 0-based row of the header channel spinner. */
    public void onChannelClicked(int position) {
        // Converts the 0-based row to a 1-based channel, e.g. row 0 gives channel 1. It reloads
        // when the channel changes or when no MOVE is held yet, which also retries a failed load
        // of the same channel.
        if (curChannel != position + 1 || move == null) {
            curChannel = position + 1;
            // Cleared before reloading, so a save made while the new channel is loading sends
            // nothing.
            move = null;
            // Without a device, only the channel is remembered.
            if (dev != null) {
                load();
            }
        }
    }

    @Override
    protected void load() {
        get(new Cmd(CMD_MOTION).get().channel(curChannel).build(), xml -> {
            move = XmlUtils.parseMove(xml);
            if (move == null) {
                return;
            }
            // Each state is set before that switch's listener is replaced. The listeners write
            // into the field move, so they always follow the MOVE loaded last.
            swEmail.setChecked(move.mail);
            swEmail.setOnCheckedChangeListener((b, checked) -> move.mail = checked);
            swSnap.setChecked(move.snapshot);
            swSnap.setOnCheckedChangeListener((b, checked) -> move.snapshot = checked);
            swRecord.setChecked(move.record);
            swRecord.setOnCheckedChangeListener((b, checked) -> move.record = checked);
            swFtp.setChecked(move.ftp);
            swFtp.setOnCheckedChangeListener((b, checked) -> move.ftp = checked);
            // push is held as text: only "true", in any case, turns it on, and toggling writes
            // "true" or "false".
            swPush.setChecked("true".equalsIgnoreCase(move.push));
            swPush.setOnCheckedChangeListener((b, checked) -> move.push = String.valueOf(checked));
            // MOVE keeps the BeepAlert trigger in AlarmOut.
            swBeep.setChecked(move.AlarmOut);
            swBeep.setOnCheckedChangeListener((b, checked) -> move.AlarmOut = checked);
            swFullscreen.setChecked(move.fullScreen);
            swFullscreen.setOnCheckedChangeListener((b, checked) -> move.fullScreen = checked);
            swPtz.setChecked(move.ptz);
            swPtz.setOnCheckedChangeListener((b, checked) -> move.ptz = checked);
        });
    }

    @Override
    protected void save() {
        if (move != null) {
            // Sends the whole object, including fields that no switch changed.
            put(new Cmd(CMD_MOTION).put().channel(curChannel).build(), PutXMLString.getAlarmMoveXml(move));
        }
    }
}
