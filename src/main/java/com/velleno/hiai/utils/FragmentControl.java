package com.velleno.hiai.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the home tabs' fragments under their tags in one container. A fragment is added the first
 * time its tab is shown; after that, switching tabs only hides and shows them, so each keeps its
 * state.
 */
public class FragmentControl {
    private final FragmentManager fm;
    private final int containerId;
    private final Map<String, Fragment> fragments = new LinkedHashMap<>();

    public FragmentControl(Activity activity, int containerId) {
        this.fm = activity.getFragmentManager();
        this.containerId = containerId;
    }

    public void add(String tag, Fragment fragment) {
        fragments.put(tag, fragment);
    }

    public void show(String tag) {
        Fragment target = fragments.get(tag);
        if (target == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments.values()) {
            if (fragment != target && fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(containerId, target, tag);
        }
        ft.commitAllowingStateLoss();
    }
}
