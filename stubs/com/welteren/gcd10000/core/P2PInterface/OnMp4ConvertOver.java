// Stands in for the camera vendor SDK's OnMp4ConvertOver (local recording / conversion result).
package com.welteren.gcd10000.core.P2PInterface;

public interface OnMp4ConvertOver {
    void onSuccess(String mp4Path);

    void onFail();

    void onProgress(int percent);
}
