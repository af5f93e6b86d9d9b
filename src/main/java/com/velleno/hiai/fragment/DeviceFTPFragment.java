/*
 * Loads the FTP upload settings with GET /Network/FTP, fills the page from the parsed FTP model,
 * and on apply writes the edited fields back. The apply button builds the complete FTP XML and
 * sends it with PUT. On success it returns the enable flag to the calling activity as a result.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.FTP;
import com.velleno.hiai.utils.XmlUtils;

import static com.velleno.hiai.model.xmlconfig.PutXMLString.leaf;
import static com.velleno.hiai.model.xmlconfig.PutXMLString.tag;

/**
 * FTP设置: the upload server of /Network/FTP.
 */
public class DeviceFTPFragment extends DeviceCgiFragment {
    /**
     * The mode switch on means PASV and off means PORT. Any loaded mode other than PASV, compared
     * case-insensitively, shows as off and is saved as PORT.
     */
    private static final String MODE_PASV = "PASV";
    private static final String MODE_PORT = "PORT";
    /**
     * Stays null until the first reply is parsed, so save() sends nothing before that.
     */
    private FTP mFtp;
    private Switch sbEnable, sbMode;
    private EditText etServer, etPort, etName, etPwd, etFile;
    private TextView tvStatus;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_ftp, container, false);
        sbEnable = view.findViewById(R.id.sb_frag_dev_ftp_set);
        sbMode = view.findViewById(R.id.sb_frag_dev_ftp_model);
        etServer = view.findViewById(R.id.frag_dev_ftp_server_et);
        etPort = view.findViewById(R.id.frag_dev_ftp_port_et);
        etName = view.findViewById(R.id.frag_dev_ftp_mane_et);
        etPwd = view.findViewById(R.id.frag_dev_ftp_pwd_et);
        etFile = view.findViewById(R.id.frag_dev_ftp_file_et);
        tvStatus = view.findViewById(R.id.frag_dev_ftp_status_tv);
        view.findViewById(R.id.frag_dev_ftp_apply).setOnClickListener(v -> save());
        return view;
    }

    @Override
    protected void load() {
        get("GET /Network/FTP", xml -> {
            mFtp = XmlUtils.parseFTP(xml);
            if (mFtp == null) {
                return;
            }
            sbEnable.setChecked(mFtp.enable);
            sbMode.setChecked(MODE_PASV.equalsIgnoreCase(mFtp.mode));
            etServer.setText(nz(mFtp.server));
            etPort.setText(nz(mFtp.port));
            etName.setText(nz(mFtp.userName));
            // The password box is not filled from the reply; save() sends whatever is typed in it.
            etFile.setText(nz(mFtp.file));
            // The status text is only displayed and is not part of the PUT body.
            tvStatus.setText(nz(mFtp.status));
        });
    }

    @Override
    protected void save() {
        if (mFtp == null) {
            return;
        }
        mFtp.enable = sbEnable.isChecked();
        mFtp.mode = sbMode.isChecked() ? MODE_PASV : MODE_PORT;
        mFtp.server = etServer.getText().toString().trim();
        mFtp.port = etPort.getText().toString().trim();
        mFtp.userName = etName.getText().toString().trim();
        mFtp.file = etFile.getText().toString().trim();
        // The password is taken straight from its box and never stored in mFtp.
        // TransferContentTypeMask is not editable here, so its loaded value is echoed back, or
        // written empty if it was absent.
        String xml = tag("FTP",
                leaf("Enable", mFtp.enable),
                leaf("UserName", mFtp.userName),
                leaf("Password", etPwd.getText().toString()),
                leaf("IPAddress", mFtp.server),
                leaf("Port", mFtp.port),
                leaf("TransferContentTypeMask", nz(mFtp.contentMask)),
                leaf("FTPMode", mFtp.mode),
                leaf("StorageDirectory", mFtp.file));
        // The enable flag is handed to the calling activity only after the camera accepts the PUT.
        put("PUT /Network/FTP", xml, () -> setResult(Activity.RESULT_OK, new Intent().putExtra("ftp_enable", mFtp.enable)));
    }
}
