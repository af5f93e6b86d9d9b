/*
 * Represents one selectable gallery entry: a file path, a selection flag, a video flag, and
 * optional content Uris for the image and the video. Entries sort newest first by the time that
 * TimeUtils.getImageTime reads from each path. Because Uri is not Serializable, both Uris are
 * transient, and the custom writeObject and readObject carry them as strings.
 */
package com.velleno.hiai.model;

import android.net.Uri;

import com.velleno.hiai.utils.TimeUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageStateBean implements Comparable<ImageStateBean>, Serializable {
    public String imagePath; //图片路径
    public boolean isSelected; //状态：选中、未选中
    public transient Uri imageUri;
    private boolean isVideo = false; //是否为视频



    public ImageStateBean(String imagePath, Uri uri, boolean isSelected) {
        this.imagePath = imagePath;
        this.isSelected = isSelected;
        this.imageUri = uri;
    }

    /**
     * Leaves both Uris null; isVideo starts false in both constructors.
     */
    public ImageStateBean(String imagePath, boolean isSelected) {
        this.imagePath = imagePath;
        this.isSelected = isSelected;
    }


    private transient Uri videoUri;

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    @Override
    public int compareTo(ImageStateBean o) {
        // A null argument returns -1, which places this entry before it.
        if (o == null)
            return -1;

        Long time = TimeUtils.getImageTime(imagePath);
        Long otherTime = TimeUtils.getImageTime(o.imagePath);

        // Comparing the other time against this one reverses the natural order, so later times
        // come first.
        return otherTime.compareTo(time);
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Uri is not Serializable, so both Uris are written as their strings and parsed back.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes the non-transient fields first; the two Uri strings must then be read back in the
        // same order, image before video.
        out.defaultWriteObject();
        out.writeObject(imageUri == null ? null : imageUri.toString());
        out.writeObject(videoUri == null ? null : videoUri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String image = (String) in.readObject();
        String video = (String) in.readObject();
        imageUri = image == null ? null : Uri.parse(image);
        videoUri = video == null ? null : Uri.parse(video);
    }
}
