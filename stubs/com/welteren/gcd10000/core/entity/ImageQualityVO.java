// Stands in for the camera vendor SDK's ImageQualityVO (stream quality of a channel).
package com.welteren.gcd10000.core.entity;

import java.io.Serializable;

public class ImageQualityVO implements Serializable {
    private final Video video;

    public ImageQualityVO(String quality) {
        video = new Video(quality);
    }

    public Video getVideo() { return video; }

    public static class Video implements Serializable {
        private final String quality;

        Video(String quality) { this.quality = quality; }

        public String getQuality() { return quality; }
    }
}
