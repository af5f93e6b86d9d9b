/*
 * Records the timing of one scan as a single global trace. start() opens a session, nested
 * beginSection/endSection pairs push and pop a stack of open sections, and finish() closes the
 * session. Every call appends an elapsedRealtime timestamp to a timeline string. Each matched pair
 * also appends its duration to a second string. Both strings are logged only when Logger.debug is
 * on. The static methods do nothing before the first start(), and durations are recorded only when
 * ends arrive in exactly the reverse order of begins.
 */
package com.alipay.mobile.scansdk.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.bqcscanservice.Logger;

import java.util.Stack;

public class ScanTrace {
    public static final String TAG = "ScanTrace";

    private static TraceSession session;

    public static void  addExtra(String key, String value){
        if (session != null){
            session.addExtra(key,value);
        }
    }

    /**
     * A new start() replaces any earlier session, so its open sections and text are discarded and
     * only one trace exists at a time.
     */
    public static void start() {
        session = new TraceSession();
        session.start();
    }

    public static void beginSection(String bizName, String sectionName) {
        if (Logger.debug) {
            Logger.d(TAG, "beginScanTraceSection", ", bizName:", bizName, ", sectionName:", sectionName);
        }
        if (session != null) {
            session.beginSection(bizName, sectionName);
        }
    }

    public static void endSection(String bizName, String sectionName) {
        if (Logger.debug) {
            Logger.d(TAG, "endScanTraceSection", ", bizName:", bizName, ", sectionName:", sectionName);
        }
        if (session != null) {
            session.endSection(bizName, sectionName);
        }
    }

    public static void finish() {
        if (session != null) {
            session.finish();
        }
    }

    private static class TraceSession {
        /**
         * Holds every event in order, separated by "###". For example:
         * start=1000###[scan_decode=1010###]scan_decode=1050###end=1060.
         */
        private StringBuilder timeline;
        /**
         * Holds only matched sections plus the total. Continuing the example, this gives
         * scan_decode=40###total=60.
         */
        private StringBuilder durations;
        /**
         * The bottom entry is the unnamed total section pushed by start(), and finish() recognises
         * it by its null names.
         */
        private Stack<TraceSection> sections;
        private int state; // 0: 初始化状态, 1： 已开始但未结束, 2： 已结束
        private StringBuilder extras = new StringBuilder();


        void start() {
            state = 1;
            long millis = SystemClock.elapsedRealtime();
            timeline = new StringBuilder(100);
            timeline.append("start").append("=").append(millis).append("###");
            durations = new StringBuilder(100);
            sections = new Stack<>();
            TraceSection total = new TraceSection();
            total.started = true;
            total.startTime = millis;
            sections.push(total);
        }

        void beginSection(String bizName, String sectionName) {
            // Because state must be 1, sections begun before start() or after finish() are
            // ignored.
            if (state == 1 && timeline != null && sections != null) {
                long millis = SystemClock.elapsedRealtime();
                timeline.append("[").append(bizName).append("_").append(sectionName).append("=").append(millis).append("###");
                TraceSection section = new TraceSection();
                section.bizName = bizName;
                section.sectionName = sectionName;
                section.started = true;
                section.startTime = millis;
                sections.push(section);
            }
        }

        void endSection(String bizName, String sectionName) {
            if (state == 1 && timeline != null && sections != null && !sections.empty() && durations != null) {
                long millis = SystemClock.elapsedRealtime();
                timeline.append("]").append(bizName).append("_").append(sectionName).append("=").append(millis).append("###");
                // The top entry is popped even when the names differ. A mismatched end therefore
                // still closes one open section, its duration is dropped, and the timeline keeps
                // the end event.
                TraceSection section = sections.pop();
                // The millis >= startTime check keeps negative durations out of the output.
                if (TextUtils.equals(section.bizName, bizName) && TextUtils.equals(section.sectionName, sectionName) && millis >= section.startTime) {
                    durations.append(bizName).append("_").append(sectionName).append("=").append(millis - section.startTime).append("###");
                }
            }
        }

        void finish() {
            // State becomes 2 even when nothing is logged, so later sections are ignored until the
            // next start().
            state = 2;
            // A second finish() finds the stack already empty and logs nothing.
            if (timeline != null && sections != null && !sections.empty() && durations != null) {
                long millis = SystemClock.elapsedRealtime();
                timeline.append("end").append("=").append(millis);
                boolean logDurations;
                // 检查栈中剩余的段
                if (sections.size() == 1) {
                    // 正常情况
                    TraceSection section = sections.pop();
                    // The stack holds only the total entry when every begun section was ended. If
                    // any section is still open, only the timeline is logged, not the durations.
                    if (section.bizName == null && section.sectionName == null) {
                        durations.append("total").append("=").append(millis - section.startTime);
                        logDurations = true;
                    } else {
                        logDurations = false;
                    }
                } else {
                    logDurations = false;
                }
                logResult(logDurations);
            }
        }

        private void logResult(boolean logDurations) {
            if (Logger.debug) {
                Logger.d(TAG, timeline);
                if (logDurations) {
                    Logger.d(TAG, durations.toString());
                }
            }
        }

        /**
         * Extras accumulate as key=value^ for the life of a session, and each new session starts
         * with an empty builder.
         */
        public void addExtra(String key, String value){
            extras.append(key).append("=").append(value).append("^");
        }
    }

    private static class TraceSection {
        String bizName;
        String sectionName;
        boolean started;
        long startTime;
    }
}
