/*
 * Groups one day's image entries under its date string. The list reference is kept as given, so
 * later changes by the caller show through.
 */
package com.velleno.hiai.model;

import java.io.Serializable;
import java.util.List;

public class ImageBean implements Serializable {
    public String imageTimes; //日期
    public List<ImageStateBean> imageStateBeanLists;  //子状态列

    public ImageBean(String imageTimes, List<ImageStateBean> imageStateBeanLists) {
        this.imageTimes = imageTimes;
        this.imageStateBeanLists = imageStateBeanLists;
    }
}
