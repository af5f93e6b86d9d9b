/*
 * Shows a cut-down system page with a remote reboot row and, when setTag(true) was called, a
 * factory reset row. Each row opens a confirmation dialog, and only that dialog's OK button sends
 * a PUT with no body to the matching CmdReboot path. There is nothing to fetch, so load is empty.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.kotlin.cmd.CmdReboot;

/**
 * 系统设置 (TAG_SYSTEM: reboot and factory reset) and 重启 (TAG_REBOOT: reboot only).
 */
public class DeviceSystemFragment extends DeviceCgiFragment {
    private boolean isSystem;

    /** true for TAG_SYSTEM, false for TAG_REBOOT. */
    public void setTag(boolean isSystem) {
        this.isSystem = isSystem;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_system, container, false);
        // These rows of the shared layout are not offered on this page.
        view.findViewById(R.id.frag_dev_info_ap).setVisibility(View.GONE);
        view.findViewById(R.id.frag_dev_info_alarm_clear).setVisibility(View.GONE);
        view.findViewById(R.id.frag_dev_info_resume_default).setVisibility(View.GONE);
        View factory = view.findViewById(R.id.frag_dev_info_resume_factory);
        // isSystem is read only here, so setTag must be called before the view is created.
        factory.setVisibility(isSystem ? View.VISIBLE : View.GONE);
        factory.setOnClickListener(v -> confirm(R.string.dev_info_resume_factory_dialog_title,
                R.string.dev_info_resume_factory_dialog_content, CmdReboot.FACTORY_RESET));
        // Devices with more than one channel get the recorder wording; a null dev or a
        // single-channel device gets the camera wording.
        view.findViewById(R.id.frag_dev_info_remote_reboot).setOnClickListener(v -> confirm(R.string.reboot,
                dev != null && dev.getChannelSize() > 1 ? R.string.reboot_nvr_tips : R.string.reboot_device_tips, CmdReboot.REBOOT));
        return view;
    }

    @Override
    protected void load() {
    }

    private void confirm(int title, int message, String path) {
        // Cancel only closes the dialog; nothing is sent.
        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        // The camera goes offline afterwards, so the page closes once it accepts.
                        put(new Cmd(path).put().build(), null, () -> mActivity.finish()))
                .show();
    }
}
