/*
 * Compile-time release constants read by other code.
 */
package com.velleno.hiai;

public class ReleaseConst {
    public static final boolean IS_RELEASE = true;
    public static final String RELEASE_DATE = "200714"; // 发布的日期 年月日
}
