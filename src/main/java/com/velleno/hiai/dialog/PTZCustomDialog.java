/*
 * setChannelSize, setMove and setConfirm must be called before the dialog is shown, because
 * onCreate reads them. onCreate builds actions, a working copy with one entry per channel, from
 * move.ptzList. The channel spinner and the check boxes edit only that copy. keep saves the boxes
 * into the current channel's entry before the channel changes, and showAction then loads the new
 * channel into the boxes. OK runs keep once more and replaces move.ptzList with a copy of the
 * whole list.
 */
package com.velleno.hiai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.MOVE;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the PTZ action a motion alarm starts on each channel (ptzcustom_dialog): pick the channel,
 * then one of go to preset n, run cruise n, run locus n or nothing. OK writes one action per
 * channel, in channel order, into the alarm's ptzList and hands the alarm back.
 */
public class PTZCustomDialog extends Dialog {
    /**
     * These are the ActionName values that are stored and recognised; any other name is shown as
     * none.
     */
    static final String PRESET = "preset", CRUISE = "cruise", LOCUS = "locus", NONE = "none";
    /**
     * Each number spinner lists 1 to 16, so a spinner position p stands for number p + 1.
     */
    private static final int NUMBERS = 16;
    private int channelSize = 1;
    private MOVE move;
    private IOnConfirmListener listener;
    private final List<MOVE.PTZAction> actions = new ArrayList<>();
    private CheckBox cbPreset, cbCruise, cbLocus, cbNone;
    private Spinner spPreset, spCruise, spLocus;
    /**
     * This is the 0-based index into actions of the channel being edited. keep and showAction both
     * read it.
     */
    private int channel;

    public PTZCustomDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    public void setChannelSize(int channelSize) {
        this.channelSize = Math.max(1, channelSize);
    }

    public void setMove(MOVE move) {
        this.move = move;
    }

    public void setConfirm(IOnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ptzcustom_dialog);
        cbPreset = findViewById(R.id.cb_preset);
        cbCruise = findViewById(R.id.cb_cruise);
        cbLocus = findViewById(R.id.cb_locus);
        cbNone = findViewById(R.id.cb_attonity);
        spPreset = numbers(R.id.sp_preset);
        spCruise = numbers(R.id.sp_cruise);
        spLocus = numbers(R.id.sp_locus);
        // Channels beyond the end of move.ptzList start as none with number 0. Entries of ptzList
        // past channelSize are dropped when OK rebuilds the list.
        for (int i = 0; i < channelSize; i++) {
            MOVE.PTZAction action = new MOVE.PTZAction();
            // Channel ids are 1-based text, so index 0 becomes "1".
            action.ChannelID = String.valueOf(i + 1);
            action.ActionName = NONE;
            action.ActionNum = "0";
            if (move != null && move.ptzList != null && i < move.ptzList.size()) {
                action.ActionName = move.ptzList.get(i).ActionName;
                action.ActionNum = move.ptzList.get(i).ActionNum;
            }
            actions.add(action);
        }
        for (CheckBox box : new CheckBox[]{cbPreset, cbCruise, cbLocus, cbNone}) {
            box.setOnClickListener(v -> check((CheckBox) v));
        }
        Spinner spPass = findViewById(R.id.sp_pass);
        List<String> channels = new ArrayList<>();
        for (int i = 1; i <= channelSize; i++) {
            channels.add("CH" + i);
        }
        spPass.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, channels));
        spPass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // keep must run while channel still points at the old channel; otherwise the edits
                // to that channel are lost.
                keep();
                channel = position;
                showAction();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // This shows channel 0 before the user picks anything.
        showAction();
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            keep();
            if (move == null) {
                move = new MOVE();
            }
            // The move gets a new list, one action per channel in channel order.
            move.ptzList = new ArrayList<>(actions);
            if (listener != null) {
                listener.onConfirm(this, move);
            }
            dismiss();
        });
    }

    private Spinner numbers(int id) {
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= NUMBERS; i++) {
            items.add(String.valueOf(i));
        }
        Spinner spinner = findViewById(id);
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items));
        return spinner;
    }

    private void check(CheckBox only) {
        for (CheckBox box : new CheckBox[]{cbPreset, cbCruise, cbLocus, cbNone}) {
            box.setChecked(box == only);
        }
    }

    /** Shows the action of the chosen channel. */
    private void showAction() {
        MOVE.PTZAction action = actions.get(channel);
        int number = 0;
        try {
            // For example, ActionNum "3" selects spinner position 2. "0" gives max(0, -1), which
            // is 0.
            number = Math.max(0, Integer.parseInt(action.ActionNum) - 1);
        } catch (NumberFormatException ignored) {
            // No number: the first one is offered.
        }
        CheckBox box = PRESET.equals(action.ActionName) ? cbPreset : CRUISE.equals(action.ActionName) ? cbCruise
                : LOCUS.equals(action.ActionName) ? cbLocus : cbNone;
        Spinner spinner = box == cbPreset ? spPreset : box == cbCruise ? spCruise : box == cbLocus ? spLocus : null;
        check(box);
        // The none box has no spinner. A number above 16 leaves the spinner's current selection
        // unchanged.
        if (spinner != null && number < NUMBERS) {
            spinner.setSelection(number);
        }
    }

    /** Stores the boxes' choice as the chosen channel's action. */
    private void keep() {
        MOVE.PTZAction action = actions.get(channel);
        // Boxes are tested in the order preset, cruise, locus. With none of them checked, the
        // action becomes none with number "0".
        Spinner spinner = cbPreset.isChecked() ? spPreset : cbCruise.isChecked() ? spCruise : cbLocus.isChecked() ? spLocus : null;
        action.ActionName = cbPreset.isChecked() ? PRESET : cbCruise.isChecked() ? CRUISE : cbLocus.isChecked() ? LOCUS : NONE;
        // For example, preset spinner position 4 is stored as "5".
        action.ActionNum = spinner == null ? "0" : String.valueOf(spinner.getSelectedItemPosition() + 1);
    }

    public interface IOnConfirmListener {
        void onConfirm(PTZCustomDialog dialog, MOVE move);
    }
}
