/*
 * Gson target for a device information reply: each @SerializedName binds one JSON key, capitalized
 * or snake_case, to a field. Each nested object in the reply maps to its own static class.
 * Fourteen of these classes share the same four string fields, and the SmartAVCList one carries
 * only a version. A key absent from the JSON leaves its field at the Java default: null for
 * strings and objects, and 0 for customerID. Every class implements Serializable, so the whole
 * parsed tree can also go through Java serialization.
 */
package com.velleno.hiai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, which Gson can use to create instances.
 */
public class DeviceInfoCGI implements Serializable {

    /**
     * Field names differ from the JSON keys; renaming a field keeps parsing intact, but changing
     * an annotation value breaks the mapping for that key.
     */
    @SerializedName("DeviceName")
    public String deviceName;
    @SerializedName("SoftWareVersion")
    public String softWareVersion;
    @SerializedName("Version")
    public String version;
    @SerializedName("ChipID")
    public String chipID;
    @SerializedName("BoardType")
    public String boardType;
    @SerializedName("BoardId")
    public String boardId;
    @SerializedName("HardWareVersion")
    public String hardWareVersion;
    @SerializedName("SerialNum")
    public String serialNum;
    @SerializedName("DeviceTypeName")
    public String deviceTypeName;
    /**
     * Counts such as MonitorCount and the channel totals below are held as strings, so callers
     * must parse them before doing arithmetic.
     */
    @SerializedName("MonitorCount")
    public String monitorCount;
    @SerializedName("MCUVersion")
    public String MCUVersion;
    @SerializedName("AlarmInputChannels")
    public String alarmInputChannels;
    @SerializedName("AlarmOutputChannels")
    public String alarmOutputChannels;
    @SerializedName("VideoInputChannels")
    public String videoInputChannels;
    @SerializedName("AudioChannels")
    public String audioChannels;
    @SerializedName("TwoWayAudio")
    public String twoWayAudio;
    /**
     * If the RTMP object is missing, rtmp stays null, so this and each feature field below need a
     * null check before their members are read.
     */
    @SerializedName("RTMP")
    public RTMPDTO rtmp;
    @SerializedName("AF")
    public AFDTO af;
    @SerializedName("DL")
    public DLDTO dl;
    @SerializedName("CAY_AF")
    public CAYAFDTO cayAf;
    /**
     * From here the keys switch to snake_case; each annotation must match the JSON spelling
     * exactly, since Gson matches key names case-sensitively.
     */
    @SerializedName("vehicle_registration_plate")
    public VehicleRegistrationPlateDTO vehicleRegistrationPlate;
    @SerializedName("gas_detection")
    public GasDetectionDTO gasDetection;
    @SerializedName("traffic_operation")
    public TrafficOperationDTO trafficOperation;
    @SerializedName("face_recognition")
    public FaceRecognitionDTO faceRecognition;
    @SerializedName("face_detection")
    public FaceDetectionDTO faceDetection;
    @SerializedName("face_snapshot")
    public FaceSnapshotDTO faceSnapshot;
    @SerializedName("megvii_face_snapshot")
    public MegviiFaceSnapshotDTO megviiFaceSnapshot;
    @SerializedName("people_track")
    public PeopleTrackDTO peopleTrack;
    @SerializedName("ai_stick")
    public AiStickDTO aiStick;
    @SerializedName("consum_uvc")
    public ConsumUvcDTO consumUvc;
    /**
     * customerID is the only int at this level; a missing key gives 0, which cannot be told apart
     * from a 0 that was sent.
     */
    @SerializedName("CustomerID")
    public int customerID;
    @SerializedName("CustomerVersion")
    public String customerVersion;
    /**
     * Mapped to a single object, so a JSON array under this key would fail to parse.
     */
    @SerializedName("SmartAVCList")
    public SmartAVCListDTO smartAVCList;

    /**
     * These top-level activation values sit beside the ones inside each nested object; the two
     * levels are separate fields, and nothing here keeps them in step.
     */
    @SerializedName("IsSupportActiveCode")
    public String isSupportActiveCode;

    @SerializedName("ActiveCode")
    public String activeCode;
    @SerializedName("ActiveStatus")
    public String activeStatus;
    @SerializedName("SpotOutChannels")
    public String spotOutChannels;

    /**
     * RTMPDTO and the next thirteen classes have identical fields but no shared supertype, so no
     * single method signature can accept all of them.
     */
    public static class RTMPDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        /**
         * activeFunction, activeStatus and isSupportActiveCode are kept as raw strings; no value
         * set is defined here, so callers must interpret them.
         */
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class AFDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class DLDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class CAYAFDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class VehicleRegistrationPlateDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class GasDetectionDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class TrafficOperationDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    /**
     * Each face-related feature has its own class and is parsed on its own, so one can be present
     * while the others are null.
     */
    public static class FaceRecognitionDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class FaceDetectionDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class FaceSnapshotDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class MegviiFaceSnapshotDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class PeopleTrackDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class AiStickDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    public static class ConsumUvcDTO implements Serializable {
        @SerializedName("Version")
        public String version;
        @SerializedName("ActiveFunction")
        public String activeFunction;
        @SerializedName("ActiveStatus")
        public String activeStatus;
        @SerializedName("IsSupportActiveCode")
        public String isSupportActiveCode;
    }

    /**
     * Only Version is mapped; Gson ignores any other keys inside this object.
     */
    public static class SmartAVCListDTO implements Serializable {
        @SerializedName("Version")
        public String version;
    }
}
