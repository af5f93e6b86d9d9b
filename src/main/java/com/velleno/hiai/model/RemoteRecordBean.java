/*
 * Describes one remote recording file: path, name, start and stop times, and size and duration
 * strings. Two beans count as equal when path, file name, start time and stop time all match.
 */
package com.velleno.hiai.model;

import java.io.Serializable;

public class RemoteRecordBean implements Serializable {

    public String pathName;

    public String fileName;

    public String startTime;

    public String stopTime;

    public String fileSize;
    public String showfileSize;

    public String recordTime;

    public String totalTime;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            // 判断地址是否相同，相同则相等
            return true;
        }

        if (obj instanceof RemoteRecordBean) {
            // 比较类型
            RemoteRecordBean remoteRecordBean = (RemoteRecordBean) obj;

            // fileSize, showfileSize, recordTime and totalTime are not compared, so two beans
            // whose size or duration text differs still compare equal. A null in any of the four
            // compared fields of this object throws NullPointerException.
            return this.pathName.equals(remoteRecordBean.pathName) &&
                    this.fileName.equals(remoteRecordBean.fileName) &&
                    this.startTime.equals(remoteRecordBean.startTime) &&
                    this.stopTime.equals(remoteRecordBean.stopTime);
        }

        return false;
    }
}
