package com.velleno.hiai.activity;

import android.content.Intent;

import com.velleno.hiai.MyApplication;

/**
 * Local clip player of the album. Nothing opens it (local clips play in the system player), so
 * only its notice is kept: after the album deleted files, the album lists reload on
 * MP4PlayActivity_DEL_VIDEO_SUCCESS, as ImagePagerActivity sends it.
 */
public class ProtocolPlayActivity {

    public static void delVideoSuccess() {
        Intent intent = new Intent();
        intent.setAction("MP4PlayActivity_DEL_VIDEO_SUCCESS");
        MyApplication.app.sendBroadcast(intent);
    }
}
