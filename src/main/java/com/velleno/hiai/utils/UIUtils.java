package com.velleno.hiai.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.view.component.ArrowNewView;

import java.util.List;

/**
 * Null-tolerant view helpers, plus conversion of a list of schedule strings into a type code from
 * 0 to 3 and the matching label on an ArrowNewView. The setters skip null views, while getX and
 * getY need a non-null view. updateTimeValue with a list first calls checkRecordType, then the int
 * overload picks the string resource.
 */
public class UIUtils {

    public static void setVisibility(View mView, boolean isVisible) {
        if (mView != null) {
            mView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setSelected(View mView, boolean isSelected) {
        if (mView != null) {
            mView.setSelected(isSelected);
        }
    }

    /**
     * Unlike setVisibility, hiding uses INVISIBLE, so the view keeps its layout space.
     */
    public static void setVisible(View mView, boolean isVisible) {
        if (mView != null) {
            mView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * 获取view X轴的坐标。包括左面状态栏的距离
     */
    public static int getX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    /**
     * 获取View的Y轴坐标.包括以上状态栏的距离
     */
    public static int getY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }


    public static void setTextSize(TextView mView, float textSize) {
        if (mView != null) {
            mView.setTextSize(textSize);
        }
    }

    public static void setTextColor(TextView mView, int colorId) {
        if (mView != null) {
            // colorId goes straight to setTextColor(int), which takes a resolved color value
            // rather than a resource id.
            mView.setTextColor(colorId);
        }
    }

    public static void setBackground(View mView, Drawable drawable) {
        if (mView != null) {
            mView.setBackground(drawable);
        }
    }

    public static void updateTimeValue(Context mContext,ArrowNewView tvTimeValue,List<String> getMap) {
        int     type = checkRecordType(getMap);
        updateTimeValue(mContext,tvTimeValue,type);
    }
    public static void updateTimeValue(Context mContext,ArrowNewView tvTimeValue, int type) {
        switch (type) {
            case 0:
                tvTimeValue.setValue(mContext.getString(R.string.dev_alarm_move_time_allday));
                break;
            case 1:
                tvTimeValue.setValue(mContext.getString(R.string.alarm_only_day));
                break;
            case 2:
                tvTimeValue.setValue(mContext.getString(R.string.alarm_only_night));
                break;
            case 3:
                tvTimeValue.setValue(mContext.getString(R.string.alarm_custom));
                break;
            // Types outside 0 to 3 leave the current value unchanged.
            default:
                break;
        }
    }

    /**
     * Returns 0, 1 or 2 when the first entry equals one of the three fixed 48-character patterns
     * and every other entry equals the first; any other case gives 3. The list must be non-empty,
     * since get(0) throws on an empty list.
     */
    public static int checkRecordType(List<String> getMap) {
        int type;
        String zereRecord= "111111111111111111111111111111111111111111111111";
        String dayRecord="000000000000000011111111111111111111111100000000";
        String nightRecord="111111111111111100000000000000000000000011111111";
        String time = getMap.get(0);
        if (zereRecord.equals(time)) {
            type = 0;
        } else if(dayRecord.equals(time)) {
            type = 1;
        } else if (nightRecord.equals(time)){
            type = 2;
        } else {
            type = 3;
        }
        for (String s : getMap) {
            if (!time.equals(s)) {
                type = 3;
                break;
            }
        }
        return type;
    }
}
