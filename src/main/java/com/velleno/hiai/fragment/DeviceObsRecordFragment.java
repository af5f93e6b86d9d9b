/*
 * Shows and saves the camera's cloud-storage upload switch through the request helpers inherited
 * from DeviceCgiFragment. load fetches the BaseConfig XML, keeps the parsed OBS_ENABLE in mEnable
 * and sets the switch from it. save writes the switch state back into that object and sends a
 * small BaseConfig body that holds only EnableStatus. save does nothing until a load has parsed
 * successfully.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.OBS_ENABLE;
import com.velleno.hiai.utils.XmlUtils;

import static com.velleno.hiai.model.xmlconfig.PutXMLString.leaf;
import static com.velleno.hiai.model.xmlconfig.PutXMLString.tag;

/**
 * 云录像: whether the camera uploads its recordings to cloud storage
 * (/Network/CloudStorage/BaseConfig), saved with the header icon.
 */
public class DeviceObsRecordFragment extends DeviceCgiFragment {
    static final String CMD_OBS_ENABLE = "/Network/CloudStorage/BaseConfig";
    private Switch swEnable;
    private OBS_ENABLE mEnable;

    public void setDid(String did) {
        // Looks the device entry up by id in the shared FList and stores it in the inherited dev
        // field.
        dev = FList.getInstance().getDeviceInfoById(did);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_obs_record, container, false);
        swEnable = view.findViewById(R.id.obs_enable);
        // The plan rows and the restore link belong to the cloud plan bought on the web pages.
        view.findViewById(R.id.obs_record_content).setVisibility(View.GONE);
        view.findViewById(R.id.record_restore_btn).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void load() {
        get("GET " + CMD_OBS_ENABLE, xml -> {
            mEnable = XmlUtils.parseOBSEnable(xml);
            if (mEnable != null) {
                // The comparison ignores case, so "True" and "TRUE" turn the switch on; any other
                // value, null included, leaves it off.
                swEnable.setChecked("true".equalsIgnoreCase(mEnable.EnableStatus));
            }
        });
    }

    @Override
    protected void save() {
        if (mEnable == null) {
            return;
        }
        // String.valueOf gives lowercase "true" or "false", which load reads back on the next
        // visit.
        mEnable.EnableStatus = String.valueOf(swEnable.isChecked());
        put("PUT " + CMD_OBS_ENABLE, tag("BaseConfig", leaf("EnableStatus", mEnable.EnableStatus)));
    }
}
