/*
 * Describes video-stream capabilities: resolution and frame-rate entries, codec entries and
 * per-stream configuration, each with a labelled toString for logging. The outer class holds a
 * list of string-keyed maps of capability lists and a list of codec capabilities, both null until
 * assigned, plus three stream-name constants.
 */
package com.velleno.hiai.model.xmlconfig;

import java.util.List;
import java.util.Map;

public class STREAMS {

    public static class Capability{
        public String ID;
        public String ResolutionWidth;
        public String ResolutionHeigth;
        public String MaxFrameRate;

        @Override
        public String toString(){
            // Labels run together with no separators, so ID "1", 1920x1080 at 30 gives
            // "ID:1Width:1920Height1080MaxRate:30".
            return "ID:" + ID + "Width:" + ResolutionWidth + "Height" + ResolutionHeigth + "MaxRate:" + MaxFrameRate;
        }
    }

    public static class CodecCapability{
        public String ID;
        public String Codec;

        @Override
        public String toString(){
            return "ID:" + ID + "Codec:"+Codec;
        }
    }

    /**
     * All stream parameters, including bitrate, frame rate and resolution, are Strings, so any
     * arithmetic needs parsing by the caller.
     */
    public static class StreamConfig{
        public String ID;
        public String StreamType;
        public String VideoCodecType;
        public String ResolutionWidth;
        public String ResolutionHeigth;
        public String FrameRate;
        public String BitrateType;
        public String Bitrate;
        public String FixedQuality;
        public String keyFrameInterval;
        public String Transport;
        public String Transport_RTSPURI;

        @Override
        public String toString(){
            // Prints every field, each preceded by its label and with no separators; null fields
            // appear as "null".
            return "ID:" + ID + "StreamType:" + StreamType + "VideoCodecType:" + VideoCodecType + "ResolutionWidth:" + ResolutionWidth+
                    "ResolutionHeigth:" + ResolutionHeigth + "FrameRate:" + FrameRate + "BitrateType:" + BitrateType + "Bitrate:" + Bitrate +
                    "FixedQuality:" + FixedQuality + "keyFrameInterval:" + keyFrameInterval + "Transport:" + Transport + "Transport_RTSPURI:" + Transport_RTSPURI;
        }
    }

    /**
     * Stream identifiers "main", "sub" and "sec", held as constants for comparison with string
     * keys.
     */
    public static final String STREAM_MAIN = "main";
    public static final String STREAM_SUB  = "sub";
    public static final String STREAM_SEC  = "sec";

    /**
     * Each list element maps a string key to a list of capabilities for that key; the field stays
     * null until filled.
     */
    public List<Map<String, List<Capability>>> capList = null;

    public List<CodecCapability> codecList = null;
}
