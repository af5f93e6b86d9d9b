/*
 * Edits one video stream at a time for the current channel: codec, resolution, frame rate, bitrate
 * mode and bitrate. streamId and curChannel together form the request path. Picking a stream
 * button, or a channel row on multi-channel devices, clears mConfig and reloads. load marks the
 * selected button, fetches the stream config, rebuilds the resolution list and fills the spinners.
 * save maps the spinner positions back into mConfig and PUTs it to the same path, and does nothing
 * before a load has parsed.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.model.xmlconfig.STREAMS;
import com.velleno.hiai.utils.XmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 码流设置: codec, resolution, frame rate and bitrate of the main/sub/third stream
 * (/Streams/{ch}/{main|sub|sec}, StreamConfig). Multi-channel devices pick the channel in the header.
 */
public class DeviceStreamOtherFragment extends DeviceCgiFragment implements DeviceConfigActivity.OnChannelSaveIVClickListener {
    /**
     * Spinner positions equal indexes in these arrays, so save can index them directly.
     */
    private static final String[] CODECS = {"H.264", "H.265"};
    private static final String[] BITRATE_TYPES = {"CBR", "VBR"};
    /**
     * Fixed choices; load adds any resolution the camera reports that is not in this list.
     */
    private static final String[] RESOLUTIONS = {"3840x2160", "2560x1440", "1920x1080", "1280x720", "640x360"};
    private Spinner spCodec, spResolution, spFrame, spBitrateType;
    private EditText etBitrate;
    private View btnMain, btnSub, btnSec;
    private String streamId = STREAMS.STREAM_MAIN;
    private STREAMS.StreamConfig mConfig;
    /**
     * Rebuilt on each load. save indexes it with the resolution spinner position, so it must stay
     * the list given to that spinner's adapter.
     */
    private List<String> resolutions;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_streams, container, false);
        spCodec = view.findViewById(R.id.frag_dev_stream_type_code);
        spCodec.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.simple_spinner_item, CODECS));
        spResolution = view.findViewById(R.id.frag_dev_stream_resolution);
        spFrame = view.findViewById(R.id.frag_dev_stream_frame);
        // Frame-rate choices 1 to 30: position i shows i + 1.
        String[] frames = new String[30];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = String.valueOf(i + 1);
        }
        spFrame.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.simple_spinner_item, frames));
        spBitrateType = view.findViewById(R.id.frag_dev_stream_bitrate_ctl);
        spBitrateType.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.simple_spinner_item, BITRATE_TYPES));
        etBitrate = view.findViewById(R.id.frag_dev_stream_bitrate_cus_et);
        btnMain = view.findViewById(R.id.frag_dev_stream_btn_main);
        btnSub = view.findViewById(R.id.frag_dev_stream_btn_sub);
        btnSec = view.findViewById(R.id.frag_dev_stream_btn_sec);
        btnMain.setOnClickListener(v -> selectStream(STREAMS.STREAM_MAIN));
        btnSub.setOnClickListener(v -> selectStream(STREAMS.STREAM_SUB));
        btnSec.setOnClickListener(v -> selectStream(STREAMS.STREAM_SEC));
        view.findViewById(R.id.frag_dev_stream_apply).setOnClickListener(v -> save());
        return view;
    }

    private String path() {
        // For example, channel 2 on the main stream gives "/Streams/2/" followed by the
        // STREAM_MAIN value.
        return "/Streams/" + curChannel + "/" + streamId;
    }

    private void selectStream(String id) {
        streamId = id;
        // Clearing mConfig blocks save until the new stream has loaded, so one stream's settings
        // cannot be written to another.
        mConfig = null;
        load();
    }

    @Override
    public void callback(int position) {
        // Rows are 0-based and channels 1-based; switching channel always starts on the main
        // stream.
        curChannel = position + 1;
        selectStream(STREAMS.STREAM_MAIN);
    }

    @Override
    protected void load() {
        btnMain.setSelected(STREAMS.STREAM_MAIN.equals(streamId));
        btnSub.setSelected(STREAMS.STREAM_SUB.equals(streamId));
        btnSec.setSelected(STREAMS.STREAM_SEC.equals(streamId));
        // Remembers which stream this request was made for.
        String id = streamId;
        get("GET " + path(), xml -> {
            // Drops a reply that arrives after the user switched stream, so a slow reply for main
            // cannot fill the sub stream's screen.
            if (!id.equals(streamId)) {
                return;
            }
            mConfig = XmlUtils.parseSTREAMSConfig(xml);
            if (mConfig == null) {
                return;
            }
            // Built as width, "x", height; width 2592 and height 1944 give "2592x1944".
            String resolution = mConfig.ResolutionWidth + "x" + mConfig.ResolutionHeigth;
            resolutions = new ArrayList<>(Arrays.asList(RESOLUTIONS));
            if (!resolutions.contains(resolution)) {
                // An unlisted size goes first, so "2592x1944" becomes position 0 and the five
                // fixed sizes follow it.
                resolutions.add(0, resolution);
            }
            spResolution.setAdapter(new ArrayAdapter<>(mActivity, R.layout.simple_spinner_item, resolutions));
            // indexOf always finds the size here, because it was just added if it was missing.
            spResolution.setSelection(resolutions.indexOf(resolution));
            // indexOf returns -1 for an unknown or null value, and Math.max turns that into
            // position 0, which is H.264 here and CBR on the next line.
            spCodec.setSelection(Math.max(0, Arrays.asList(CODECS).indexOf(mConfig.VideoCodecType)));
            spBitrateType.setSelection(Math.max(0, Arrays.asList(BITRATE_TYPES).indexOf(mConfig.BitrateType)));
            // Frame rate "25" selects position 24; any value that toInt turns into 0 or less
            // selects position 0.
            spFrame.setSelection(Math.max(0, DeviceAudioFragment.toInt(mConfig.FrameRate) - 1));
            etBitrate.setText(nz(mConfig.Bitrate));
        });
    }

    @Override
    protected void save() {
        if (mConfig == null) {
            return;
        }
        // Splitting "1920x1080" on "x" gives width "1920" and height "1080".
        String[] size = resolutions.get(spResolution.getSelectedItemPosition()).split("x");
        mConfig.ResolutionWidth = size[0];
        mConfig.ResolutionHeigth = size[1];
        mConfig.VideoCodecType = CODECS[spCodec.getSelectedItemPosition()];
        mConfig.BitrateType = BITRATE_TYPES[spBitrateType.getSelectedItemPosition()];
        // Position 24 saves "25", the inverse of load.
        mConfig.FrameRate = String.valueOf(spFrame.getSelectedItemPosition() + 1);
        // The bitrate is sent as trimmed text without checks.
        mConfig.Bitrate = etBitrate.getText().toString().trim();
        put("PUT " + path(), PutXMLString.getStreamXml(mConfig));
    }
}
