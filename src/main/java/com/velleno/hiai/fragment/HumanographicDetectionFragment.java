/*
 * Edits one channel's people-detection settings. load fetches the PeopleDetect XML for curChannel,
 * parses it into the PEOPLE held in people, and copies its flags to the switches and its
 * sensitivity to the spinner. save copies the widget states back into that same object, puts it as
 * XML and, in the callback given to put, sets an activity result carrying "people_enable". save
 * does nothing until a load has parsed. setPeopleTrack must be called before the view is created,
 * because initView reads it only once.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;

import java.util.Arrays;

/**
 * 人形侦测: switch, sensitivity, linked actions and (when the camera can) people tracking of
 * /Pictures/{ch}/PeopleDetect.
 */
public class HumanographicDetectionFragment extends DeviceCgiFragment {
    static final String CMD_PEOPLE = "/Pictures/%1$d/PeopleDetect";
    /** Sensitivity values in the order of R.array.dev_move_sharp. */
    static final String[] SENSITIVE = {"high", "middle", "low"};
    private Switch swEnable, swMail, swSnap, swRecord, swFtp, swPush, swBeep, swTrack;
    private Spinner spSensitive;
    /**
     * Only the text "true", in any case, shows the tracking row; null or any other value hides it.
     */
    private String peopleTrack;
    private PEOPLE people;

    public void setDev(DeviceInfo dev) {
        this.dev = dev;
    }

    public void setPeopleTrack(String peopleTrack) {
        this.peopleTrack = peopleTrack;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_humanographic_detection, container, false);
        swEnable = view.findViewById(R.id.sb_alarm_move);
        swMail = view.findViewById(R.id.sb_dev_alarm_move_email);
        swSnap = view.findViewById(R.id.sb_dev_alarm_move_snap);
        swRecord = view.findViewById(R.id.sb_dev_alarm_move_record);
        swFtp = view.findViewById(R.id.sb_dev_alarm_move_ftp);
        swPush = view.findViewById(R.id.sb_dev_alarm_move_push);
        swBeep = view.findViewById(R.id.sb_dev_alarm_audio_out);
        swTrack = view.findViewById(R.id.sb_humanoid_tracking);
        spSensitive = view.findViewById(R.id.alarm_move_sharp_sp);
        spSensitive.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.dev_move_sharp)));
        // Decided once, when the view is created; calling setPeopleTrack later leaves the row as
        // it is.
        view.findViewById(R.id.ll_humanoid_tracking).setVisibility("true".equalsIgnoreCase(peopleTrack) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.bt_save).setOnClickListener(v -> save());
        return view;
    }

    @Override
    protected void load() {
        get(new Cmd(CMD_PEOPLE).get().channel(curChannel).build(), xml -> {
            // When parsing fails, people stays null: the widgets keep their layout defaults and
            // save sends nothing.
            people = XmlUtils.parsePeople(xml);
            if (people == null) {
                return;
            }
            swEnable.setChecked(people.Enable);
            swMail.setChecked(people.Mail);
            swSnap.setChecked(people.Snapshot);
            swRecord.setChecked(people.Record);
            swFtp.setChecked(people.Ftp);
            swPush.setChecked(people.Push);
            swBeep.setChecked(people.BeepAlert);
            swTrack.setChecked(people.Track);
            // An unknown or missing Senstive gives indexOf -1, which is clamped to row 0 ("high");
            // "low" selects row 2.
            spSensitive.setSelection(Math.max(0, Arrays.asList(SENSITIVE).indexOf(people.Senstive)));
        });
    }

    @Override
    protected void save() {
        if (people == null) {
            return;
        }
        people.Enable = swEnable.isChecked();
        people.Mail = swMail.isChecked();
        people.Snapshot = swSnap.isChecked();
        people.Record = swRecord.isChecked();
        people.Ftp = swFtp.isChecked();
        people.Push = swPush.isChecked();
        people.BeepAlert = swBeep.isChecked();
        people.Track = swTrack.isChecked();
        // Maps the spinner row back through the same array, e.g. row 2 writes "low".
        people.Senstive = SENSITIVE[spSensitive.getSelectedItemPosition()];
        // The caller gets "people_enable" only through this callback, and it carries the switch
        // state that was just sent.
        put(new Cmd(CMD_PEOPLE).put().channel(curChannel).build(), PutXMLString.getPeopleXml(people),
                () -> setResult(Activity.RESULT_OK, new Intent().putExtra("people_enable", people.Enable)));
    }
}
