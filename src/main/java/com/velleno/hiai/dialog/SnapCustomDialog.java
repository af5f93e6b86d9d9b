/*
 * Channel picker for motion-alarm snapshots: the caller hands in the current snapshot mask, which
 * goes to the inherited setMask, and registers a listener that gets this dialog back when
 * onConfirm runs.
 */
package com.velleno.hiai.dialog;

import android.content.Context;

/** Picks the channels a motion alarm takes snapshots of. */
public class SnapCustomDialog extends ChannelMaskDialog {
    private IOnConfirmListener listener;

    public SnapCustomDialog(Context context) {
        super(context);
    }

    public void setSnapshotMask(String snapshotMask) {
        setMask(snapshotMask);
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
        void onConfirm(SnapCustomDialog dialog);
    }
}
