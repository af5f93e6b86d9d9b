/*
 * Describes one channel of a device: its id, channel number, name, nickname, channel count, and
 * check and play flags. Constructors of four, six and seven arguments fill more of these fields in
 * turn. Equality and hashing use only did, channel and name, so entries that differ only in
 * nickname, channel count, check or play state match in a set or list lookup.
 */
package com.velleno.hiai.model;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    private String did;
    private int channel;
    private boolean isCheck;
    private String name;
    private String nickName;
    private int channelSize;
    /**
     * isPlay starts false, and only the seven-argument constructor or setPlay changes it.
     */
    private boolean isPlay = false;

    /**
     * @param did     设备ID
     * @param channel 通道号
     * @param isCheck 播放页面展示是否选中框
     */
    public ChannelInfo(String did, int channel, boolean isCheck, String name) {
        this.did = did;
        this.channel = channel;
        this.isCheck = isCheck;
        this.name = name;
    }

    /**
     * Adds nickName and channelSize; with the four-argument form these stay null and 0.
     */
    public ChannelInfo(String did, int channel, boolean isCheck, String name, String nickName, int channelSize) {
        this.did = did;
        this.channel = channel;
        this.isCheck = isCheck;
        this.name = name;
        this.nickName = nickName;
        this.channelSize = channelSize;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Same effect as setCheck further down; both write isCheck.
     */
    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public ChannelInfo(String did, int channel, boolean isCheck, String name, String nickName, int channelSize, boolean isPlay) {
        this.did = did;
        this.channel = channel;
        this.isCheck = isCheck;
        this.name = name;
        this.nickName = nickName;
        this.channelSize = channelSize;
        this.isPlay = isPlay;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares did, channel and name only. For example, did "A", channel 1, name "Cam" equals
        // another entry with those values even if isPlay or nickName differ.
        if (obj instanceof ChannelInfo) {
            ChannelInfo info = (ChannelInfo) obj;
            return (did.equals(info.did) &&
                    channel == info.channel &&
                    name.equals(info.name)
            );
        }
        // When obj is not a ChannelInfo this falls back to Object identity, which can only be
        // false here because obj is a different object or null.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals, so equal entries hash alike, and treats a null
        // did or name as 0. For example, a did hash of h, channel 2 and a null name gives 31*(31*h
        // + 2).
        int result = did != null ? did.hashCode() : 0;
        result = 31 * result + channel;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getChannelSize() {
        return channelSize;
    }

    public void setChannelSize(int channelSize) {
        this.channelSize = channelSize;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
