/*
 * Switches the playback control bar for a no-data state. NO_DATA_RESTORE hides the bar, and in the
 * TextView overload the SD-card text as well; any other type shows the bar. That overload shows
 * the text only while recording video and never hides it otherwise. The ImageView overload always
 * hides its image.
 */
package com.velleno.hiai.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewControlUtil {
    public final static int NO_DATA_RESTORE = 1;
    public final static int NO_DATA_CLOUD =  2;
    public final static int NO_DATA_SDCARD = 3;

    public static void showNoDataView(boolean isRecordVideo,LinearLayout layoutPlayControl,TextView txtSdcard,int type){

        if (NO_DATA_RESTORE ==type){
            layoutPlayControl.setVisibility(View.GONE);
            txtSdcard.setVisibility(View.GONE);
        }else {
            layoutPlayControl.setVisibility(View.VISIBLE);
            if (isRecordVideo) {
                txtSdcard.setVisibility(View.VISIBLE);
            }
        }
    }
    public static void showNoDataView(boolean isRecordVideo,LinearLayout layoutPlayControl,ImageView imageView,int type){

        if (NO_DATA_RESTORE ==type){
            layoutPlayControl.setVisibility(View.GONE);
        }else {
            layoutPlayControl.setVisibility(View.VISIBLE);
        }
        imageView.setVisibility(View.GONE);
    }
}
