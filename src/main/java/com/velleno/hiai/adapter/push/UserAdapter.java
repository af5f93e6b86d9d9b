package com.velleno.hiai.adapter.push;

import android.app.Activity;

import com.velleno.hiai.controller.push.PushDataController;

import java.util.List;

/** The push filter's list of the followed people (controller.userList), marking controller.userClick. */
public class UserAdapter extends PushFilterAdapter {

    public UserAdapter(Activity activity, PushDataController controller) {
        super(activity, controller);
    }

    @Override
    List<String> items() {
        return controller.userList;
    }

    @Override
    int selected() {
        return controller.userClick;
    }
}
