/*
 * Describes a PTZ point with position, _did, channel, account, snapshot image URL and a selection
 * flag, and its natural order uses position alone. The (did, channel, account) constructor leaves
 * position 0, so such points sort before any point with a positive position.
 */
package com.velleno.hiai.kotlin.manager.bean;

public class PtzDbPoint implements Comparable<PtzDbPoint> {
    public int _id;                  // id
    public int _position;            // 位置
    public String _did;              // did
    public int _channel;             // 通道
    public String _account;          // 用户名
    public String _imgUrl;           // 快照图片地址
    public boolean _select = false;

    public PtzDbPoint(int position) {
        super();
        _position = position;
    }

    public PtzDbPoint(String did, int channel, String account) {
        super();
        _did = did;
        _channel = channel;
        _account = account;
    }

    public PtzDbPoint(int position, String did, int channel, String account, String imgUrl) {
        super();
        _position = position;
        _did = did;
        _channel = channel;
        _account = account;
        _imgUrl = imgUrl;
    }

    /**
     * 重写排序
     */
    @Override
    public int compareTo(PtzDbPoint o) {
        // Orders points ascending by _position. Equal positions return 0 whatever the other fields
        // hold, so a stable sort keeps their input order and a sorted set keeps only one of them.
        if (this._position < o._position)
            return -1;
        else if (this._position > o._position)
            return 1;
        else {
            return 0;
        }
    }
}
