// Stands in for the camera vendor SDK's IFileDownloadListener (SD-card download progress).
package com.welteren.gcd10000.core.P2PInterface;

public interface IFileDownloadListener {
    void updateFileDownProgress(String did, int readLen);
}
