/*
 * Helpers for NVR channel subscription state, which is kept in two forms: a comma-separated list
 * of entries and a mask string with one '0' or '1' per position. The list helpers split on commas
 * and drop empty entries. getNvrSubStringFromSession reads a per-device JSON entry from the
 * default SharedPreferences. getNvrSubStringFromSubOrUnSub merges added or removed entries into a
 * current list, and getSubMaskFromSubOrUnSub sets or clears mask positions in the same way.
 */
package com.velleno.hiai.controller.subscribe;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.model.sub.SubInfo;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PushUtils {
	public static List<String> getNvrSubListFromSession(String curSubString) {
		List<String> list = new ArrayList<>();
		if (!TextUtils.isEmpty(curSubString)) {
			String[] arr = curSubString.split(",");
			for (int i = 0; i < arr.length; i++) {
				if (!TextUtils.isEmpty(arr[i])) {
					list.add(arr[i]);
				}
			}
		}
		return list;
	}

	/**
	 * Reads the preference key did + "_sub". It returns "" unless a SubInfo parses from the stored
	 * JSON and DeviceUtils.isSub is true for the device.
	 */
	public static String getNvrSubStringFromSession(Context context, String did) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String localSub = sharedPreferences.getString(did + "_sub", "");
		SubInfo subInfo = GsonUtils.fromJson(localSub, SubInfo.class);
		if (subInfo != null && DeviceUtils.isSub(context, did)) {
			return subInfo.getNvrSubChannel();
		}
		return "";
	}

	/**
	 * curSubString must not be null because it is split directly. Existing order is kept and new
	 * entries are appended: "1,3" with sub "3,5" gives "1,3,5", and unsub "3" gives "1".
	 */
	public static String getNvrSubStringFromSubOrUnSub(String curSubString, String subOrUnSubString, boolean isSub) {
		String[] tmpArr = curSubString.split(",");
		List<String> beforeList = new ArrayList<>();
		if (tmpArr != null && tmpArr.length > 0) {
			for (int i = 0; i < tmpArr.length; i++) {
				if (!TextUtils.isEmpty(tmpArr[i])) {
					beforeList.add(tmpArr[i]);
				}
			}
		}

		tmpArr = subOrUnSubString.split(",");
		for (int i = 0; i < tmpArr.length; i++) {
			String index = tmpArr[i];
			if (!TextUtils.isEmpty(index)) {
				if (isSub) {
					if (!beforeList.contains(index)) {
						beforeList.add(index);
					}
				} else {
					if (beforeList.contains(index)) {
						// index is a String, so this is remove(Object); it drops only the first
						// matching entry when curSubString holds duplicates.
						beforeList.remove(index);
					}
				}
			}
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < beforeList.size(); i++) {
			builder.append(beforeList.get(i) + ",");
		}
		// Removes the trailing comma; an empty list returns "".
		if (!TextUtils.isEmpty(builder)) {
			builder.deleteCharAt(builder.length() - 1);
		}
		return builder.toString();
	}

	/**
	 * For sub, the result takes the longer mask's length and sets every position that is '1' in
	 * the shorter one: "0101" with "11" gives "1101". For unsub, positions beyond preMask are
	 * ignored: "1101" with "0100" gives "1001".
	 */
	public static String getSubMaskFromSubOrUnSub(String preMask, String subOrUnSubMask, boolean isSub) {
		LogUtils.e("sub_", "getSubMaskFromSubOrUnSub:" + preMask + ":" + subOrUnSubMask + " isSub:" + isSub);
		if (isSub) {
			StringBuilder longerMask = null;
			StringBuilder shorterMask = null;
			if (preMask.length() >= subOrUnSubMask.length()) {
				longerMask = new StringBuilder(preMask);
				shorterMask = new StringBuilder(subOrUnSubMask);
			} else {
				longerMask = new StringBuilder(subOrUnSubMask);
				shorterMask = new StringBuilder(preMask);
			}
			// An empty mask on either side returns the other mask unchanged.
			if (TextUtils.isEmpty(shorterMask)) {
				return longerMask.toString();
			}
			for (int i = 0; i < shorterMask.length(); i++) {
				if ('1' == shorterMask.charAt(i)) {
					longerMask.replace(i, i + 1, "1");
				}
			}
			return longerMask.toString();
		} else {
			// There is nothing to clear, so "" is returned whatever the unsub mask holds.
			if (TextUtils.isEmpty(preMask)) {
				return "";
			}
			StringBuilder builder = new StringBuilder(preMask);
			StringBuilder unSubMask = new StringBuilder(subOrUnSubMask);
			for (int i = 0; i < unSubMask.length(); i++) {
				if ('1' == unSubMask.charAt(i) && i < builder.length()) {
					builder.replace(i, i + 1, "0");
				}
			}
			return builder.toString();
		}
	}
}
