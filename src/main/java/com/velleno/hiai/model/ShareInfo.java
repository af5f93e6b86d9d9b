/*
 * Holds one share entry and carries it between Android components as a Parcelable. writeToParcel
 * writes the nine strings and then the checked flag, and the Parcel constructor reads them back in
 * exactly that order. checked is the only mutable field, and the public constructor leaves it
 * false.
 */
package com.velleno.hiai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device share offered to or made by the user; dtype "1" is a share received, "2" one assigned.
 */
public class ShareInfo implements Parcelable {
    private final String id;
    private final String sn;
    private final String host;
    private final String did;
    private final String visitor;
    private final String alias;
    private final String dtype;
    private final String createTime;
    private final String expireTime;
    private boolean checked;

    public ShareInfo(String id, String sn, String host, String did, String visitor, String alias, String dtype,
                     String createTime, String expireTime) {
        this.id = id;
        this.sn = sn;
        this.host = host;
        this.did = did;
        this.visitor = visitor;
        this.alias = alias;
        this.dtype = dtype;
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    /**
     * The reads follow the constructor's parameter order, which matches the write order in
     * writeToParcel. Reordering either side shifts every field.
     */
    protected ShareInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
        // checked travels as one byte: 1 for true, 0 for false.
        checked = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sn);
        dest.writeString(host);
        dest.writeString(did);
        dest.writeString(visitor);
        dest.writeString(alias);
        dest.writeString(dtype);
        dest.writeString(createTime);
        dest.writeString(expireTime);
        // checked is written last, after all nine strings, matching where the Parcel constructor
        // reads it.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getHost() {
        return host;
    }

    public String getDid() {
        return did;
    }

    public String getVisitor() {
        return visitor;
    }

    public String getAlias() {
        return alias;
    }

    public String getDtype() {
        return dtype;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
