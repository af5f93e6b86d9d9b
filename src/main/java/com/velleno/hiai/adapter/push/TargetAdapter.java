package com.velleno.hiai.adapter.push;

import android.app.Activity;

import com.velleno.hiai.controller.push.PushDataController;

import java.util.List;

/** The push filter's list of the followed targets (controller.targetList), marking controller.targetClick. */
public class TargetAdapter extends PushFilterAdapter {

    public TargetAdapter(Activity activity, PushDataController controller) {
        super(activity, controller);
    }

    @Override
    List<String> items() {
        return controller.targetList;
    }

    @Override
    int selected() {
        return controller.targetClick;
    }
}
