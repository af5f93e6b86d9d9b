/*
 * Edits the NVR's exception actions: notify, beep and mail for each of four events. One GET
 * /System/Exception fills an EXCEPTION model. The spinner picks which event's three flags the
 * icons show, and toggling an icon only changes its selected state. save() copies the icons into
 * that event's fields. It then sends PUT with PutXMLString.getExceptionXml, passing the spinner
 * index. The spinner order, section() and save() must therefore agree on 0 = disk error, 1 =
 * illegal access, 2 = network down, 3 = disk full.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.EXCEPTION;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;

/**
 * 异常设置: what the NVR does on a disk error, illegal access, broken network or full disk. The
 * spinner position is the section index PutXMLString.getExceptionXml takes; a selected icon means
 * the action is on.
 */
public class DeviceExceptionFragment extends DeviceCgiFragment {
    /**
     * The same path serves both the read and the write.
     */
    static final String CMD_EXCEPTION = "/System/Exception";
    /**
     * The position in this array is the event index, so reordering it would map labels to the
     * wrong fields.
     */
    private static final String[] TYPES = {"HDD error", "Illegal access", "Network disconnected", "HDD full"};
    private Spinner spType;
    /**
     * Each icon's selected state is the on/off value of one action. ivNotify sits in the row whose
     * id says ftp.
     */
    private ImageView ivMail, ivNotify, ivBeep;
    private EXCEPTION mException;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_exception, container, false);
        spType = view.findViewById(R.id.dev_exce_type);
        spType.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.simple_spinner_item, TYPES));
        ivMail = view.findViewById(R.id.dev_exce_email_iv);
        ivNotify = view.findViewById(R.id.dev_exce_ftp_iv);
        ivBeep = view.findViewById(R.id.dev_exce_voice_iv);
        // These toggles change only the view; nothing is stored or sent until save().
        view.findViewById(R.id.dev_exce_email_layout).setOnClickListener(v -> ivMail.setSelected(!ivMail.isSelected()));
        view.findViewById(R.id.dev_exce_ftp_layout).setOnClickListener(v -> ivNotify.setSelected(!ivNotify.isSelected()));
        view.findViewById(R.id.dev_exce_voice_layout).setOnClickListener(v -> ivBeep.setSelected(!ivBeep.isSelected()));
        view.findViewById(R.id.dev_exce_save).setOnClickListener(v -> save());
        // Changing the event redraws the icons from mException. Toggles that were not saved for
        // the previous event are lost, because save() only writes the event currently shown.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    @Override
    protected void load() {
        get("GET " + CMD_EXCEPTION, xml -> {
            mException = XmlUtils.parseException(xml);
            // Called even when the parse returns null, because show() checks for that itself.
            show();
        });
    }

    /** Returns {Notify, BeepAlert, Mail} of the section the spinner shows. */
    private String[] section(int type) {
        // The array order matches show(), which reads index 0 as Notify, 1 as BeepAlert and 2 as
        // Mail. Index 3, and any other value, maps to the disk-full fields.
        switch (type) {
            case 0:
                return new String[]{mException.HddError_Notify, mException.HddError_BeepAlert, mException.HddError_Mail};
            case 1:
                return new String[]{mException.IilegalAccess_Notify, mException.IilegalAccess_BeepAlert, mException.IilegalAccess_Mail};
            case 2:
                return new String[]{mException.Brokenline_Notify, mException.Brokenline_BeepAlert, mException.Brokenline_Mail};
            default:
                return new String[]{mException.HddFull_Notify, mException.HddFull_BeepAlert, mException.HddFull_Mail};
        }
    }

    private void show() {
        if (mException == null) {
            return;
        }
        String[] values = section(spType.getSelectedItemPosition());
        // Only the text "true", in any case, counts as on; null or any other value shows off.
        ivNotify.setSelected("true".equalsIgnoreCase(values[0]));
        ivBeep.setSelected("true".equalsIgnoreCase(values[1]));
        ivMail.setSelected("true".equalsIgnoreCase(values[2]));
    }

    @Override
    protected void save() {
        if (mException == null) {
            return;
        }
        int type = spType.getSelectedItemPosition();
        // String.valueOf(boolean) yields "true" or "false", the same text that show() compares
        // against.
        String notify = String.valueOf(ivNotify.isSelected());
        String beep = String.valueOf(ivBeep.isSelected());
        String mail = String.valueOf(ivMail.isSelected());
        // Storing the values in the model means that switching back to this event later shows what
        // was saved.
        switch (type) {
            case 0:
                mException.HddError_Notify = notify;
                mException.HddError_BeepAlert = beep;
                mException.HddError_Mail = mail;
                break;
            case 1:
                mException.IilegalAccess_Notify = notify;
                mException.IilegalAccess_BeepAlert = beep;
                mException.IilegalAccess_Mail = mail;
                break;
            case 2:
                mException.Brokenline_Notify = notify;
                mException.Brokenline_BeepAlert = beep;
                mException.Brokenline_Mail = mail;
                break;
            default:
                mException.HddFull_Notify = notify;
                mException.HddFull_BeepAlert = beep;
                mException.HddFull_Mail = mail;
                break;
        }
        // The put passes no onSaved, so a success only shows the toast.
        put("PUT " + CMD_EXCEPTION, PutXMLString.getExceptionXml(mException, type));
    }
}
