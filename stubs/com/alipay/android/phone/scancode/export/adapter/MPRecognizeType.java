// Stand-in for the Alipay scan SDK's MPRecognizeType: the kinds of code a scanner looks for.
package com.alipay.android.phone.scancode.export.adapter;

public enum MPRecognizeType {
    QR_CODE
}
