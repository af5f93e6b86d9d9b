package com.velleno.hiai.model;

/**
 * Light capabilities of one channel (GET /System/LightCap/ch, root Channel), read through
 * ModelConverter: which night modes the channel offers and whether intelligent night has a
 * threshold (soft dual light).
 */
public class LightCapBean {
    public LightModeBean LightMode;

    public static class LightModeBean {
        public SupportBean ColorNight;
        public IntelligentNightBean IntelligentNight;
    }

    public static class SupportBean {
        public boolean Support;
    }

    public static class IntelligentNightBean {
        public boolean Support;
        public SupportBean Threshold;
    }
}
