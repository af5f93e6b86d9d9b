/*
 * Channel picker for motion-alarm recording: the caller hands in the current record mask, which
 * goes to the inherited setMask, and registers a listener that gets this dialog back when
 * onConfirm runs.
 */
package com.velleno.hiai.dialog;

import android.content.Context;

/** Picks the channels a motion alarm records. */
public class RecordCustomDialog extends ChannelMaskDialog {
    private IOnConfirmListener listener;

    public RecordCustomDialog(Context context) {
        super(context);
    }

    public void setRecordMask(String recordMask) {
        setMask(recordMask);
    }

    public void setConfirm(IOnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        // With no listener set, confirming has no effect here.
        if (listener != null) {
            listener.onConfirm(this);
        }
    }

    public interface IOnConfirmListener {
        void onConfirm(RecordCustomDialog dialog);
    }
}
