/*
 * Holds prebuilt request text, with the verb already included, for the storage query.
 */
package com.velleno.hiai.cmd;

public class CmdConst {

    /**
     * 获取存储文件总容量、存储文件数，可用存储文件总容量，已录像时间等信息
     */
    public static final String GET_DISK = "GET /Disk";

}
