package com.velleno.hiai.adapter.push;

import android.app.Activity;

import com.velleno.hiai.controller.push.PushDataController;

import java.util.List;

/** The push filter's list of the event types (controller.typeList), marking controller.typeClick. */
public class TypeAdapter extends PushFilterAdapter {

    public TypeAdapter(Activity activity, PushDataController controller) {
        super(activity, controller);
    }

    @Override
    List<String> items() {
        return controller.typeList;
    }

    @Override
    int selected() {
        return controller.typeClick;
    }
}
