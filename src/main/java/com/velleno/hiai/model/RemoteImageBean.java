/*
 * Describes one remote image snapshot by path, file name and snapshot time. Two beans count as
 * equal when their path, file name and snapshotTime text all match.
 */
package com.velleno.hiai.model;

import java.io.Serializable;

public class RemoteImageBean implements Serializable {

    public String pathName;

    public String fileName;

    public long mSnapshotTime;

    public String snapshotTime;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            // 判断地址是否相同，相同则相等
            return true;
        }

        if (obj instanceof RemoteImageBean) {
            // 比较类型
            RemoteImageBean remoteImageBean = (RemoteImageBean) obj;

            // Compares the snapshotTime string, not mSnapshotTime. A null pathName, fileName or
            // snapshotTime on this object throws NullPointerException.
            return this.pathName.equals(remoteImageBean.pathName) &&
                    this.fileName.equals(remoteImageBean.fileName) &&
                    this.snapshotTime.equals(remoteImageBean.snapshotTime);
        }

        return false;
    }
}
