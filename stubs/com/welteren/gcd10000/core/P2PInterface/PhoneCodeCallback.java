// Stands in for the camera vendor SDK's PhoneCodeCallback (SMS code request result).
package com.welteren.gcd10000.core.P2PInterface;

public interface PhoneCodeCallback {
    void onSuccess();

    void onFail(int errNo, String msg);
}
