/*
 * Carries one did and its status between Android components as a Parcelable. writeToParcel writes
 * did and then status, and the Parcel constructor reads them back in that order, so the two
 * methods must change together.
 */
package com.velleno.hiai.model.obsreturn;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device of the order-status reply: did and status ("OPEN" = plan active).
 */
public class EntriesBean implements Parcelable {
    private String did;
    private String status;

    protected EntriesBean(Parcel in) {
        did = in.readString();
        status = in.readString();
    }

    /**
     * Parcel looks up CREATOR to rebuild instances, and it hands each one to the protected
     * constructor.
     */
    public static final Creator<EntriesBean> CREATOR = new Creator<EntriesBean>() {
        @Override
        public EntriesBean createFromParcel(Parcel in) {
            return new EntriesBean(in);
        }

        @Override
        public EntriesBean[] newArray(int size) {
            return new EntriesBean[size];
        }
    };

    public String getDid() {
        return did;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(status);
    }
}
