/*
 * Merges neighbouring recording segments in a time-ordered list to close short gaps. Each method
 * walks the list once. A following segment of the same type that starts at most three whole
 * seconds after the current end is absorbed, and the current end moves to that segment's end. A
 * segment of a different type stops the run and, if close enough, becomes the cut-off for the
 * current end. The two methods differ only in how time strings become milliseconds. Segments are
 * the caller's objects, changed in place.
 */
package com.velleno.hiai.utils;

import com.welteren.gcd10000.core.entity.RecordListVO;

import java.util.ArrayList;
import java.util.List;

public class PlaybackTimeUtils {
    public static List<RecordListVO> remove4SecondsIntervalObs(List<RecordListVO> preList) {
        List<RecordListVO> reList = new ArrayList<>();
        if (preList != null && preList.size() > 0) {
            for (int i = 0; i < preList.size(); i++) {
                RecordListVO itemA = preList.get(i);
                // After each absorbed item, i becomes j - 1, so the outer i++ resumes at the first
                // item not absorbed. Example: type 1 at 0-10000 ms, type 1 at 13000-20000 ms, type
                // 2 at 22500 ms. The 3 s gap merges the first two into 0-20000, the 2 s gap trims
                // that to 0-22500, and the output is that segment plus the type 2 one.
                for (int j = i + 1; j < preList.size(); j++, i = j - 1) {
                    RecordListVO itemB = preList.get(j);
                    // Integer division gives whole seconds, so a 3999 ms gap counts as 3 and
                    // merges; an overlap gives a negative delta and merges too.
                    long delta = (Long.parseLong(itemB.getStart_time()) - Long.parseLong(itemA.getEnd_time())) / 1000;
                    //equal video
                    if (itemB.getType().equals(itemA.getType())) {
                        if (delta > 3l) {
                            break;
                        } else {
                            itemA.setEnd_time(itemB.getEnd_time());
                        }
                        //different video
                    } else {
                        if (delta <= 3l) {
                            itemA.setEnd_time(itemB.getStart_time());
                        }
                        break;
                    }
                }
                reList.add(itemA);
            }
        }
        return reList;
    }

    public static List<RecordListVO> remove4SecondsIntervalSdCard(List<RecordListVO> preList) {
        List<RecordListVO> reList = new ArrayList<>();
        if (preList != null && preList.size() > 0) {
            for (int i = 0; i < preList.size(); i++) {
                RecordListVO itemA = preList.get(i);
                for (int j = i + 1; j < preList.size(); j++, i = j - 1) {
                    RecordListVO itemB = preList.get(j);
                    // Same walk as remove4SecondsIntervalObs, except times are converted with
                    // TimeUtils.formatP6SToMills instead of Long.parseLong.
                    long delta = (TimeUtils.formatP6SToMills(itemB.getStart_time())
                            - TimeUtils.formatP6SToMills(itemA.getEnd_time())) / 1000;
                    //equal video
                    if (itemB.getType().equals(itemA.getType())) {
                        if (delta > 3l) {
                            break;
                        } else {
                            itemA.setEnd_time(itemB.getEnd_time());
                        }
                        //different video
                    } else {
                        if (delta <= 3l) {
                            itemA.setEnd_time(itemB.getStart_time());
                        }
                        break;
                    }
                }
                reList.add(itemA);
            }
        }
        return reList;
    }

}
