/*
 * A numeric keypad inflated into a given parent as a three-column grid of twelve keys, with no
 * background and 6 dp padding. Digit keys append to an input string held in mValue, the delete key
 * removes its last character, and the sign-out key calls onBack. Each edit sends the whole string
 * to the callback. mValue is only changed by key taps, so it keeps its content across onBack.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.adapter.LivePresetAdvancedKeyBoardAdapter;
import com.velleno.hiai.controller.callback.LiveKeyboardCallback;
import com.velleno.hiai.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LivePresetAdvancedKeyboard {
    private Context mContext;

    private View layoutKeyboard;
    private RecyclerView rvKeyboard;

    private LiveKeyboardCallback mCallback;
    private String mValue = "";

    private ArrayList<Map<String, String>> mValueList;
    private LivePresetAdvancedKeyBoardAdapter mAdapter;

    public LivePresetAdvancedKeyboard(View view) {
        // The view must be a ViewGroup, because the keypad layout is attached to it as a child.
        ViewGroup parent = (ViewGroup) view;
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View content = inflater.inflate(R.layout.layout_live_keyboard, parent, true);
        layoutKeyboard = content.findViewById(R.id.layout_live_keyboard);
        layoutKeyboard.setBackground(null);
        int padding = ScreenUtils.dip2px(mContext, 6);
        layoutKeyboard.setPadding(padding, padding, padding, padding);
        init();
    }

    public void setKeyboardCallback(LiveKeyboardCallback callback) {
        mCallback = callback;
    }

    private void init() {
        rvKeyboard = layoutKeyboard.findViewById(R.id.live_keyboard_recycler_view);
        rvKeyboard.setLayoutManager(new GridLayoutManager(mContext, 3));
        mValueList = getValueList();
        mAdapter = new LivePresetAdvancedKeyBoardAdapter(mValueList);
        rvKeyboard.setAdapter(mAdapter);
        mAdapter.setListener(this::onItemClick);
    }

    private void onItemClick(int position) {
        // The position is an index into mValueList. Index 9 is sign-out, index 11 is delete, and
        // every other index, 0 to 8 and 10, appends that key's label. Tapping 1, 2 and 0 reports
        // "1", "12" and then "120".
        if (position == 9) {
            if (mCallback != null) {
                mCallback.onBack();
            }
        } else if (position == 11) {
            // Delete on an empty string changes nothing but still reports the empty string.
            if (!TextUtils.isEmpty(mValue)) {
                mValue = mValue.substring(0, mValue.length() - 1);
            }
            if (mCallback != null) {
                mCallback.onResult(mValue);
            }
        } else {
            // Appends the label of the tapped key, so each digit key adds its own label.
            mValue += mValueList.get(position).get("name");
            if (mCallback != null) {
                mCallback.onResult(mValue);
            }
        }
    }

    /**
     * Builds labels for indices 0 to 11 from i = 1 to 12, laid out in rows 1-2-3, 4-5-6, 7-8-9 and
     * sign-out, 0, delete.
     */
    private ArrayList<Map<String, String>> getValueList() {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", mContext.getString(R.string.sign_out));
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else {
                map.put("name", mContext.getString(R.string.delete));
            }
            list.add(map);
        }
        return list;
    }
}
