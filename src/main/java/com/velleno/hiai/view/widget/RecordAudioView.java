package com.velleno.hiai.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velleno.hiai.view.RecordAudioViewNVR;

/** The recording ring of the alarm sound screens: the same ring as the recorder's. */
public class RecordAudioView extends RecordAudioViewNVR {

    public RecordAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
