/*
 * Loads the alarm mail settings with GET /Network/Email into an EMAIL model, and show() copies
 * them into switches, text boxes and two spinners. save() writes the widgets back into that same
 * model. It then builds the full EMail XML with getEmailXml and sends it with PUT. On success it
 * returns the model to the calling activity as a result. The TLS and TLS_XML arrays are parallel,
 * so one spinner index links the parsed name to the value the camera expects.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.EMAIL;
import com.velleno.hiai.utils.XmlUtils;

import java.util.Arrays;

import static com.velleno.hiai.model.xmlconfig.PutXMLString.leaf;
import static com.velleno.hiai.model.xmlconfig.PutXMLString.tag;

/**
 * 邮件设置: the alarm mail account of /Network/Email. In bind mode (opened by TAG_BIND_EMAIL) the
 * header save icon saves; otherwise the apply button does.
 */
public class DeviceEmailFragment extends DeviceCgiFragment {
    /** SMTPTLS values as parseEmail names them, in spinner order. */
    static final String[] TLS = {"NONE", "SSL", "TLS", "STARTTLS"};
    /** The same values as the camera writes them. */
    static final String[] TLS_XML = {"off", "on", "TLS", "STARTTLS"};
    /**
     * The spinner shows these strings, and save() parses the chosen one with Integer.parseInt.
     * Since every entry is numeric, that parse cannot fail.
     */
    static final String[] INTERVALS = {"1", "3", "5", "10", "30", "60"};

    /**
     * Stays null until the first reply is parsed, and save() does nothing while it is null.
     */
    protected EMAIL mEmail;
    /**
     * Must be set before initView runs, because initView reads it once to hide or show the apply
     * button.
     */
    protected boolean isBindEmail;
    protected String type;
    private Switch sbEnable, sbPicture;
    private EditText etServer, etPort, etSender, etPwd, etTopic, etMessage;
    /**
     * Always three boxes, matching receiver1..3 and the Receiver IDs 1..3 in the PUT body.
     */
    private EditText[] etReceivers;
    private Spinner spTls, spInterval;

    public void setIsBindEmail(boolean isBindEmail) {
        this.isBindEmail = isBindEmail;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_email, container, false);
        sbEnable = view.findViewById(R.id.sb_frag_dev_email_set);
        sbPicture = view.findViewById(R.id.sb_frag_dev_email_pic);
        etServer = view.findViewById(R.id.frag_dev_mail_server_tv);
        etPort = view.findViewById(R.id.frag_dev_email_port_tv);
        etSender = view.findViewById(R.id.frag_dev_mail_sender_tv);
        etPwd = view.findViewById(R.id.frag_dev_mail_pwd_tv);
        etTopic = view.findViewById(R.id.frag_dev_mail_topic_tv);
        etMessage = view.findViewById(R.id.frag_dev_mail_message_tv);
        etReceivers = new EditText[]{view.findViewById(R.id.frag_dev_mail_address1),
                view.findViewById(R.id.frag_dev_mail_address2), view.findViewById(R.id.frag_dev_mail_address3)};
        spTls = view.findViewById(R.id.frag_dev_email_encript_sp);
        // The spinner rows are in TLS order, so a selected position indexes TLS and TLS_XML
        // directly.
        spTls.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.simple_spinner_item, TLS));
        spInterval = view.findViewById(R.id.frag_dev_email_interval_sp);
        spInterval.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.simple_spinner_item, INTERVALS));
        View apply = view.findViewById(R.id.frag_dev_email_apply);
        apply.setVisibility(isBindEmail ? View.GONE : View.VISIBLE);
        apply.setOnClickListener(v -> save());
        return view;
    }

    @Override
    protected void load() {
        get("GET /Network/Email", xml -> {
            // If the parse returns null, the page stays blank and save() is a no-op.
            mEmail = XmlUtils.parseEmail(xml);
            if (mEmail != null) {
                show(mEmail);
            }
        });
    }

    protected void show(EMAIL email) {
        sbEnable.setChecked(email.enable);
        sbPicture.setChecked(email.img);
        etServer.setText(nz(email.smtpServer));
        etPort.setText(nz(email.smtpPort));
        etSender.setText(nz(email.senderAdd));
        etPwd.setText(nz(email.senderPwd));
        etTopic.setText(nz(email.topic));
        etMessage.setText(nz(email.message));
        etReceivers[0].setText(nz(email.receiver1));
        etReceivers[1].setText(nz(email.receiver2));
        etReceivers[2].setText(nz(email.receiver3));
        // indexOf gives -1 for an unknown value, and max turns that into 0 ("NONE"). For example,
        // smtpTLS "TLS" selects row 2.
        spTls.setSelection(Math.max(0, Arrays.asList(TLS).indexOf(email.smtpTLS)));
        // An interval not in INTERVALS, for example 2, falls back to row 0 ("1"). Saving then
        // writes 1.
        spInterval.setSelection(Math.max(0, Arrays.asList(INTERVALS).indexOf(String.valueOf(email.interval))));
    }

    @Override
    protected void save() {
        if (mEmail == null) {
            return;
        }
        mEmail.enable = sbEnable.isChecked();
        mEmail.img = sbPicture.isChecked();
        mEmail.smtpServer = etServer.getText().toString().trim();
        mEmail.smtpPort = etPort.getText().toString().trim();
        mEmail.senderAdd = etSender.getText().toString().trim();
        // The password, topic and message are not trimmed, so leading and trailing spaces in them
        // are kept.
        mEmail.senderPwd = etPwd.getText().toString();
        mEmail.topic = etTopic.getText().toString();
        mEmail.message = etMessage.getText().toString();
        mEmail.receiver1 = etReceivers[0].getText().toString().trim();
        mEmail.receiver2 = etReceivers[1].getText().toString().trim();
        mEmail.receiver3 = etReceivers[2].getText().toString().trim();
        mEmail.smtpTLS = TLS[spTls.getSelectedItemPosition()];
        mEmail.interval = Integer.parseInt(INTERVALS[spInterval.getSelectedItemPosition()]);
        // Runs only after the camera accepts the PUT. It hands the updated model and its enable
        // flag back through setResult.
        putEmail(() -> {
            Intent data = new Intent();
            data.putExtra("email_enable", mEmail.enable);
            data.putExtra("mEmail", mEmail);
            setResult(Activity.RESULT_OK, data);
        });
    }

    /**
     * Protected so that a subclass can send the current mEmail with its own onSaved action.
     */
    protected void putEmail(Runnable onSaved) {
        put("PUT /Network/Email", getEmailXml(mEmail), onSaved);
    }

    /**
     * Translates the parsed TLS name into the camera's value through the shared index: "SSL" is
     * index 1, which becomes "on". An unknown name becomes index 0, which is "off". Empty receiver
     * addresses are still written, each with its fixed ID.
     */
    static String getEmailXml(EMAIL email) {
        int tls = Math.max(0, Arrays.asList(TLS).indexOf(email.smtpTLS));
        return tag("EMail",
                leaf("Enable", email.enable),
                tag("SMTPTLSConfig", leaf("SMTPTLS", TLS_XML[tls])),
                leaf("SMTPPort", nz(email.smtpPort)),
                leaf("SMTPServer", nz(email.smtpServer)),
                leaf("SenderEmailAddress", nz(email.senderAdd)),
                leaf("SenderEmailPassword", nz(email.senderPwd)),
                leaf("Topic", nz(email.topic)),
                leaf("Message", nz(email.message)),
                leaf("AttachedSnapshot", email.img),
                tag("ReceiverList",
                        tag("Receiver", leaf("ID", 1), leaf("EmailAddress", nz(email.receiver1))),
                        tag("Receiver", leaf("ID", 2), leaf("EmailAddress", nz(email.receiver2))),
                        tag("Receiver", leaf("ID", 3), leaf("EmailAddress", nz(email.receiver3)))),
                leaf("RefreshIntervals", email.interval));
    }
}
