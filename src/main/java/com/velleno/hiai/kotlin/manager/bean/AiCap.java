/*
 * Gson maps a device's AI capability JSON onto a tree of public-field classes rooted at AiCap:
 * smart-detection features, audio-alarm options, fire detection and video shelter. Each nested
 * object stays null when its key is absent, and each boolean or int left unset reads false or 0,
 * so at the flag level a missing capability and an unsupported one look alike. Every class
 * implements Serializable, so the whole tree, including the shared AudioTypeBean, can go through
 * Java serialization. Nothing here validates or derives values; callers read the fields directly.
 */
package com.velleno.hiai.kotlin.manager.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Each of the four sections is read only from its own top-level key. When a device leaves one out,
 * that field is null, so code must null-check before reading something like
 * smartDetect.objectTrack.support.
 */
public class AiCap implements Serializable {
    @SerializedName("SmartDetect")
    public SmartDetectBean smartDetect;
    @SerializedName("AudioAlarm")
    public AudioAlarmBean audioAlarm;
    @SerializedName("FireDetect")
    public FireDetectBean fireDetect;
    @SerializedName("VideoShelter")
    public VideoShelterBean videoShelter;
    /**
     * Holds one object per detection feature plus two plain flags. A feature key missing from the
     * JSON leaves its field null, and a feature object sent without a support key reads as false.
     */
    public static class SmartDetectBean implements Serializable {
        @SerializedName("PassengerFlowStatics")
        public PassengerFlowStaticsBean passengerFlowStatics;
        @SerializedName("TraversePlane")
        public TraversePlaneBean traversePlane;
        @SerializedName("ElectronicFence")
        public ElectronicFenceBean electronicFence;
        @SerializedName("ObjectTrack")
        public ObjectTrackBean objectTrack;
        @SerializedName("OffDutyDetect")
        public OffDutyDetectBean offDutyDetect;

        /**
         * These flags are read from the SmartDetect object itself and are separate from the
         * same-named fields in PassengerFlowStaticsBean. Gson fills each only from the key at its
         * own level, so a device that sends them only inside PassengerFlowStatics leaves these
         * false.
         */
        @SerializedName("PassengerFlowStatisticsQuery")
        public boolean passengerFlowStatisticsQuery;
        @SerializedName("PassengerFlowStatisticsOverlay")
        public boolean passengerFlowStatisticsOverlay;
        @SerializedName("HumanShape")
        public HumanShapeBean humanShape;
        @SerializedName("CryDetect")
        public CryDetectBean cryDetect;

        /**
         * ObjectTrack, ElectronicFence and TraversePlane share this shape: a support flag, a
         * MutuallyExclusive value kept as raw text, a DetectTarget object, and two overlay ints
         * that read 0 when their keys are absent.
         */
        public static class ObjectTrackBean implements Serializable{
            @SerializedName("support")
            public boolean support;
            @SerializedName("MutuallyExclusive")
            public String mutuallyExclusive;
            @SerializedName("DetectTarget")
            public DetectTargetBean detectTarget;
            @SerializedName("OverlayArea")
            public int overlayArea;
            @SerializedName("OverlayObject")
            public int overlayObject;

            /**
             * Declared separately in each of the three feature classes, so the three
             * DetectTargetBean types are unrelated. One can't be assigned to another's field
             * although the JSON is identical, and editing one leaves the others unchanged.
             */
            public static class DetectTargetBean implements Serializable {
                @SerializedName("human")
                public boolean human;
                @SerializedName("car")
                public boolean car;
            }
        }

        /**
         * Same shape as ObjectTrackBean but with no DetectTarget field, so a DetectTarget key sent
         * for this feature is skipped.
         */
        public static class OffDutyDetectBean implements Serializable {
            @SerializedName("support")
            public boolean support;
            @SerializedName("MutuallyExclusive")
            public String mutuallyExclusive;
            @SerializedName("OverlayArea")
            public int overlayArea;
            @SerializedName("OverlayObject")
            public int overlayObject;
        }

        public static class ElectronicFenceBean implements Serializable {
            @SerializedName("support")
            public boolean support;
            @SerializedName("MutuallyExclusive")
            public String mutuallyExclusive;
            @SerializedName("DetectTarget")
            public DetectTargetBean detectTarget;
            @SerializedName("OverlayArea")
            public int overlayArea;
            @SerializedName("OverlayObject")
            public int overlayObject;

            public static class DetectTargetBean implements Serializable {
                @SerializedName("human")
                public boolean human;
                @SerializedName("car")
                public boolean car;
            }
        }

        public static class TraversePlaneBean implements Serializable {
            @SerializedName("support")
            public boolean support;
            @SerializedName("MutuallyExclusive")
            public String mutuallyExclusive;
            @SerializedName("DetectTarget")
            public DetectTargetBean detectTarget;
            @SerializedName("OverlayArea")
            public int overlayArea;
            @SerializedName("OverlayObject")
            public int overlayObject;

            public static class DetectTargetBean implements Serializable {
                @SerializedName("human")
                public boolean human;
                @SerializedName("car")
                public boolean car;
            }
        }

        /**
         * Adds PushClient and OverlayStatics to the common fields. Its own query and overlay flags
         * come from keys inside PassengerFlowStatics, not from the SmartDetect level.
         */
        public static class PassengerFlowStaticsBean implements Serializable{
            @SerializedName("support")
            public boolean support;
            @SerializedName("MutuallyExclusive")
            public String mutuallyExclusive;
            @SerializedName("PushClient")
            public boolean pushClient;
            @SerializedName("OverlayArea")
            public int overlayArea;
            @SerializedName("OverlayObject")
            public int overlayObject;
            @SerializedName("OverlayStatics")
            public int overlayStatics;
            @SerializedName("PassengerFlowStatisticsQuery")
            public boolean passengerFlowStatisticsQuery;
            @SerializedName("PassengerFlowStatisticsOverlay")
            public boolean passengerFlowStatisticsOverlay;
        }

        /**
         * The support flag starts true, and Gson builds this object through its no-arg
         * constructor. So a HumanShape object carrying neither key reads as supported. Only when
         * the HumanShape key itself is absent does humanShape become null.
         */
        public static class HumanShapeBean  implements Serializable{
            // Devices report this key as either "Support" or "support"
            @SerializedName(value = "Support", alternate = "support")
            public boolean support = true;
        }
        /**
         * Inside AiCap the simple name CryDetectBean resolves to this nested class, not to the
         * top-level CryDetectBean in the same package. The explicit false equals the default, so
         * an omitted key reads as unsupported.
         */
        public static class CryDetectBean implements Serializable{
            @SerializedName("support")
            public boolean support = false;
        }
    }

    /**
     * The boolean AudioAlarm here sits inside the AudioAlarm object and is separate from the
     * section field read from the same key in AiCap. A null audioAlarm section means neither was
     * sent.
     */
    public static class AudioAlarmBean implements Serializable {
        @SerializedName("AudioAlarmType")
        public AudioAlarmTypeBean audioAlarmType;
        @SerializedName("AudioAlarmAudioFormat")
        public AudioAlarmAudioFormatBean audioAlarmAudioFormat;
        @SerializedName("AudioAlarmPara")
        public AudioAlarmParaBean audioAlarmPara;
        @SerializedName("AudioAlarm")
        public boolean audioAlarm;

        /**
         * Maps each alarm source to its audio options. Every entry object stays null when its key
         * is missing, and each entry's AudioType uses the shared AudioTypeBean.
         */
        public static class AudioAlarmTypeBean implements Serializable {
            @SerializedName("ForObjectTrack")
            public ForObjectTrackBean forObjectTrack;
            @SerializedName("PassengerLeave")
            public PassengerLeaveBean passengerLeave;
            @SerializedName("PassengerEnter")
            public PassengerEnterBean passengerEnter;
            @SerializedName("ForOffDutyDetect")
            public ForOffDutyDetectBean forOffDutyDetect;
            @SerializedName("ForTraversePlane")
            public ForTraversePlaneBean forTraversePlane;
            @SerializedName("ForElectronicFence")
            public ForElectronicFenceBean forElectronicFence;
            @SerializedName("ForFire")
            public ForFireBean forFire;
            @SerializedName("ForCar")
            public ForCarBean forCar;
            @SerializedName("ForHuman")
            public ForHumanBean forHuman;
            @SerializedName("ForVideoShelter")
            public ForVideoShelterBean forVideoShelter;
            /**
             * Has no support field, so a support key under PassengerLeave is skipped and only the
             * AudioType object is read.
             */
            public static class PassengerLeaveBean implements Serializable {
                @SerializedName("AudioType")
                public AudioTypeBean audioType;
            }

            /**
             * Reads a capitalised Support key while the For entries read lowercase support. Gson
             * matches keys case-sensitively, so a lowercase support key here leaves this flag
             * false.
             */
            public static class PassengerEnterBean implements Serializable {
                @SerializedName("Support")
                public boolean support;
                @SerializedName("AudioType")
                public AudioTypeBean audioType;
            }

            public static class ForObjectTrackBean implements Serializable {
                @SerializedName("support")
                public boolean support;
                @SerializedName("AudioType")
                public AudioTypeBean audioType;
            }

            public static class ForCarBean implements Serializable {
                @SerializedName("support")
                public boolean support;
                @SerializedName("AudioType")
                public AudioTypeBean audioType;
            }

            public static class ForFireBean implements Serializable {
                @SerializedName("support")
                public boolean support;
                @SerializedName("AudioType")
                public AudioTypeBean audioType;
            }

            public static class ForVideoShelterBean implements Serializable {
                @SerializedName("support")
                public boolean support;
                @SerializedName("AudioType")
                public AudioTypeBean audioType;
            }

            public static class ForHumanBean implements Serializable {
                @SerializedName("support")
                public boolean support;
                @SerializedName("AudioType")
                public AudioTypeBean audioType;
            }

            public static class ForTraversePlaneBean implements Serializable {
                @SerializedName("support")
                public boolean support;
                @SerializedName("AudioType")
                public AudioTypeBean audioType;
            }

            public static class ForElectronicFenceBean implements Serializable {
                @SerializedName("support")
                public boolean support;
                @SerializedName("AudioType")
                public AudioTypeBean audioType;
            }

            public static class ForOffDutyDetectBean implements Serializable {
                @SerializedName("support")
                public boolean support;
                @SerializedName("AudioType")
                public AudioTypeBean audioType;
            }
        }

        /**
         * Each flag marks one audio format. An object sent without a given key reads that format
         * as false.
         */
        public static class AudioAlarmAudioFormatBean implements Serializable {
            @SerializedName("AMR")
            public boolean amr;
            @SerializedName("G711u")
            public boolean g711u;
        }

        /**
         * Plan is read through a capitalised Support key, unlike the lowercase support keys of
         * FireDetect and VideoShelter.
         */
        public static class AudioAlarmParaBean implements Serializable {
            @SerializedName("Plan")
            public PlanBean plan;

            public static class PlanBean implements Serializable {
                @SerializedName("Support")
                public boolean support;
            }
        }
    }

    /**
     * A single support flag. When the FireDetect key is absent, fireDetect is null rather than an
     * object holding false.
     */
    public static class FireDetectBean  implements Serializable{
        @SerializedName("support")
        public boolean support;
    }

    public static class VideoShelterBean implements Serializable {
        @SerializedName("support")
        public boolean support;
    }

    /**
     * One type serves every AudioType key in AudioAlarmType, so adding a sound here adds it to all
     * entries at once. Each flag is false unless its exact key, in its own case such as welcome or
     * dog, is present and true.
     */
    public static class AudioTypeBean implements Serializable {
        @SerializedName("Classification")
        public boolean classification;
        @SerializedName("ClassificationAll")
        public boolean classificationAll;
        @SerializedName("ResidualWaste")
        public boolean residualWaste;
        @SerializedName("HouseholdFoodWaste")
        public boolean householdFoodWaste;
        @SerializedName("RecyclableWaste")
        public boolean recyclableWaste;
        @SerializedName("HazardousWaste")
        public boolean hazardousWaste;
        @SerializedName("ValuableObjects")
        public boolean valuableObjects;
        @SerializedName("MindPersonalBelongings")
        public boolean mindPersonalBelongings;
        @SerializedName("NoParking")
        public boolean noParking;
        /**
         * Unlike its neighbours, this field name starts upper-case, so Java code must use
         * YouHaveOffDuty. The JSON key still comes only from the annotation.
         */
        @SerializedName("YouHaveOffDuty")
        public boolean YouHaveOffDuty;
        @SerializedName("NoFaceMask")
        public boolean noFaceMask;
        @SerializedName("HasFaceMask")
        public boolean hasFaceMask;
        @SerializedName("PrivateParking")
        public boolean privateParking;
        @SerializedName("PrivateTerritory")
        public boolean privateTerritory;
        @SerializedName("welcome")
        public boolean welcome;
        @SerializedName("ThankYou")
        public boolean thankYou;
        @SerializedName("HighWarning")
        public boolean highWarning;
        @SerializedName("CatchThief")
        public boolean catchThief;
        @SerializedName("DeepWater")
        public boolean deepWater;
        @SerializedName("DangerZone")
        public boolean dangerZone;
        @SerializedName("monitoring")
        public boolean monitoring;
        @SerializedName("warning")
        public boolean warning;
        @SerializedName("Custom")
        public boolean custom;
        @SerializedName("Alarm")
        public boolean alarm;
        @SerializedName("Help")
        public boolean help;
        @SerializedName("dog")
        public boolean dog;

    }
}
