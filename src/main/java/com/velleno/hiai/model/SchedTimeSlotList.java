/*
 * Maps a JSON array under the key "SchedTimeSlot" to a list of schedule slots. Each slot holds an
 * id, an enabled flag, start and end time strings, and a weekday string. A slot can be passed
 * between Android components by Java serialization, or as a Parcelable through CREATOR.
 */
package com.velleno.hiai.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SchedTimeSlotList implements Serializable {
    /**
     * The key is singular although the field is a list, so Gson expects an array under
     * "SchedTimeSlot".
     */
    @SerializedName("SchedTimeSlot")
    public ArrayList<SchedTimeSlot> schedTimeSlotList;

    public static class SchedTimeSlot implements Serializable, Parcelable {

        @SerializedName("ID")
        public int ID;
        @SerializedName("Enable")
        public boolean Enable;
        @SerializedName("StartTime")
        public String StartTime;
        @SerializedName("EndTime")
        public String EndTime;
        @SerializedName("Weekday")
        public String Weekday;

        /**
         * Gson calls this no-argument constructor when it creates a slot from JSON.
         */
        public SchedTimeSlot() {
        }

        public SchedTimeSlot(int ID, boolean enable, String startTime, String endTime, String weekday) {
            this.ID = ID;
            Enable = enable;
            StartTime = startTime;
            EndTime = endTime;
            Weekday = weekday;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: int, byte, then three
         * strings. Changing one side without the other shifts every field after the change.
         */
        protected SchedTimeSlot(Parcel in) {
            ID = in.readInt();
            // The boolean travels as one byte. It is written as 1 or 0, and any nonzero byte reads
            // back as true.
            Enable = in.readByte() != 0;
            StartTime = in.readString();
            EndTime = in.readString();
            Weekday = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ID);
            dest.writeByte((byte) (Enable ? 1 : 0));
            dest.writeString(StartTime);
            dest.writeString(EndTime);
            dest.writeString(Weekday);
        }

        @Override
        public int describeContents() {
            // The slot holds no file descriptors, so no content flags are reported.
            return 0;
        }

        /**
         * Android uses this to rebuild slots, and arrays of slots, from a Parcel; it goes through
         * the Parcel constructor above.
         */
        public static final Creator<SchedTimeSlot> CREATOR = new Creator<SchedTimeSlot>() {
            @Override
            public SchedTimeSlot createFromParcel(Parcel in) {
                return new SchedTimeSlot(in);
            }

            @Override
            public SchedTimeSlot[] newArray(int size) {
                return new SchedTimeSlot[size];
            }
        };

        @Override
        public String toString() {
            return "SchedTimeSlot{" +
                    "ID='" + ID + '\'' +
                    ", Enable=" + Enable +
                    ", StartTime='" + StartTime + '\'' +
                    ", EndTime='" + EndTime + '\'' +
                    ", Weekday='" + Weekday + '\'' +
                    '}';
        }
    }
}
