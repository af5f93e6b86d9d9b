/*
 * Edits a channel's recording schedule: the on/off switch, the record type and the main or sub
 * stream. load fetches the schedule for curChannel, parses it into mSchedule and shows it in the
 * views. save reads the views back into the same object and PUTs it for that channel. Between load
 * and save, the chosen type and stream exist only as the views' selected state. A subclass can
 * supply another layout through getLayoutId, and the switch or the people icon may be missing from
 * it, so those views are null-checked.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.kotlin.manager.bean.RecordScheduleV2;
import com.velleno.hiai.utils.XmlUtils;

/**
 * 录像设置: record switch, record type and stream of /Record/{ch}/RecordScheduleV2. The type icons
 * work as radio buttons (selected = chosen).
 */
public class DeviceSetRecordFragment extends DeviceCgiFragment {
    /**
     * Path template with a channel placeholder, built through Cmd with curChannel for both GET and
     * PUT.
     */
    static final String CMD_RECORD = "/Record/%1$d/RecordScheduleV2";
    /**
     * Record-type values compared with the schedule's record type in load and written back in
     * save; each one maps to one icon.
     */
    static final String TYPE_TIMER = "SequenceRecord";
    static final String TYPE_ALARM = "EventRecord";
    static final String TYPE_PEOPLE = "PeopleRecord";
    static final String TYPE_DISABLE = "Disable";
    static final String STREAM_MAIN = "main";
    static final String STREAM_SUB = "sub";

    protected Switch swEnable;
    protected View ivTimer, ivAlarm, ivPeople, ivDisable, btnHD, btnSD;
    protected RecordScheduleV2 mSchedule;
    /**
     * Raw flag from the caller; only the text "true", in any case, shows the people-record row.
     */
    private String peopleDetect;

    public void setPeopleDetect(String peopleDetect) {
        this.peopleDetect = peopleDetect;
    }

    protected int getLayoutId() {
        return R.layout.fragment_set_record;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        swEnable = view.findViewById(R.id.record_enable_switch);
        ivTimer = view.findViewById(R.id.iv_frag_record_timer);
        ivAlarm = view.findViewById(R.id.iv_frag_record_alarm);
        ivPeople = view.findViewById(R.id.iv_frag_record_people);
        ivDisable = view.findViewById(R.id.iv_frag_record_disable);
        btnHD = view.findViewById(R.id.btn_frag_record_quality_HD);
        btnSD = view.findViewById(R.id.btn_frag_record_quality_SD);
        // peopleDetect is read only here, so setPeopleDetect must be called before the view is
        // inflated.
        view.findViewById(R.id.ll_pepole).setVisibility("true".equalsIgnoreCase(peopleDetect) ? View.VISIBLE : View.GONE);
        // Icons missing from the layout are skipped.
        for (View type : new View[]{ivTimer, ivAlarm, ivPeople, ivDisable}) {
            if (type != null) {
                type.setOnClickListener(v -> selectType(v));
            }
        }
        btnHD.setOnClickListener(v -> selectStream(STREAM_MAIN));
        btnSD.setOnClickListener(v -> selectStream(STREAM_SUB));
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> save());
        return view;
    }

    /**
     * Selects the given icon and clears the others; passing null clears all of them, which is how
     * an unknown type is shown.
     */
    private void selectType(View selected) {
        for (View type : new View[]{ivTimer, ivAlarm, ivPeople, ivDisable}) {
            if (type != null) {
                type.setSelected(type == selected);
            }
        }
    }

    /**
     * Both tests ignore case, so "MAIN" selects HD; an unknown or null stream leaves both buttons
     * unselected.
     */
    private void selectStream(String stream) {
        btnHD.setSelected(STREAM_MAIN.equalsIgnoreCase(stream));
        btnSD.setSelected(STREAM_SUB.equalsIgnoreCase(stream));
    }

    @Override
    protected void load() {
        get(new Cmd(CMD_RECORD).get().channel(curChannel).build(), xml -> {
            mSchedule = XmlUtils.parseRecordScheduleV2(xml);
            if (swEnable != null) {
                swEnable.setChecked(mSchedule.isEnable());
            }
            String type = mSchedule.getRecordType();
            // A type that matches none of the four constants passes null, leaving no icon
            // selected.
            selectType(TYPE_TIMER.equals(type) ? ivTimer : TYPE_ALARM.equals(type) ? ivAlarm
                    : TYPE_PEOPLE.equals(type) ? ivPeople : TYPE_DISABLE.equals(type) ? ivDisable : null);
            selectStream(mSchedule.getStreamType());
        });
    }

    @Override
    protected void save() {
        if (mSchedule == null) {
            return;
        }
        // Icons are checked in the order timer, alarm, people; if none is selected, the type falls
        // back to Disable.
        String type = ivTimer.isSelected() ? TYPE_TIMER : ivAlarm.isSelected() ? TYPE_ALARM
                : ivPeople != null && ivPeople.isSelected() ? TYPE_PEOPLE : TYPE_DISABLE;
        mSchedule.setRecordType(type);
        // When the layout has no switch, recording is enabled for any type except Disable; for
        // example, Alarm saves enable true.
        mSchedule.setEnable(swEnable != null ? swEnable.isChecked() : !TYPE_DISABLE.equals(type));
        // Only an explicit SD selection gives the sub stream; when neither button is selected,
        // main is saved.
        mSchedule.setStreamType(btnSD.isSelected() ? STREAM_SUB : STREAM_MAIN);
        put(new Cmd(CMD_RECORD).put().channel(curChannel).build(), XmlUtils.putRecordScheduleV2(mSchedule));
    }
}
