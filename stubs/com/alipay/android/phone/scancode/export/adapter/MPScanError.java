// Stand-in for the Alipay scan SDK's MPScanError: why a scan could not run.
package com.alipay.android.phone.scancode.export.adapter;

public class MPScanError {

    public final int code;
    public final String msg;

    public MPScanError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
