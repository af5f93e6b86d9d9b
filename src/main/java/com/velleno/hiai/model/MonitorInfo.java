package com.velleno.hiai.model;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.global.FList;

/**
 * One cell of the live grid: which device channel it shows, its view and its play state. A cell
 * with an empty did is blank.
 */
public class MonitorInfo {

    private final String did;
    private final int channel;
    private final String name;
    private final int position;
    private String nickName = "";
    private int channelSize;
    private boolean playing;
    private boolean recording;
    private int quality;

    public Monitor monitor;
    public boolean isOffLine;
    public boolean isOutStream;

    public MonitorInfo(String did, int channel, String name, int position) {
        this.did = did;
        this.channel = channel;
        this.name = name;
        this.position = position;
    }

    public MonitorInfo(String did, int channel, String name, int position, String nickName, int channelSize, boolean isPlay) {
        this(did, channel, name, position);
        this.nickName = nickName;
        this.channelSize = channelSize;
        this.playing = isPlay;
    }

    public String getDid() {
        return did;
    }

    public int getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getNickName() {
        return nickName;
    }

    public int getChannelSize() {
        return channelSize;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * Marks the cell as no longer playing or recording once its stream is closed.
     */
    public void clear() {
        playing = false;
        recording = false;
    }

    /**
     * The device this cell shows, as the device list holds it now (null for a blank cell).
     */
    public DeviceInfo getDeviceInfo() {
        return FList.getInstance().getDevice(did);
    }
}
